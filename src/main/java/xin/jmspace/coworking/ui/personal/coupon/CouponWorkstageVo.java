/*
 * Holds a stage name, a string id and a nested CouponWorkstageItemVo, and makes them Parcelable so
 * they can be passed in an Intent or Bundle. writeToParcel and the Parcel constructor must keep
 * the same order: string, string, then the nested parcelable.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponWorkstageVo implements Parcelable {
    private String stageName;
    private String id;
    private CouponWorkstageItemVo workstage;

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CouponWorkstageItemVo getWorkstage() {
        return workstage;
    }

    public void setWorkstage(CouponWorkstageItemVo workstage) {
        this.workstage = workstage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stageName);
        dest.writeString(this.id);
        // writeParcelable records the object's class along with its fields, so a null workstage is
        // written and then read back as null.
        dest.writeParcelable(this.workstage, flags);
    }

    public CouponWorkstageVo() {
    }

    protected CouponWorkstageVo(Parcel in) {
        this.stageName = in.readString();
        this.id = in.readString();
        // The nested type's class loader lets readParcelable find that class's CREATOR.
        this.workstage = in.readParcelable(CouponWorkstageItemVo.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this static CREATOR, which delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CouponWorkstageVo> CREATOR = new Parcelable.Creator<CouponWorkstageVo>() {
        @Override
        public CouponWorkstageVo createFromParcel(Parcel source) {
            return new CouponWorkstageVo(source);
        }

        @Override
        public CouponWorkstageVo[] newArray(int size) {
            return new CouponWorkstageVo[size];
        }
    };
}
