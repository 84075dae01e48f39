/*
 * One advert page, holding an image URL and an action string. It can be passed between components
 * as a Parcelable, and AdvertPrefs stores it as a JSON object with the keys imageUrl and action.
 */
package xin.jmspace.coworking.manager.advert;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertItemVo implements Parcelable {
    private String imageUrl;
    private String action;

    public String getImage() {
        return imageUrl;
    }

    public void setImage(String image) {
        this.imageUrl = image;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.action);
    }

    public AdvertItemVo() {
    }

    protected AdvertItemVo(Parcel in) {
        this.imageUrl = in.readString();
        this.action = in.readString();
    }

    /**
     * Used by AdvertVo's Parcel constructor to rebuild its item list through createTypedArrayList.
     */
    public static final Creator<AdvertItemVo> CREATOR = new Creator<AdvertItemVo>() {
        @Override
        public AdvertItemVo createFromParcel(Parcel source) {
            return new AdvertItemVo(source);
        }

        @Override
        public AdvertItemVo[] newArray(int size) {
            return new AdvertItemVo[size];
        }
    };
}
