/*
 * PlaceVo has no fields of its own and only wraps the item type of the place-order list. Each
 * ResultBean holds one order's picture, names and creation time as read-only values.
 */
package xin.jmspace.coworking.ui.personal.models;

/**
 * Place orders (placeOrder/getPlaceOrderListJson): the page's result items are ResultBean.
 */
public class PlaceVo {

    /** One booked place. */
    public static class ResultBean {
        private String mainPic;
        private String spaceName;
        private String workstageName;
        /**
         * createTime is a number, unlike the formatted creation text in NewsVo.
         */
        private long createTime;

        public String getMainPic() {
            return mainPic;
        }

        public String getSpaceName() {
            return spaceName;
        }

        public String getWorkstageName() {
            return workstageName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
