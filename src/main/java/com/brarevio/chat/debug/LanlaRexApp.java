/*
 * Prepares the app process: installs MultiDex, keeps a static instance for code without a Context,
 * and configures the shared framework with LoginPresenterFactory and with a release and a debug
 * environment. RongIM is started only in the main process or the push process. getCurProcessName
 * finds the current process name by matching its pid among the running processes.
 */
package com.brarevio.chat.debug;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.lanlarex.businessbase.base.AppInitializer;
import cn.lanlarex.businessbase.base.ShellManager;
import xin.jmspace.coworking.ui.environment.EnvironmentVo;
import xin.jmspace.coworking.utils.LocaleUtils;

import com.brarevio.chat.providers.TemplateMessage;

import io.rong.imkit.RongIM;

/***
 * application启动初始化
 */
public class LanlaRexApp extends Application {

    private boolean hasInited = false;
    /**
     * Set in onCreate; LoginHelper reads it through getInstance to reach preferences, so it is
     * null until onCreate runs.
     */
    private static LanlaRexApp instance;
    private Application mApplication;
    private String channel;

    private static void setInstance(LanlaRexApp instance) {
        LanlaRexApp.instance = instance;
    }

    public static LanlaRexApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes from secondary dex files can load before
        // onCreate uses them.
        MultiDex.install(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);

        AppInitializer.getInstance().setApplication(this);
        AppInitializer.getInstance().initAll();
        // From here on, each shell request gets a new ActivityDelegate from LoginPresenterFactory.
        ShellManager.getInstance().setProvider(new LoginPresenterFactory());
        AppInitializer.getInstance()
                .setEnvironment(getReleaseEnvironment(), getDebugEnvironment(), new int[]{})
                .setDebugMode(true);

        // Runs last, after the framework is configured.
        initRongCloud();
    }

    private EnvironmentVo getReleaseEnvironment() {
        EnvironmentVo evVo = new EnvironmentVo();
        evVo.setUwBaseUrl("https://m.office.example/");
        evVo.setUwAuthBaseUrl("https://passport.office.example/");
        evVo.setUwWebBaseUrl(".office.example");
        evVo.setImgUrl("https://image.office.example/");
        return evVo;
    }

    private EnvironmentVo getDebugEnvironment() {
        EnvironmentVo evVo = new EnvironmentVo();
        evVo.setUwBaseUrl("http://203.0.113.10:8073/");
        evVo.setUwAuthBaseUrl("http://203.0.113.10:8075/");
        evVo.setUwWebBaseUrl("http://203.0.113.10:8073/");
        evVo.setImgUrl("http://images.office.example/");
        return evVo;
    }

    /**
     * 初始化语言本地化
     */
    public void initLanguage() {
        // LocaleUtils.saveSystemLocale runs only on the first call. The current language is applied
        // on every call.
        if (!hasInited) {
            LocaleUtils.saveSystemLocale();
            hasInited = true;
        }
        LocaleUtils.applyLocale(LocaleUtils.getSelectedLocale());
    }

    public String getChannel() {
        return channel;
    }

    private void initRongCloud() {
        // Other processes skip RongIM setup; if getCurProcessName returns null, both comparisons
        // fail and nothing is initialised.
        if (getApplicationInfo().packageName.equals(getCurProcessName(this)) ||
                "io.rong.push".equals(getCurProcessName(this))) {

            RongIM.init(this);
            // The custom TemplateMessage type is registered right after init.
            RongIM.registerMessageTemplate(new TemplateMessage());
        }
    }

     public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Returns the first entry whose pid equals this process's pid, or null when none matches.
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
}
