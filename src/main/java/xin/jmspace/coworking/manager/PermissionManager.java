/*
 * Requests Android runtime permissions for an Activity and reports the outcome through a
 * PermissionCallback. It reports at once when the platform predates 6.0 or every permission is
 * already held, and otherwise asks the system. The callback is kept on the single instance, so
 * getCallback can hand it to whoever receives the system's answer.
 */
package xin.jmspace.coworking.manager;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionManager {
    private static PermissionManager instance;
    private PermissionCallback callback;
    public static int[] grantResults={PERMISSION_GRANTED};
    public interface PermissionCallback{
        void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    /**
     * Double-checked lazy creation; requestPermissions writes through instance, so getInstance
     * must run first.
     */
    public static PermissionManager getInstance(){
        if(instance==null){
            synchronized (PermissionManager.class){
                if(instance==null)
                    instance=new PermissionManager();
            }
        }
        return instance;
    }

    public void requestPermissions(Activity mContext, String[] permissions, PermissionCallback callback){
        instance.callback=callback;

        // Below Android 6.0 permissions are granted at install, so the callback fires at once with
        // a PERMISSION_GRANTED entry for each permission.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            callback.onPermissionResult(0, permissions, new int[permissions.length]);
            return;
        }
        // Counts the permissions already held; a single missing one triggers a request for the
        // whole array with request code 0.
        int allow=0;
        for (int i = 0; i < permissions.length; i++) {
            if(checkPermission(permissions, mContext, i)==PERMISSION_GRANTED){
                allow++;
            }
        }
        // A new int array holds zeros, which equal PERMISSION_GRANTED, so the all-held case
        // reports every entry as granted.
        grantResults=new int[permissions.length];
        if(allow!=permissions.length)
            ActivityCompat.requestPermissions(mContext, permissions, 0);
        else
            callback.onPermissionResult(0, permissions, grantResults);
    }

    private static int checkPermission(String[] permissions, Activity mContext, int i){
        return ContextCompat.checkSelfPermission(mContext,
                permissions[i]);
    }

}
