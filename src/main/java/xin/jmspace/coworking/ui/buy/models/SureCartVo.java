/*
 * Carries the data for an order-confirmation step, namely a delivery address, a total price, the
 * offered coupons and the cart lines, so it can be passed between Android components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: address, price, coupons, cart list.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.beans.CouponVo;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Plain holder with getters and setters and no validation, so any field may be null.
 */
public class SureCartVo implements Parcelable {
    private ShopAddressVo address;
    private BigDecimal totalPrice;
    private ArrayList<CouponVo> couponVOList;
    private ArrayList<ShopCartVo> cartList;

    public ShopAddressVo getAddress() {
        return address;
    }

    public void setAddress(ShopAddressVo address) {
        this.address = address;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ArrayList<CouponVo> getCouponVOList() {
        return couponVOList;
    }

    public void setCouponVOList(ArrayList<CouponVo> couponVOList) {
        this.couponVOList = couponVOList;
    }

    public ArrayList<ShopCartVo> getCartList() {
        return cartList;
    }

    public void setCartList(ArrayList<ShopCartVo> cartList) {
        this.cartList = cartList;
    }

    public SureCartVo() {
    }

    /**
     * totalPrice travels as a Serializable because Parcel has no BigDecimal writer. cartList is
     * created here first because readList fills an existing list rather than returning one, so it
     * comes back non-null.
     */
    protected SureCartVo(Parcel in) {
        this.address = in.readParcelable(ShopAddressVo.class.getClassLoader());
        this.totalPrice = (BigDecimal) in.readSerializable();
        this.couponVOList = in.createTypedArrayList(CouponVo.CREATOR);
        this.cartList = new ArrayList<>();
        in.readList(cartList, ShopCartVo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.address, flags);
        dest.writeSerializable(this.totalPrice);
        dest.writeTypedList(this.couponVOList);
        dest.writeList(this.cartList);
    }

    public static final Creator<SureCartVo> CREATOR = new Creator<SureCartVo>() {
        @Override
        public SureCartVo createFromParcel(Parcel source) {
            return new SureCartVo(source);
        }

        @Override
        public SureCartVo[] newArray(int size) {
            return new SureCartVo[size];
        }
    };
}
