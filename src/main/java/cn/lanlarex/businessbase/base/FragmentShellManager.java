/*
 * Lazily created singleton through which a fragment asks a pluggable provider for a FragmentShell,
 * an object that receives the fragment's create, resume and pause events.
 */
package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentShellManager {

    private volatile static FragmentShellManager instance;
    private FragmentShellProvider provider;

    private FragmentShellManager(){

    }

    public static FragmentShellManager getInstance() {
        if (instance==null){
            synchronized (FragmentShellManager.class){
                if (instance==null) {
                    instance = new FragmentShellManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns null whenever the provider field is null, so callers must check the result before
     * forwarding events.
     */
    public FragmentShell getShell(Fragment fragment){
        return provider!=null?provider.getShell(fragment):null;
    }


    public interface FragmentShellProvider{
        FragmentShell getShell(Fragment fragment);
    }

    public interface FragmentShell{
        void onFragmentResumed();
        void onFragmentPaused();
        void onCreate(Bundle savedInstanceState);
    }
}
