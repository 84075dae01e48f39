/*
 * Runs the demand board screen. It hosts a DemandBoardFragment list, a filter panel with a shadow
 * overlay, an unread-notice dot and a floating button. onCreate builds the views and then starts
 * two asynchronous loads: the company labels offered in the filter and the unread notice count.
 * Opening the filter gives it the loaded labels and the fragment's current selection, and a submit
 * passes the new selection back to the fragment. While the activity is started, a broadcast
 * receiver reloads the notice count. Scrolling the list slides the floating button away or back
 * with a pair of animators.
 */
package cn.lanlarex.demand.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.company.R;
import cn.lanlarex.demand.DemandApi;
import cn.lanlarex.demand.fragment.DemandBoardFragment;
import cn.lanlarex.demand.models.DemandTypeVo;
import cn.lanlarex.demand.widget.DemandFilterView;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;

import com.nineoldandroids.animation.ObjectAnimator;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandBoardActivity extends BaseActivity implements View.OnClickListener, DemandFilterView.SubmitListener {
    /**
     * Stays null until the labels request succeeds, so the filter can be opened with no data yet.
     */
    private ArrayList<DemandTypeVo> demandTypes;

    DemandFilterView filterView;
    View filterShadow;

    View floatButton, noticeCircle;
    DemandBoardFragment boardFragment;

    /**
     * Both animators are created in setUpViews. showFloatButton and hideFloatButton check them for
     * null, which protects any scroll event that arrives before creation.
     */
    private ObjectAnimator showAnimator = null;
    private ObjectAnimator hideAnimator = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_demandboard);
        // setUpViews looks up views, so it must run after setContentView.
        setUpViews();
        // The labels and the notice count load concurrently, and neither waits for the other.
        loadDemandTypes();

        loadNoticeCount();
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.demandboard);

        boardFragment = new DemandBoardFragment();
        boardFragment.setScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A threshold of 10 px per scroll event means small movements in either direction
                // leave the button as it is.
                if (dy > 10) {
                    hideFloatButton();
                } else if (dy < -10) {
                    showFloatButton();
                }
            }
        });

        // Replace rather than add, so a repeated setUpViews swaps in the new fragment instead of
        // stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_context, boardFragment).commit();

        filterView = (DemandFilterView) findViewById(R.id.demand_filter);
        filterView.setOnSubmitListener(this);
        filterShadow = findViewById(R.id.layout_demand_filter_shadow);
        floatButton = findViewById(R.id.demand_float_button);
        noticeCircle = findViewById(R.id.iv_demand_notice_circle);

        for (int id : new int[]{R.id.iv_demand_filter, R.id.layout_demand_notice, R.id.layout_demand_filter_shadow,
                R.id.demand_float_button}) {
            findViewById(id).setOnClickListener(this);
        }

        // The button starts 78dp below its resting place and slides up to offset 0. The overshoot
        // interpolator makes it pass the target slightly and settle back.
        showAnimator = ObjectAnimator.ofFloat(floatButton, "translationY",
                new float[]{DensityUtils.dp2px(this, 78), 0});
        showAnimator.setInterpolator(new OvershootInterpolator());
        // This reverses the show motion, with the default interpolator, so the button moves 78dp
        // down.
        hideAnimator = ObjectAnimator.ofFloat(floatButton, "translationY",
                new float[]{0, DensityUtils.dp2px(this, 78)});
    }


    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UW_USER_NOTICE_UNREADCOUNT");
        // Registered in onStart and unregistered in onStop, so the count refreshes only while the
        // screen is visible. The pairing also prevents unregistering a receiver that was never
        // registered.
        registerReceiver(noticeReceiver, intentFilter);
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(noticeReceiver);
    }

    private void loadDemandTypes() {
        // The TypeToken tells the request layer to parse the response as a list of DemandTypeVo.
        // The field is assigned only in onSuccess.
        request(DemandApi.getInstance().getPostCompanyLabels(),
                new TypeToken<ArrayList<DemandTypeVo>>() {
                }.getType(),
                new ResponseCallback<ArrayList<DemandTypeVo>>() {
                    @Override
                    public void onSuccess(ArrayList<DemandTypeVo> o) {
                        demandTypes = o;
                    }
                });
    }


    private void loadNoticeCount() {
        request(DemandApi.getInstance().getUnreadNoticeCount(),
                String.class,
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // optInt returns 0 when the key is missing, so a missing count hides
                            // the dot, the same as zero.
                            int count = object.optInt("noticeUnReadCount");
                            noticeCircle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);

                        } catch (JSONException e) {
                            // A response that is not valid JSON also hides the dot, so a stale
                            // indicator is never left showing.
                            noticeCircle.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // A failed request hides the dot as well.
                        noticeCircle.setVisibility(View.GONE);

                        return true;
                    }
                });
    }

    private final BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action comparison ignores case, and the intent filter registered in onStart
            // already limits delivery to this action.
            if (intent.getAction().equalsIgnoreCase("UW_USER_NOTICE_UNREADCOUNT")) {
                loadNoticeCount();
            }
        }
    };


    @Override
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.iv_demand_filter) {
            showFilter();

        } else if (id == R.id.layout_demand_notice) {
            openNoticeList();

        } else if (id == R.id.layout_demand_filter_shadow) {
            hideFilter();

        } else if (id == R.id.demand_float_button) {
            // The floating button only forwards to the fragment, which owns opening the new-demand
            // flow.
            boardFragment.openNewDemand();
        }
    }

    private void showFilter() {
        filterShadow.setVisibility(View.VISIBLE);
        // Passes whatever has loaded so far, which may be null if the labels request has not
        // finished.
        filterView.setData(demandTypes);
        // Pre-fills the panel with the fragment's current selection, so reopening it shows the
        // active filter.
        filterView.setSeletions(boardFragment.getSelectedTypes());
        filterView.animateIn();
    }

    private void hideFilter() {
        filterView.animateOut();
        filterShadow.setVisibility(View.GONE);
    }

    private void openNoticeList() {
        Router.getInstance()
                .open(this, "noticeList");
    }

    private void showFloatButton() {
        int y = (int) floatButton.getY();
        // The hidden position is the bottom edge of the window. Example: with a decor height of
        // 1920 px, the button must be at y 1919 to 1922 before it is shown again.
        int hiddenY = getWindow().getDecorView().getHeight();

        // only animate when no animation is running and the button sits at its hidden position
        if (null != showAnimator
                && null != hideAnimator
                && !(showAnimator.isRunning())
                && !(hideAnimator.isRunning())
                && y >= hiddenY - 1
                && y < hiddenY + 3) {
            showAnimator.setDuration(300);
            showAnimator.start();
        }
    }

    private void hideFloatButton() {
        int y = (int) floatButton.getY();
        // The shown position is 78dp above the window bottom. Example: at density 3.0, 78dp is 234
        // px, so with a 1920 px window the button must be at y 1685 to 1688 before it hides.
        int shownY = getWindow().getDecorView().getHeight() - DensityUtils.dp2px(this, 78);

        // only animate when no animation is running and the button sits at its shown position
        if (null != showAnimator
                && null != hideAnimator
                && !(showAnimator.isRunning())
                && !(hideAnimator.isRunning())
                && y >= shownY - 1
                && y < shownY + 3) {
            hideAnimator.setDuration(300);
            hideAnimator.start();
        }
    }

    @Override
    public void onSubmit(ArrayList<DemandTypeVo> types) {
        // The selection goes to the fragment before the panel closes.
        boardFragment.setSelectedTypes(types);
        hideFilter();
    }
}
