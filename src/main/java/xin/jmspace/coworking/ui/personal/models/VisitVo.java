/*
 * The fields are read-only. MyVisitStatusListFragment uses id to build the detail-page address,
 * and the other values are only read through their getters.
 */
package xin.jmspace.coworking.ui.personal.models;

/**
 * One of the user's own visit bookings as workstageVisit/bookingVisitList answers it.
 */
public class VisitVo {
    private int id;
    private String strStatus;
    private long visitTime;
    private String workstageName;
    private String channel;
    private String visitCode;

    public int getId() {
        return id;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public String getWorkstageName() {
        return workstageName;
    }

    public String getChannel() {
        return channel;
    }

    public String getVisitCode() {
        return visitCode;
    }
}
