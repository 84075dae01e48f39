/*
 * Represents one entry in a space listing, either a header row or a content row as chosen by
 * layoutStyle. It carries the space's id, address, name, image, price, remaining stock, opening
 * hours, sales count and a filter date. It is a Parcelable: writeToParcel and the Parcel
 * constructor process the same fields in the same order, and CREATOR hands parcels to that
 * constructor. Nullable Integer fields go through writeValue/readValue, so a null survives the
 * trip.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class StationVo implements Parcelable {

    /**
     * Defaults to LAYOUT_STYLE_CONTENT, and only the two constants below are defined for it. Using
     * the constants before their declaration is allowed because static fields are initialized
     * before any instance field.
     */
    private int layoutStyle = LAYOUT_STYLE_CONTENT;      // 列表LayoutStyle
    public static final int LAYOUT_STYLE_HEADER = 0;
    public static final int LAYOUT_STYLE_CONTENT = 1;

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    /**
     * A boxed Integer, so an absent value can stay null, unlike the primitive int id in
     * StationInfoVo.
     */
    private Integer id;                             // 空间ID
    private String workstageAddress;            // 地址
    private String workstageName;               // 标题
    private String img;                         // 图
    private BigDecimal price;                   // 价格
    private Integer count;                         // 剩余库存量
    private String openTime;
    private String closeTime;

    private Integer saleCount;             // 售卖量

    /**
     * Stored as a long timestamp and 0 until set.
     */
    private long date;                      // 过滤日期时间戳

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public StationVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.layoutStyle);
        // writeValue records a type tag before the value, so null is written as a null tag and
        // readValue restores it as null. writeInt would fail on a null Integer when unboxing it.
        dest.writeValue(this.id);
        dest.writeString(this.workstageAddress);
        dest.writeString(this.workstageName);
        dest.writeString(this.img);
        dest.writeSerializable(this.price);
        dest.writeValue(this.count);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeValue(this.saleCount);
        dest.writeLong(this.date);
    }

    protected StationVo(Parcel in) {
        this.layoutStyle = in.readInt();
        // readValue returns Object. The Integer class loader is passed as the loader argument, and
        // the cast restores the boxed type, null included.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.workstageAddress = in.readString();
        this.workstageName = in.readString();
        this.img = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.saleCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.date = in.readLong();
    }

    public static final Creator<StationVo> CREATOR = new Creator<StationVo>() {
        @Override
        public StationVo createFromParcel(Parcel source) {
            return new StationVo(source);
        }

        @Override
        public StationVo[] newArray(int size) {
            return new StationVo[size];
        }
    };
}
