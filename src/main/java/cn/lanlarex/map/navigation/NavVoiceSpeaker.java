/*
 * Speaks navigation guidance by passing AMap navigation text to the Tencent speech synthesizer and
 * playing the audio it returns. A single shared instance holds the application context. init
 * creates the AudioPlayer and sets up the synthesizer, and must run before any speech.
 * onGetNavigationText hands text to speak, and the synthesizer answers in onGetResult, which
 * writes the audio to a timestamped file and plays it. playState tracks progress across these
 * callbacks: 1 after a successful start, 2 once playback begins, 0 after an error.
 */
package cn.lanlarex.map.navigation;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import cn.lanlarex.map.AudioPlayer;
import cn.lanlarex.www.utils.ToastUtils;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.qq.wx.voice.synthesizer.TextSenderListener;
import com.qq.wx.voice.synthesizer.TextSenderResult;
import com.qq.wx.voice.synthesizer.TextSenderState;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 导航中语音播报辅助工具类，采用的是腾讯语音+高德导航
 */
public class NavVoiceSpeaker implements AudioPlayer.PlaybackListener, AMapNaviListener, TextSenderListener {


    /**
     * Shared instance, created by the first getInstance call and cleared by release.
     */
    private static NavVoiceSpeaker instance;
    private AudioPlayer player = null;
    /**
     * Path of the most recently written audio file, set only after a successful non-empty write.
     */
    private String lastFilePath = null;
    private Context context;
    private int initCode;
    /**
     * Synthesizer output format; onGetResult also uses it to pick the file extension (0 mp3, 1
     * wav, 2 amr).
     */
    private int audioFormat = 0;
    /**
     * 0 idle or failed, 1 synthesis started, 2 playing; onGetResult skips playback when it is 4.
     */
    private int playState = 0;

    private NavVoiceSpeaker(Context context){
        // Keeps the application context so the shared instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static NavVoiceSpeaker getInstance(Context context){
        if(instance == null)
            instance = new NavVoiceSpeaker(context);
        return instance;
    }

    public void init(String appId){
        // The player is created before the synthesizer is set up, so it exists when results start
        // arriving.
        player = new AudioPlayer(this);

        initSynthesizer(appId);
    }

    private void initSynthesizer(String appId){
        // Listener, format and volume are set before the synthesizer's init call.
        SpeechSynthesizer.shareInstance().setListener(this);
        SpeechSynthesizer.shareInstance().setFormat(this.audioFormat);
        SpeechSynthesizer.shareInstance().setVolume(1.0f);

        initCode = SpeechSynthesizer.shareInstance().init(context, appId);
        // A non-zero init code is only reported by a toast; initCode keeps the value.
        if(initCode != 0){
            Toast.makeText(context, "初始化失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void speak(String pTargetText){

        // start returns straight away and the audio arrives later in onGetResult or onGetError. A
        // return of 0 marks synthesis as started; -402 and -403 are shown with their messages
        // about empty text and more than 1024 characters.
        int speakErrCode = SpeechSynthesizer.shareInstance().start(pTargetText);
        if(speakErrCode == 0){
            playState = 1;

        }else if(-402 == speakErrCode){
            ToastUtils.show(context, "ErrorCode = " + speakErrCode+"; 文本不能为空");
        }
        else if (-403 == speakErrCode) {
            ToastUtils.show(context, "ErrorCode = " + speakErrCode+"; 字符数超过1024");
        }
        else{
            ToastUtils.show(context, "ErrorCode = ");
        }
    }

    public void pause(){
        // pause and resume do nothing before init.
        if(player != null)
        player.pause();
    }

    public void resume(){
        if (player != null){
            player.start();
        }
    }

    /**
     * The instance is cleared only when a player exists. After that, getInstance builds a fresh
     * object that needs init again.
     */
    public void release(){
        if(player != null){
            player.stop();
            player.release();
            instance = null;
        }
    }

    //腾讯SDK监听
    @Override
    public void onGetResult(TextSenderResult textSenderResult) {
        SpeechSynthesizerResult result = (SpeechSynthesizerResult) textSenderResult;
        String filePath;
        byte[] speech = result.speech;

        // Without mounted external storage the audio goes to the app's private mediaFiles
        // directory; otherwise it goes to a folder on external storage, which is created if
        // missing.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = context.getDir("mediaFiles", Context.MODE_PRIVATE).getPath();
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/Tencent/mm";
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        Date date = new java.util.Date();
        // The file name is the current time to the second as fourteen digits, followed by the
        // extension for audioFormat; any other format keeps .mp3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String curTime = sdf.format(date);
        String extFile = ".mp3";
        if (this.audioFormat == 0) 
            extFile = ".mp3";
        else if (this.audioFormat == 1) 
            extFile = ".wav";
        else if (this.audioFormat == 2) 
            extFile = ".amr";
        filePath += "/" + curTime + extFile;
        // 新建文件
        File dumpFile = new File(filePath);
        // A failure to create the file beforehand is only logged; opening the stream below decides
        // whether writing goes on.
        if (!dumpFile.exists())
            try {
                dumpFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        FileOutputStream dumpFileOutputStream = null;
        try {
            dumpFileOutputStream = new FileOutputStream(dumpFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // write speech data into file.
        try {
            // Empty audio leaves an empty file and returns without playing, and the finally block
            // still closes the stream.
            if (speech.length == 0)
                return;
            dumpFileOutputStream.write(speech);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            try {
                dumpFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        lastFilePath = filePath;
        try {
            // Playback starts unless playState is 4; player exceptions are only logged, and
            // lastFilePath stays set.
            if(4 != playState){
                player.playFile(lastFilePath);
                playState = 2;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetError(int errorCode) {
        // Synthesis failure is shown with its code and resets playState to 0.
        ToastUtils.show(context, "ErrorCode = " + errorCode);
        playState = 0;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The only navigation callback that acts: each guidance text goes straight to speak, and
        // the type is ignored.
        this.speak(text);
    }

    /**
     * This and the other empty navigation callbacks are required by AMapNaviListener and take no
     * action.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onGetVoiceRecordState(TextSenderState state) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] ints) {

    }

    /**
     * The AudioPlayer playback callbacks do nothing, so playState does not change when playback
     * starts, pauses or stops.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

}
