/*
 * Singleton holding payment settings: an enabled flag that PayCallbackManager checks before
 * handling results, and an optional factory class used to build handlers.
 */
package xin.jmspace.coworking.pay;

import android.app.Activity;

import xin.jmspace.coworking.pay.factory.DefaultHandlerFactory;
import xin.jmspace.coworking.pay.factory.HandlerFactory;

/**
 * 支付管理器
 */
public class PayManager {

    /**
     * Starts false, so payment results are ignored until setEnabled(true) is called.
     */
    private boolean enabled = false;
    private Class handlerClass;
    private static volatile PayManager instance;

    private PayManager(){

    }

    public static PayManager getInstance(){
        if(instance == null){
            synchronized (PayManager.class){
                if(instance == null){
                    instance = new PayManager();
                }
            }
        }

        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public HandlerFactory createHandlerFactory(Activity activity) {
        HandlerFactory factory;

        // Without a custom class, the default factory receives the activity. A custom class is
        // created through its no-argument constructor and gets no activity. If creating or casting
        // it fails, the default factory is used.
        if (handlerClass == null) {
            factory = new DefaultHandlerFactory(activity);
        } else {
            try {
                factory = (HandlerFactory) handlerClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                factory = new DefaultHandlerFactory(activity);
            }
        }

        return factory;
    }

}
