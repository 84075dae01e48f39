// Stand-in for the Tencent voice SDK's SpeechSynthesizerResult (com.qq.wx.voice.synthesizer): the
// Tencent voice SDK can't be had here. The synthesized audio of one text.
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerResult extends TextSenderResult {
    public byte[] speech;

    public SpeechSynthesizerResult(byte[] speech) {
        this.speech = speech;
    }
}
