package xin.jmspace.coworking.ui.buy.models;

/**
 * One desk of a lease cancel request: desk number and state.
 */
public class CancelRentCheckDetailsVo {
    private String deskNum;
    private int status;

    public String getDeskNum() {
        return deskNum;
    }

    public int getStatus() {
        return status;
    }

}
