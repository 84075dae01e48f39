/*
 * Parcelable arguments of the bridge call that opens the native input bar: starting text and hint,
 * after the completion callback of JsInterfaceVo.
 */
package cn.lanlarex.businessbase.webview.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the bridge call that opens the native text input: the text to start with and
 * the hint to show.
 */
public class InputTextContentJsVo extends JsInterfaceVo {
    /**
     * Text the input bar starts with.
     */
    private String content;
    /**
     * Hint shown while the input bar is empty.
     */
    private String placeHolder;

    public InputTextContentJsVo() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's field is written first and content before placeHolder; the Parcel
        // constructor reads them back in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.placeHolder);
    }

    protected InputTextContentJsVo(Parcel in) {
        super(in);
        this.content = in.readString();
        this.placeHolder = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<InputTextContentJsVo> CREATOR = new Parcelable.Creator<InputTextContentJsVo>() {
        @Override
        public InputTextContentJsVo createFromParcel(Parcel source) {
            return new InputTextContentJsVo(source);
        }

        @Override
        public InputTextContentJsVo[] newArray(int size) {
            return new InputTextContentJsVo[size];
        }
    };
}
