/*
 * Shows the server tab as a child WebFragment that loads ServerUrls.facilitatorUrl inside this
 * fragment's web_layout container. onFirstCreate sets the header title, hides the back button and
 * then adds the web fragment. The web fragment gets this fragment's Handler, and message 1026 on
 * it dismisses the loading dialog. Each onResume copies the web fragment's current url and calls
 * setCookie.
 */
package xin.jmspace.coworking.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.www.utils.LogUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class ServerFragment extends BaseFragment {

    private WebFragment webFragment;
    /**
     * Used only as the log tag for the LogUtils calls.
     */
    private String tag = "ActivityFragment";
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // Only message 1026 is acted on; every other message just goes to the default
            // handling.
            if(msg.what==1026) {
                DialogManager.dismiss(ServerFragment.this.getActivity());
            }
        }
    };

    public ServerFragment() {
    }

    @Override
    public void onFirstCreate(){
        // initHeader2 reads views through getView(), so the layout from onCreateView must already
        // exist.
        initHeader2();
        loadWebFragment();
    }

    @Override
    public void initLayout() {

    }

    private void loadWebFragment(){
        FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
        webFragment=new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", ServerUrls.facilitatorUrl);
        bundle.putBoolean("isRedirect", false);
        bundle.putBoolean("isHome", true);
        // The handler is set before the commit, so the web fragment has it before it can post
        // message 1026.
        webFragment.setHandler(handler);
        webFragment.setArguments(bundle);
        transaction.add(R.id.web_layout,webFragment);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.log(tag, "onCreateView() : enter");
        return initView(inflater, container, R.layout.activity_fragment_layout);
    }

    private void initHeader2() {
        LogUtils.log(tag, "initHeader() : enter");
        TextView textView = (TextView) getView().findViewById(R.id.head_title);
        textView.getPaint().setFakeBoldText(true);
        getView().findViewById(R.id.head_view_back).setVisibility(View.GONE);
        textView.setText(getString(R.string.server));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // webFragment is null until onFirstCreate has run, so a resume before that skips the url
        // and cookie step.
        if(webFragment!=null){
            url=webFragment.url;
            setCookie();
        }
    }

}
