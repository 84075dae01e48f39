/*
 * Holds one message string on top of the JsInterfaceVo base fields and round-trips it through a
 * Parcel. writeToParcel appends the message after the base data, and the Parcel constructor reads
 * it back from that same position.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class MessageJsInterfaceVo extends JsInterfaceVo {
    private  String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public MessageJsInterfaceVo() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.message);
    }

    /**
     * super(in) must run first so the base fields are read before the message; reading in any
     * other order would shift every value. A null message written with writeString comes back as
     * null.
     */
    protected MessageJsInterfaceVo(Parcel in) {
        super(in);
        this.message = in.readString();
    }

    public static final Parcelable.Creator<MessageJsInterfaceVo> CREATOR = new Parcelable.Creator<MessageJsInterfaceVo>() {
        @Override
        public MessageJsInterfaceVo createFromParcel(Parcel in) {
            return new MessageJsInterfaceVo(in);
        }

        @Override
        public MessageJsInterfaceVo[] newArray(int size) {
            return new MessageJsInterfaceVo[size];
        }
    };
}
