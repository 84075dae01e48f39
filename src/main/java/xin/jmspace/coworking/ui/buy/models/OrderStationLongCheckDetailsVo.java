package xin.jmspace.coworking.ui.buy.models;

/**
 * One leased desk of a long-rent order: its desk number, lease type and state.
 */
public class OrderStationLongCheckDetailsVo {
    private String deskNum;
    private int leaseTypeId;
    private int status;

    public String getDeskNum() {
        return deskNum;
    }

    public int getLeaseTypeId() {
        return leaseTypeId;
    }

    public int getStatus() {
        return status;
    }

}
