package xin.jmspace.coworking.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.base.LoginResultListener;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.webview.WebFragment;
import cn.lanlarex.opendoor.ScanActivity;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.SpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.ui.group.activity.GroupNoticeActivity;
import xin.jmspace.coworking.ui.opendoor.JBOpenDoorActivity;
import xin.jmspace.coworking.ui.personal.order.adapter.OrderListViewPageAdapter;
import xin.jmspace.coworking.ui.utility.TabLayout.TabLayout;
import xin.jmspace.coworking.ui.utils.CustomViewPager;

public class HomeFieldFragment extends BaseFragment {

    public static final int[] tabTitleIds = new int[]{R.string.home};
    @Bind(R.id.home_field_tab)
    TabLayout mHomeFieldTab;
    @Bind(R.id.home_field_viewpage)
    CustomViewPager mHomeFieldViewpage;
    @Bind(R.id.home_field_extra)
    ImageView mHomeFieldExtra;

    @Bind(R.id.home_field_notify)
    ImageView mHomeFieldNotify;
    private OrderListViewPageAdapter pagerAdapter;
    private String tag = HomeFieldFragment.class.getSimpleName();

    private ArrayList<Fragment> tabFragments = new ArrayList<Fragment>();
    private int unreadNoticeCount;
    private String wuid;

    public HomeFieldFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = initView(inflater, container, R.layout.fragment_home_field);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFirstCreate(){
        wuid = (String) SpUtils.get(getActivity(),
                "CookieFile",
                "wuid",
                "");
        initLayout();
        populateFragments();
    }

    @Override
    protected void doAlways(){
        super.doAlways();
    }

    @Override
    public void onResume(){
        super.onResume();
        loadUnreadNotice();
    }

    @Override
    public void initLayout() {
        mHomeFieldTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int id : tabTitleIds) {
            mHomeFieldTab.addTab(mHomeFieldTab.newTab().setText(getString(id)));
        }
        pagerAdapter =
                new OrderListViewPageAdapter(this.getActivity(), getFragmentManager());
        pagerAdapter.setTitleIds(tabTitleIds);


        pagerAdapter.setFragments(tabFragments);

        mHomeFieldViewpage.setAdapter(pagerAdapter);
        mHomeFieldTab.setupWithViewPager(mHomeFieldViewpage);
        mHomeFieldTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.uw_theme_color));
        mHomeFieldTab.setTabTextColors(getResources()
                        .getColor(R.color.tab_normal_color),
                getResources().getColor(R.color.uw_theme_color));
    }

    private void populateFragments() {
        tabFragments.clear();
        tabFragments.add(createWebFragment(ServerUrls.homeUrl));


        pagerAdapter.notifyDataSetChanged();
    }

    private WebFragment createWebFragment(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", this.getParentActivity().appendAppParams(url));
        bundle.putBoolean("isRedirect", false);
        bundle.putBoolean("isHome", true);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @OnClick(R.id.home_field_extra)
    public void onExtraClick() {
        initPopupWindow();
        extraMsgView.setVisibility(View.VISIBLE);
        extraDividerView.setVisibility(View.VISIBLE);
        if (unreadNoticeCount>0){
            extraMsgNumView.setVisibility(View.VISIBLE);
            extraMsgNumView.setText(String.valueOf(unreadNoticeCount));
        }else{
            extraMsgNumView.setVisibility(View.GONE);
        }
        extraPopup.showAsDropDown(mHomeFieldExtra);
    }


    private PopupWindow extraPopup;
    private TextView extraMsgNumView;
    private View extraDividerView, extraMsgView;

    private void initPopupWindow() {
        if (extraPopup != null) {
            return;
        }

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_home_field_extra, null);

        extraMsgNumView = (TextView) contentView.findViewById(R.id.home_field_extra_msg_num);
        extraDividerView = contentView.findViewById(R.id.home_field_extra_divider);
        extraMsgView = contentView.findViewById(R.id.home_field_extra_msg);
        contentView.findViewById(R.id.home_field_extra_msg)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent itent = new Intent(getActivity(),
                                GroupNoticeActivity.class);
                        startActivity(itent);
                        extraPopup.dismiss();
                    }
                });

        contentView.findViewById(R.id.home_field_extra_scan)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),
                                JBOpenDoorActivity.class);
                        intent.putExtra("type",1);
                        startActivity(intent);
                        extraPopup.dismiss();
                    }
                });
        contentView.findViewById(R.id.home_field_extra_ble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().runWhenLoggedIn(new LoginResultListener() {//正常逻辑需要先登录
                    @Override
                    public void onLoggedIn() {
                        startScan();
                    }
                });
            }
        });
        extraPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        extraPopup.setTouchable(true);
        extraPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_filter_pop_color));
    }



    private void loadUnreadNotice(){
        getParentActivity().request(SnsManager.getInstance().getUnreadNoticeCount(),String.class,new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json=new JSONObject(s);
                    unreadNoticeCount=json.optInt("noticeUnReadCount");
                    if(mHomeFieldNotify!=null){
                        mHomeFieldNotify.setVisibility(unreadNoticeCount>0?View.VISIBLE:View.GONE);
                    }
                } catch (JSONException e) {
                    if(mHomeFieldNotify!=null){
                        mHomeFieldNotify.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                if(mHomeFieldNotify!=null){
                    mHomeFieldNotify.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    @Override
    public void onStart(){
        super.onStart();
        String currentWuid=(String)SpUtils.get(getActivity(),
                "CookieFile",
                "wuid",
                "");
        if(!TextUtils.equals(currentWuid,wuid)){//用户已经重新登录，需要重载页面
            wuid=currentWuid;
            setCookie();
            for(Fragment fragment:tabFragments){
                if(fragment instanceof WebFragment){
                    WebFragment webFragment=(WebFragment)fragment;
                    if(webFragment.getWebView()!=null){
                        webFragment.getWebView().reload();
                        continue;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        int request=requestCode&0xffff;
        switch(request){
            case 123:
                if(resultCode== Activity.RESULT_OK){
                    startScan();
                }
                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    private void startScan(){
        Intent intent=new Intent(getActivity(),ScanActivity.class);
        intent.putExtra("type",2);
        startActivity(intent);
        extraPopup.dismiss();
    }
}
