/*
 * Package-private Parcelable that carries a single stage name; writeToParcel writes that one
 * string and the Parcel constructor, invoked via CREATOR, reads it back.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.os.Parcel;
import android.os.Parcelable;

class CouponWorkstageItemVo implements Parcelable {
    private String stageName;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public CouponWorkstageItemVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written here and read in the Parcel constructor in the
        // same order.
        dest.writeString(this.stageName);
    }

    protected CouponWorkstageItemVo(Parcel in) {
        this.stageName = in.readString();
    }

    public static final Creator<CouponWorkstageItemVo> CREATOR = new Creator<CouponWorkstageItemVo>() {
        public CouponWorkstageItemVo createFromParcel(Parcel source) {
            return new CouponWorkstageItemVo(source);
        }

        public CouponWorkstageItemVo[] newArray(int size) {
            return new CouponWorkstageItemVo[size];
        }
    };
}
