/*
 * Record of one launch advert: a server ID, display rules and metadata, plus the list of pages to
 * show. The display rules are showType, showSec (seconds on screen), an isShow flag and an isError
 * flag. Equality depends only on advID, which lets AdvertManager ignore a response repeating the
 * stored advert. It can also be passed between components as a Parcelable.
 */
package xin.jmspace.coworking.manager.advert;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AdvertVo implements Parcelable {

    private String advID;
    private int showType;
    /**
     * Seconds on screen. This 1.5 default applies only to objects not built by
     * AdvertPrefs.loadAdvert, which sets the stored value or 0.
     */
    private float showSec = 1.5F;
    /**
     * Set through AdvertPrefs.markShown once the advert has been displayed; for a non-zero
     * showType it suppresses later displays.
     */
    private boolean isShow;
    /**
     * Set when the item list is empty or any item lacks an image; such adverts are neither
     * preloaded nor shown.
     */
    private boolean isError;
    private String createDate;
    private int type;
    /**
     * Starts empty rather than null; AdvertManager.computeDelay appends the default welcome item
     * to this list directly.
     */
    private ArrayList<AdvertItemVo> itemList = new ArrayList<>();

    public String getAdvID() {
        return advID;
    }

    public void setAdvID(String advID) {
        this.advID = advID;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public float getShowSec() {
        return showSec;
    }

    public void setShowSec(float showSec) {
        this.showSec = showSec;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<AdvertItemVo> getAdvertItemVos() {
        return itemList;
    }

    /**
     * Stores the caller's list itself, which may be null.
     */
    public void setAdvertItemVos(ArrayList<AdvertItemVo> advertItemVos) {
        this.itemList = advertItemVos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Only advID is compared. A null advID on either side gives false, even for the same
        // object. Example: two adverts with ID "7" but different showSec are equal.
        if (o == null || !(o instanceof AdvertVo)){
            return false;
        }else {
            AdvertVo advertVo = (AdvertVo) o;
            if (advertVo.getAdvID() == null || this.advID == null){
                return false;
            }else {
                return this.advID.equals(advertVo.getAdvID());
            }
        }
    }

    public boolean isError() {
        return isError;
    }

    public void setIsError(boolean isError) {
        this.isError = isError;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor below.
        dest.writeString(this.advID);
        dest.writeInt(this.showType);
        dest.writeFloat(this.showSec);
        // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isError ? (byte) 1 : (byte) 0);
        dest.writeString(this.createDate);
        dest.writeInt(this.type);
        dest.writeTypedList(this.itemList);
    }

    public AdvertVo() {
    }

    protected AdvertVo(Parcel in) {
        this.advID = in.readString();
        this.showType = in.readInt();
        this.showSec = in.readFloat();
        this.isShow = in.readByte() != 0;
        this.isError = in.readByte() != 0;
        this.createDate = in.readString();
        this.type = in.readInt();
        this.itemList = in.createTypedArrayList(AdvertItemVo.CREATOR);
    }

    public static final Creator<AdvertVo> CREATOR = new Creator<AdvertVo>() {
        @Override
        public AdvertVo createFromParcel(Parcel source) {
            return new AdvertVo(source);
        }

        @Override
        public AdvertVo[] newArray(int size) {
            return new AdvertVo[size];
        }
    };
}
