/*
 * Holds three string ids and carries them between components as a Parcelable. writeToParcel writes
 * activityId, parentId and currentUserId in that order, and the Parcel constructor reads them back
 * in the same order. Changing the order on one side without the other would swap field values.
 * CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package xin.jmspace.coworking.ui.utility;

import android.os.Parcel;
import android.os.Parcelable;

public class WebActivityVo implements Parcelable {
    public String activityId;
    public String parentId;
    public String currentUserId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null ids come through the parcel round trip, since writeString and readString both
        // handle null.
        dest.writeString(activityId);
        dest.writeString(parentId);
        dest.writeString(currentUserId);
    }


    protected WebActivityVo(Parcel in) {
        activityId = in.readString();
        parentId = in.readString();
        currentUserId = in.readString();
    }

    /**
     * Leaves all three ids null until the setters fill them.
     */
    public WebActivityVo() {
    }

    /**
     * Interface that must be implemented and provided as a public CREATOR
     * field that generates instances of your Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<WebActivityVo> CREATOR = new Creator<WebActivityVo>() {

        @Override
        public WebActivityVo createFromParcel(Parcel source) {
            return new WebActivityVo(source);
        }

        @Override
        public WebActivityVo[] newArray(int size) {
            // Used when a whole array of these objects is read from a Parcel.
            return new WebActivityVo[size];
        }

    };

}
