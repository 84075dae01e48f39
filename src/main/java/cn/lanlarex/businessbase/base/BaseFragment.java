/*
 * Base fragment that forwards lifecycle events to an optional FragmentShellManager shell and
 * tracks whether it is showing. onActivityCreated runs onFirstCreate once per instance, then the
 * shell's onCreate and doAlways on every call. Visibility changes update isShowing and the host
 * BaseActivity's hidden-fragment list. onBackPressed uses isShowing to decide whether to offer the
 * key to child BaseFragments. Helpers cover layout ids passed in arguments, a cached root view,
 * WebView cookies and a reflective WebView window-manager swap.
 */
package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.businessbase.common.cache.CartCache;
import cn.lanlarex.businessbase.http.constant.CookieKeys;
import cn.lanlarex.www.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

import xin.jmspace.coworking.manager.CookieHelper;

public abstract class BaseFragment extends Fragment {
    /**
     * Looked up in onCreate; when it is null, every shell call here is skipped.
     */
    private FragmentShellManager.FragmentShell shell;
    public View rootView;
    public String url;
    private String TAG = getClass().getSimpleName();
    /**
     * 是否第一次打Layout
     */
    public boolean isFrist = true;

    public boolean isBack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shell = FragmentShellManager.getInstance().getShell(this);
    }

    public abstract void onFirstCreate();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag lives on the instance, so a later onActivityCreated on the same fragment skips
        // onFirstCreate but still runs the shell's onCreate and doAlways.
        if (isFrist) {
            isFrist = false;
            onFirstCreate();
        }

        if(shell!=null){
            shell.onCreate(savedInstanceState);
        }

        doAlways();
    }

    protected void doAlways() {

    }

    public final static String LAYOUT_FRAGMENT = "layout_fragment";
    public final static String LAYOUT_ITEM = "layout_item";


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected int getLayoutRes() {
        return getLayoutRes(0);
    }

    protected int getItemRes() {
        return getItemRes(0);
    }

    /**
     * Arguments may carry a layout id under LAYOUT_FRAGMENT, and a missing key reads as 0.
     * getLayoutRes(R.layout.x) returns R.layout.x unless a non-zero id was supplied.
     */
    protected int getLayoutRes(int layout) {
        if (getArguments() == null) {
            return layout;
        }
        int res = getArguments().getInt(LAYOUT_FRAGMENT);
        return res == 0 ? layout : res;
    }

    /**
     * Same fallback rule, read from LAYOUT_ITEM.
     */
    protected int getItemRes(int layout) {
        if (getArguments() == null) {
            return layout;
        }

        int res = getArguments().getInt(LAYOUT_ITEM);
        return res == 0 ? layout : res;
    }

    public void initLayout() {

    }

    /**
     * True after onResume or being unhidden, false after onPause or being hidden.
     */
    private boolean isShowing = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        isShowing = !hidden;

        // Only a BaseActivity host keeps the hidden list; other hosts are ignored. Adds are not
        // deduplicated: two hide events without a show add this twice, and one remove drops a
        // single entry.
        if (getContext() instanceof BaseActivity) {

            if (hidden) {
                ((BaseActivity) getContext()).getHiddenFragments().add(this);
            } else {
                ((BaseActivity) getContext()).getHiddenFragments().remove(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
        if (shell != null) {
            shell.onFragmentResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowing = false;
        if (shell != null) {
            shell.onFragmentPaused();
        }
    }

    /**
     * Walks WebView's private fields to a static config callback and replaces its window manager.
     * A null callback leaves things unchanged, and any missing field or access error is caught and
     * logged.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field mWebViewCoreField = WebView.class.getDeclaredField("mWebViewCore");
            Class<?> mWebViewCoreClass = mWebViewCoreField.getType();
            Field mBrowserFrameField = mWebViewCoreClass.getDeclaredField("mBrowserFrame");
            Class<?> mBrowserFrameClass = mBrowserFrameField.getType();


            Field sConfigCallbackField = mBrowserFrameClass.getDeclaredField("sConfigCallback");
            sConfigCallbackField.setAccessible(true);
            // 调用得到的 Field 对象 sConfigCallbackField 的get方法来获取
            // 这是一个静态变量的对象
            Object sConfigCallback = sConfigCallbackField.get(null);
            if (sConfigCallback == null) {
                return;
            }
            // 得到对应ConfigCallback的Class类型
            Class<?> sConfigCallbackClass = sConfigCallbackField.getType();
            // 从ConfigCallback类中获取WindowManager对象的变量名
            Field mWindowManagerField = sConfigCallbackClass.getDeclaredField("mWindowManager");
            mWindowManagerField.setAccessible(true);
            // 设置新的WindowManager对象的实例对象
            mWindowManagerField.set(sConfigCallback, windowManager);

        } catch (Exception e) {
            LogUtils.error(TAG, "setConfigCallback()" + e.toString());
        }

    }

    /**
     * 返回键监听
     *
     * @return
     */

    public boolean onBackPressed() {
        // A fragment that is not showing never consumes the key. Otherwise children are asked in
        // order and the first BaseFragment that returns true wins. Unlike BaseActivity, a false
        // answer moves on to the next child. With no children the result is false.
        if (!isShowing) {
            return false;
        }
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (fragmentList == null || fragmentList.isEmpty()) {
            return false;
        }

        for (Fragment fragment : fragmentList) {
            if (!(fragment instanceof BaseFragment)) {
                continue;
            }

            if (((BaseFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public View initView(LayoutInflater inflater, ViewGroup container, int layout) {
        // The inflated view is cached, so repeat calls reuse it. It is detached from any old
        // parent before being returned, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(layout, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 设置cookie
     */
    public void setCookie() {
        try {
            // Needs an attached activity and a non-empty url. The login cookie is set for both url
            // and ApiConfig.DOMAIN, and a cart cookie from CartCache is set for the domain. Any
            // exception is printed and swallowed.
            if (getActivity() != null && !TextUtils.isEmpty(url)) {
                CookieKeys.getInstance().init(getActivity());
                CookieHelper.getInstance().setCookie(getActivity(), url, CookieKeys.COOKIE, CookieKeys.getInstance().getCookieValue());
                CookieHelper.getInstance().setCookie(getActivity(), ApiConfig.DOMAIN, CookieKeys.COOKIE, CookieKeys.getInstance().getCookieValue());
                CookieHelper.getInstance().setCookie(getActivity(), ApiConfig.DOMAIN, "cart", CartCache.getInstance().get("CartCookieFile"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseActivity getParentActivity() {
        // Returns null when detached and throws ClassCastException if the host is not a
        // BaseActivity.
        return (BaseActivity) getActivity();
    }
}
