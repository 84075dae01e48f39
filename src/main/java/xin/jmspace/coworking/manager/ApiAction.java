package xin.jmspace.coworking.manager;

/**
 * API动作
 */
public enum ApiAction {

    /**
     * 用户中心
     */
    ucenter,

    /**
     * 用户的个人资料更新
     */
    ucenterUpdate,

    /**
     * 背景图片
     */
    ucenterBackgroup,

    /**
     * 长租工位列表
     */
    getWorkStageList,

    /**
     * 会议室列表和预约短租会议室列表
     */
    getMeetingRoomList,

    /**
     * 短租会议室记录
     */
    reserve,

    /**
     * 预约短租会议室
     */
    payByHour,

    /**
     * 创建订单
     */
    creatOrder,

    /**
     * 订单信息
     */
    order,

    /**
     * 支付
     */
    appPayment,

    /**
     * 订单列表
     */
    getOrderList,
    /**
     * 订单详情
     */
    getOrderDetail,

    /**
     * 订单表取消
     */
    cancelOrder,

    /**
     * 退订单列表
     */
    getRefundList,

    /**
     * paying
     */
    paying,

    /**
     * nearby 附近列表
     */
    getnewslistpageJsonByApp,

    /**
     * coupon优惠券列表
     */
    couponList,

    /**
     * 是否可以进入
     */
    isCanEntrance,


    /**
     * getInfo
     */
    getInfo,

    /**
     * 活动报名
     */
    signUp,

    /**
     * 活动选票
     */
    confirmTickets,

    /**
     * 活动提交
     */
    submitTickets,

    /**
     * 活动订单
     */
    getActivityOrder,

    /**
     * getActivityOrderById 活动订单查看
     */
    getActivityOrderById,

    /**
     * 活动订单是否可以取消
     */
    cancel,

    /**
     * 活动列表
     */
    getList,

    /**
     * 活动详情
     */
    getDetial,

    /**
     * 用户兴趣标签获取
     */
    userTag,

    /**
     * 关注用户
     */
    follow,


    /**
     * 取消关注
     */
    cancelFollow,

    /**
     * 所有用入驻用户
     */
    allEnterUsers,

    /**
     * 用户筛选条件
     */
    filterCondition,

    /**
     * 满足筛选条件的用户列表
     */
    filterUser,

    /**
     * Renaming a constant changes what name() returns for it, and reordering changes ordinal() for
     * every constant after it.
     */
    start,

    /**
     * 社区他人首页接口
     */
    uhome,

    /**
     * 社区首页列表
     */
    followedUsers,

    /**
     * 当前用户首页
     */
    snsNews,

    /**
     * 删除首页活动
     */
    deleteSnsNews,

    /**
     * snsLike
     */
    snsLike,

    /**
     * snsOtherNews
     */
    snsOtherNews,

    /**
     * snsComment
     */
    getSnsComment,

    /**
     * 发布评论
     */
    sendSnsComment,

    /**
     * notice
     */
    notice,

    /**
     * 删除评论
     */
    deleteComment,

    /**
     * 消息未读数
     */
    unReadCount,

    /**
     * 图片Token获取
     */
    getImgToken,

    /**
     * 删除消息
     */
    delNotice,

    /**
     * 清空消息
     */
    delAll,

    /**
     * 获取正在出租的工位
     */
    getRentWorkstage,

    /**
     * 获取某个工位坐席列表
     */
    getStationList,

    /**
     * 获取单个坐席信息
     */
    getStationInfo,

    /**
     * 工位下单
     */
    rentPay,

    /**
     * 去支付
     */
    rentPaying,

    /**
     * 支付结果
     */
    rentPayOrder,

    /**
     * 订单列表
     */
    rentOrderList,

    /**
     * 短租会议室订单列表
     */
    rentMeetingRoomList,

    /**
     * 获取租金退订单列表
     */
    rentRefundOrderList,

    /**
     * 获取租金短租会议室退订
     */
    rentRefundMeetingRoomList,

    /**
     *  订单信息
     */
    rentOrderInfo,

    /**
     *  订单详情
     */
    rentOrderDetail,

    /**
     * 租金退单详情
     */
    rentRefundOrderInfo,

    /**
     * 租金订单取消
     */
    rentOrderCancel,

    /**
     * 租金取消订单
     */
    rentCancelOrder,

    /**
     * 创建订单并支付
     */
    creatOrderAndPay,

    /**
     * 申请退租会议室详情
     */
    rentMeetRefundDetail,

    /**
     * 开票城市列表
     */

    getProvinces,

    /**
     * 获取商品
     */

    getProductBySpuId
}
