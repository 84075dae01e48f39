/*
 * Backs a RecyclerView of news rows followed by a load-more footer. The content count comes from
 * the list passed to the constructor, which is kept by reference. Each bound row shows a resized
 * thumbnail, the title and the author, plus a time: hour and minute for items created today, a
 * date otherwise. Row taps go to an optional AdapterView listener, with a null parent.
 */
package xin.jmspace.coworking.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.home.models.NewsVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class NewsAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * The constructor replaces this empty list with its argument; a null argument counts as zero
     * rows.
     */
    private ArrayList<NewsVo> newsList = new ArrayList<>();
    private AdapterView.OnItemClickListener itemClickListener;

    public NewsAdapter(ArrayList<NewsVo> newsList) {
        this.newsList = newsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -101 is the footer view type
        if (viewType != -101) {
            // Inflated without a parent, so the layout params on the row layout's root are not
            // applied.
            View view = View.inflate(parent.getContext(), R.layout.news_item, null);
            return new NewsHolder(view);
        }
        View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
        // Full width, with the height of its content.
        footView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(footView);
    }

    @Override
    public int getContentItemCount() {
        if (newsList == null)
            return 0;
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) != -101) {
            NewsHolder newsHolder = (NewsHolder) holder;
            // The adapter position indexes newsList directly, so the row at position 3 shows
            // newsList.get(3).
            NewsVo newsVo = newsList.get(position);
            // Requests an image sized to 80 by 60 dp in pixels; at a density of 2 that is 160 by
            // 120.
            ImageUtils.loadImageWithPlaceholder(holder.itemView.getContext(), newsHolder.mNewsImage,
                    ImageUtils.resizeUrl(newsVo.getImage(), DensityUtils.dp2px(holder.itemView.getContext(), 80.0F), DensityUtils.dp2px(holder.itemView.getContext(), 60.0F))
                    , R.drawable.uw_default_bg, R.drawable.uw_default_bg);
            newsHolder.mNewsTitle.setText(newsVo.getTitle());
            // Both timestamps go through the same date formatter, so only the calendar day is
            // compared.
            if (DateTimeUtils.formatChineseDate(System.currentTimeMillis()).equals(DateTimeUtils.formatChineseDate(DateTimeUtils.parseDateTimeMillis(newsVo.getCreateTime())))) {
                newsHolder.mNewsTime.setText(DateTimeUtils.extractHourMinute(newsVo.getCreateTime()));
            } else {
                newsHolder.mNewsTime.setText(DateTimeUtils.reformatDateTimeToDate(newsVo.getCreateTime()));
            }
            newsHolder.mNewsName.setText(newsVo.getUserName());
            // A new listener is set on each bind and captures the bound position; the tap is
            // dropped when no item listener is registered.
            newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener == null)
                        return;
                    itemClickListener.onItemClick(null, v, position, getItemId(position));
                }
            });

        } else
            bindFootView(holder.itemView.getContext(), holder);
    }

    /**
     * Holds the four views of one news row, which are looked up once when the holder is built.
     */
    static class NewsHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.news_image)
        UWImageView mNewsImage;
        @Bind(R.id.news_title)
        TextView mNewsTitle;
        @Bind(R.id.news_time)
        TextView mNewsTime;
        @Bind(R.id.news_name)
        TextView mNewsName;

        NewsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
