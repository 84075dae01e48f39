// Stand-in for the Tencent voice SDK's TextSenderState (com.qq.wx.voice.synthesizer): the Tencent
// voice SDK can't be had here. Only passed to a listener method the app leaves empty; the stand-in
// never sends one.
package com.qq.wx.voice.synthesizer;

public class TextSenderState {
}
