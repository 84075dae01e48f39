/*
 * Carries three payment strings on top of the JsInterfaceVo base data: an info value, a number and
 * a pay way. writeToParcel appends them after the base fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that sequence. Any of the three may be null and still
 * survives the round trip.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class PaymentJsInterfaceVo  extends JsInterfaceVo{
    private  String paymentInfo;
    private  String paymentNum;
    private String payWay;
    public PaymentJsInterfaceVo() {
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is base data, then paymentInfo, paymentNum and payWay. A new field has
        // to be appended at the same position here and in the Parcel constructor, or every later
        // string would be read into the wrong field.
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentInfo);
        dest.writeString(this.paymentNum);
        dest.writeString(this.payWay);
    }

    /**
     * These reads pair one to one with the writes above; swapping two of them would silently
     * exchange their values, because all three are strings.
     */
    protected PaymentJsInterfaceVo(Parcel in) {
        super(in);
        this.paymentInfo = in.readString();
        this.paymentNum = in.readString();
        this.payWay = in.readString();
    }

    public static final Parcelable.Creator<PaymentJsInterfaceVo> CREATOR = new Parcelable.Creator<PaymentJsInterfaceVo>() {
        @Override
        public PaymentJsInterfaceVo createFromParcel(Parcel in) {
            return new PaymentJsInterfaceVo(in);
        }

        @Override
        public PaymentJsInterfaceVo[] newArray(int size) {
            return new PaymentJsInterfaceVo[size];
        }
    };
}
