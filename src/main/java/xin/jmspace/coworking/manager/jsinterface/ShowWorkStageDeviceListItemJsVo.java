/*
 * Parcelable holder for one device's name and image address. It has a plain constructor for
 * building it in code and a Parcel constructor, reached through CREATOR, for rebuilding it.
 * writeToParcel writes name and then imgUrl, and the Parcel constructor must read them in that
 * same order because parcel values carry no field names.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device of a workstage in the device list dialog: its name and image.
 */
public class ShowWorkStageDeviceListItemJsVo implements Parcelable {
    private String name;
    private String imgUrl;

    public ShowWorkStageDeviceListItemJsVo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imgUrl);
    }

    protected ShowWorkStageDeviceListItemJsVo(Parcel in) {
        // Either field may be null, since writeString and readString pass null through unchanged.
        this.name = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Parcelable.Creator<ShowWorkStageDeviceListItemJsVo> CREATOR = new Parcelable.Creator<ShowWorkStageDeviceListItemJsVo>() {
        @Override
        public ShowWorkStageDeviceListItemJsVo createFromParcel(Parcel source) {
            return new ShowWorkStageDeviceListItemJsVo(source);
        }

        @Override
        public ShowWorkStageDeviceListItemJsVo[] newArray(int size) {
            return new ShowWorkStageDeviceListItemJsVo[size];
        }
    };
}
