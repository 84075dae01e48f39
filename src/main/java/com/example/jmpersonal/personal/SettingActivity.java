/*
 * Settings screen: onCreate inflates the layout, looks up the views, sends every row's click to
 * one onClick that picks an action by view id, then fills in the title, the logout entry and the
 * cache size. The profile and password rows go through runWhenLoggedIn, and a successful return
 * from the password screen leads on to the login screen. Logout sends a request and clears local
 * user data in both of its callbacks. Cache clearing runs in an AsyncTask between showLoading and
 * hideLoading. Title taps are counted under the activity's lock, which a Timer thread also takes,
 * to reveal an input dialog.
 */
package com.example.jmpersonal.personal;

import android.app.AlertDialog;

import cn.lanlarex.urhttp.bean.HttpError;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.loginpersonal.ui.login.api.LoginManager;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.brarevio.loginpersonal.ui.personal.CacheUtils;
import com.brarevio.loginpersonal.ui.personal.action.ActionDispatcher;
import com.brarevio.loginpersonal.ui.personal.activity.LanguageListActivity;
import com.brarevio.loginpersonal.ui.personal.activity.UserInfoActivity;
import com.example.jmpersonal.R;
import com.example.jmpersonal.login.LoginActivity;
import com.example.jmpersonal.login.ModifyPwdActivity;
import com.lanlarex.router.Router;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    TextView titleView;
    TextView cacheNumView;
    TextView logoutView;
    LinearLayout personalInfoLayout;
    LinearLayout editPasswordLayout;
    LinearLayout clearCacheLayout;
    LinearLayout aboutLayout;
    LinearLayout languageLayout;

    /**
     * Fills the view fields, which stay null until onCreate calls this, so bindListeners and
     * setUpViews must run after it.
     */
    private void findViews() {
        titleView = (TextView) findViewById(R.id.head_title);
        cacheNumView = (TextView) findViewById(R.id.setting_cache_num);
        logoutView = (TextView) findViewById(R.id.setting_logout);
        personalInfoLayout = (LinearLayout) findViewById(R.id.setting_presonal_info);
        editPasswordLayout = (LinearLayout) findViewById(R.id.setting_edit_password);
        clearCacheLayout = (LinearLayout) findViewById(R.id.setting_clear_cache);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_about_ur);
        languageLayout = (LinearLayout) findViewById(R.id.setting_language);
    }

    public void openLanguageList() {
        startActivity(new Intent(this,LanguageListActivity.class));
    }

    @Override
    public void onClick(View v) {
        // The ids here match the views registered in bindListeners; a click from any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.head_title) {
            onTitleClick();
        } else if (id == R.id.setting_presonal_info) {
            gotoPersonalInfo();
        } else if (id == R.id.setting_edit_password) {
            gotoEditPassword();
        } else if (id == R.id.setting_clear_cache) {
            onClearCacheClick();
        } else if (id == R.id.setting_about_ur) {
            gotoAbout();
        } else if (id == R.id.setting_logout) {
            onLogoutClick();
        }else if (id == R.id.setting_language) {
            openLanguageList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        findViews();
        bindListeners();

        // Sets the title and shows the logout entry only when isLoggedIn() is true; runs before
        // the cache size is read.
        setUpViews();

        showCacheSize();
    }

    /**
     * Every view gets this activity as its listener, so each view added here also needs a branch
     * in onClick.
     */
    private void bindListeners() {
        titleView.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        editPasswordLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
    }

    @Override
    public void setUpViews() {
        titleView.setText(R.string.setting);
        // GONE rather than INVISIBLE, so a logged-out user sees no empty gap where the logout row
        // would be.
        logoutView.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    private void showCacheSize() {
        try {
            // Any exception while measuring the cache is printed and swallowed, which leaves the
            // label at its layout default.
            cacheNumView.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts taps in the current 30-second window. It is read and written only under the
     * activity's monitor, by onTitleClick and the reset task. easterEggTimer is non-null while a
     * window is open, and that also stops later taps from starting a second timer.
     */
    private int clickCount;
    private Timer easterEggTimer;

    // 30 秒内点击标题 20 次弹出输入框
    public synchronized void onTitleClick() {
        // Example: tap 1 at 0 s starts the timer, taps 2 to 19 only count, and tap 20 before 30 s
        // opens the dialog. With only 15 taps, the task resets the count at 30 s, and the next tap
        // opens a fresh window.
        clickCount++;
        if (clickCount >= 20) {
            onEasterEggUnlocked();
            return;
        }

        // A window is already running, so this tap only adds to the count.
        if (easterEggTimer != null) {
            return;
        }
        easterEggTimer = new Timer();
        easterEggTimer.schedule(new ResetClickCountTask(), 30 * 1000);
    }

    /**
     * Runs while onTitleClick holds the lock, so cancelling the timer and zeroing the count can't
     * interleave with the reset task; the next tap starts a new window.
     */
    private void onEasterEggUnlocked() {
        if (easterEggTimer != null) {
            easterEggTimer.cancel();
            easterEggTimer = null;
        }
        clickCount = 0;

        showPasswordDialog();
    }

    private void showPasswordDialog() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("MM")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text goes to ActionDispatcher.dispatch unchanged, with this
                        // activity as context; an empty entry is passed as well.
                        ActionDispatcher.dispatch(SettingActivity.this, input.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Runs on the Timer's own thread, not the UI thread, which is why it synchronizes on the same
     * monitor as onTitleClick.
     */
    private class ResetClickCountTask extends TimerTask {
        @Override
        public void run() {
            synchronized (SettingActivity.this) {
                clickCount = 0;
                if (easterEggTimer != null) {
                    easterEggTimer.cancel();
                    easterEggTimer = null;
                }
            }
            cancel();
        }
    }

    public void gotoPersonalInfo() {
        // The profile screen is opened from the onLoggedIn callback given to runWhenLoggedIn, not
        // directly.
        runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                startActivity(intent);
            }
        });

    }

    public void gotoEditPassword() {
        runWhenLoggedIn(new LoginResultListener() {
            @Override
            public void onLoggedIn() {
                Intent intent = new Intent(SettingActivity.this, ModifyPwdActivity.class);
                // Passes the stored mobile number as the "phone" extra, or an empty string if none
                // is saved; onActivityResult checks for request code 100.
                intent.putExtra("phone", (String) SpUtils.get(SettingActivity.this, "USER_INFO", "USER_INFO_MOBILE", ""));
                startActivityForResult(intent, 100);
            }
        });
    }

    public void onClearCacheClick() {
        showClearCacheDialog();
    }

    public void gotoAbout() {
        startActivity(new Intent(this, AboutActivity.class));
    }

    public void onLogoutClick() {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.personal_logout_confirm_title));
        alertDialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The logout request is sent first: it carries the stored login cookie, so the
                // local user data (cookie included) is cleared, the home page opened and this
                // screen finished only once the server has answered.
                dialogInterface.dismiss();
                logout();
            }
        });
        alertDialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    public void logout() {
        // Whatever the server answers, the user is logged out here; notifyHide runs without
        // waiting for it.
        request(LoginManager.getInstance().logout(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                clearUserData();
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                clearUserData();
                finish();
                return true;
            }
        });
        notifyHide();
    }

    private void clearUserData() {
        // Logs out locally first, then opens the page at the router's base URL plus "homePage";
        // finish is called by the logout callbacks after this returns.
        UserManager.getInstance().logout(this);
        Router.getInstance().open(this, Router.getInstance().getBaseUrl() + "homePage");

    }

    private void showClearCacheDialog() {
        final ListDialog dialog = new ListDialog(this);
        // There is a single confirm item, so position 0 is the only choice, and the dialog is
        // dismissed before clearing starts.
        String[] items = new String[]{getString(R.string.confirm)};
        dialog.setTitle(getString(R.string.setting_clear_cache_confirm));
        dialog.setItems(items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                if (position == 0) {
                    clearCache();
                }
            }
        });
        dialog.show();
    }

    private void clearCache() {
        // Each call builds a new cached thread pool and runs the task on it instead of AsyncTask's
        // default executor.
        new ClearCacheTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class ClearCacheTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the loading indicator is up before
            // any file is touched.
            showLoading();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the UI thread, clearing the app cache and then the "EnvironmentFile"
            // preferences.
            CacheUtils.clearCache(SettingActivity.this);
            SpUtils.clear(SettingActivity.this, "EnvironmentFile");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            hideLoading();
            // Sets the label to "0M" directly instead of measuring the cache again.
            cacheNumView.setText("0M");
            super.onPostExecute(aVoid);
        }

    }

    /**
     * 修改密码成功后跳转登录页
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the password screen (request 100) opens the login screen,
        // started for result with code 519; every result is still passed to the superclass.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent i = new Intent(this, LoginActivity.class);
            startActivityForResult(i, 519);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
