/*
 * Wraps a list of ShowWorkStageDeviceListItemJsVo for Parcel transport. Unlike the other value
 * types here, it implements Parcelable directly instead of extending JsInterfaceVo, so its Parcel
 * holds only the typed list.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShowWorkStageDeviceListJsVo implements Parcelable {
    /**
     * Starts empty, so a default instance never returns null from getList; setList can still store
     * null.
     */
    private ArrayList<ShowWorkStageDeviceListItemJsVo> list = new ArrayList<>();

    public ShowWorkStageDeviceListJsVo(){
    }

    protected ShowWorkStageDeviceListJsVo(Parcel in) {
        // Each element is rebuilt through the item type's CREATOR. A null list written by
        // writeTypedList comes back as null here, not as an empty list.
        list = in.createTypedArrayList(ShowWorkStageDeviceListItemJsVo.CREATOR);
    }

    public static final Creator<ShowWorkStageDeviceListJsVo> CREATOR = new Creator<ShowWorkStageDeviceListJsVo>() {
        @Override
        public ShowWorkStageDeviceListJsVo createFromParcel(Parcel in) {
            return new ShowWorkStageDeviceListJsVo(in);
        }

        @Override
        public ShowWorkStageDeviceListJsVo[] newArray(int size) {
            return new ShowWorkStageDeviceListJsVo[size];
        }
    };

    public ArrayList<ShowWorkStageDeviceListItemJsVo> getList() {
        return list;
    }

    public void setList(ArrayList<ShowWorkStageDeviceListItemJsVo> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }


}
