// Stand-in for the WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay): the WeChat SDK can't be had
// here. The pay parameters the server issued for one payment.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
