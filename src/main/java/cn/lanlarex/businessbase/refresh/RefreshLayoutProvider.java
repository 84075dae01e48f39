/*
 * Process-wide singleton that builds refresh layouts through a replaceable factory. It starts with
 * a factory returning URLayout, and setFactory swaps in another one for every later createLayout
 * call.
 */
package cn.lanlarex.businessbase.refresh;

import android.content.Context;

import cn.lanlarex.www.recyclerview.refresh.BaseRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.URLayout;

/**
 * layout provider
 */
public class RefreshLayoutProvider {
    private static volatile RefreshLayoutProvider instance;
    private RefreshLayoutFactory factory = new DefaultRefreshLayoutFactory();

    public static RefreshLayoutProvider getInstance() {
        if (instance == null) {
            synchronized (RefreshLayoutProvider.class) {
                if (instance == null) {
                    instance = new RefreshLayoutProvider();
                }
            }
        }
        return instance;
    }

    private RefreshLayoutProvider() {
    }

    /**
     * A null factory makes every later createLayout call throw NullPointerException.
     */
    public void setFactory(RefreshLayoutFactory factory) {
        this.factory = factory;
    }

    public BaseRefreshLayout createLayout(Context context) {
        return factory.createLayout(context);
    }


    /**
     * Default factory that creates a new URLayout on each call.
     */
    class DefaultRefreshLayoutFactory implements RefreshLayoutFactory {

        @Override
        public BaseRefreshLayout createLayout(Context context) {
            return new URLayout(context);
        }
    }
}
