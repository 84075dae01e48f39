/*
 * Groups an order's main record with its history entries and express entries so the whole set can
 * travel as one Parcel. writeToParcel and the Parcel constructor handle the three parts in the
 * same order.
 */
package xin.jmspace.coworking.ui.buy.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopOrderDetailVo implements Parcelable {

    private ShopOrderDetailItemVo order;
    private List<OrderHistoryVo> orderHistory;
    private List<OrderExpressVo> expressList;

    public ShopOrderDetailItemVo getOrder() {
        return order;
    }

    public void setOrder(ShopOrderDetailItemVo order) {
        this.order = order;
    }

    public List<OrderHistoryVo> getOrderHistory() {
        return orderHistory;
    }

    public void setOrderHistory(List<OrderHistoryVo> orderHistory) {
        this.orderHistory = orderHistory;
    }

    public List<OrderExpressVo> getExpressList() {
        return expressList;
    }

    public void setExpressList(List<OrderExpressVo> expressList) {
        this.expressList = expressList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the object's class name, so the reader has to supply a
        // class loader that can find ShopOrderDetailItemVo.
        dest.writeParcelable(this.order, flags);
        dest.writeTypedList(this.orderHistory);
        dest.writeTypedList(this.expressList);
    }

    public ShopOrderDetailVo() {
    }

    protected ShopOrderDetailVo(Parcel in) {
        this.order = in.readParcelable(ShopOrderDetailItemVo.class.getClassLoader());
        // createTypedArrayList builds an ArrayList from the named CREATOR, or returns null when a
        // null list was written.
        this.orderHistory = in.createTypedArrayList(OrderHistoryVo.CREATOR);
        this.expressList = in.createTypedArrayList(OrderExpressVo.CREATOR);
    }

    public static final Creator<ShopOrderDetailVo> CREATOR = new Creator<ShopOrderDetailVo>() {
        @Override
        public ShopOrderDetailVo createFromParcel(Parcel source) {
            return new ShopOrderDetailVo(source);
        }

        @Override
        public ShopOrderDetailVo[] newArray(int size) {
            return new ShopOrderDetailVo[size];
        }
    };
}
