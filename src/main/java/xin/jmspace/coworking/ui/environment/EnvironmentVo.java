/*
 * Holds one server environment's four URLs. EnvironmentStore writes it to JSON through Gson, and
 * it is sent between activities in an Intent as a Parcelable.
 */
package xin.jmspace.coworking.ui.environment;

import android.os.Parcel;
import android.os.Parcelable;

public class EnvironmentVo implements Parcelable {
    private String uwBaseUrl;      // 基础Url地址
    private String uwAuthBaseUrl;  // 授权URl
    private String uwWebBaseUrl;   // 网页URl
    /**
     * Image URL; like the other three fields it stays null until set, because the no-argument
     * constructor sets nothing.
     */
    private String imgUrl;

    public String getUwBaseUrl() {
        return uwBaseUrl;
    }

    public void setUwBaseUrl(String uwBaseUrl) {
        this.uwBaseUrl = uwBaseUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUwWebBaseUrl() {
        return uwWebBaseUrl;
    }

    public void setUwWebBaseUrl(String uwWebBaseUrl) {
        this.uwWebBaseUrl = uwWebBaseUrl;
    }

    public String getUwAuthBaseUrl() {
        return uwAuthBaseUrl;
    }

    public void setUwAuthBaseUrl(String uwAuthBaseUrl) {
        this.uwAuthBaseUrl = uwAuthBaseUrl;
    }

    public EnvironmentVo() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or the fields come
     * back swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uwBaseUrl);
        dest.writeString(this.uwAuthBaseUrl);
        dest.writeString(this.uwWebBaseUrl);
        dest.writeString(this.imgUrl);
    }

    protected EnvironmentVo(Parcel in) {
        this.uwBaseUrl = in.readString();
        this.uwAuthBaseUrl = in.readString();
        this.uwWebBaseUrl = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * Android reads this public static CREATOR field to rebuild entries, as when
     * getParcelableExtra is called in EnvironmentActivity.
     */
    public static final Parcelable.Creator<EnvironmentVo> CREATOR = new Parcelable.Creator<EnvironmentVo>() {
        @Override
        public EnvironmentVo createFromParcel(Parcel source) {
            return new EnvironmentVo(source);
        }

        @Override
        public EnvironmentVo[] newArray(int size) {
            return new EnvironmentVo[size];
        }
    };
}
