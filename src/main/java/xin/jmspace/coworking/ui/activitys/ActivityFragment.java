/*
 * Shows the activity list page as a title bar over a child WebFragment. On first creation it hides
 * the back button, sets the title, and adds a WebFragment that loads ServerUrls.activityListUrl
 * with redirect handling off. The child is wired to this fragment's own handler, so the child's
 * load-finished message dismisses the loading dialog here. On resume it copies the child's current
 * url into the inherited url field and calls setCookie; on pause it stops cookie syncing.
 */
package xin.jmspace.coworking.ui.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.LogUtils;

import com.baidu.mobstat.StatService;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.utility.WebFragment;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class ActivityFragment extends BaseFragment {

    private String logTag = "ActivityFragment";

    private WebFragment webFragment;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        LogUtils.log(logTag, "onCreateView() : enter");

        return initView(inflater, container, R.layout.activity_fragment_layout);

    }

    @Override
    public void onFirstCreate() {

        initTitleBar();

        // The title bar is set up first; both steps rely on getView(), and the child goes into
        // R.id.web_layout of this fragment's inflated layout.
        addWebFragment();
    }

    private void addWebFragment() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();

        webFragment = new WebFragment();
        Bundle webFragmentArguments = new Bundle();
        webFragmentArguments.putString("url", ServerUrls.activityListUrl);
        // false is passed explicitly because WebFragment otherwise defaults isRedirect to true.
        webFragmentArguments.putBoolean("isRedirect", false);
        // Replaces the handler that WebFragment's default constructor installed, so message 1026
        // from the page reaches messageHandler here instead of the child's own handler.
        webFragment.setHandler(messageHandler);
        webFragment.setArguments(webFragmentArguments);

        beginTransaction.add(R.id.web_layout, webFragment);
        beginTransaction.commit();
    }

    private void initTitleBar() {
        TextView head_title = (TextView) getView().findViewById(R.id.head_title);
        View head_view_back = getView().findViewById(R.id.head_view_back);
        head_view_back.setVisibility(View.GONE);
        head_title.setText(getString(R.string.activity));
    }

    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1026:// 页面加载结束
                    DialogManager.dismiss(getActivity());
                    break;
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);

        // webFragment stays null until onFirstCreate has run; once it is set, the inherited
        // setCookie runs with the child's last stored url.
        if (webFragment != null) {
            url = webFragment.url;
            setCookie();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        CookieSyncManager.getInstance().stopSync();
    }
}
