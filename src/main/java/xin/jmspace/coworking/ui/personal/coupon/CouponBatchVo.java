/*
 * Holds one coupon batch's display and rule data and carries it between Android components as a
 * Parcelable. Plain getters and setters expose the fields. writeToParcel flattens them, and the
 * Parcel constructor, reached through CREATOR, rebuilds them by reading the same sequence. The
 * detail screen reads couponName, money, isLimit, limitMoney and remark from here through
 * CouponVo.getCouponBatch.
 */
package xin.jmspace.coworking.ui.personal.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CouponBatchVo implements Parcelable {
    private String couponName;
    /**
     * Text form of the amount; the detail screen both formats it and parses it with Double.valueOf
     * to decide which value the threshold line shows.
     */
    private String money;
    /**
     * CouponActivityDetails adds its threshold line only when this equals 1.
     */
    private int isLimit;
    /**
     * Kept as text and formatted directly into the threshold line, without numeric parsing.
     */
    private String limitMoney;
    private int type;
    private int isPre;
    private String quantity;
    private int isFixPeriod;

    public String getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(String limitMoney) {
        this.limitMoney = limitMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsPre() {
        return isPre;
    }

    public void setIsPre(int isPre) {
        this.isPre = isPre;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getIsFixPeriod() {
        return isFixPeriod;
    }

    public void setIsFixPeriod(int isFixPeriod) {
        this.isFixPeriod = isFixPeriod;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGivenType() {
        return givenType;
    }

    public void setGivenType(String givenType) {
        this.givenType = givenType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public int getIsAllWorkstage() {
        return isAllWorkstage;
    }

    public void setIsAllWorkstage(int isAllWorkstage) {
        this.isAllWorkstage = isAllWorkstage;
    }

    public ArrayList<String> getStrSource() {
        return strSource;
    }

    public void setStrSource(ArrayList<String> strSource) {
        this.strSource = strSource;
    }

    public ArrayList<String> getStrGivenType() {
        return strGivenType;
    }

    public void setStrGivenType(ArrayList<String> strGivenType) {
        this.strGivenType = strGivenType;
    }

    /**
     * These fields are declared after the accessors but are part of the parcel like the ones
     * above.
     */
    private String source;
    private String givenType;
    private String remark;
    private String strType;
    private int limitQuantity;
    private int isAllWorkstage;
    private ArrayList<String> strSource;
    private ArrayList<String> strGivenType;

    /**
     * No-argument constructor for building an instance and filling it through the setters.
     */
    public CouponBatchVo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: limitMoney goes after strType, not in declaration order,
        // and the Parcel constructor must read fields in exactly this sequence and with the same
        // types, or every later value is misread.
        dest.writeString(this.couponName);
        dest.writeString(this.money);
        dest.writeInt(this.isLimit);
        dest.writeInt(this.type);
        dest.writeInt(this.isPre);
        dest.writeString(this.quantity);
        dest.writeInt(this.isFixPeriod);
        dest.writeString(this.source);
        dest.writeString(this.givenType);
        dest.writeString(this.remark);
        dest.writeString(this.strType);
        dest.writeString(this.limitMoney);
        dest.writeInt(this.limitQuantity);
        dest.writeInt(this.isAllWorkstage);
        dest.writeStringList(this.strSource);
        dest.writeStringList(this.strGivenType);
    }

    protected CouponBatchVo(Parcel in) {
        this.couponName = in.readString();
        this.money = in.readString();
        this.isLimit = in.readInt();
        this.type = in.readInt();
        this.isPre = in.readInt();
        this.quantity = in.readString();
        this.isFixPeriod = in.readInt();
        this.source = in.readString();
        this.givenType = in.readString();
        this.remark = in.readString();
        this.strType = in.readString();
        this.limitMoney = in.readString();
        this.limitQuantity = in.readInt();
        this.isAllWorkstage = in.readInt();
        // createStringArrayList mirrors writeStringList above; a null list written there comes
        // back as null.
        this.strSource = in.createStringArrayList();
        this.strGivenType = in.createStringArrayList();
    }

    /**
     * Parcelable requires this static CREATOR; the system calls createFromParcel to unpack an
     * instance and newArray to allocate typed arrays.
     */
    public static final Parcelable.Creator<CouponBatchVo> CREATOR = new Parcelable.Creator<CouponBatchVo>() {
        public CouponBatchVo createFromParcel(Parcel source) {
            return new CouponBatchVo(source);
        }

        public CouponBatchVo[] newArray(int size) {
            return new CouponBatchVo[size];
        }
    };
}
