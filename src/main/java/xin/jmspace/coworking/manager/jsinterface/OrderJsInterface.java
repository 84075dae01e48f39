/*
 * Holds one order id string beside the JsInterfaceVo base data for Parcel transport. writeToParcel
 * writes the base fields and then the id, and the Parcel constructor reads them back in the same
 * order.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanlarex.businessbase.webview.beans.JsInterfaceVo;

public class OrderJsInterface extends JsInterfaceVo {
    private  String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderJsInterface() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderId);
    }

    /**
     * The base data is consumed by super(in) before the id, which keeps this read aligned with
     * writeToParcel; a null id comes back as null.
     */
    protected OrderJsInterface(Parcel in) {
        super(in);
        this.orderId = in.readString();
    }

    public static final Parcelable.Creator<OrderJsInterface> CREATOR = new Parcelable.Creator<OrderJsInterface>() {
        @Override
        public OrderJsInterface createFromParcel(Parcel in) {
            return new OrderJsInterface(in);
        }

        @Override
        public OrderJsInterface[] newArray(int size) {
            return new OrderJsInterface[size];
        }
    };
}
