/*
 * Shows a list of places, one row per PlaceVo.ResultBean, followed by a load-more footer that the
 * base header/footer adapter manages. onCreateViewHolder returns a FootViewHolder for view type
 * -101 and an OrderPlaceHolder for any other type, and onBindViewHolder branches on the same type.
 * Content rows read the image, space name, workstage name and creation time directly from places
 * at the adapter position. setPlaces swaps in a new list without notifying the view, so the caller
 * has to request a refresh afterwards.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.personal.models.PlaceVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class OrderPlaceAdapter extends BaseHeaderFootRecyclerAdapter {

    /**
     * Used to inflate rows, load images and bind the footer.
     */
    private Context context;
    private ArrayList<PlaceVo.ResultBean> places = new ArrayList<>();

    public OrderPlaceAdapter(Context context) {
        this.context = context;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // -101 is the type this adapter treats as the footer. It has to equal the value
        // getItemViewType returns for the footer position.
        switch (viewType){
            // footer view type
            case -101:
                View view = LayoutInflater.from(context).inflate(R.layout.load_more_data, null);
                // Full width and content height, so the footer spans the list whatever layout
                // params the inflated view had.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return new FootViewHolder(view);

            default:
                View view1 = View.inflate(context, R.layout.order_place_item, null);
                return new OrderPlaceHolder(view1);

        }



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are bound by the base class helper; every other position is content.
        if (getItemViewType(position) == -101) {
            bindFootView(context, holder);
        } else {
            // position indexes places directly, so content rows are taken to start at position 0
            // with no header offset.
            OrderPlaceHolder orderHolder = (OrderPlaceHolder) holder;
            ImageUtils.loadImageWithPlaceholder(context, orderHolder.headImg, places.get(position).getMainPic(), R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg);
            orderHolder.tvPlace.setText(places.get(position).getSpaceName());
            orderHolder.tvWorkplace.setText(places.get(position).getWorkstageName());
            orderHolder.tvTime.setText(String.valueOf(DateTimeUtils.formatDateTimeMinutes
                    (places.get(position).getCreateTime())));

        }
    }


    @Override
    public int getContentItemCount() {
        // A null list counts as zero items, because setPlaces stores whatever reference it is
        // given.
        return places == null ? 0 : places.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates unchanged, so the footer type -101 checked above comes from the base class.
        return super.getItemViewType(position);
    }


    public class OrderPlaceHolder extends BaseHolder {

        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.tv_place)
        TextView tvPlace;
        @Bind(R.id.tv_workplace)
        TextView tvWorkplace;
        @Bind(R.id.tv_time)
        TextView tvTime;

        public OrderPlaceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }


    /**
     * Stores the caller's list reference rather than copying it, so later changes to that list
     * show up here.
     */
    public void setPlaces(ArrayList<PlaceVo.ResultBean> places) {
        this.places = places;
    }
}
