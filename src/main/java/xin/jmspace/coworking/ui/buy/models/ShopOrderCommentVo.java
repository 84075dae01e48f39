/*
 * Carries one purchased item's review: the order and order line ids, product ids, image, name,
 * review text and a rating. It can be passed between Android components as a Parcel. Setters fill
 * it, writeToParcel flattens it, and the Parcel constructor, reached through CREATOR, reads it
 * back in the same order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopOrderCommentVo implements Parcelable {

    private int orderId;
    private String skuImg;
    private String name;
    private int spuId;
    private int skuId;
    private String comments;
    /**
     * A new object starts at 5, so a rating nobody set reads as 5; the Parcel constructor replaces
     * it with whatever value was written.
     */
    private int mRating=5;
    private int orderInfoId;

    public int getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(int orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public ShopOrderCommentVo() {
    }


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getmRating() {
        return mRating;
    }

    public void setmRating(int mRating) {
        this.mRating = mRating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes orderInfoId first, ahead of orderId, which is not the declaration order; the
     * constructor reads in this same order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderInfoId);
        dest.writeInt(this.orderId);
        dest.writeString(this.skuImg);
        dest.writeString(this.name);
        dest.writeString(this.comments);
        dest.writeInt(this.spuId);
        dest.writeInt(this.skuId);
        dest.writeInt(this.mRating);
    }

    /**
     * Reading in any other order would, for example, give orderId the value of orderInfoId, since
     * the parcel keeps no field names.
     */
    protected ShopOrderCommentVo(Parcel in) {
        this.orderInfoId = in.readInt();
        this.orderId = in.readInt();
        this.skuImg = in.readString();
        this.name = in.readString();
        this.comments = in.readString();
        this.spuId = in.readInt();
        this.skuId = in.readInt();
        this.mRating = in.readInt();
    }

    public static final Creator<ShopOrderCommentVo> CREATOR = new Creator<ShopOrderCommentVo>() {
        @Override
        public ShopOrderCommentVo createFromParcel(Parcel source) {
            return new ShopOrderCommentVo(source);
        }

        @Override
        public ShopOrderCommentVo[] newArray(int size) {
            return new ShopOrderCommentVo[size];
        }
    };
}
