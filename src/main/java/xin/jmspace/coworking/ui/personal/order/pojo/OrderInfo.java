/*
 * Holds one order's data for the order screens and passes it between components as a Parcelable.
 * Almost every field is a plain get/set pair. The exception is getCreateTime, which falls back
 * from createTime to creatTime. writeToParcel and the Parcel constructor must keep identical field
 * order and types, because a Parcel stores values by position with no names.
 */
package xin.jmspace.coworking.ui.personal.order.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

public class OrderInfo implements Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * The framework calls this to rebuild instances: createFromParcel hands the parcel to the
     * protected constructor, and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator() {
		public OrderInfo createFromParcel(Parcel in) {
			return new OrderInfo(in);
		}

		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};

    /**
     * 订单id
     */
    private String        orderId;
    /**
     * 列表图
     */
    private String        pic; // 列表图

    private int orderStatus;

    private int orderChanel;

    /**
     * Kept as BigDecimal to avoid floating-point rounding. Parcel has no BigDecimal writer, so the
     * value travels through Java serialization.
     */
    private BigDecimal orderAmt;

    /**
     * 支付方式
     */
    private int payWay;
    /**
     * 订单创建时间
     */
    private String createTime;
    /**
     * A second creation-time field, stored and parcelled separately. getCreateTime reads it only
     * when createTime is null or zero-length.
     */
    private String creatTime;

    /**
     * 订单开始时间
     */
    private String startTime;
    
    private String endTime;
    
    private int type;
    
    private String city;   //区域名称
    private String stageName;
    private String roomName;    //房间（工位）名称
    private String scheduledTime;
    private int orderUrtime;
    
    /**
     * Parcelled with writeDouble/readDouble, unlike the int and String fields around it.
     */
    private double timeLength;//时长
    
    
    private String userName;  //使用人
    private String userPhone;
    private String userEmail;
    private String companyName;  //公司名称
    private String singlePrice;  //单价
    private String peopleNum;   //人数
    private String refundId; // 退款id

    private int floor;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderChanel() {
        return orderChanel;
    }

    public void setOrderChanel(int orderChanel) {
        this.orderChanel = orderChanel;
    }

    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getCreateTime() {
        // TextUtils.isEmpty treats null and zero-length alike. With createTime null and creatTime
        // "x" this returns "x"; with both null it returns null.
        return TextUtils.isEmpty(createTime)?creatTime:createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(String scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public int getOrderUrtime() {
        return orderUrtime;
    }

    public void setOrderUrtime(int orderUrtime) {
        this.orderUrtime = orderUrtime;
    }

    /**
     * Leaves strings and orderAmt null and numbers zero, for callers that fill the object through
     * the setters.
     */
    public OrderInfo(){
        
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(double timeLength) {
        this.timeLength = timeLength;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw field without the fallback that getCreateTime applies.
     */
    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    @Override
        public int describeContents() {
            // Zero means the parcelled content carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 25 fields in declaration order; the Parcel constructor reads them back in
            // exactly this sequence. Adding, removing or reordering a field means changing both
            // methods together.
            dest.writeString(orderId);
            dest.writeString(pic);
            dest.writeInt(orderStatus);
            dest.writeInt(orderChanel);
            // writeSerializable writes a null marker for a null amount, so null comes back as null
            // on the read side.
            dest.writeSerializable(orderAmt);
            dest.writeInt(payWay);
            dest.writeString(createTime);
            dest.writeString(creatTime);
            dest.writeString(startTime);
            dest.writeString(endTime);
            dest.writeInt(type);
            dest.writeString(city);
            dest.writeString(stageName);
            dest.writeString(roomName);
            dest.writeString(scheduledTime);
            dest.writeInt(orderUrtime);
            dest.writeDouble(timeLength);
            dest.writeString(userName);
            dest.writeString(userPhone);
            dest.writeString(userEmail);
            dest.writeString(companyName);
            dest.writeString(singlePrice);
            dest.writeString(peopleNum);
            dest.writeString(refundId);
            dest.writeInt(floor);
    }
	
	/**
	 * Reads each value in the same order and with the same type as writeToParcel. One mismatch
	 * would shift every later field or fail on a type check.
	 */
	protected OrderInfo(Parcel in){
        orderId=in.readString();
        pic=in.readString();
        orderStatus=in.readInt();
        orderChanel=in.readInt();
        // The cast matches the writeSerializable call above; any other object there would throw
        // ClassCastException.
        orderAmt= (BigDecimal) in.readSerializable();
        payWay =in.readInt();
        createTime=in.readString();
        creatTime=in.readString();
        startTime=in.readString();
        endTime=in.readString();
        type=in.readInt();
        city=in.readString();
        stageName=in.readString();
        roomName=in.readString();
        scheduledTime=in.readString();
        orderUrtime=in.readInt();
        timeLength=in.readDouble();
        userName=in.readString();
        userPhone=in.readString();
        userEmail=in.readString();
        companyName=in.readString();
        singlePrice=in.readString();
        peopleNum=in.readString();
        refundId=in.readString();
        floor=in.readInt();
	}
}
