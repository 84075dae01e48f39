// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions). This is a stand-in: it
// shows no system dialog; it answers from the permissions the activity holds now
// (checkSelfPermission), as RxJava 2 observables.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    /** One Permission per requested permission, in order. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        for (String permission : permissions) {
            result.add(new Permission(permission, isGranted(permission)));
        }
        return Observable.fromIterable(result);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
