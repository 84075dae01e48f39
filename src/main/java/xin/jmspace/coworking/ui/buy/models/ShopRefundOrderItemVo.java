/*
 * Adds a refund id to an order item and carries it through Android Parcel transport. writeToParcel
 * lets the parent write its fields first and then appends refundId. The Parcel constructor reads
 * the parent's fields through super(in) before reading refundId, so both sides keep the same
 * order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopRefundOrderItemVo extends ShopOrderItemVo {

    /**
     * Builds the subclass, so items unparceled through this creator keep their refundId.
     */
    public static final Parcelable.Creator<ShopRefundOrderItemVo> CREATOR = new Parcelable.Creator<ShopRefundOrderItemVo>() {
        @Override
        public ShopRefundOrderItemVo createFromParcel(Parcel source) {
            return new ShopRefundOrderItemVo(source);
        }

        @Override
        public ShopRefundOrderItemVo[] newArray(int size) {
            return new ShopRefundOrderItemVo[size];
        }
    };

    private int refundId;

    public int getRefundId() {
        return refundId;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public ShopRefundOrderItemVo() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.refundId);
    }

    protected ShopRefundOrderItemVo(Parcel in) {
        super(in);
        this.refundId = in.readInt();
    }

}
