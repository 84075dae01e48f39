/*
 * Application class for the debug build. It installs MultiDex and keeps a static instance. On
 * create it initialises the business base, registers DebugDelegateFactory as the shell provider,
 * sets the release and debug environments with debug mode on, and starts the Rong IM SDK. Rong
 * setup runs only in the main process and the io.rong.push process. initLanguage saves the system
 * locale once per instance and reapplies the selected locale on every call.
 */
package com.brarevio.sociality.debug;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import android.support.multidex.MultiDex;

import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.base.ShellManager;
import xin.jmspace.coworking.ui.environment.EnvironmentVo;
import xin.jmspace.coworking.utils.LocaleUtils;

import com.brarevio.chat.providers.TemplateMessage;
import com.brarevio.sociality.chat.ChatConfig;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;

public class LanlaRexApp extends Application {

    private String channel;
    private static LanlaRexApp instance;
    private Application mApplication;
    /**
     * Guards the one-time saveSystemLocale call in initLanguage.
     */
    private boolean hasInited = false;

    private static void setInstance(LanlaRexApp app) {
        instance = app;
    }

    public static LanlaRexApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate needs classes from
        // secondary dex files.
        MultiDex.install(base);
    }


    public String getChannel() {
        return channel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs. LoginHelper relies on it to read
        // preferences.
        setInstance(this);
        AppInitializer.getInstance().setApplication(this);
        AppInitializer.getInstance().initAll();
        ShellManager.getInstance().setProvider(new DebugDelegateFactory());
        AppInitializer.getInstance().setEnvironment(getReleaseEnvironment(), getDebugEnvironment(), new int[]{})
                .setDebugMode(true);
        initRongCloud();
    }

    private void initRongCloud() {

        // Application onCreate runs in every process of the app. The SDK is set up only in the
        // process named after the package and in the push process. If getCurProcessName returns
        // null, neither check matches and nothing is set up.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this)) ||
                "io.rong.push".equals(getCurProcessName(this))) {
            RongIM.init(this);
            RongPushClient.registerMiPush(this, ChatConfig.appId, ChatConfig.appKey);
            RongIM.registerMessageTemplate(new TemplateMessage());
        }

    }

    /**
     * 获取当前进程名称
     *
     * @param context 上下文
     * @return 当前进程名称
     */
    public static String getCurProcessName(Context context) {
        // Looks for the running process whose pid matches this one, and returns null when none
        // matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess != null && appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * In the release set, the web base is a bare domain suffix rather than a full URL.
     */
    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl("https://m.workspace.example/");
        vo.setUwAuthBaseUrl("https://passport.workspace.example/");
        vo.setUwWebBaseUrl(".workspace.example");
        vo.setImgUrl("https://image.workspace.example/");
        return vo;
    }


    /**
     * Debug API, auth and web bases use plain HTTP on separate ports of one host.
     */
    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo vo = new EnvironmentVo();
        vo.setUwBaseUrl("http://203.0.113.10:8073/");
        vo.setUwAuthBaseUrl("http://203.0.113.10:8075/");
        vo.setUwWebBaseUrl("http://203.0.113.10:8073/");
        vo.setImgUrl("http://cdn.workspace.example/");
        return vo;
    }


    public void initLanguage() {
        if (!hasInited) {
            LocaleUtils.saveSystemLocale();
            hasInited = true;
        }
        LocaleUtils.applyLocale(LocaleUtils.getSelectedLocale());
    }

}
