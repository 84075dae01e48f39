/*
 * Carries one refresh flag as a Parcelable on top of the shared JsInterfaceVo base data. The flag
 * is written after the base fields and read back in the same order.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class IsRefreshJsVo extends JsInterfaceVo {
    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public IsRefreshJsVo(){}



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is stored as a single byte, 1 for true and 0 for false, because it is written
        // with writeByte rather than as a boolean field; the Parcel constructor below turns any
        // nonzero byte back into true.
        dest.writeByte(this.isRefresh ? (byte) 1 : (byte) 0);
    }

    protected IsRefreshJsVo(Parcel in) {
        super(in);
        this.isRefresh = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IsRefreshJsVo> CREATOR = new Parcelable.Creator<IsRefreshJsVo>() {
        @Override
        public IsRefreshJsVo createFromParcel(Parcel in) {
            return new IsRefreshJsVo(in);
        }

        @Override
        public IsRefreshJsVo[] newArray(int size) {
            return new IsRefreshJsVo[size];
        }
    };
}
