/*
 * Holds app-wide startup state in a lazily created singleton and pushes settings into the HTTP
 * layer, logging, locale and Fresco image loading. setApplication must come before initAll,
 * because initFresco builds its pipeline from the stored context and HttpConfig is initialised
 * from that context there. setDebugMode and setEnvironment return the same instance so they can be
 * chained before initAll, which applies debug mode, then the language, then Fresco.
 */
package cn.lanlarex.businessbase.base;

import android.app.Application;
import android.content.Context;

import xin.jmspace.coworking.ui.environment.EnvironmentVo;
import cn.lanlarex.businessbase.http.HttpConfig;
import xin.jmspace.coworking.utils.LocaleUtils;
import cn.lanlarex.www.utils.LogUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class AppInitializer {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static AppInitializer instance;
    private boolean debugMode;
    private Context context;
    private boolean languageInited = false;

    private AppInitializer(){

    }

    public static AppInitializer getInstance() {
        if (instance==null){
            synchronized (AppInitializer.class){
                if (instance==null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public void setApplication(Application application){
        this.context = application;
        HttpConfig.getInstance().init(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Applies the flag at once to HttpConfig and LogUtils; initAll applies it to LogUtils again,
     * so its order relative to initAll does not matter.
     */
    public AppInitializer setDebugMode(boolean debug){
        this.debugMode = debug;
        HttpConfig.getInstance().setDebug(debug);
        applyDebugMode();
        return this;
    }

    public AppInitializer setEnvironment(EnvironmentVo environmentVo,EnvironmentVo defaultEnvironmentVo, int[] certificateResIds){
        HttpConfig.getInstance().setEnvironment(environmentVo,defaultEnvironmentVo).setCertificateResIds(certificateResIds);
        return this;
    }


    public void initAll(){
        applyDebugMode();
        initLanguage();
        initFresco();
    }

    public void applyDebugMode() {
        LogUtils.setDebug(debugMode);
    }

    public void initLanguage(){
        // LocaleUtils.saveSystemLocale runs once per instance, but the saved language is applied again on
        // every call.
        if (!languageInited){
            LocaleUtils.saveSystemLocale();
            languageInited = true;
        }

        LocaleUtils.applyLocale(LocaleUtils.getSelectedLocale());

    }

    public void initFresco() {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .build();

        Fresco.initialize(context, config);
    }

    public boolean isDebugMode(){
        return debugMode;
    }


}
