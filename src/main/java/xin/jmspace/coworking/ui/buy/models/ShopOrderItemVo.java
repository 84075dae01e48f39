/*
 * Describes one line of a shop order: ids, product image and name, quantity, two comment flags,
 * price, coupon amount, status and the standard string. It can be sent between Android components
 * as a Parcel. writeToParcel and the Parcel constructor move its 13 values in one fixed order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ShopOrderItemVo implements Parcelable {

    private int orderId;
    private int id;
    private int spuId;
    private String skuImg;
    private String name;
    private int count;
    private int isComment;  //0, 未评论  1，已评论
    private int doComment;  //0, 待评论  1，完成评论
    /**
     * Money values are BigDecimal and cross the parcel through Java serialization, which also
     * carries null.
     */
    private BigDecimal price;
    private BigDecimal couponAmountInfo;
    private int status;
    private String standard;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    public int getDoComment() {
        return doComment;
    }

    public void setDoComment(int doComment) {
        this.doComment = doComment;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getCouponAmountInfo() {
        return couponAmountInfo;
    }

    public void setCouponAmountInfo(BigDecimal couponAmountInfo) {
        this.couponAmountInfo = couponAmountInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public ShopOrderItemVo() {

    }

    public int getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(int orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    /**
     * Declared after its accessors, but a field's position in the class body has no effect; what
     * matters is that it is written and read fourth, between spuId and skuImg.
     */
    private int orderInfoId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract with the Parcel constructor: four ints, two strings, three
     * ints, two serializables, an int and a string. Moving orderInfoId in only one of the two
     * methods would make every later read land on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeInt(this.id);
        dest.writeInt(this.spuId);
        dest.writeInt(this.orderInfoId);
        dest.writeString(this.skuImg);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeInt(this.isComment);
        dest.writeInt(this.doComment);
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.couponAmountInfo);
        dest.writeInt(this.status);
        dest.writeString(this.standard);
    }

    /**
     * Reads the values in the order written above; the two casts rely on a BigDecimal or null
     * sitting at those positions.
     */
    protected ShopOrderItemVo(Parcel in) {
        this.orderId = in.readInt();
        this.id = in.readInt();
        this.spuId = in.readInt();
        this.orderInfoId = in.readInt();
        this.skuImg = in.readString();
        this.name = in.readString();
        this.count = in.readInt();
        this.isComment = in.readInt();
        this.doComment = in.readInt();
        this.price = (BigDecimal) in.readSerializable();
        this.couponAmountInfo = (BigDecimal) in.readSerializable();
        this.status = in.readInt();
        this.standard = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding ShopOrderItemVo objects or lists of them,
     * for example through createTypedArrayList.
     */
    public static final Creator<ShopOrderItemVo> CREATOR = new Creator<ShopOrderItemVo>() {
        @Override
        public ShopOrderItemVo createFromParcel(Parcel source) {
            return new ShopOrderItemVo(source);
        }

        @Override
        public ShopOrderItemVo[] newArray(int size) {
            return new ShopOrderItemVo[size];
        }
    };
}
