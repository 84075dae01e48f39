// Stand-in for the Tencent voice SDK's TextSenderResult (com.qq.wx.voice.synthesizer): the Tencent
// voice SDK can't be had here. The synthesizer hands a SpeechSynthesizerResult.
package com.qq.wx.voice.synthesizer;

public class TextSenderResult {
}
