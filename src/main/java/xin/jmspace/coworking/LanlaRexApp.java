/*
 * Application subclass whose onCreate sets up global configuration before any screen runs. It
 * records itself as the static instance, fixes the server URLs and then the HTTP client that reads
 * them, and applies the selected locale. It then sets up logging, refresh views, routing,
 * environments, Fresco, the install channel, RongIM and MiPush. RongIM and MiPush start only in
 * selected processes, found by matching the current pid against the running process list. After
 * startup it acts as a facade: clearAll logs the user out and wipes cookies, the page methods
 * forward to ActivityStack, and notificationQuietHours changes RongIM quiet hours.
 */
package xin.jmspace.coworking;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.base.ShellManager;
import cn.lanlarex.businessbase.refresh.RefreshLayoutProvider;
import xin.jmspace.coworking.ui.environment.EnvironmentVo;
import cn.lanlarex.www.utils.log.LogLevel;
import cn.lanlarex.www.utils.log.Logger;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.opendoor.BleKeys;
import cn.lanlarex.urhttp.HttpConfig;

import com.brarevio.chat.ChatConnectManager;
import com.brarevio.chat.providers.TemplateMessage;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.channel.reader.util.ChannelReader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lanlarex.router.Router;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

import java.util.List;

import xin.jmspace.coworking.base.GifRefreshLayoutFactory;
import xin.jmspace.coworking.base.LoginDelegateFactory;
import xin.jmspace.coworking.network.AddCookiesInterceptor;
import xin.jmspace.coworking.network.GetCookiesInterceptor;
import xin.jmspace.coworking.order.PushConfig;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.receiver.XiaoMiMessageReceiver;
import xin.jmspace.coworking.ui.environment.EnvironmentStore;
import cn.lanlarex.businessbase.base.ActivityStack;
import xin.jmspace.coworking.utils.LocaleUtils;

public class LanlaRexApp extends MultiDexApplication{
    /**
     * Set by onCreate through setInstance and null until the Application exists, so getInstance
     * and showToastMessage must not be used before then.
     */
    private static LanlaRexApp instance;

    public boolean backMain;
    public Handler weixinPayHandler;
    private String channel;
    public static boolean isLoginActivity;

    /**
     * Created in initMiPush in every process, including those where MiPush is not registered;
     * getHandler returns null until initMiPush has run.
     */
    private static XiaoMiMessageReceiver.TokenHandler handler;

    public static XiaoMiMessageReceiver.TokenHandler getHandler() {
        return handler;
    }

    public static void setInstance(LanlaRexApp instance) {
        LanlaRexApp.instance = instance;
    }

    public static LanlaRexApp getInstance(){
        return instance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Done first so that static callers of getInstance work during the rest of startup.
        LanlaRexApp.setInstance(this);

        AppInitializer.getInstance().setApplication(this);
        // Must come before initHttp, which reads ServerUrls.baseUrl and authBaseUrl at call time;
        // those stay null until initBaseUrl has run.
        initBaseUrl();
        initHttp();
        LogUtils.setDebug(true);

        initLanguage(this);

        Logger.init("AppLogger")//log打印的tag
                .methodCount(3)//最多打印多少行
                .methodOffset(1)
                .logLevel(LogLevel.FULL);

        RefreshLayoutProvider.getInstance().setFactory(new GifRefreshLayoutFactory());
        // 设置webview是不是加载地图信息
        SpUtils.put(this, "WEB_LOCATION", "WEB_LOCATION", false);
        Router.getInstance().setScheme("jmspace");

        ShellManager.getInstance().setProvider(new LoginDelegateFactory());
        // Passes both environment objects and two raw certificate resource ids to the shared
        // initializer, then switches its debug mode off.
        AppInitializer.getInstance()
                .setEnvironment(getReleaseEnvironment(), getDebugEnvironment(), new int[]{R.raw.certificate_name,R.raw.certificate_20170525})
                .setDebugMode(false);
        LogUtils.setDebug(true);

        BleKeys.setBleKey("");

        // Fresco has to be initialized before any drawee view is inflated, which is why this
        // happens in onCreate.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).build());

        initChannel();
        initRongCloud();
        initMiPush();
    }

    private EnvironmentVo getReleaseEnvironment(){
        EnvironmentVo environmentVo=new EnvironmentVo();
        environmentVo.setUwBaseUrl("https://m.app.example/");//上线地址
        environmentVo.setUwAuthBaseUrl("https://passport.app.example/");
        environmentVo.setUwWebBaseUrl(".app.example");
        environmentVo.setImgUrl("https://image.app.example/");
        return environmentVo;
    }

    private EnvironmentVo getDebugEnvironment(){
        EnvironmentVo environmentVo=new EnvironmentVo();
        environmentVo.setUwBaseUrl("http://203.0.113.10:28030/");
        environmentVo.setUwAuthBaseUrl("http://203.0.113.10:28050/");
        environmentVo.setUwWebBaseUrl("http://203.0.113.10:28030/");
        environmentVo.setImgUrl("");
        environmentVo.setUwBaseUrl("");
        environmentVo.setUwAuthBaseUrl("http://auth.test.example:18080/");
        environmentVo.setUwWebBaseUrl(".app.example");
        environmentVo.setImgUrl("http://image.app.example/");
        return environmentVo;
    }
    /**
     * Reads the ServerUrls fields as they are at this moment. AddCookiesInterceptor is added
     * before GetCookiesInterceptor, and both are bound to this Application as their context.
     */
    private void initHttp() {
        HttpConfig.getInstance().setBaseUrl(ServerUrls.baseUrl)
                .setAuthBaseUrl(ServerUrls.authBaseUrl)
                .addInterceptor(new AddCookiesInterceptor(this))
                .addInterceptor(new GetCookiesInterceptor(this))
                .setDebug(false);
    }

