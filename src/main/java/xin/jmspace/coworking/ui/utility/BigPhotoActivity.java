/*
 * Full-screen photo viewer. onCreate reads the photo URL list and start index from the Intent,
 * styles and hides the header, then attaches a pager whose adapter inflates one page per photo and
 * loads it through Drawee. currentIndex follows the selected page, and the save action reads it.
 * Tapping a photo closes with a fade, a long press offers to save the current photo to the
 * gallery, and the right header button finishes with RESULT_OK.
 */
package xin.jmspace.coworking.ui.utility;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.BitmapUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.Album.widget.MaterialProgressBar;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.ui.widget.album.ZoomableDraweeView;

/**
 * 大图展示
 *
 */
@Deprecated
public class BigPhotoActivity extends NewBaseActivity {

    @Bind(R.id.head_bg)
    RelativeLayout        mHeadBg;
    @Bind(R.id.head_view_back_image)
    ImageView             mHeadViewBackImage;
    @Bind(R.id.head_back_sign)
    TextView              mHeadBackSign;
    @Bind(R.id.head_right_image)
    ImageView             mHeadRightImage;
    @Bind(R.id.head_layout)
    RelativeLayout        mHeadLayout;
    @Bind(R.id.big_photo_bvp)
    BigPhotoViewPager mBigPhotoBvp;

    /**
     * Replaced in readIntentExtras by the "photo" extra. It is null when that extra is absent,
     * which the adapter treats as zero pages.
     */
    private ArrayList<String> photos  = new ArrayList<>();

    /**
     * Cache of inflated page views indexed by position, shared with the adapter. It only grows, so
     * a page's view instance is reused whenever the pager returns to it.
     */
    private ArrayList<View> photoViews = new ArrayList<>();
    /**
     * Starts at the "index" extra (default 0) and is kept in step by onPageSelected.
     */
    private int currentIndex;

    private String photoUrl;
    private String from;
    private PhotoPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_photo_layout);
        ButterKnife.bind(this);
        setTranslucentStatus();
        // Must run before setUpViews, which builds the adapter from photos and moves to currentIndex.
        readIntentExtras();
        initHeadViews();
        setUpViews();
    }

    /**
     * 获取上一个页面拿到的参数
     */
    private void readIntentExtras() {
        photos = getIntent().getStringArrayListExtra("photo");
        currentIndex = getIntent().getIntExtra("index",0);
        from = getIntent().getStringExtra("from");
        photoUrl = getIntent().getStringExtra("photoUrl");
    }

    /**
     * 初始化头部View
     */
    private void initHeadViews() {
        // A black bar at 70% opacity, hidden until something makes it visible.
        mHeadLayout.setBackgroundColor(Color.BLACK);
        mHeadLayout.setAlpha(0.7f);
        mHeadLayout.setVisibility(View.GONE);
        mHeadViewBackImage.setImageResource(R.drawable.back_white);
        mHeadRightImage.setImageResource(R.drawable.big_photo_delete);
        mHeadBackSign.setTextColor(getResources().getColor(android.R.color.white));
        mHeadBg.setAlpha(0);
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        // The adapter gets the same list reference as this activity, not a copy.
        pagerAdapter = new PhotoPagerAdapter(photos);
        mBigPhotoBvp.setAdapter(pagerAdapter);

        mBigPhotoBvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after setAdapter so the pager knows the page count. ViewPager clamps an index
        // beyond the last page; with 3 photos, index 5 shows page 2.
        mBigPhotoBvp.setCurrentItem( currentIndex );
    }

    @OnClick(R.id.head_right_layout)
    public void onRightClick(){
        // Finishes with RESULT_OK and no data Intent.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 加载图片
     */
    private void loadPhoto( ZoomableDraweeView view, final MaterialProgressBar progressBar, final int position ) {
        // Gives the image view the transition name used to match it in shared-element transitions.
        ViewCompat.setTransitionName( view, "photo_hero" );
        view.setBackgroundColor( 0xff000000 );
        view.setIsLongpressEnabled( true );
        view.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The exit animation is overridden right after finish so the closing uses the
                // transparent fade.
                finish();
                overridePendingTransition(R.anim.dialog_transparent_in,R.anim.dialog_transparent_exit);
            }
        } );

        view.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick( View v ) {
                showSaveDialog();
                return false;

            }
        } );

        // With a null URL the listeners are already attached, but no load starts and the progress
        // bar stays visible.
        if(photos.get(position)==null){
            return;
        }
        // The progress bar is hidden only once the final image is set; a failed load leaves it
        // showing.
        ImageUtils.loadDraweeImageWithListener(view,photos.get(position), new BaseControllerListener() {
			
			@Override
			public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
				onImageSet(id, (ImageInfo) imageInfo, anim);
			}
			public void onImageSet(String id, ImageInfo imageInfo, Animatable anim) {
				progressBar.setVisibility( View.GONE );
			}
		});
    }

    public void showSaveDialog() {
        final ListDialog listDialog=new ListDialog(this);
        listDialog.getCancelView().setText(R.string.cancel);

        listDialog.setItems(new String[]{getString(R.string.save)});
        listDialog.getItemPositions().add(0);
        listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the only item the dialog offers.
                if(position==0){
                    // Loads the image again into a throwaway view to get the decoded bitmap. The
                    // decoded image is saved only when it is static, not animated.
                    ImageUtils.loadDraweeImageWithListener(new UWImageView(BigPhotoActivity.this),photos.get(currentIndex),new BaseControllerListener(){
						@Override
						public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
							if (imageInfo instanceof CloseableStaticBitmap) {
								saveBitmap(id, (CloseableStaticBitmap)imageInfo, anim);
							}
						}
                        public void saveBitmap(String id,CloseableStaticBitmap info,Animatable ani){
                            // Writes the decoded bitmap behind the static image into the gallery.
                            BitmapUtils.saveToGallery(BigPhotoActivity.this,info.getUnderlyingBitmap());
                        }
					});
                }
                // Runs for every item click, so the dialog closes whether or not a save started.
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        /**
         * The same list object the activity holds, so both see identical contents.
         */
        private ArrayList<String> photos = null;


        public PhotoPagerAdapter( ArrayList<String> photos ) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages, so instantiateItem and loadPhoto are never reached
            // with it.
            return photos == null ? 0 : photos.size();
        }

        @Override
        public void destroyItem( View container, int position, Object object ) {
            ( (ViewPager) container ).removeView( (View) object );
        }

        @Override
        public Object instantiateItem( View container, int position ) {
            // Inflates page views up to this position the first time it is reached. Later calls reuse the
            // cached view.
            while( photoViews.size() <= position ) {
                // Inflated with a null parent; the pager supplies layout params when the view is
                // added.
                photoViews.add( LayoutInflater.from( BigPhotoActivity.this ).inflate( R.layout.big_photo_image, null ) );
            }
            View v = photoViews.get( position );
            final ZoomableDraweeView imageView = (ZoomableDraweeView) v.findViewById( R.id.imageview );
            final MaterialProgressBar progressBar = (MaterialProgressBar) v.findViewById( R.id.progress );
            // Runs on every instantiation, so listeners are reattached and the image load restarts
            // each time a page comes back into range.
            loadPhoto( imageView, progressBar, position );

            ( (ViewPager) container ).addView( v );
            return v;
        }

        @Override
        public boolean isViewFromObject( View view, Object object ) {
            // An identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == object ;
        }


    }
}
