/*
 * Carries a height int beside the JsInterfaceVo base data through a Parcel. The height is written
 * after the base fields and read back at the same position, and a default instance has a height of
 * 0.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class WebViewResizeJsInterface extends JsInterfaceVo {
    private  int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.height);
    }

    /**
     * super(in) must consume the base fields before the height is read; the int is then read
     * exactly as writeInt stored it.
     */
    protected WebViewResizeJsInterface(Parcel in) {
        super(in);
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<WebViewResizeJsInterface> CREATOR = new Parcelable.Creator<WebViewResizeJsInterface>() {
        @Override
        public WebViewResizeJsInterface createFromParcel(Parcel in) {
            return new WebViewResizeJsInterface(in);
        }

        @Override
        public WebViewResizeJsInterface[] newArray(int size) {
            return new WebViewResizeJsInterface[size];
        }
    };

    public WebViewResizeJsInterface() {
    }
}
