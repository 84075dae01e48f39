/*
 * Holds one coupon as a mutable bean that can cross Android components as a Parcelable. Equality
 * and hashing depend on the coupon code alone, so a copy made through a parcel matches the
 * original in lists and hashed collections.
 */
package cn.lanlarex.businessbase.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import xin.jmspace.coworking.ui.personal.coupon.CouponBatchVo;

import java.math.BigDecimal;

/**
 * One coupon a user holds: its code, value, minimum spend, validity and status
 * (see CouponStatus), with the batch it was issued from.
 */
public class CouponVo implements Parcelable {
    private String couponCode;
    /**
     * Money values are BigDecimal, so they keep exact decimals. They go into the parcel as
     * Serializable objects rather than as primitives.
     */
    private BigDecimal price;
    private BigDecimal limitMoney;
    private String strType;
    private long startDate;
    private long endDate;
    private int status;
    private CouponBatchVo couponBatch;

    public CouponVo() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(BigDecimal limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CouponBatchVo getCouponBatch() {
        return couponBatch;
    }

    /**
     * Coupons are the same coupon when their codes are equal, so a coupon handed back through an
     * Intent is found again in the list it was picked from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CouponVo)) return false;
        // TextUtils.equals treats two null codes as equal, so any two coupons without a code equal
        // each other. Price, dates, status and batch are never compared.
        return TextUtils.equals(couponCode, ((CouponVo) o).couponCode);
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: equal codes give equal hashes, and a null code hashes to 0,
        // just as equals treats all null codes as one.
        return couponCode == null ? 0 : couponCode.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match CouponVo(Parcel) step for step; a change to one side without
        // the other breaks every later read.
        dest.writeString(this.couponCode);
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.limitMoney);
        dest.writeString(this.strType);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.status);
        // Nests the batch through its own Parcelable writing and passes the same flags on.
        dest.writeParcelable(this.couponBatch, flags);
    }

    protected CouponVo(Parcel in) {
        this.couponCode = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.limitMoney = (BigDecimal) in.readSerializable();
        this.strType = in.readString();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.status = in.readInt();
        // Passes CouponBatchVo's class loader so the nested Parcelable's class can be found while
        // reading.
        this.couponBatch = in.readParcelable(CouponBatchVo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CouponVo> CREATOR = new Parcelable.Creator<CouponVo>() {
        @Override
        public CouponVo createFromParcel(Parcel source) {
            return new CouponVo(source);
        }

        @Override
        public CouponVo[] newArray(int size) {
            return new CouponVo[size];
        }
    };
}
