/*
 * Pages a ViewPager through an array of drawable resource ids. It creates one ImageView per page
 * on demand and removes it when the pager destroys that page. The page view itself is the key
 * object, which isViewFromObject compares by identity. An optional AdapterView.OnItemClickListener
 * reports taps with the page position.
 */
package xin.jmspace.coworking.ui.utility.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class GuideAdapter extends PagerAdapter {

    private int[] imageResIds;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * A single LayoutParams instance is shared by every page view.
     */
    private ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();

    public void setImageResIds(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public int getCount() {
        // A null array yields zero pages, so the pager builds nothing until setImageResIds is
        // called.
        return imageResIds == null ? 0 : imageResIds.length;
    }
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(layoutParams);
        // The image is set as the background, so it stretches to fill the page rather than keeping
        // its aspect ratio.
        imageView.setBackgroundResource(imageResIds[position]);

        container.addView(imageView);

        // The listener is read when the page is created, so one set later affects only pages built
        // after that.
        if (onItemClickListener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no AdapterView here, so the parent is null and the position also
                    // serves as the id.
                    onItemClickListener.onItemClick(null, imageView, position, position);
                }
            });
        }

        return imageView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
