/*
 * Adds share data to the JsInterfaceVo base: a title, a description, a link and an image address.
 * writeToParcel and the Parcel constructor each handle the base part first and then the four
 * strings in one fixed order, and the two orders must stay identical. desc has a getter but no
 * setter.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

/**
 * Carries what the page wants shared: title, description, link and image, parceled after the
 * fields the superclass writes.
 */
public class ShareJsInterfaceVo extends JsInterfaceVo {
    private String title;
    private String desc;
    private String url;
    private String imgUrl;

    public ShareJsInterfaceVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns 0 because none of the parceled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.url);
        dest.writeString(this.imgUrl);
    }

    protected ShareJsInterfaceVo(Parcel in) {
        // super(in) reads the base fields first, matching super.writeToParcel; without it, title
        // would pick up the base class's data.
        super(in);
        this.title = in.readString();
        this.desc = in.readString();
        this.url = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * CREATOR is declared on this class so that a parcel written from it is rebuilt as a
     * ShareJsInterfaceVo and not as the base type.
     */
    public static final Parcelable.Creator<ShareJsInterfaceVo> CREATOR = new Parcelable.Creator<ShareJsInterfaceVo>() {
        @Override
        public ShareJsInterfaceVo createFromParcel(Parcel source) {
            return new ShareJsInterfaceVo(source);
        }

        @Override
        public ShareJsInterfaceVo[] newArray(int size) {
            return new ShareJsInterfaceVo[size];
        }
    };
}
