/*
 * Holds the app's server addresses as public static strings. The release* fields are fixed when
 * the class loads. applyReleaseUrls copies four of them into baseUrl, webDomain, authBaseUrl and
 * imgBaseUrl and builds the sign key; buildUrls then derives most endpoints by appending a path to
 * baseUrl. The two must be called in that order, and buildUrls must run again after any change to
 * baseUrl, because the derived strings are computed once and do not follow later changes. Callers
 * read the fields directly; for example, HttpConfig takes baseUrl and authBaseUrl.
 */
package xin.jmspace.coworking.order;

public class ServerUrls {
    public static String releaseBaseUrl = "https://m.app.example/";
    /**
     * Null until applyReleaseUrls or another assignment sets it; calling buildUrls before then
     * would produce strings that start with null.
     */
    public static String baseUrl;
    public static String releaseAuthBaseUrl = "https://passport.app.example/";
    public static String authBaseUrl;
    /**
     * Copied from releaseAuthBaseUrl when the class loads. This works because that field is
     * declared above it: static initializers run in textual order, and a qualified forward
     * reference would read null.
     */
    public static String authBaseUrlDefault=ServerUrls.releaseAuthBaseUrl;
    public static String releaseImageUrl = "https://image.app.example/";
    public static String imgBaseUrl;
    public static String releaseWebBaseUrl = "https://m.app.example/";
    public static String releaseAuthUrl = "https://passport.app.example/";
    public static String releaseWebDomain = ".app.example";
    public static String releaseImgUrl ="https://image.app.example/" ;
    public static String webDomain;
    /**
     * This field and the endpoint fields after it stay null until buildUrls assigns them, except
     * shareThumbnailUrlDefault, which is set when the class loads.
     */
    public static String homeUrl;//首页地址
    public static String facilitatorUrl;//活动服务商地址
    public static String unlockQrcodePath;//通过二维码开锁路径
    public static String unlockQrcodeBaseUrl;
    public static String activityListUrl;//活动列表
    public static String workstageListUrl;
    public static String rentIndexUrl;//工位租用首页
    public static String workStageCommentsUrl;//点评
    public static String workStageDetailUrl;//工位详情
    public static String userUrl;//用户
    public static String userCenterUrl;//用户中心
    public static String cardUrl;//我的卡券
    public static String appCommonAndroidUrl;
    public static String tinkerPatchInfoUrl;
    public static String payByHourUrl;//pay
    public static String orderListUrl;//订单列表
    public static String refundListUrl;//退款列表
    public static String orderDetailUrl;//订单详情
    public static String advUrl;//广告js
    public static String meetRefundDetailUrl;//会议室退款详情
    public static String orderCancelUrl;//订单的取消
    public static String payUrl;//付款地址
    public static String payingNotifyUrl;//付款页面异常通知地址
    public static String couponListUrl;//优惠券列表地址
    public static String feedbackUrl;//反馈地址
    public static String canEnterUrl;//活动入驻检查
    public static String confirmTicketsUrl;//确认票
    public static String submitTicketsUrl;//活动入驻提交
    public static String activityOrderUrl;//订单列表查询
    public static String activityOrderByIdUrl;//订单详情
    public static String cancelActivityTicketUrl;//订单的取消
    public static String placeListUrl;//场地下单
    public static String companyPortraitUrl;//公司成员列表
    public static String companyAccountUrl;//企业账户充值
    public static String companySuccessUrl;//支付成功的回调地址
    public static String saveMeetingUserUrl;//会议室实名制提交
    public static String workstageDetailUrl;//详细页面
    /**
     * Built at class load from releaseWebBaseUrl, so it stays on the release host whatever baseUrl
     * holds later. Like authBaseUrlDefault, it depends on its source field being declared earlier.
     */
    public static String shareThumbnailUrlDefault = ServerUrls.releaseWebBaseUrl + "appCommon/ShareDefaultThumbnailImage.png";//分享图片地址
    public static String leaseWorkStageDetailUrl;//共享会议室详细页面
    public static String activityTicketsListUrl;//活动入驻列表
    public static String activityTicketDetailUrl;//活动入驻详情
    public static String userTagUrl;//筛选用户tag
    public static String followedUsersUrl;//关注的用户
    public static String allEnterUsersUrl;//可以进入会员列表
    public static String filterConditionUrl;//用户筛选条件
    public static String filterUserUrl;//满足筛选条件的用户列表
    public static String rootUrlPrimary;
    public static String rootUrlSecondary;
    public static String snsCommentUrl;
    public static String snsNoticeUrl;
    public static String imTokenUrl;
    public static String snsNoticeDelUrl;
    public static String snsNoticeDelAllUrl;
    public static String rentPayUrl;
    public static String rentCreateOrderAndPayUrl;
    public static String rentOrderListUrl;
    public static String rentMeetingRoomOrderListUrl;
    public static String rentRefundListUrl;
    public static String rentRefundInfoUrl;
    public static String rentMeetingRoomRefundListUrl;
    public static String rentOrderCancelUrl;
    public static String rentCancelOrderUrl;
    public static String rentPayOrderUrl;
    public static String payIngUrl;
    public static String stationListUrl;
    public static String stationAllUrl;
    public static String stationInfoUrl;
    public static String rentOrderDetailUrl;
    public static String rentOrderInfoUrl;//租用订单详情
    public static String vipUrl;
    public static String memberSuccessUrl;
    public static String productIndexUrl;//商品列表首页
    public static String productSubjectListUrl;//商品主题列表
    public static String productFormatUrl;//商品详细页
    public static String contractPreviewUrl;//合同地址
    public static String alipayAuthSuccessUrl;//支付宝认证成功地址
    public static String zhimaAuthUrl;//支付宝芝麻认证地址
    public static String workstageVisitCreateUrl;//预约下单地址
    public static String visitIndexUrl;//我的预约列表
    public static String visitDetailUrl;//我的预约列表中详细信息
    public static String bookingDetailUrl;//预约下单详情
    public static String leaseRefundAgreementUrl;//租赁退订协议
    public static String wifiErrorPageUrl;//wifi错误
    public static String wifiSucceedPageUrl;//wifi成功

