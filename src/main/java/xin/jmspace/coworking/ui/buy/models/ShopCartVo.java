/*
 * Holds one cart line priced by the server, plus a selection flag owned by the screen, and passes
 * it between screens as a Parcelable. Only count and isCheck have setters, so the screen can
 * change the quantity and the tick while price, stock and limit values stay as received. All
 * nineteen fields go through writeToParcel and the Parcel constructor in one shared order, with
 * the two booleans stored as single bytes.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * One line of the shopping cart as the server prices it from the cart cookie: the SKU (id), its
 * product (spuId), the chosen count and the stock and purchase limits. isCheck is the screen's
 * own selection flag.
 */
public class ShopCartVo implements Parcelable {
    private int id;
    private int spuId;
    private String name;
    private String skuImg;
    private int colorId;
    private String color;
    private String colorName;
    private int sizeId;
    private String size;
    private String sizeName;
    private BigDecimal price;
    /**
     * The quantity chosen for this line, changed through setCount. No check against stockLeft,
     * limitCount or maxLimit happens here, so the caller must apply any bound before setting it.
     */
    private int count;
    private int buyCount;
    private int limitCount;
    private int maxLimit;
    private int stockLeft;
    private int status;
    private boolean available;
    /**
     * Selection state local to the screen. It is still parcelled, so a tick survives passing the
     * line to another screen.
     */
    private boolean isCheck;

    public ShopCartVo() {
    }

    public int getId() {
        return id;
    }

    public int getSpuId() {
        return spuId;
    }

    public String getName() {
        return name;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public int getColorId() {
        return colorId;
    }

    public String getColor() {
        return color;
    }

    public String getColorName() {
        return colorName;
    }

    public int getSizeId() {
        return sizeId;
    }

    public String getSize() {
        return size;
    }

    public String getSizeName() {
        return sizeName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public int getStockLeft() {
        return stockLeft;
    }

    public int getStatus() {
        return status;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.spuId);
        dest.writeString(this.name);
        dest.writeString(this.skuImg);
        dest.writeInt(this.colorId);
        dest.writeString(this.color);
        dest.writeString(this.colorName);
        dest.writeInt(this.sizeId);
        dest.writeString(this.size);
        dest.writeString(this.sizeName);
        dest.writeSerializable(this.price);
        dest.writeInt(this.count);
        dest.writeInt(this.buyCount);
        dest.writeInt(this.limitCount);
        dest.writeInt(this.maxLimit);
        dest.writeInt(this.stockLeft);
        dest.writeInt(this.status);
        // Each boolean is stored as byte 1 for true and 0 for false.
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected ShopCartVo(Parcel in) {
        this.id = in.readInt();
        this.spuId = in.readInt();
        this.name = in.readString();
        this.skuImg = in.readString();
        this.colorId = in.readInt();
        this.color = in.readString();
        this.colorName = in.readString();
        this.sizeId = in.readInt();
        this.size = in.readString();
        this.sizeName = in.readString();
        // price is read as a Serializable and cast back to BigDecimal. It sits at the same
        // position writeToParcel wrote it, between sizeName and count.
        this.price = (BigDecimal) in.readSerializable();
        this.count = in.readInt();
        this.buyCount = in.readInt();
        this.limitCount = in.readInt();
        this.maxLimit = in.readInt();
        this.stockLeft = in.readInt();
        this.status = in.readInt();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written by writeToParcel.
        this.available = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<ShopCartVo> CREATOR = new Creator<ShopCartVo>() {
        @Override
        public ShopCartVo createFromParcel(Parcel source) {
            return new ShopCartVo(source);
        }

        @Override
        public ShopCartVo[] newArray(int size) {
            return new ShopCartVo[size];
        }
    };
}
