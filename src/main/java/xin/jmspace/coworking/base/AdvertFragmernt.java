/*
 * Shows a full-screen advert pager whose pages come from an adapter that AdvertManager fills.
 * After binding, the view starts hidden. startAdvert shows it and hands the adapter and this
 * fragment to the manager, so it must run after onCreateView has created the adapter. Tapping a
 * page opens that item's action through Router, and tapping the skip label resets the manager.
 */
package xin.jmspace.coworking.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.LogUtils;

import com.lanlarex.router.Router;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.advert.AdvertAdapter;
import xin.jmspace.coworking.manager.advert.AdvertItemVo;
import xin.jmspace.coworking.manager.advert.AdvertManager;

public class AdvertFragmernt extends cn.lanlarex.businessbase.base.BaseFragment implements AdvertAdapter.OnItemClickListener{
//APP广告页


    private AdvertAdapter adapter;
    @Bind(R.id.welcome_viewpager)
    ViewPager mWelcomeViewpager;
    @Bind(R.id.welcome_pass)
    TextView mWelcomePass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = initView(inflater, container, R.layout.advertisement_layout);
        // Binding must come before initLayout, because initLayout sets the adapter on
        // mWelcomeViewpager, and that field is null until it is bound.
        ButterKnife.bind(this, rootView);
        initLayout();
        // The adverts stay hidden until startAdvert is called.
        setAdvertVisible(View.GONE);
        return rootView;
    }

    @Override
    public void initLayout() {
        adapter = new AdvertAdapter(getActivity());
        adapter.setClickListener(this);
        mWelcomeViewpager.setAdapter(adapter);
    }

    /**
     * If this is called before onCreateView, adapter is still null and the manager receives a null
     * adapter.
     */
    public void startAdvert(){
        LogUtils.log("AdvertFragmernt startAdvert");
        setAdvertVisible(View.VISIBLE);
        AdvertManager.getInstance().startWelcome(getActivity() , adapter ,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("AdvertFragmernt onResume");
    }

    @Override
    public void onFirstCreate() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * position is the page index in the adapter's item list, so tapping the second page opens the
     * action of getItems().get(1).
     */
    @Override
    public void onItemClick(int position) {
        Router.getInstance().open(getContext(), adapter.getItems().get(position).getAction());
    }

    public TextView getWelcomePass() {
        return mWelcomePass;
    }

    /**
     * visible takes a View visibility constant such as View.GONE or View.VISIBLE, and the call
     * does nothing while the inherited rootView is null.
     */
    public void setAdvertVisible(int visible){
        if(rootView!=null){
            rootView.setVisibility(visible);
        }
    }
    @OnClick(R.id.welcome_pass)
    public void onViewClicked() {
        AdvertManager.getInstance().reset();
    }
}
