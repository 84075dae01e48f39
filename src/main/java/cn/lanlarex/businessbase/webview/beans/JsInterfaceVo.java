package cn.lanlarex.businessbase.webview.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the arguments the web page passes to the JS bridge: completion is the JS callback
 * the bridge calls with its result. Subclasses parcel their own fields after these.
 */
public class JsInterfaceVo implements Parcelable {
    private String completion;

    public JsInterfaceVo() {
    }

    public String getCompletion() {
        return completion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.completion);
    }

    protected JsInterfaceVo(Parcel in) {
        this.completion = in.readString();
    }
}
