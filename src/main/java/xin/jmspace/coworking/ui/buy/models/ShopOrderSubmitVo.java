/*
 * Collects the choices sent when placing a shop order: address id, chanel, pay way, note, invoice
 * settings and coupon code. It can be passed between Android components as a Parcel. The eight
 * values go out in writeToParcel and come back in the Parcel constructor in the same order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopOrderSubmitVo implements Parcelable {

    public ShopOrderSubmitVo() {
    }

    private int addressId;
    /**
     * A new object starts with chanel at 3 and keeps it unless setChanel is called; an object
     * rebuilt from a Parcel takes the written value instead.
     */
    private int chanel=3;
    private int payWay;
    /**
     * note, invoiceTitle and couponCode may stay null; writeString and readString carry null
     * through unchanged.
     */
    private String note;
    private int invoice;
    private String invoiceTitle;
    private int invoiceContent;
    private String couponCode;

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getChanel() {
        return chanel;
    }

    public void setChanel(int chanel) {
        this.chanel = chanel;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public int getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(int invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints and strings alternate from note onward, so swapping a writeInt with a writeString in
     * only one of the two methods would misread every following value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.addressId);
        dest.writeInt(this.chanel);
        dest.writeInt(this.payWay);
        dest.writeString(this.note);
        dest.writeInt(this.invoice);
        dest.writeString(this.invoiceTitle);
        dest.writeInt(this.invoiceContent);
        dest.writeString(this.couponCode);
    }

    /**
     * Mirrors writeToParcel; the reads must match it line for line.
     */
    protected ShopOrderSubmitVo(Parcel in) {
        this.addressId = in.readInt();
        this.chanel = in.readInt();
        this.payWay = in.readInt();
        this.note = in.readString();
        this.invoice = in.readInt();
        this.invoiceTitle = in.readString();
        this.invoiceContent = in.readInt();
        this.couponCode = in.readString();
    }

    public static final Creator<ShopOrderSubmitVo> CREATOR = new Creator<ShopOrderSubmitVo>() {
        @Override
        public ShopOrderSubmitVo createFromParcel(Parcel source) {
            return new ShopOrderSubmitVo(source);
        }

        @Override
        public ShopOrderSubmitVo[] newArray(int size) {
            return new ShopOrderSubmitVo[size];
        }
    };
}
