/*
 * Holds one item's id, color and size ids and labels, image, stock, purchase limit and count,
 * three BigDecimal prices and a selection flag, and moves it between Android components as a
 * Parcelable. It offers three ways to compare entries: equals and hashCode use only the id,
 * equalsSku matches when both the size and color ids agree, and containSku matches when either one
 * agrees. writeToParcel and the Parcel constructor must list the fields in the same order, since
 * the parcel holds them by position.
 */
package xin.jmspace.coworking.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class SkuListVo implements Parcelable {
    private int id;
    private int colorId;
    private String color;
    private int sizeId;
    private int limitCount;
    private int buyCount;
    private String size;
    private String skuImg;
    private String name;
    private int stockLeft;
    /**
     * BigDecimal keeps exact decimal digits for the three amounts, which travel through the parcel
     * as Serializable objects.
     */
    private BigDecimal price;
    private BigDecimal marketPrice;
    private BigDecimal memberPrice;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public int getStockLeft() {
        return stockLeft;
    }

    public void setStockLeft(int stockLeft) {
        this.stockLeft = stockLeft;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals a plain SkuListVo.
     * Two entries with the same id are equal whatever their color, size or prices.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SkuListVo sku = (SkuListVo) o;

        if (id != sku.id) return false;

        return true;
    }

    /**
     * Returns false only when both the size id and the color id differ. For example, sizes 1 and 1
     * with colors 2 and 3 match here, while equalsSku rejects the same pair. The argument must be
     * a SkuListVo, since any other type fails at the cast.
     */
    public boolean containSku(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        SkuListVo sku = (SkuListVo) o;

        if (sizeId != sku.sizeId && colorId != sku.colorId) return false;

        return true;
    }

    /**
     * Needs both the size id and the color id to match. A null argument gives false, and a
     * non-SkuListVo argument fails at the cast.
     */
    public boolean equalsSku(Object o) {
        if (this == o) return true;
        if (o == null) return false;

        SkuListVo sku = (SkuListVo) o;

        if (sizeId != sku.sizeId || colorId != sku.colorId) return false;

        return true;
    }

    /**
     * Returning the id keeps hashCode consistent with equals, which also compares only the id.
     */
    @Override
    public int hashCode() {
        return id;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public SkuListVo() {
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.colorId);
        dest.writeString(this.color);
        dest.writeInt(this.sizeId);
        dest.writeInt(this.limitCount);
        dest.writeInt(this.buyCount);
        dest.writeString(this.size);
        dest.writeString(this.skuImg);
        dest.writeString(this.name);
        dest.writeInt(this.stockLeft);
        // writeSerializable accepts a null price and readSerializable then returns null, so unset
        // prices survive the round trip.
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.marketPrice);
        dest.writeSerializable(this.memberPrice);
        // The flag is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected SkuListVo(Parcel in) {
        this.id = in.readInt();
        this.colorId = in.readInt();
        this.color = in.readString();
        this.sizeId = in.readInt();
        this.limitCount = in.readInt();
        this.buyCount = in.readInt();
        this.size = in.readString();
        this.skuImg = in.readString();
        this.name = in.readString();
        this.stockLeft = in.readInt();
        this.price = (BigDecimal) in.readSerializable();
        this.marketPrice = (BigDecimal) in.readSerializable();
        this.memberPrice = (BigDecimal) in.readSerializable();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<SkuListVo> CREATOR = new Creator<SkuListVo>() {
        @Override
        public SkuListVo createFromParcel(Parcel source) {
            return new SkuListVo(source);
        }

        @Override
        public SkuListVo[] newArray(int size) {
            return new SkuListVo[size];
        }
    };
}
