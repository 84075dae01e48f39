/*
 * Supplies shared lifecycle handling for the app's screens on top of BaseActivity. A login-gated
 * action stores a LoginResultListener in loginListener and starts LoginActivity with request code
 * 519; onActivityResult runs the listener once that returns RESULT_OK, and it also does so for
 * code 531. Requests go through a per-activity HttpManager that onDestroy cancels. Request
 * failures pass from onRequestError into showError, which can start the same login round trip. The
 * relogin receiver is registered only between onResume and onPause, and the header back and title
 * views are wired again in each onStart.
 */
package xin.jmspace.coworking.base;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.urhttp.HttpManager;
import cn.lanlarex.urhttp.RequestManager;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SystemBarTintManager;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.example.jmpersonal.login.LoginActivity;
import com.growingio.android.sdk.collection.GrowingIO;
import com.lanlarex.router.Router;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.PermissionManager;
import xin.jmspace.coworking.ui.utils.AlertDialogUtils;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.utils.pay.PayManager;

/**
 * Base activity that handles login gating through runWhenLoggedIn, status bar setup, page titles, a
 * relogin broadcast and hiding the keyboard on touches outside ignored views.
 */
public abstract class NewBaseActivity extends BaseActivity {

    public SystemBarTintManager messageHelper;
    protected LanlaRexApp app;
    protected HttpManager httpClient;
    /**
     * Simple class name of the concrete subclass, used as the log tag in showError.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Pending action to run after login. It is cleared once the action has run, and a later
     * runWhenLoggedIn or showError replaces it.
     */
    public LoginResultListener loginListener;
    /**
     * Null until setIgnoredViews is called, and while it is null every touch-down hides the
     * keyboard.
     */
    private View[] touchViews;
    /**
     * Built once in onCreate and reused, so repeated relogin broadcasts show the same dialog
     * instance again.
     */
    private AlertDialog loginDialog;
    /**
     * Confirm button of the login dialog. It goes through runWhenLoggedIn, which opens "homePage" at
     * once when logged in, or after login succeeds.
     */
    private DialogInterface.OnClickListener loginClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            runWhenLoggedIn(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                    Router.getInstance().open(NewBaseActivity.this, "homePage");
                }
            });

        }
    };
    /**
     * Cancel button: opens "homePage" and replaces any pending callback with an empty one.
     * It does not start LoginActivity.
     */
    private DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            Router.getInstance().open(NewBaseActivity.this, "homePage");
            //清空回调
            setLoginListener(new LoginResultListener() {
                @Override
                public void onLoggedIn() {
                }
            });
        }
    };
    protected TextView titleView;
    private View backView;

    /**
     * Resets LanlaRexApp.isLoginActivity each time one of these activities is created; that is the
     * only place the flag is cleared after showError sets it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanlaRexApp.isLoginActivity = false;
        app = LanlaRexApp.getInstance();
        httpClient = new HttpManager(this);
        loginDialog = AlertDialogUtils.createDialog(
                this, R.string.notice_login_sign,
                getString(R.string.notice_login_accer),
                getString(R.string.notice_login),
                getString(R.string.notice_login_comfre),
                loginClickListener, cancelClickListener);
    }

    /**
     * Binding right after the layout is set lets ButterKnife-annotated fields in subclasses be
     * filled as soon as setContentView(int) returns.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    /**
     * 设置默认沉浸式状态栏，不透明底部导航栏
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus() {
        setTranslucentStatus(false);
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param translucentNavigation true全透明底部导航栏，false 不透明底部导航栏
     */
    @Override
    public void setTranslucentStatus(boolean translucentNavigation) {
        // Below KitKat nothing changes. From Lollipop the content is laid out under a transparent
        // status bar; on KitKat the translucent window flags are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                if (translucentNavigation) {
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (translucentNavigation) {
                    attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                }

                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Runs again on every return to the screen, re-registering the page with the app and
     * re-attaching the back button, which calls app.goBack instead of finishing directly.
     */
    @Override
    protected void onStart() {
        super.onStart();
        app.setCurrentPage(this);
        app.toPage(this);
        findViewAndBindClick(R.id.head_view_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.goBack();
            }
        });
        // A null listener only looks the title view up, which refreshes titleView for later
        // setTitle calls.
        findViewAndBindClick(R.id.head_title, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The listener is stored before the check so that, when not logged in, onActivityResult can
     * run it after LoginActivity returns RESULT_OK with code 519. When already logged in it runs
     * at once and is cleared, so passing null is harmless.
     */
    @Override
    public void runWhenLoggedIn(LoginResultListener loginListener) {
        setLoginListener(loginListener);
        if (isLoggedIn()) {
            if (getLoginListener() != null) {
                getLoginListener().onLoggedIn();
            }
            setLoginListener(null);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 519);
        }
    }

    public LoginResultListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginResultListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Reads the flag from the "USER_INFO" preferences; a missing key counts as not logged in as
     * far as SpUtils.getBoolean's default goes.
     */
    @Override
    public boolean isLoggedIn() {
        return SpUtils.getBoolean(this, "USER_INFO", "USER_INFO_ISLOGIN");
    }

    /**
     * Every request code is first passed on to the attached fragments. A result other than
     * RESULT_OK leaves loginListener in place until something replaces it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchActivityResult(requestCode, resultCode, data);
        if (requestCode == 519 && resultCode == RESULT_OK) {
            int isComplete = (int) SpUtils.get(this, "USER_INFO", "USER_INFO_COMPLETE", 1);
            if (loginListener != null) {
                loginListener.onLoggedIn();
                setLoginListener(null);
            }
            /*判断 如果跳转到这个界面是有某些标识，就直接结束当前界面*/
            if (data != null && data.hasExtra("redirect") && data.getBooleanExtra("redirect", false)) {
                finish();
            }

        } else if (requestCode == 531 && resultCode == RESULT_OK) {
            if (loginListener != null) {
                loginListener.onLoggedIn();
                setLoginListener(null);
            }
        }
    }

    /**
     * Null entries in the fragment list are skipped. The return value only says whether any
     * fragments existed, and onActivityResult ignores it.
     */
    private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list == null || list.size() == 0) {
            return false;
        }
        for (Fragment fragment : list) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        return true;
    }

    /**
     * The title view is looked up on every call, so the call still works before initBaseViews; a
     * layout without head_title only gets the analytics page name.
     */
    @Override
    protected void setTitleRes(int titleRes) {
        GrowingIO.getInstance().setPageName(this, getString(titleRes));
        titleView = (TextView) findViewById(R.id.head_title);
        if (titleView != null)
            titleView.setText(titleRes);
    }

    @Override
    protected void setTitleText(String title) {
        GrowingIO.getInstance().setPageName(this, title);
        titleView = (TextView) findViewById(R.id.head_title);
        if (titleView != null)
            titleView.setText(title);
    }

    /**
     * Looks up the header views every screen shares: the back button and the title.
     */
    protected void initBaseViews() {
        backView = findViewById(R.id.head_view_back);
        titleView = (TextView) findViewById(R.id.head_title);
    }

    /**
     * Enables or disables the header views that initBaseViews found; a layout without one skips it.
     */
    protected void setBaseViewsEnabled(boolean enabled) {
        if (backView != null) backView.setEnabled(enabled);
        if (titleView != null) titleView.setEnabled(enabled);
    }

    /**
     * 添加 @param viewID 控件 的  点击事件
     */
    public View findViewAndBindClick(int viewId, View.OnClickListener onClickListener) {
        // With a listener the view is found and its click handler set. Without one it is only
        // looked up, and head_title is also stored in titleView. Any exception is printed and
        // turns into a null result.
        View view = null;
        try {
            if (onClickListener != null) {
                view = findViewById(viewId);
                if (view != null) {
                    view.setOnClickListener(onClickListener);
                }
            } else {
                if (R.id.head_title == viewId) {
                    titleView = (TextView) findViewById(viewId);
                    view = titleView;
                } else {
                    view = findViewById(viewId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return view;
    }


    /**
     * Back is always consumed and routed through app.goBack, so the default finish on back never
     * runs for these activities.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            app.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Registering here and unregistering in onPause keeps the pair balanced, since Android throws
     * when an unregistered receiver is unregistered. Relogin broadcasts therefore only reach the
     * activity in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UW_USER_SNS_RELOGIN_ACTION");
        registerReceiver(reloginReceiver, intentFilter);

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(reloginReceiver);

    }

    /**
     * Pending requests, payment state and dialogs tied to this activity are released before
     * super.onDestroy so none of them outlive it.
     */
    @Override
    protected void onDestroy() {
        app.removePage(this);
        cancelRequests();
        PayManager.getInstance().release(this);
        DialogManager.dismiss(this);
        super.onDestroy();
    }


    /**
     * Shows the login dialog when a re-login broadcast arrives.
     */
    private final BroadcastReceiver reloginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginDialog != null) {
                loginDialog.show();
            }
        }
    };

    /**
     * The callback only fires when every result is granted; with 2 of 3 granted the count is 2 and
     * nothing is called. An empty grantResults gives 0 == 0 and does call it. super always runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        int count = 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                count++;
            }
        }
        if (count == grantResults.length) {
            if (PermissionManager.getInstance().getCallback() != null) {
                PermissionManager.getInstance().getCallback().onPermissionResult(requestCode, permissions, grantResults);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * A null error is ignored. Because isLoginActivity is only cleared in onCreate, later
     * login-code errors do nothing until another of these activities is created.
     */
    @Override
    public void showError(HttpError e, LoginResultListener loginListener) {
        if (e != null) {
            LogUtils.log(tag, "checkError --> " + e.getMessage());
            // Code 257 opens LoginActivity unless LanlaRexApp.isLoginActivity says one is already
            // opening. The given listener runs after a successful login. Other codes show a toast,
            // with 500 given a local message.
            if (e.getCode() == RequestManager.CODE_LOGIN) {
                if (!LanlaRexApp.isLoginActivity) {
                    LanlaRexApp.isLoginActivity = true;
                    setLoginListener(loginListener);
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 519);
                }
            } else {
                if (e.getCode() == RequestManager.CODE_SERVER) {
                    e.setMessage(getString(R.string.UWErrorServerNotReachable2));
                }
                ToastUtils.show(this,e.getMessage());
            }
        }
    }

    /**
     * Passes an empty listener, so a login triggered by a request error just returns to this
     * screen without retrying anything.
     */
    @Override
    public void onRequestError(HttpError error) {
        DialogManager.dismiss(this);
        showError(error, new LoginResultListener() {
            @Override
            public void onLoggedIn() {

            }
        });
    }

    @Override
    public void setUpViews() {

    }

    /**
     * 取消当前Activity的所有请求
     */
    @Override
    public void cancelRequests() {
        httpClient.cancelAll();
    }


    @Override
    public View[] getIgnoredViews() {
        return this.touchViews;
    }

    /**
     * Only ACTION_DOWN is checked. Either way the event still goes to super, so hiding the
     * keyboard never swallows the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //触点不在忽略的控件内时隐藏键盘
            if (!isTouchInsideViews(getIgnoredViews(), ev)) {
                ViewUtils.hideSoftInput(this);
            } else {
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断该坐标是否在传入的控件之内
     */
    @Override
    public boolean isTouchInsideViews(View[] views, MotionEvent ev) {
        if (views == null || views.length == 0) return false;
        int[] position = new int[2];
        //判断触点是否在控件中
        for (View view : views) {
            view.getLocationOnScreen(position);
            //获取控件当前的location位置
            int left = position[0];
            int top = position[1];
            if (ev.getRawX() > left && ev.getRawX() < (left + view.getWidth()) && ev.getRawY() > top && ev.getRawY() < (top + view.getHeight())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the caller's array itself, so later changes to its elements affect the hit test.
     */
    @Override
    public void setIgnoredViews(View[] views) {
        this.touchViews = views;
    }


}
