/*
 * Supplies a ViewPager with one inflated image page per advert item, loads each item's image URL
 * into its page, and can report taps by page position. AdvertManager hands it the item list
 * through setItems and then calls notifyDataSetChanged. Because every page reports POSITION_NONE,
 * a data change makes the pager rebuild all pages from the current list.
 */
package xin.jmspace.coworking.manager.advert;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;

/**
 * PagerAdapter showing advert images
 */
public class AdvertAdapter extends PagerAdapter{

    /**
     * Kept as the very list passed to setItems, so items appended to it later appear after
     * notifyDataSetChanged; null counts as zero pages.
     */
    private ArrayList<AdvertItemVo> items;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;

    public AdvertAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<AdvertItemVo> items) {
        this.items = items;
    }

    public ArrayList<AdvertItemVo> getItems() {
        return items;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and re-instantiate each page on
        // notifyDataSetChanged, so a replaced or grown list is always redrawn.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null? 0: items.size();
    }



    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent because the page is attached by hand below and detached again
        // in destroyItem.
        View view = inflater.inflate(R.layout.ad_image_display, null);
        UWImageView img = (UWImageView) view.findViewById(R.id.ad_image_display);
        AdvertItemVo item = items.get(position);
        // An item with a null image still gets a page, just with nothing loaded into it.
        if (item.getImage() != null){
            ImageUtils.loadDraweeImage(img, item.getImage());
        }
        view.setTag(position);
        container.addView(view);
        // The listener is read when the page is built, so it must be set before pages are
        // instantiated; each page captures its own final position.
        if (clickListener != null){
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position);
                }
            });
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are returned as their own keys, so matching is by identity.
        return view == (object);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are not passed on to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