    /**
     * Copies releaseWebBaseUrl, releaseWebDomain, releaseAuthUrl and releaseImgUrl into the live
     * fields and rebuilds AppConstants.signKey. It does not rebuild the endpoints, so buildUrls
     * has to follow.
     */
    public static void applyReleaseUrls() {
        baseUrl = releaseWebBaseUrl;
        webDomain=releaseWebDomain;
        authBaseUrl=releaseAuthUrl;
        imgBaseUrl=releaseImgUrl;
        buildSignKey();
    }

    /**
     * Joins keyPartsB elements 1, 2, 3 and then 0, in that order, into AppConstants.signKey,
     * replacing any earlier value.
     */
    public static void  buildSignKey(){
        AppConstants.signKey=AppConstants.keyPartsB[1]+AppConstants.keyPartsB[2]+AppConstants.keyPartsB[3] + AppConstants.keyPartsB[0];
    }

    /**
     * Each assignment captures the current value of baseUrl. If baseUrl ends in a slash,
     * orderListUrl becomes baseUrl followed by order/getOrderList.
     */
    public static void buildUrls() {
        homeUrl = baseUrl;
        facilitatorUrl = baseUrl + "facilitator/index";
        // unlockQrcodePath and unlockQrcodeBaseUrl are bare paths with no host, so changing
        // baseUrl does not affect them.
        unlockQrcodePath = "/qrcode/unlock/01/";
        unlockQrcodeBaseUrl = "/qrcode/unlock";
        activityListUrl = baseUrl + "activity/getactivitylistpage?source=app";
        workstageListUrl=baseUrl+"workstage/toWorkstageList";
        rentIndexUrl=baseUrl+"leaseWorkStage/rentIndex";
        // Fields ending in = (workStageCommentsUrl, workStageDetailUrl, companyPortraitUrl,
        // companyAccountUrl, companySuccessUrl, workstageDetailUrl and leaseWorkStageDetailUrl)
        // expect the caller to append a value, for example workStageDetailUrl plus an id.
        workStageCommentsUrl=baseUrl+"leaseWorkStage/workStageComments?workStageId=";//点评
        workStageDetailUrl=baseUrl+"leaseWorkStage/workStageDetail_2?workStageId=";//工位详情
        userUrl=baseUrl+"user/";
        userCenterUrl=baseUrl+"user/ucenter";
        cardUrl=baseUrl+"card/";//我的卡券
        // appCommonAndroidUrl, tinkerPatchInfoUrl and advUrl are fixed absolute addresses that
        // ignore baseUrl, so switching environment does not move them.
        appCommonAndroidUrl ="https://m.vendor.example/appCommon/android.html";
        tinkerPatchInfoUrl ="https://m.vendor.example/android/android_patch/tinker_path_info.ur";

        payByHourUrl=baseUrl+"rentMeetingRoom/payByHour";
        orderListUrl=baseUrl+"order/getOrderList";//订单列表
        refundListUrl=baseUrl+"rentMeetingRoom/getRefundList";//退款列表地址
        orderDetailUrl=baseUrl+"order/detail";//订单详情
        advUrl="https://m.vendor.example/appCommon/adv.html";//广告js
        meetRefundDetailUrl=baseUrl+"rentMeetingRoom/meetRefundDetail";//会议室退款详情
        orderCancelUrl=baseUrl+"order/cancel";//取消订单地址
        payUrl=baseUrl+"pay/appPayment";//付款地址
        payingNotifyUrl=baseUrl+"notify/paying";//付款页面异常通知地址
        couponListUrl=baseUrl+"coupon/bindedList";//优惠券列表地址
        feedbackUrl=baseUrl+"feedback/create";//反馈地址
        canEnterUrl = baseUrl + "activityTicketsApp/isCanEntrance";//活动入驻检查
        confirmTicketsUrl = baseUrl + "activityTicketsApp/confirmTickets";//确认票
        submitTicketsUrl = baseUrl + "activityTicketsApp/submitTickets";//活动入驻提交
        activityOrderUrl = baseUrl + "activityTicketsApp/getActivityOrder";//订单列表查询
        activityOrderByIdUrl = baseUrl + "activityTicketsApp/getActivityOrderById";//订单详情
        cancelActivityTicketUrl = baseUrl + "activityTicketsApp/cancel";//订单的取消
        placeListUrl = baseUrl + "placeOrder/placeList";//场地下单
        companyPortraitUrl = baseUrl + "companyPortrait/portrait?id=";//公司成员列表
        companyAccountUrl = baseUrl + "company/companyAccount?companyId=";//企业账户充值
        companySuccessUrl = baseUrl + "company/success?packageType=";//会员同步支付后的成功页
        saveMeetingUserUrl = baseUrl + "order/saveMeetingUser";//会议室实名制提交

        workstageDetailUrl = baseUrl + "workstage/detail?id=";//详细页面
        leaseWorkStageDetailUrl = baseUrl + "leaseWorkStage/workStageDetail?workStageId=";//共享会议室详细页面

        activityTicketsListUrl = baseUrl + "activityTicketsApp/getList";//活动入驻列表
        activityTicketDetailUrl = baseUrl + "activityTicketsApp/getDetial";//活动入驻详情

        userTagUrl = baseUrl + "user/tag";//筛选用户tag
        followedUsersUrl = baseUrl + "user/followedUsers";//关注的用户
        allEnterUsersUrl = baseUrl + "user/allEnterUsers";//可以进入会员列表
        filterConditionUrl = baseUrl + "user/filterCondition";//用户筛选条件
        filterUserUrl = baseUrl + "user/filterUser";//满足筛选条件的用户列表
        // rootUrlPrimary and rootUrlSecondary hold a copy of the text of baseUrl, or the four
        // characters null if baseUrl is null.
        rootUrlPrimary=baseUrl+"";
        rootUrlSecondary=baseUrl+"";
        snsCommentUrl=baseUrl+"sns/comment";
        snsNoticeUrl=baseUrl+"sns/notice";
        imTokenUrl=baseUrl+"im/getToken";

        snsNoticeDelUrl=baseUrl+"sns/notice/del";
        snsNoticeDelAllUrl=baseUrl+"sns/notice/delAll";

        rentPayUrl=baseUrl+"rentPay/pay";//长租付款页地址
        rentCreateOrderAndPayUrl=baseUrl+"rentMeetingRoom/creatOrderAndPay";// 快租生成订单和付款

        rentOrderListUrl=baseUrl+"rentOrder/getList";// 长租订单列表地址
        rentMeetingRoomOrderListUrl=baseUrl+"rentMeetingRoom/rentOrderList";// 快租订单地址


        rentRefundListUrl=baseUrl+"rentRefund/getList";// 长租退款列表地址
        rentRefundInfoUrl=baseUrl+"rentRefund/getInfo";// 长租退款详情地址
        rentMeetingRoomRefundListUrl=baseUrl+"rentMeetingRoom/rentRefundList";// 快租退款列表

        rentOrderCancelUrl=baseUrl+"rentOrder/cancel";// 长租订单取消地址
        rentCancelOrderUrl=baseUrl+"rentMeetingRoom/rentCancelOrder";// 快租订单的取消
        rentPayOrderUrl=baseUrl+"rentPay/payOrder";// 长租续费

        payIngUrl=baseUrl+"rentPay/payIng";// 长租续费后的支付回调

        stationListUrl=baseUrl+"rentSation/getStationList";// 空间列表地址
        stationAllUrl=baseUrl+"rentSation/getAll";
        stationInfoUrl=baseUrl+"rentSation/getStationInfo";
        rentOrderDetailUrl=baseUrl+"rentMeetingRoom/rentOrderDetail";// 快租订单详情地址
        rentOrderInfoUrl=baseUrl+"rentOrder/getInfo";//租用订单详情
        vipUrl=baseUrl+"member/vip";
        memberSuccessUrl=baseUrl+"member/success";
        productIndexUrl=baseUrl+"productIndex/getIndex";
        productSubjectListUrl=baseUrl+"product/getSubgectList";
        // A format pattern rather than a finished URL: String.format(productFormatUrl, baseUrl,
        // 42) gives baseUrl followed by product/getProduct?spuId=42. The second argument must be
        // an integer type to match %d.
        productFormatUrl="%sproduct/getProduct?spuId=%d";
        contractPreviewUrl=baseUrl+"leaseContract/contractPreview";
        alipayAuthSuccessUrl=baseUrl+"/alipayAuth/success";
        zhimaAuthUrl=baseUrl+"/alipayAuth/zhimaAuth";
        workstageVisitCreateUrl=baseUrl+"/workstageVisit/create";
        visitIndexUrl=baseUrl+"workstageVisit/visitIndex";
        visitDetailUrl=baseUrl+"workstageVisit/detail";
        bookingDetailUrl=baseUrl+"workstageVisit/bookingDetail";
        leaseRefundAgreementUrl=baseUrl+"leaseRefund/getAgreement";
        wifiErrorPageUrl=baseUrl+"/wifi/errorPage";
        wifiSucceedPageUrl=baseUrl+"/wifi/succeedPage";
    }
}
