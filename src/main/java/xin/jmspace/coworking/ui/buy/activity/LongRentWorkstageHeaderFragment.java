/*
 * Shows the header of a long-rent workstage: a paged image carousel with an indicator, the name, a
 * rating, a rounded score, a price, and a button that opens the visit-booking page. Data arrives
 * through setWorkstage, which stores the value object, fills the views through bindData and
 * restarts an auto-scroll loop. onFirstCreate also calls bindData. The loop runs on a Handler
 * every 3000 ms and shares currentPage with onPageSelected, so a manual swipe moves the point
 * where auto-scroll continues. onDestroyView unbinds the views and cancels the loop.
 */
package xin.jmspace.coworking.ui.buy.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.MoneyUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.lanlarex.router.Router;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.models.LongRentWorkstageVo;
import cn.lanlarex.businessbase.preview.CirclePageIndicator;
import xin.jmspace.coworking.utils.ScreenUtils;

public class LongRentWorkstageHeaderFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.vp_imgs)
    ViewPager    mVpImgs;
    @Bind(R.id.cpi_imgs)
    CirclePageIndicator mCpiImgs;
    @Bind(R.id.tv_workstage_name)
    TextView mTvWorkstageName;
    @Bind(R.id.rating_workstage_score)
    RatingBar mRatingWorkstageScore;
    @Bind(R.id.tv_workstage_score)
    TextView mTvWorkstageScore;
    @Bind(R.id.tv_workstage_price)
    TextView mTvWorkstagePrice;

    private LongRentWorkstageVo workstageVo;
    /**
     * Index of the page that is showing. onPageSelected and autoScrollTask both write it.
     */
    private int currentPage;
    private Handler handler = new Handler();
    /**
     * Moves one page forward and posts itself again 3000 ms later. When there is no adapter or it
     * has zero pages, it returns without reposting, so the loop ends until startAutoScroll runs
     * again.
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mVpImgs.getAdapter() == null ? 0 : mVpImgs.getAdapter().getCount();
            if (count == 0) {
                return;
            }
            // Wraps past the last page. With 3 pages the order is 0, 1, 2, 0, and so on.
            currentPage = (currentPage + 1) % count;
            mVpImgs.setCurrentItem(currentPage);
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = initView(inflater, container, R.layout.fragment_long_rent_workstage_header);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onFirstCreate() {
        initViewListeners();
        bindData();
    }

    private void initViewListeners() {
        mVpImgs.addOnPageChangeListener(this);
        mRatingWorkstageScore.setIsIndicator(true);
    }

    /**
     * Does nothing until a workstage has been set, so the call from onFirstCreate has no effect if
     * setWorkstage has not run yet.
     */
    private void bindData() {
        if (workstageVo == null) {
            return;
        }

        ArrayList<String> images = workstageVo.getH5ImageList();
        // A null or empty image list is replaced by a one-entry list holding a single space, so
        // the pager still has exactly one page.
        if (images == null || images.isEmpty()) {
            images = new ArrayList<>();
            images.add(" ");
        }
        mVpImgs.setAdapter(new ImagePagerAdapter(images));
        mCpiImgs.setViewPager(mVpImgs);

        mTvWorkstageName.setText(workstageVo.getStageName());
        // A score of zero or below is shown as a full 5. The text is the score rounded half up:
        // 3.6 becomes (int) 4.1, which is 4, and 3.4 becomes 3.
        float score = workstageVo.getAverageScore() <= 0 ? 5.0f : workstageVo.getAverageScore();
        mRatingWorkstageScore.setRating(score);
        mTvWorkstageScore.setText(String.valueOf((int) (score + 0.5)));
        mTvWorkstagePrice.setText(MoneyUtils.format(workstageVo.getPrice()));
    }

    /**
     * Each call rebinds all views and restarts the 3-second countdown from now.
     */
    public void setWorkstage(LongRentWorkstageVo vo) {
        this.workstageVo = vo;
        bindData();
        startAutoScroll();
    }

    private void startAutoScroll() {
        // Removing any pending run first keeps repeated calls from stacking several loops that
        // would each advance the page.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @OnClick(R.id.tv_order_visit)
    public void onOrderVisitClick() {
        Router.getInstance().open(getActivity(), ServerUrls.workstageVisitCreateUrl, 5);
    }

    /**
     * Stopping the loop removes any pending run, so autoScrollTask cannot run against the mVpImgs
     * field that unbind has just set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        stopAutoScroll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Recording the selected position lets the next auto step continue from a page the user swiped
     * to.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Creates one image view per URL when the pager asks for that position, and removes it from
     * the container when the pager drops it.
     */
    class ImagePagerAdapter extends PagerAdapter {
        private final ArrayList<String> imageUrls;

        ImagePagerAdapter(ArrayList<String> list) {
            imageUrls = list;
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page asks for the image resized to the screen width and 210 dp in height. The
            // same default drawable is passed for both drawable arguments.
            UWImageView v = new UWImageView(getActivity());
            v.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.loadImageWithPlaceholder(
                    getContext(), v,
                    ImageUtils.resizeUrl(imageUrls.get(position), ScreenUtils.getScreenWidth(),
                            DensityUtils.dp2px(getActivity(), 210.0f)),
                    R.drawable.desk_list_item_default, R.drawable.desk_list_item_default);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * The page object returned by instantiateItem is the view itself, so identity comparison
         * is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
