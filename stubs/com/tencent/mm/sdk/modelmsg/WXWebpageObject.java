// Stand-in for the WeChat SDK's WXWebpageObject (com.tencent.mm.sdk.modelmsg): a link shared to
// WeChat. This is a stand-in, not the real SDK.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
