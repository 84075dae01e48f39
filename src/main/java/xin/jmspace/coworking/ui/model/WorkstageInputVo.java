/*
 * Bundles four strings (type, workstage id, parent id and user id) for passing between Android
 * components as a Parcelable. The fields are public and also have getters and setters, so callers
 * may set them either way before parceling. writeToParcel and the Parcel constructor use the same
 * type, workstageId, parentId, userId order.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkstageInputVo implements Parcelable{
    public String type;
    public String workstageId;
    public String parentId;
    public String userId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(String workstageId) {
        this.workstageId = workstageId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public WorkstageInputVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.workstageId);
        dest.writeString(this.parentId);
        dest.writeString(this.userId);
    }

    /**
     * Null fields come back as null through readString. Because all four are strings, a reordered
     * read would move values between fields without any error.
     */
    protected WorkstageInputVo(Parcel in) {
        this.type = in.readString();
        this.workstageId = in.readString();
        this.parentId = in.readString();
        this.userId = in.readString();
    }

    public static final Creator<WorkstageInputVo> CREATOR = new Creator<WorkstageInputVo>() {
        @Override
        public WorkstageInputVo createFromParcel(Parcel source) {
            return new WorkstageInputVo(source);
        }

        @Override
        public WorkstageInputVo[] newArray(int size) {
            return new WorkstageInputVo[size];
        }
    };
}
