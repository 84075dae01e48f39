/*
 * A read-only record of one appointment. The class has only getters, so its fields are filled from
 * the server response and never by app code.
 */
package xin.jmspace.coworking.ui.personal.models;

/**
 * One visitor appointment as workstageVisit/visitList answers it. sendOrReceiveFlag "r" means the
 * current user is the one visited; status 1 waits for the user to agree or refuse.
 */
public class OrderVo {
    private int id;
    private int visitType;
    private String visitTypeName;
    private String guestNameStr;
    private String visitedName;
    private String sendOrReceiveFlag;
    private int status;
    private String strStatus;
    private String visitCode;
    private String channel;
    /**
     * visitedDate is kept as a number rather than as formatted text.
     */
    private long visitedDate;
    private String workstageName;

    public int getId() {
        return id;
    }

    public int getVisitType() {
        return visitType;
    }

    public String getVisitTypeName() {
        return visitTypeName;
    }

    public String getGuestNameStr() {
        return guestNameStr;
    }

    public String getVisitedName() {
        return visitedName;
    }

    public String getSendOrReceiveFlag() {
        return sendOrReceiveFlag;
    }

    public int getStatus() {
        return status;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public String getChannel() {
        return channel;
    }

    public long getVisitedDate() {
        return visitedDate;
    }

    public String getWorkstageName() {
        return workstageName;
    }
}
