/*
 * Carries the details of one meeting-room order as plain getters and setters, with no parceling
 * and no other logic. Times and duration are kept as text, exactly as stored. The order and total
 * sums are BigDecimal, while the coupon is a double. The cancel flag, pay type, coordinates and
 * coupon have getters but no setters here. The attendee lists pair up by index after splitting
 * each at commas: for example, "A,B" with "1,2" gives A with 1 and B with 2. Splits of unequal
 * length shift the pairs.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * Details of a meeting-room order: room and place, time span, attendees (names and mobiles as
 * comma-separated lists in the same order), amounts, payment and state.
 */
public class OrderMeetDetailsVO {
    private int orderId;
    private int orderStatus;
    /**
     * An int flag rather than a boolean, 0 on a fresh object.
     */
    private int isCancel;
    private int payWay;
    private int payType;
    /**
     * Kept as text here, unlike the long creation times in the parcelable order classes.
     */
    private String createTime;
    private String meetingTheme;
    private String stageName;
    private String roomName;
    private String workstageAddress;
    /**
     * Primitive coordinates, so an unset location reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    /**
     * Start, end and length are stored as received strings; no parsing or checking that end
     * follows start happens in this class.
     */
    private String startTime;
    private String endTime;
    private String timeLength;
    private String userName;
    private String userPhone;
    private String name;
    private String mobile;
    private String companyName;
    /**
     * A double while orderAmt and totalAmount are BigDecimal. Combining them needs a conversion
     * such as BigDecimal.valueOf(couponAmount).
     */
    private double couponAmount;
    /**
     * Object amounts, so either can be null on a fresh object. The int and double fields default
     * to 0 instead.
     */
    private BigDecimal orderAmt;
    private BigDecimal totalAmount;

    /**
     * Leaves every int and double at 0 and every String and BigDecimal null.
     */
    public OrderMeetDetailsVO() {
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public int getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public void setMeetingTheme(String meetingTheme) {
        this.meetingTheme = meetingTheme;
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

    public String getWorkstageAddress() {
        return workstageAddress;
    }

    public void setWorkstageAddress(String workstageAddress) {
        this.workstageAddress = workstageAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public BigDecimal getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(BigDecimal orderAmt) {
        this.orderAmt = orderAmt;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
