/*
 * Pages a list of image URLs in a ViewPager for full-screen preview, one zoomable image per page.
 * setData stores the URLs, the starting index, a thumbnail URL and the name of the opening class.
 * instantiateItem then inflates or reuses a cached page, and bindImage starts the image load and
 * wires the tap and long-press gestures. Taps and long presses go to the hosting Context, which
 * the constructor casts to PreviewListener. When the opening class is GroupCreateNewsActivity,
 * thumbnail loading, the progress spinner and the long-press callback are turned off.
 */
package xin.jmspace.coworking.ui.feed.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.Album.widget.MaterialProgressBar;
import xin.jmspace.coworking.ui.group.activity.GroupCreateNewsActivity;
import xin.jmspace.coworking.ui.widget.album.ZoomableDraweeView;

public class PreviewAdapter extends PagerAdapter {
    private Context context;
    /**
     * Name of the class that opened the preview, compared with GroupCreateNewsActivity in
     * bindImage; thumbUrl is used only for the page at the starting index.
     */
    private String sourceClassName,thumbUrl;
    /**
     * Starting page index from setData; bindImage compares it with each page index to decide
     * whether the thumbnail is passed.
     */
    private int position;
    private ArrayList<String> imageUrls=null;
    /**
     * One inflated layout per page index, grown on demand and never shrunk, so a page scrolled
     * away and back reuses the same view.
     */
    private ArrayList<View> pageViews = new ArrayList<>();

    public PreviewAdapter(Context context) {
        this.context=context;
        // The Context must implement PreviewListener, otherwise this cast throws
        // ClassCastException when the adapter is built.
        listener = ((PreviewListener) context);
    }

    /**
     * Only stores the values and does not notify the pager, so a pager already showing this
     * adapter sees the new count only after a notifyDataSetChanged call.
     */
    public void setData(ArrayList<String> imageUrls, String thumbUrl, String sourceClassName, int position) {
        this.imageUrls = imageUrls;
        this.sourceClassName=sourceClassName;
        this.thumbUrl=thumbUrl;
        this.position=position;
    }

    @Override
    public int getCount() {
        // Zero until setData supplies a non-null list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public Object instantiateItem(View container, int position) {

        // Fills the cache up to this index so get(position) is valid; for example, a first request
        // for page 3 with an empty cache inflates four layouts, for indices 0 to 3.
        while (pageViews.size() <= position) {
            View layout = LayoutInflater.from(context).inflate(R.layout.big_photo_image, null);
            pageViews.add(layout);
        }
        View view = pageViews.get(position);
        ZoomableDraweeView imageView = (ZoomableDraweeView) view.findViewById(R.id.imageview);
        MaterialProgressBar progressBar = (MaterialProgressBar) view.findViewById(R.id.progress);
        // Binding runs on every instantiation, so a reused page reloads its image and replaces its
        // gesture listener.
        bindImage(imageView, progressBar, position);
        ((ViewPager)container).addView(view);
        return view;
    }

    private void bindImage(final ZoomableDraweeView imageView, final MaterialProgressBar progressBar, final int index) {
        ViewCompat.setTransitionName(imageView,"photo_hero");
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setIsLongpressEnabled(true);
        if(TextUtils.equals(sourceClassName,GroupCreateNewsActivity.class.getName())){
            progressBar.setVisibility(View.GONE);
        }
        imageView.setTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onImageTap();
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if(!TextUtils.equals(sourceClassName, GroupCreateNewsActivity.class.getName())) {
                    // The tag holds the decoded static bitmap set in onFinalImageSet. It is null
                    // until the image finishes, or when the final image is not a
                    // CloseableStaticBitmap, and then no callback is made.
                    CloseableStaticBitmap bitmap = (CloseableStaticBitmap) imageView.getTag();
                    if (bitmap != null) {
                        listener.onImageLongPress(imageUrls.get(index), bitmap.getUnderlyingBitmap());
                    }
                }
                super.onLongPress(e);
            }
        });

        String url = imageUrls.get(index);
        // A null URL starts no load, so the progress bar keeps whatever visibility it already had.
        if (url == null) {
            return;
        }
        // The thumbnail goes only to the page the preview opened on, outside
        // GroupCreateNewsActivity, and only when thumbUrl is non-empty. Opened at index 2, page 2
        // uses loadDraweeImageWithFallback, while pages 0, 1 and 3 take the plain load below.
        if(position==index&&!TextUtils.equals(sourceClassName,GroupCreateNewsActivity.class.getName())
                &&!TextUtils.isEmpty(thumbUrl)){
            ImageUtils.loadDraweeImageWithFallback(imageView, thumbUrl, imageUrls.get(index), new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                    setFinalBitmap(id, imageInfo instanceof CloseableStaticBitmap ? (CloseableStaticBitmap) imageInfo : null, anim);
                }

                private void setFinalBitmap(String id, final CloseableStaticBitmap imageInfo, Animatable anim) {
                    // The long-press handler reads this tag later, so a null here disables
                    // long-press for the page.
                    imageView.setTag(imageInfo);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }else {
            ImageUtils.loadDraweeImageWithListener(imageView, imageUrls.get(index), new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                    setFinalBitmap(id, imageInfo instanceof CloseableStaticBitmap ? (CloseableStaticBitmap) imageInfo : null, anim);
                }

                private void setFinalBitmap(String id, final CloseableStaticBitmap imageInfo, Animatable anim) {
                    imageView.setTag(imageInfo);
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are matched by the View itself, because instantiateItem returns the same view it
        // added to the container.
        return arg0 == arg1;
    }

    private PreviewListener listener;

    public interface PreviewListener {
        void onImageTap();
        void onImageLongPress(String imageUrl, Bitmap bitmap);
    }

}
