/*
 * Base screen that holds per-activity state and routes work through an optional shell and a
 * RequestManager. onCreate must run first: it fetches the shell, pushes the activity onto
 * ActivityStack and creates the RequestManager, and onDestroy removes, notifies and releases them.
 * request wraps an ApiCall so that loading display, view disabling and error fallback happen
 * around each call; errors reach the shell unless the ResponseCallback handles them. It also
 * styles the status bar, binds header clicks, hands the back key to a visible fragment and hides
 * the soft keyboard on touches outside chosen views.
 */
package cn.lanlarex.businessbase.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.SystemBarTintManager;
import cn.lanlarex.www.utils.ViewUtils;

import request.ApiCall;
import request.RequestHandle;

import xin.jmspace.coworking.manager.PermissionManager;
import xin.jmspace.coworking.pay.PayCallbackManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Base screen that forwards lifecycle, loading, login and error work to an optional ShellManager
 * shell. When no shell is registered, every delegate call is skipped.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Assigned by setStatusBarColor and setStatusBarEnabled, each call building a new one.
     */
    public SystemBarTintManager tintManager;
    /**
     * Created in onCreate and set to null by cancelRequests, after which request returns null.
     */
    protected RequestManager requestManager;
    private String simpleName = getClass().getSimpleName();
    private ShellManager.Shell delegate;

    /**
     * A non-zero value overrides whatever layout id is passed to setContentView.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * Fragments currently hidden; BaseFragment.onHiddenChanged adds and removes itself here.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ArrayList<Fragment> getHiddenFragments() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is shell lookup, stack push, request manager, then the shell's own onCreate,
        // so the shell runs after the activity is already on ActivityStack.
        delegate = ShellManager.getInstance().getShell(this);
        ActivityStack.getInstance().push(this);

        requestManager = new RequestManager(this);

        if (delegate != null) {
            delegate.onCreate(savedInstanceState);
        }

        AppInitializer.getInstance().initLanguage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onActivityResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onActivityPaused();
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        if (getContentLayoutId() != 0) {
            layoutResId = getContentLayoutId();
        }
        // The shell is told the layout id actually used, which may be the getContentLayoutId
        // override. Header listeners are bound only after inflation because findViewById finds
        // header views only once the layout is set.
        super.setContentView(layoutResId);
        if (delegate != null) {
            delegate.onContentViewSet(layoutResId);
        }
        initHeaderListeners();
    }

    /**
     * One listener dispatches by view id: back calls onBackClick and the title calls
     * onHeadTitleClick. Layouts without either view are left alone.
     */
    protected void initHeaderListeners() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.head_view_back) {
                    onBackClick();
                } else if (id == R.id.head_title) {
                    onHeadTitleClick();
                }
            }
        };
        if (findViewById(R.id.head_view_back) != null) {
            findViewById(R.id.head_view_back).setOnClickListener(listener);
        }
        if (findViewById(R.id.head_title) != null) {
            findViewById(R.id.head_title).setOnClickListener(listener);
        }

    }


    protected void onHeadTitleClick() {

    }

    protected void onBackClick() {
        finish();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus() {
        setTranslucentStatus(false);
    }

    /**
     * @param navigationTranslucent 是否透明状态栏和虚拟键盘
     */
    public void setTranslucentStatus(boolean navigationTranslucent) {
        // On API 21+ content is laid out under a transparent status bar, and a transparent
        // navigation bar when asked. On API 19–20 the translucent window flags are used instead.
        // Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.TRANSPARENT);
                if (navigationTranslucent) {
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            } else {
                Window win = getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                if (navigationTranslucent) {
                    winParams.flags = winParams.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                }
                win.setAttributes(winParams);
            }
        }
    }

    /**
     * A statusColor of -1 selects the theme's colorPrimary, falling back to transparent when it
     * cannot be read; any other value is used as the tint. Since Color.WHITE is also -1, passing
     * white selects the theme colour. Below API 19 nothing happens.
     */
    public void setStatusBarColor(boolean status, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(status);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
            // The tint starts transparent here and is overwritten below once the colour is known.
            tintManager.setStatusBarTintEnabled(true);

            TypedValue ta = new TypedValue();
            // Resolves colorPrimary from the current theme and reads it as a colour. The
            // TypedArray is recycled right after the single read.
            this.getTheme().resolveAttribute(android.R.attr.colorPrimary, ta, true);
            int[] attribute = new int[]{android.R.attr.colorPrimary};
            TypedArray array = this.obtainStyledAttributes(ta.resourceId, attribute);
            int color = array.getColor(0, Color.TRANSPARENT);
            array.recycle();
            if (statusColor == -1) {
                tintManager.setStatusBarTintColor(color);
            } else {
                tintManager.setStatusBarTintColor(statusColor);
            }
        }


    }

    /**
     * Same setup as setStatusBarColor, but the tint stays transparent.
     */
    public void setStatusBarEnabled(boolean status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(status);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    public void setStatusBarDefault(boolean status) {
        setStatusBarColor(status, -1);
    }

    @Deprecated
    public void setLightStatusBar(boolean isLight) {
        // On API 23+ only the light-status-bar bit is toggled and other flags are kept. Below
        // that, isLight is ignored and all visibility flags are replaced with LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isLight) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    public void startLogin() {
        if (delegate != null) delegate.startLogin();
    }

    public void notifyHide() {
        // Forwards to the shell's onDestroyView.
        if (delegate != null) delegate.onDestroyView();
    }

    /**
     * Without a shell the user is always reported as logged out.
     */
    public boolean isLoggedIn() {
        if (delegate != null) {
            return delegate.isLoggedIn();
        } else {
            return false;
        }
    }

    public void runWhenLoggedIn(LoginResultListener callback) {
        // Without a shell the callback is dropped and never runs.
        if (delegate != null) {
            delegate.runWhenLoggedIn(callback);
        }
    }

    /**
     * Loading show and hide go to the shell's showLoading and hideLoading.
     */
    public void showLoading() {
        if (delegate != null) {
            delegate.showLoading();
        }

    }

    public void hideLoading() {
        if (delegate != null) {
            delegate.hideLoading();
        }
    }

    protected void setTitleRes(int titleId) {
        setTitleText(getString(titleId));
    }

    protected void setTitleText(String title) {
        TextView titleView = (TextView) findViewById(R.id.head_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PayCallbackManager first, before the shell, whatever the request
        // code.
        PayCallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible BaseFragment that consumes the key stops the default back action.
        if (handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Only the first added, unhidden BaseFragment is asked, and its answer is returned even when
     * false; later fragments are never consulted. Non-BaseFragment entries are skipped.
     */
    private boolean handleBackPressed() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return false;
        }
        for (Fragment fragment : fragmentList) {
            if (!(fragment instanceof BaseFragment)) {
                continue;
            }
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (baseFragment.isAdded() && !baseFragment.isHidden())
                return baseFragment.onBackPressed();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // hideLoading goes through the shell, so it runs before the shell's onActivityDestroyed.
        // cancelRequests then nulls requestManager, so later request calls return null.
        hideLoading();
        ActivityStack.getInstance().remove(this);
        if (delegate != null) {
            delegate.onActivityDestroyed();
        }
        cancelRequests();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int count = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                count++;
            }
        }

        // The callback fires only when every result is granted. Three results with two granted
        // give count 2, not 3, so nothing is sent. An empty grantResults gives 0 == 0 and does
        // fire it.
        if (count == grantResults.length) {
            if (PermissionManager.getInstance().getCallback() != null) {
                PermissionManager.getInstance().getCallback().onPermissionResult(requestCode, permissions, grantResults);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The overloads default showLoading to true and view to null; all of them end in the
     * five-argument form.
     */
    public <T> RequestHandle request(ApiCall<String> call, final Type type, final ResponseCallback callback) {
        return request(call, type, true, null, callback);
    }

    public <T> RequestHandle request(ApiCall<String> call, final Type type, boolean showLoading, final ResponseCallback callback) {
        return request(call, type, showLoading, null, callback);
    }

    public <T> RequestHandle request(ApiCall<String> call, final Type type, View view, final ResponseCallback callback) {
        return request(call, type, true, view, callback);
    }

    public <T> RequestHandle request(ApiCall<String> call, final Type type, final boolean showLoading, final View view, final ResponseCallback callback) {
        // Wraps the caller's ResponseCallback in a RequestManager callback that manages loading
        // and the trigger view around the request.
        RequestManager.RequestCallback<T> resultCallback = new RequestManager.RequestCallback<T>() {

            @Override
            public void onStart() {
                if (showLoading) {
                    showLoading();
                }

                // The view stays disabled until onFinish, so it cannot start a second request
                // meanwhile.
                if (view != null) {
                    view.setEnabled(false);
                }
            }

            @Override
            public boolean onFinish() {
                if (view != null) {
                    view.setEnabled(true);
                }
                if (showLoading) {
                    hideLoading();
                }
                // Returns false once the activity is finishing or no callback was given; this
                // value goes back to RequestManager.
                return !isFinishing() && callback != null;
            }

            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(HttpError error) {
                // A callback whose handleError returns true takes over the error. Otherwise
                // onRequestError hides loading and passes the error to the shell.
                if (callback == null || !callback.handleError(error)) {
                    onRequestError(error);
                }
            }
        };
        // Before onCreate or after cancelRequests the manager is null, and no request is made.
        if (requestManager == null) {
            return null;
        } else {
            currentRequest = requestManager.request(call, type, resultCallback);
        }
        return currentRequest;
    }

    /**
     * Holds only the most recent handle; each request call overwrites it.
     */
    private RequestHandle currentRequest;


    public void showError(HttpError error, LoginResultListener loginResultListener) {
        if (delegate != null) {
            delegate.handleError(error, loginResultListener);
        }
    }

    public void onRequestError(HttpError error) {
        hideLoading();
        showError(error, null);
    }

    public void setUpViews() {
    }


    /**
     * Cancels pending requests, releases the manager and drops it. A repeat call returns at once.
     */
    public void cancelRequests() {
        if (requestManager == null) {
            return;
        }
        requestManager.cancelAll();
        requestManager.release();
        requestManager = null;
    }

    private View[] ignoredViews;

    public View[] getIgnoredViews() {
        return ignoredViews;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN outside the ignored views the soft keyboard is hidden; touches
        // inside them keep it. Every event still reaches super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInsideViews(getIgnoredViews(), ev)) {
                return super.dispatchTouchEvent(ev);
            }
            ViewUtils.hideSoftInput(this);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * The test uses strict comparisons in screen coordinates. A view at (100, 200) sized 50×40
     * contains a touch only for 100 < x < 150 and 200 < y < 240, so edge pixels count as outside.
     * Null or empty arrays match nothing.
     */
    public boolean isTouchInsideViews(View[] views, MotionEvent mEvent) {
        if (views == null || views.length == 0) {
            return false;
        }
        int[] location = new int[2];
        for (View view : views) {
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];

            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            if (mEvent.getRawX() > left && mEvent.getRawX() < right && mEvent.getRawY() > top && mEvent.getRawY() < bottom) {
                return true;
            }
        }
        return false;
    }

    public void setIgnoredViews(View[] views) {
        ignoredViews = views;
    }


    public String appendAppParams(String url) {
        // Without a shell this returns an empty string, not the unchanged url.
        if (delegate == null) {
            return "";
        }
        return delegate.appendAppParams(url);
    }

    public void bindWebFragment(WebFragment fragment, Handler callback) {
        if (delegate != null) {
            delegate.setupWebView(fragment, callback);
        }
    }

}
