/*
 * Holds an int workstage id, a coupon batch number, an int id and a nested CouponWorkstageVo, and
 * makes the whole tree Parcelable. The nested part is written and read by CouponWorkstageVo's own
 * parcel code, so the two classes together fix the byte order of one Parcel.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponworkStageListVo implements Parcelable {

    private int workstageId;
    private String couponBatchNo;
    private int id;
    private CouponWorkstageVo workstage;

    public int getWorkstageId() {
        return workstageId;
    }

    public void setWorkstageId(int workstageId) {
        this.workstageId = workstageId;
    }

    public String getCouponBatchNo() {
        return couponBatchNo;
    }

    public void setCouponBatchNo(String couponBatchNo) {
        this.couponBatchNo = couponBatchNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CouponWorkstageVo getWorkstage() {
        return workstage;
    }

    public void setWorkstage(CouponWorkstageVo workstage) {
        this.workstage = workstage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int, string, int, parcelable, and the Parcel constructor reads in that
        // same order; a new field must go in the same position in both or every later value is
        // read from the wrong slot.
        dest.writeInt(this.workstageId);
        dest.writeString(this.couponBatchNo);
        dest.writeInt(this.id);
        dest.writeParcelable(this.workstage, flags);
    }

    public CouponworkStageListVo() {
    }

    protected CouponworkStageListVo(Parcel in) {
        this.workstageId = in.readInt();
        this.couponBatchNo = in.readString();
        this.id = in.readInt();
        // The nested object is rebuilt through CouponWorkstageVo.CREATOR, so its fields come back
        // in that class's own order.
        this.workstage = in.readParcelable(CouponWorkstageVo.class.getClassLoader());
    }

    /**
     * newArray lets Parcel create typed arrays, for example when a list of these is read from a
     * Bundle.
     */
    public static final Parcelable.Creator<CouponworkStageListVo> CREATOR = new Parcelable.Creator<CouponworkStageListVo>() {
        @Override
        public CouponworkStageListVo createFromParcel(Parcel source) {
            return new CouponworkStageListVo(source);
        }

        @Override
        public CouponworkStageListVo[] newArray(int size) {
            return new CouponworkStageListVo[size];
        }
    };
}
