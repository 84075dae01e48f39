/*
 * Maps integer codes from three code sets to constants. Values repeat across the sets, so
 * convertIntToOrderStatus returns the first match in declaration order: 1 gives PAID, not SCREATE.
 * An unmatched code such as 13 gives null.
 */
package xin.jmspace.coworking.order;

public enum  OrderStatus {
    CREATED (0), PAID(1) , USING (2),FINISHED (3), CANCELED (4), ABORTED (5) , EXPIRED (6),AUDITING(7),PASSED(8),UNPASSED(9),HANDLING(10),REFUNDED(11),PAYING(12) ,
    STATIONALL(0),SCREATE(1),SPAID(2),SUSER_CANCEL(3),SFINISH(4),SPAYING(5) ,
    SNOT_REFUND(1), SYES_REFUND(2), SYES_REVIEW(3), SNOT_REVIEW(4), SFINANCIAL_REFUND(5);
    private int value ;
    public int getValue() {
        return this.value;
    }

    private OrderStatus(int value) {
        this.value=value;
    }

    public static OrderStatus convertIntToOrderStatus(int orderStatus){
        OrderStatus[] values = OrderStatus.values();
        for (OrderStatus status:values){
            if(status.getValue() == orderStatus){
                return status;
            }
        }
        return null;
    }

}
