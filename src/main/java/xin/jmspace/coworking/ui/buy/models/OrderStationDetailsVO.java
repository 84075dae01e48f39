/*
 * Carries the details of one short-term desk order as plain getters and setters, with no parceling
 * and no logic. The creation time is a long, while the opening, closing and day values are text.
 * The pay and total amounts are BigDecimal, while the coupon is a double with no setter. Nine int
 * flags describe the amenities; for example, isWifi 1 with isCoffeeHouse 0 means Wi-Fi is offered
 * but a coffee house is not.
 */
package xin.jmspace.coworking.ui.buy.models;

import java.math.BigDecimal;

/**
 * Details of a short-term desk order: the space and its amenities (1 = offered), day, desk
 * count, amounts, payment and state.
 */
public class OrderStationDetailsVO {
    private int id;
    private int orderStatus;
    /**
     * An int flag with a getter only, 0 on a fresh object.
     */
    private int isCanCancel;
    private int payWay;
    /**
     * Read only through getPayType, since there is no setter.
     */
    private int payType;
    private long createTime;
    private String workstageName;
    private String floor;
    private String openTime;
    private String closeTime;
    private String day;
    /**
     * The number of desks, 0 until set.
     */
    private int count;
    private String companyName;
    /**
     * A double, while payAmount and totalAmount are BigDecimal. Mixing them needs a conversion
     * such as BigDecimal.valueOf.
     */
    private double couponAmount;
    /**
     * May be null until set, unlike the primitive fields, which default to 0.
     */
    private BigDecimal payAmount;
    private BigDecimal totalAmount;
    /**
     * Each of the nine amenity flags is an int, not a boolean. Treat one as offered only when it
     * equals 1, since a fresh object has all of them at 0.
     */
    private int isWifi;
    private int isMeetingRoom;
    private int isRelaxZone;
    private int isActivity;
    /**
     * Handled like the other amenity flags; its getter and setter keep the same spelling.
     */
    private int isReproTyp;
    private int isPhoneBooth;
    private int isSelfSupermarket;
    private int isCoffeeHouse;
    private int isPurifiedWater;

    /**
     * Leaves the ints, long and double at 0 and the strings and amounts null.
     */
    public OrderStationDetailsVO() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsCanCancel() {
        return isCanCancel;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public void setWorkstageName(String workstageName) {
        this.workstageName = workstageName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getIsWifi() {
        return isWifi;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public int getIsMeetingRoom() {
        return isMeetingRoom;
    }

    public void setIsMeetingRoom(int isMeetingRoom) {
        this.isMeetingRoom = isMeetingRoom;
    }

    public int getIsRelaxZone() {
        return isRelaxZone;
    }

    public void setIsRelaxZone(int isRelaxZone) {
        this.isRelaxZone = isRelaxZone;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsReproTyp() {
        return isReproTyp;
    }

    public void setIsReproTyp(int isReproTyp) {
        this.isReproTyp = isReproTyp;
    }

    public int getIsPhoneBooth() {
        return isPhoneBooth;
    }

    public void setIsPhoneBooth(int isPhoneBooth) {
        this.isPhoneBooth = isPhoneBooth;
    }

    public int getIsSelfSupermarket() {
        return isSelfSupermarket;
    }

    public void setIsSelfSupermarket(int isSelfSupermarket) {
        this.isSelfSupermarket = isSelfSupermarket;
    }

    public int getIsCoffeeHouse() {
        return isCoffeeHouse;
    }

    public void setIsCoffeeHouse(int isCoffeeHouse) {
        this.isCoffeeHouse = isCoffeeHouse;
    }

    public int getIsPurifiedWater() {
        return isPurifiedWater;
    }

    public void setIsPurifiedWater(int isPurifiedWater) {
        this.isPurifiedWater = isPurifiedWater;
    }
}
