package xin.jmspace.coworking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;

import com.brarevio.sociality.SocialityFragment;
import com.example.jmpersonal.personal.PersonalFragment;
import com.lanlarex.router.Router;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.AdvertFragmernt;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.advert.AdvertCallback;
import xin.jmspace.coworking.manager.advert.AdvertManager;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.order.AppConstants;
import xin.jmspace.coworking.ui.activitys.ActivityFragment;
import xin.jmspace.coworking.ui.buy.activity.ShopMainFragment;
import xin.jmspace.coworking.ui.home.fragment.HomeFieldFragment;
import xin.jmspace.coworking.ui.home.fragment.NewsFragment;

/**
 * The main screen with five tabs: 0 home, 1 community, 2 activities, 3 mall, 4 personal. The
 * routes open it with the extras ToMain (the tab) and ToChild (a page inside the tab) and with
 * CLEAR_TOP or SINGLE_TOP, so both onCreate and onNewIntent read them. A route handed over in the
 * extra "scheme" (a deep link) is opened once the launch advert has finished.
 */
public class MainActivity extends NewBaseActivity implements AdvertCallback {

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_community,
            R.id.main_tab_activity, R.id.main_tab_mall, R.id.main_tab_personal};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;
    private int homeChild;
    private String scheme;
    private AdvertFragmernt advertFragment;
    private View noticeDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        noticeDot = findViewById(R.id.main_notice_dot);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab, 0);
                }
            });
        }
        scheme = getIntent().getStringExtra("scheme");
        AdvertManager.getInstance().addCallback(this);
        advertFragment = new AdvertFragmernt();
        getSupportFragmentManager().beginTransaction().add(R.id.main_advert, advertFragment).commitNow();
        handleIntent(getIntent());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The advert's view exists only once the fragments have been started.
        advertFragment.startAdvert();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // An intent without ToMain keeps the tab on show (the home tab at first).
        int tab = intent.getIntExtra("ToMain", currentTab < 0 ? 0 : currentTab);
        selectTab(tab, intent.getIntExtra("ToChild", 0));
    }

    /**
     * Shows the tab's fragment, creating it on first use. In the home tab, child CHILD_NEWS is
     * the news list; in the community tab the child goes to SocialityFragment.
     */
    private void selectTab(int tab, int child) {
        if (tab < 0 || tab >= TAB_IDS.length) {
            tab = 0;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tab == 0 && fragments[0] != null && (child == AppConstants.CHILD_NEWS) != (homeChild == AppConstants.CHILD_NEWS)) {
            transaction.remove(fragments[0]);
            fragments[0] = null;
        }
        if (tab == 0) {
            homeChild = child;
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab, child);
            transaction.add(R.id.main_content, fragments[tab]);
        } else if (tab == 1 && child != 0) {
            ((SocialityFragment) fragments[1]).selectChild(child);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && i != tab) {
                transaction.hide(fragments[i]);
            }
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        transaction.show(fragments[tab]);
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
    }

    private Fragment createFragment(int tab, int child) {
        switch (tab) {
            case 0:
                return child == AppConstants.CHILD_NEWS ? new NewsFragment() : new HomeFieldFragment();
            case 1:
                SocialityFragment sociality = new SocialityFragment();
                Bundle args = new Bundle();
                args.putInt("ToChild", child);
                sociality.setArguments(args);
                return sociality;
            case 2:
                return new ActivityFragment();
            case 3:
                return new ShopMainFragment();
            default:
                return new PersonalFragment();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Called by AdvertManager once the launch advert is over, timed out or skipped. Skip only
     * resets AdvertManager, so the advert is hidden here, as finishWelcome does, to uncover the
     * tabs.
     */
    @Override
    public void onAdvertFinished() {
        advertFragment.setAdvertVisible(View.GONE);
        advertFragment = null;
        if (!TextUtils.isEmpty(scheme)) {
            String route = scheme;
            scheme = null;
            Router.getInstance().open(this, route);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(noticeReceiver, new IntentFilter("UW_USER_NOTICE_UNREADCOUNT"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count can change while the main screen is away, so it is loaded on each return.
        loadNoticeCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(noticeReceiver);
    }

    @Override
    protected void onDestroy() {
        // An advert still counting down would draw into the gone fragment's view: it ends here,
        // with no route opened for a screen that is going.
        if (advertFragment != null) {
            scheme = null;
            AdvertManager.getInstance().reset();
        }
        super.onDestroy();
    }

    private final BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNoticeCount();
        }
    };

    /**
     * Shows the dot on the community tab while there are unread notices.
     */
    private void loadNoticeCount() {
        request(SnsManager.getInstance().getUnreadNoticeCount(), String.class, false, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    int count = new JSONObject(s).optInt("noticeUnReadCount");
                    noticeDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    noticeDot.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                noticeDot.setVisibility(View.GONE);
                return true;
            }
        });
    }
}
