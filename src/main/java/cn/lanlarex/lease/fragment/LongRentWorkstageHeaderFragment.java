/*
 * Shows the header of a long-rent workstage page: an image carousel with an indicator, plus the
 * workstage name, star rating, numeric score and formatted price. setData stores the value object,
 * binds it to the views and restarts auto-scroll. onFirstCreate finds the views and binds too, so
 * data set before the views exist is shown once they are found. A Handler reposts
 * autoScrollRunnable every 3000 ms to advance currentPage, which onPageSelected keeps in step with
 * manual swipes. The adapter maps every position onto the image list modulo its size, so the
 * carousel loops.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.http.ApiConfig;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.preview.CirclePageIndicator;
import cn.lanlarex.lease.R;
import cn.lanlarex.lease.bean.LongRentWorkstageVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.HashMap;

public class LongRentWorkstageHeaderFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    TextView stageNameText;
    RatingBar ratingBar;
    TextView scoreText;
    TextView priceText;

    private Handler handler = new Handler();
    /**
     * Advances the pager by one page and schedules itself again, so a single post keeps it running
     * until removeCallbacks cancels it.
     */
    private Runnable autoScrollRunnable  = new Runnable() {
        public void run() {
            // a single image (or the placeholder used for a missing list) does not scroll
            if (vo!=null && (vo.getH5ImageList()==null || vo.getH5ImageList().size()<=1)){
                return;
            }
            currentPage = currentPage+1;
            // Wraps to 0 at the adapter's page count for multi-image lists: from page
            // Integer.MAX_VALUE - 1 the next value, Integer.MAX_VALUE, is out of range and becomes
            // 0.
            currentPage = currentPage>=Integer.MAX_VALUE?0:currentPage;
            viewPager.setCurrentItem(currentPage);
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, R.layout.fragment_long_rent_workstage_header);
    }

    @Override
    public void onFirstCreate() {
        // Views must be found before bindData writes to them; bindData returns at once if setData
        // has not supplied a value object yet.
        initViews();
        bindData();
    }

    private void initViews() {
        viewPager  = (ViewPager) getView().findViewById(R.id.vp_imgs);
        pageIndicator = (CirclePageIndicator) getView().findViewById(R.id.cpi_imgs);
        stageNameText = (TextView) getView().findViewById(R.id.tv_workstage_name);
        ratingBar  = (RatingBar) getView().findViewById(R.id.rating_workstage_score);
      scoreText = (TextView) getView().findViewById(R.id.tv_workstage_score);
      priceText = (TextView) getView().findViewById(R.id.tv_workstage_price);

        // Swipes update currentPage through onPageSelected, so auto-scroll resumes from the page
        // the user left rather than from its own count.
        viewPager.addOnPageChangeListener(this);
        // The rating bar only displays the score and cannot be changed by touch.
        ratingBar.setIsIndicator(true);

        getView().findViewById(R.id.tv_order_visit).setOnClickListener(this);
    }

    private void bindData(){
        if (vo == null )return;

        ArrayList<String> imgs = vo.getH5ImageList();
        // A missing or empty list becomes one placeholder entry, so the pager still shows one
        // page, which falls back to the default cover drawable, and the indicator has a pager to
        // follow.
        if (imgs==null||imgs.isEmpty()){
            imgs = new ArrayList<>();
            imgs.add(" ");
        }
        viewPager.setAdapter(new BannerPagerAdapter(imgs));
        pageIndicator.setViewPager(viewPager);

        stageNameText.setText(vo.getStageName());
        // A score of zero or less is shown as a full 5; the text rounds half up, so 4.5 becomes
        // (int) 5.0 = 5 and 4.4 becomes 4.
        float score = vo.getAverageScore()<=0?5:vo.getAverageScore();
        ratingBar.setRating(score);
        scoreText.setText(String.valueOf((int)(score+0.5)));
        priceText.setText(MoneyUtils.format(vo.getPrice()));
    }

    /**
     * Public entry point; each call rebinds everything and restarts the 3000 ms scroll delay.
     */
    public void setData(LongRentWorkstageVo dataVo){
        vo = dataVo;
        bindData();
        startAutoScroll();
    }

    private void startAutoScroll(){
        // Removing any pending post first keeps at most one runnable queued, so repeated setData
        // calls do not make the pages advance faster.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, 3000);
    }

    private void stopAutoScroll(){
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    public void onClick(View v) {
            // Opens the order-visit page URL from ApiConfig through the Router, passing 5 as its
            // third argument.
            Router.getInstance().open(getActivity(),
                    ApiConfig.getUrl(ApiConfig.ORDER_VISIT_PAGE),5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the queued runnable so it stops moving a pager whose view has been destroyed.
        stopAutoScroll();
    }

    /********* viewpager滑动********/
    private int currentPage;
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = arg0;
    }

    private LongRentWorkstageVo vo;
    /**
     * Serves image pages by taking each position modulo the list size, so position 7 with three
     * images shows image 1.
     */
    class BannerPagerAdapter extends PagerAdapter {
        private final ArrayList<String> images;
        /*
        ViewPager缓存图片view
         */
        private HashMap<String,UWImageView> viewCache = new HashMap<>();

        BannerPagerAdapter(ArrayList<String> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            if (images!=null){
                // Several images report Integer.MAX_VALUE pages for endless swiping; one image
                // reports a single page, so it cannot be swiped.
                return images.size()==1?1:Integer.MAX_VALUE;
            }else {
                return 0;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UWImageView imageView ;
            // Views are cached by URL. A cached view is reused only while it is detached, so
            // pages alive at once never share a view.
            if (viewCache.containsKey(images.get(position%images.size()))
                    && viewCache.get(images.get(position%images.size())).getParent()==null){
                imageView = viewCache.get(images.get(position%images.size()));
            }else {
                // When the cached view for this URL is still attached, as when two visible pages
                // share a URL, a new view is made and replaces the cache entry.
                imageView = new UWImageView(getActivity());
                viewCache.put(images.get(position%images.size()),imageView);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Requests the image resized to the screen width by 210 dp, using the default cover
            // drawable both while loading and on failure.
            ImageLoader.display(getContext(),imageView,ImageLoader.getResizedUrl(images.get(position%images.size()), ScreenUtils.getScreenWidth(),
                    DensityUtils.dp2px(getActivity(),210.0F))
                    , R.drawable.workstage_cover_default, R.drawable.workstage_cover_default);
            // Removing it first avoids adding a child that already has a parent, which throws
            // IllegalStateException.
            container.removeView(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
