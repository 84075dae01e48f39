/*
 * Process-wide singleton that runs the launch advert across two screens. startMainDelayed loads
 * the stored advert and warms its images, then asks the server for a fresh one. It next opens
 * either a guide (once per app version) or the main intent. startWelcome fills the pager adapter,
 * counts seconds down on the skip label and schedules finishWelcome, which hides the advert and
 * notifies callbacks. finishWelcome then clears all state through reset. Every timed step runs on
 * one Handler. A freshly fetched advert is only persisted, so it appears on a later launch.
 */
package xin.jmspace.coworking.manager.advert;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.lanlarex.businessbase.callback.ResponseCallback;

import cn.lanlarex.www.utils.AppUtils;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.AdvertFragmernt;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.HomeManager;

public class AdvertManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AdvertManager instance = null;
    private Activity activity;
    private Intent intent;
    private boolean showGuide;
    private Intent guideIntent;
    /**
     * Bound to the looper of the thread that first calls getInstance; every runnable below is
     * posted here.
     */
    private Handler handler = new Handler();

    /**
     * Loaded from preferences by prefetchAdvert and read by computeDelay; server responses never
     * replace it.
     */
    private AdvertVo advert;
    private Activity welcomeActivity;
    private AdvertAdapter adapter;
    private AdvertFragmernt fragment;
    private boolean showing;
    /**
     * Whole seconds shown on the skip label, decremented once per tick by countdownRunnable.
     */
    private long remainingSeconds;
    private ArrayList<AdvertCallback> callbacks = new ArrayList<>();

    private AdvertManager() {
    }

    public static AdvertManager getInstance() {
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null) {
                    instance = new AdvertManager();
                }
            }
        }
        return instance;
    }

    public void setGuide(boolean showGuide, Intent guideIntent) {
        this.showGuide = showGuide;
        this.guideIntent = guideIntent;
    }


    private Runnable toMainRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.log("AdvertManager delayAndToMain");
            String versionName = AppUtils.getVersionName(activity);
            // The guide opens only when showGuide is set and the stored version differs. The
            // version is saved first, so the next launch of the same version goes straight to the
            // main intent. The guide branch neither starts the main intent nor finishes the launch
            // activity.
            if (!versionName.equals(SpUtils.get(activity, "GUIDE_VERSION", "GUIDE_VERSION", "")) && showGuide) {
                SpUtils.put(activity, "GUIDE_VERSION", "GUIDE_VERSION", versionName);
                startGuide();

            } else {
                activity.startActivity(intent);
                activity.finish();
            }
        }
    };

    public void startMainDelayed(long delay, Activity activity, Intent intent) {
        LogUtils.log("AdvertManager toMainDelay");
        this.activity = activity;
        this.intent = intent;
        prefetchAdvert();
        fetchAdvert();
        // Posted with no delay, so navigation happens on the next handler turn, without waiting
        // for fetchAdvert's response.
        handler.postDelayed(toMainRunnable, 0);
    }


    private void startGuide() {
        activity.startActivity(guideIntent);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            // Example with showSec 1.5: startWelcome sets 1 and shows "1". After one second this
            // decrements to 0, shows "0" and stops reposting, and finishRunnable fires at 1.5 s.
            // With a delay of 0 the first tick yields -1 and shows the bare label.
            fragment.getWelcomePass().setText(remainingSeconds < 0 ? welcomeActivity.getString(R.string.welcome_pass) : TextUtils.concat(welcomeActivity.getString(R.string.welcome_pass), " ", String.valueOf(remainingSeconds)));
            if (remainingSeconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private Runnable initialCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            fragment.getWelcomePass().setText(TextUtils.concat(welcomeActivity.getString(R.string.welcome_pass), " ", String.valueOf(4)));
            fragment.getWelcomePass().setVisibility(View.VISIBLE);
        }
    };

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finishWelcome();
        }
    };

    /**
     * Must follow startMainDelayed, because computeDelay reads the advert loaded there; after a
     * reset that advert is null and the delay is 0. The fields are assigned first because
     * computeDelay uses welcomeActivity and adapter.
     */
    public void startWelcome(Activity activity, AdvertAdapter adapter, AdvertFragmernt fragment){
        this.welcomeActivity = activity;
        this.adapter = adapter;
        this.fragment = fragment;
        long delay = computeDelay();
        // Integer division truncates: 1500 ms becomes 1, 500 ms becomes 0.
        remainingSeconds = delay / 1000;
        showing = true;
        fragment.getWelcomePass().setText(TextUtils.concat(welcomeActivity.getString(R.string.welcome_pass), " ", String.valueOf(remainingSeconds)));
        fragment.getWelcomePass().setVisibility(View.VISIBLE);
        handler.postDelayed(countdownRunnable, 1000);
        LogUtils.log("delay= " + delay );
        // finishRunnable runs after the full millisecond delay, independent of the per-second
        // countdown.
        postFinish(delay);
    }

    /**
     * Fills the adapter with the advert to show and returns how long to show it, in milliseconds.
     */
    private long computeDelay(){
        // No loaded advert means no display time, so finishWelcome runs on the next handler turn.
        if (advert == null){
            return 0;
        }

        if (TextUtils.isEmpty(advert.getAdvID())) {
            // no advert stored: show the default welcome image briefly
            AdvertItemVo advertItemVo = new AdvertItemVo();
            advertItemVo.setImage("res://" + welcomeActivity.getPackageName() + "/" + R.drawable.welcome);
            advert.getAdvertItemVos().add(advertItemVo);
            adapter.setItems(advert.getAdvertItemVos());
            adapter.notifyDataSetChanged();
            return 500;
        }else {

            // With showType 0 the advert shows on every launch. Any other showType shows it only
            // while isShow is false, and markShown then sets that flag. Error adverts are never
            // shown. Example: showSec 2.5 gives 2500 ms.
            if ((advert.getShowType() == 0 ||!advert.isShow()) && !advert.isError()) {
                AdvertPrefs.markShown();
                adapter.setItems(advert.getAdvertItemVos());
                adapter.notifyDataSetChanged();
                return (long) (1000 * advert.getShowSec());
            }else {
                return 0;
            }
        }

    }

    private void prefetchAdvert(){
        advert = AdvertPrefs.loadAdvert();
        // Adverts flagged as errors are not preloaded. Each non-empty image URL is passed to
        // ImageUtils with no view, before startWelcome needs it.
        if (advert != null && !TextUtils.isEmpty(advert.getAdvID())) {

            if (advert.isError()) {
                return;
            }
            for (AdvertItemVo item: advert.getAdvertItemVos()) {
                if (TextUtils.isEmpty(item.getImage())) {
                    continue;
                }
                ImageUtils.loadDraweeImage(null, item.getImage());
            }
        }
    }

    private void postFinish(long delay){
        handler.postDelayed(finishRunnable,delay);
    }

    public void onAdvertUpdated(AdvertVo advert) {
        // equals compares only non-null advIDs, so a response repeating the loaded advert is not
        // saved again. After reset, this.advert is null and every response is saved.
        if (this.advert != null && this.advert.equals(advert)) {
            return;
        }
        // A null item list is ignored and nothing is saved. An empty list is saved flagged as an
        // error, so later launches neither preload nor show it.
        if (advert.getAdvertItemVos() == null){
            return;
        }
        if (advert.getAdvertItemVos().size() == 0){
            advert.setIsError(true);
            AdvertPrefs.saveAdvert(advert);
            return;
        }
        // A single blank image URL flags the whole advert as an error, but it is still saved.
        for (AdvertItemVo item:advert.getAdvertItemVos()){
            if (TextUtils.isEmpty(item.getImage())){
                advert.setIsError(true);
                break;
            }
        }
        AdvertPrefs.saveAdvert(advert);
    }

    public void finishWelcome(){
       if (fragment != null) {
           fragment.setAdvertVisible(View.GONE);
       }
       reset();
    }

    public void reset(){
        // Callbacks are notified before the handler's pending runnables are removed. Removing them
        // keeps a late countdown or navigation from touching the views and activities released
        // below.
        for (AdvertCallback callback:callbacks){
            if (callback != null){
                callback.onAdvertFinished();
            }
        }
        callbacks.clear();
        showing = false;
        handler.removeCallbacks(toMainRunnable);
        handler.removeCallbacks(finishRunnable);
        handler.removeCallbacks(countdownRunnable);
        activity = null;
        intent = null;
        showGuide = false;
        guideIntent = null;
        this.advert = null;
        this.welcomeActivity = null;
        this.adapter = null;
        this.fragment = null;
    }

    private void fetchAdvert(){
        HomeManager.getInstance().loadAdvert(new ResponseCallback<AdvertVo>() {
            @Override
            public void onSuccess(AdvertVo model) {
                AdvertManager.getInstance().onAdvertUpdated(model);
            }
        });
    }

    public boolean isShowGuide(){
        return showGuide;
    }

    public void addCallback(AdvertCallback callback){
        callbacks.add(callback);
    }

}