    /**
     * Per-instance guard that lets initLanguage save the system locale only on its first call.
     */
    private boolean hasInited = false;

    public void initLanguage(Context context) {
        // The system locale is saved once, before the first applyLocale; the selected locale is
        // applied again on every call.
        if (!hasInited) {
            LocaleUtils.saveSystemLocale();
            hasInited = true;
        }
        LocaleUtils.applyLocale(LocaleUtils.getSelectedLocale());
    }

    /**
     * Always applies the release URL set.
     */
    private void initBaseUrl(){
        initReleaseUrl();
    }

    /**
     * applyReleaseUrls must run before buildUrls, because buildUrls appends paths to the baseUrl
     * that it sets.
     */
    private void initReleaseUrl(){
        ServerUrls.applyReleaseUrls();
        ServerUrls.buildUrls();
    }

    /**
     * Uses the stored environment when there is one and records its base URL under
     * ENVIRONMENT_CURR; when none is stored it falls back to the release URLs.
     */
    private void initDebugUrl(){
        xin.jmspace.coworking.ui.environment.EnvironmentVo env = EnvironmentStore.getCurrentEnvironment(this);
        if(env==null){
            initReleaseUrl();
        }else {
            EnvironmentStore.applyEnvironment(env);
            SpUtils.put(this, "EnvironmentFile", "ENVIRONMENT_CURR", env.getUwBaseUrl());
        }
    }

    private void initMiPush(){
        handler=new XiaoMiMessageReceiver.TokenHandler(this);
        // 只在主进程中注册小米push
        if(shouldInit()) {
            MiPushClient.registerPush(this, PushConfig.APPID, PushConfig.APPKEY);
        }

    }

    private void initChannel(){
        channel= ChannelReader.getChannel(this);
    }

    private void initRongCloud(){
        // Application.onCreate runs once in each app process, so RongIM is set up only in the main
        // process (the one named after the package) and in the io.rong.push process.
        // getCurProcessName can return null, and both equals checks treat that as no match.
        if (getApplicationInfo().packageName.equals(LanlaRexApp.getCurProcessName(this)) || "io.rong.push".equals(LanlaRexApp.getCurProcessName(this))) {
            RongIM.init(this);
            RongPushClient.registerMiPush(this, PushConfig.APPID, PushConfig.APPKEY);
            RongIM.registerMessageTemplate(new TemplateMessage());
        }
    }

    RongIMClient.OperationCallback rongCallback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
    };


    public static void showToastMessage(String msg){
        ToastUtils.show(LanlaRexApp.getInstance(), msg);
    }

    /**
     * Logout teardown in this order: unbind MiPush, leave chat, clear user data, then drop the
     * WebView session cookies and the CookieFile preferences.
     */
    public void clearAll(){
        //小米推送取消绑定
        UserManager.getInstance().unbindXiaomiPush(this);
        //聊天退出
        ChatConnectManager.getInstance().logout();
        //登录用户信息数据清空
        UserManager.getInstance().clearUserInfo(this);
        // 设置允许保存cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 移除会话Cookie
        cookieManager.removeSessionCookie();
        // Before Lollipop, cookies are persisted through CookieSyncManager.sync, which needs the
        // createInstance call above; from Lollipop on, CookieManager.flush does the same job.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
        SpUtils.clear(this,"CookieFile");
    }

    /**
     * This method and the page-stack methods below only forward to the ActivityStack singleton and
     * keep no state in this class.
     */
    public void setCurrentPage(Activity activity) {
        ActivityStack.getInstance().setCurrentPage(activity);
    }

    public Activity getCurrentPage() {
        return ActivityStack.getInstance().getCurrentPage();
    }

    public void toPage(Activity activity) {
        ActivityStack.getInstance().push(activity);
    }

    public void goBack() {
        ActivityStack.getInstance().goBack();
    }

    public void quit() {
        ActivityStack.getInstance().quit();
    }

    //当前activity从栈中移除
    public void removePage(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    public String getChannel() {
        return channel;
    }

    // 开启或关闭免打扰模式
    public void notificationQuietHours(boolean flag) {
        // true removes the quiet hours and false sets them with the arguments shown; both calls
        // report to rongCallback.
        if (flag) {
            RongIM.getInstance().getRongIMClient().removeNotificationQuietHours(rongCallback);
        } else {
            RongIM.getInstance().getRongIMClient().setNotificationQuietHours("", 1439, rongCallback);
        }
    }
    /**
     * Finds the name of this process by matching Process.myPid() against the running app
     * processes, and returns null when no entry matches.
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {

            if (appProcess != null) {

                if (appProcess.pid == pid) {

                    return appProcess.processName;

                }

            }

        }
        return null;
    }

    /**
     * 判断小米push是否要初始化
     */
    private boolean shouldInit() {
        // Same pid lookup as getCurProcessName, but it returns true only when the matching entry
        // is named after the package, which means the main process.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
