// Stand-in for the Tencent voice SDK's TextSenderListener (com.qq.wx.voice.synthesizer): the
// Tencent voice SDK can't be had here.
package com.qq.wx.voice.synthesizer;

public interface TextSenderListener {
    void onGetResult(TextSenderResult result);

    void onGetError(int errorCode);

    void onGetVoiceRecordState(TextSenderState state);
}
