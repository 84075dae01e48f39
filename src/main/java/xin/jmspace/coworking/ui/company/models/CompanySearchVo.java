package xin.jmspace.coworking.ui.company.models;

/**
 * Company search (user/filterCompany): the page's result items are ResultBean.
 */
public class CompanySearchVo {

    /** One company found by name. */
    public static class ResultBean {
        private int id;
        private String name;
        private String logo;
        private int userCnt;
        private int authenticateStatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public int getUserCnt() {
            return userCnt;
        }

        public int getAuthenticateStatus() {
            return authenticateStatus;
        }
    }
}
