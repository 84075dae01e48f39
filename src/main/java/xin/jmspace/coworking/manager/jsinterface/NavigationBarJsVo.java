/*
 * Carries a show or hide flag beside the JsInterfaceVo base data so it can be passed as a
 * Parcelable. The flag is appended after the base fields, and the Parcel constructor reads it back
 * in the same order.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class NavigationBarJsVo extends JsInterfaceVo {


    private boolean isShow;

    public NavigationBarJsVo(){

    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is encoded as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    protected NavigationBarJsVo(Parcel in) {
        super(in);
        // Any nonzero byte counts as true, so this decoding matches writeToParcel. Like the write
        // side, it must come after super(in).
        this.isShow = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NavigationBarJsVo> CREATOR = new Parcelable.Creator<NavigationBarJsVo>() {
        @Override
        public NavigationBarJsVo createFromParcel(Parcel in) {
            return new NavigationBarJsVo(in);
        }

        @Override
        public NavigationBarJsVo[] newArray(int size) {
            return new NavigationBarJsVo[size];
        }
    };
}
