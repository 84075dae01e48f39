/*
 * Describes a shop product: its images, texts, market, regular and member prices, freight, stock,
 * comment count and SKU data. It travels between Android components as a Parcelable. The Parcel
 * constructor appears before the fields but reads them in the same order that writeToParcel writes
 * them, and CREATOR routes incoming parcels to it. Scalar and string fields go through typed
 * Parcel calls, prices through Java serialization, and the two SKU lists through the generic
 * writeList/readList pair.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

import xin.jmspace.coworking.ui.model.SkuListVo;
import xin.jmspace.coworking.ui.model.SkuVo;

/**
 *  购买：电商
 */
public class ShoppingProductVo implements Parcelable {
    /**
     * Reads the fields by position, mirroring writeToParcel line for line; adding a field means
     * inserting it at the same spot in both methods.
     */
    protected ShoppingProductVo(Parcel in) {
        id = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so image can be
        // null after unparceling.
        image = in.createStringArrayList();
        name = in.readString();
        sellingPoint = in.readString();
        subjectName = in.readString();
        productNumber = in.readString();
        cityName = in.readString();
        // Prices are serialized BigDecimals; the cast restores the type and a null stays null.
        marketPrice = (BigDecimal) in.readSerializable();
        freight = in.readInt();
        price = (BigDecimal) in.readSerializable();
        memberPrice = (BigDecimal) in.readSerializable();
        stockLeft = in.readInt();
        description = in.readString();
        commentCount = in.readInt();
        isMember = in.readInt();
        // readList fills a list supplied by the caller, so a fresh ArrayList is created first.
        // When writeList was given null, nothing is added and the field ends up as an empty list
        // instead of null.
        skuList = new ArrayList<>();
        // The class loader lets Parcel resolve each element's class while reading the values back.
        in.readList(skuList,SkuListVo.class.getClassLoader());
        sku = new ArrayList<>();
        in.readList(sku,SkuVo.class.getClassLoader());
    }

    /**
     * The framework finds this under the fixed name CREATOR; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<ShoppingProductVo> CREATOR = new Creator<ShoppingProductVo>() {
        @Override
        public ShoppingProductVo createFromParcel(Parcel in) {
            return new ShoppingProductVo(in);
        }

        @Override
        public ShoppingProductVo[] newArray(int size) {
            return new ShoppingProductVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private int id;
    private ArrayList<String> image;
    private String name;
    private String sellingPoint;
    private String subjectName;
    private String productNumber;
    private String cityName;
    private BigDecimal marketPrice;
    /**
     * Freight is an int while the prices are BigDecimal, so it carries no fractional part.
     */
    private int freight;
    private BigDecimal price;
    private BigDecimal memberPrice;
    private int stockLeft;
    private String description;
    private int commentCount;
    /**
     * Kept as an int rather than a boolean, and written to the parcel with writeInt.
     */
    private int isMember;
    private ArrayList<SkuListVo> skuList;
    private ArrayList<SkuVo> sku;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<String> getImage() {
        return image;
    }
    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }
    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getSubjectName() {
        return subjectName;
    }
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getProductNumber() {
        return productNumber;
    }
    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public String getCityName() {
        return cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }
    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getFreight() {
        return freight;
    }
    public void setFreight(int freight) {
        this.freight = freight;
    }

    public BigDecimal getPrice() {
        return price;
    }
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getMemberPrice() {
        return memberPrice;
    }
    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getStockLeft() {
        return stockLeft;
    }
    public void setStockLeft(int stockLeft) {
        this.stockLeft = stockLeft;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public int getCommentCount() {
        return commentCount;
    }
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getIsMember() {
        return isMember;
    }
    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public ArrayList<SkuListVo> getSkuList() {
        return skuList;
    }
    public void setSkuList(ArrayList<SkuListVo> skuList) {
        this.skuList = skuList;
    }

    public ArrayList<SkuVo> getSku() {
        return sku;
    }
    public void setSku(ArrayList<SkuVo> sku) {
        this.sku = sku;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeStringList(this.image);
        dest.writeString(this.name);
        dest.writeString(this.sellingPoint);
        dest.writeString(this.subjectName);
        dest.writeString(this.productNumber);
        dest.writeString(this.cityName);
        dest.writeSerializable(this.marketPrice);
        dest.writeInt(this.freight);
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.memberPrice);
        dest.writeInt(this.stockLeft);
        dest.writeString(this.description);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.isMember);
        // writeList writes each element through writeValue, so the SKU element types must be ones
        // Parcel.writeValue supports. A null list is written as a length of -1.
        dest.writeList(this.skuList);
        dest.writeList(this.sku);
    }

    public ShoppingProductVo() {
    }
}
