/*
 * Carries four integer counts (meeting-room orders, coupons, rent orders and product orders)
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * four ints in the same fixed order, which must stay matched because the parcel holds values by
 * position. An instance made with the no-argument constructor has every count at zero.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserData implements Parcelable {
    private int meetingRoomOrderCnt;
    private int couponCnt;
    private int rentOrderCnt;
    private int productOrderCnt;

    public int getMeetingRoomOrderCnt() {
        return meetingRoomOrderCnt;
    }

    public void setMeetingRoomOrderCnt(int meetingRoomOrderCnt) {
        this.meetingRoomOrderCnt = meetingRoomOrderCnt;
    }

    public int getCouponCnt() {
        return couponCnt;
    }

    public void setCouponCnt(int couponCnt) {
        this.couponCnt = couponCnt;
    }

    public int getRentOrderCnt() {
        return rentOrderCnt;
    }

    public void setRentOrderCnt(int rentOrderCnt) {
        this.rentOrderCnt = rentOrderCnt;
    }

    public int getProductOrderCnt() {
        return productOrderCnt;
    }

    public void setProductOrderCnt(int productOrderCnt) {
        this.productOrderCnt = productOrderCnt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.meetingRoomOrderCnt);
        dest.writeInt(this.couponCnt);
        dest.writeInt(this.rentOrderCnt);
        dest.writeInt(this.productOrderCnt);
    }

    public UserData() {
    }

    /**
     * All four fields are ints, so a wrong read order would not fail. It would put one count in
     * another field, for example the coupon count showing up as meeting-room orders.
     */
    protected UserData(Parcel in) {
        this.meetingRoomOrderCnt = in.readInt();
        this.couponCnt = in.readInt();
        this.rentOrderCnt = in.readInt();
        this.productOrderCnt = in.readInt();
    }

    public static final Creator<UserData> CREATOR = new Creator<UserData>() {
        @Override
        public UserData createFromParcel(Parcel source) {
            return new UserData(source);
        }

        @Override
        public UserData[] newArray(int size) {
            return new UserData[size];
        }
    };
}
