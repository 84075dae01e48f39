/*
 * Holds one url string beside the JsInterfaceVo base data and passes it through a Parcel.
 * writeToParcel writes the base data and then the url, and the Parcel constructor reads them back
 * in that same order.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class NavigateJsInterfaceVo extends JsInterfaceVo{
    private  String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public NavigateJsInterfaceVo() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
    }

    /**
     * The read order must mirror writeToParcel, base first and then url, or the string would be
     * read from the wrong offset; a null url survives the round trip as null.
     */
    protected NavigateJsInterfaceVo(Parcel in) {
        super(in);
        this.url = in.readString();
    }

    public static final Parcelable.Creator<NavigateJsInterfaceVo> CREATOR = new Parcelable.Creator<NavigateJsInterfaceVo>() {
        @Override
        public NavigateJsInterfaceVo createFromParcel(Parcel in) {
            return new NavigateJsInterfaceVo(in);
        }

        @Override
        public NavigateJsInterfaceVo[] newArray(int size) {
            return new NavigateJsInterfaceVo[size];
        }
    };
}
