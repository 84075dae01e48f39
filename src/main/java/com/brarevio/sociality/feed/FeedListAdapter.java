/*
 * Feeds the post list. It shows a header row with the user's avatar, compose buttons and filter
 * label, then one row per post, or a single empty-state row when there are no posts.
 * getItemViewType maps post types to negative view types, and createItemViewHolder turns those
 * into normal, share, unknown or empty holders. The hosting fragment supplies the filter and
 * per-post action listeners, which are wired to header clicks and post holders.
 */
package com.brarevio.sociality.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;
import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.sociality.feed.holder.FeedHolder;
import com.brarevio.sociality.feed.holder.NormalFeedHolder;
import com.brarevio.sociality.feed.holder.ShareFeedHolder;
import com.brarevio.sociality.feed.model.FeedVo;
import com.lanlarex.router.Router;

/**
 * 动态列表适配
 */

public class FeedListAdapter extends InfoFlowAdapter<FeedVo> implements InfoFlowAdapter.ViewHolderProvider {

    /**
     * The host shows its filter choices when the header's filter area is tapped, and supplies the
     * label shown beside it.
     */
    public interface FilterListener {
        void onFilterClick(View view);

        String getFilterLabel();
    }

    /**
     * The screen that hosts the list; the header's compose buttons open from it.
     */
    public Activity activity;
    private FilterListener filterListener;
    private FeedHolder.OnFeedActionListener holderListener;

    public FeedListAdapter() {
        // Registering itself as the ViewHolderProvider is what makes createViewHolder and
        // bindViewHolder below build and bind the header.
        setViewProvider(this);
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setHolderListener(FeedHolder.OnFeedActionListener listener) {
        this.holderListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a base type of 0 is remapped; any other value from the base class passes through
        // unchanged.
        int viewType = super.getItemViewType(position);
        // 按动态类型区分视图：-9001 普通，-9002 分享，-9999 未知，-199 空列表
        if (viewType == 0) {
            // A null or empty list yields a single -199 row. This must stay in step with
            // getContentItemCount and bindItemViewHolder.
            if (getItems() == null || getItems().isEmpty()) {
                return -199;
            } else {
                // Example: with headerCount 1, position 1 reads item 0; if its postType is 2, the
                // row type is -9002.
                FeedVo vo = getItem(position - headerCount);
                int postType = vo.getPostType();
                switch (postType) {
                    case 1:
                        return -9001;
                    case 2:
                        return -9002;
                }
                // Any postType other than 1 or 2 shows the unknown placeholder.
                return -9999;
            }
        }
        return viewType;
    }

    @Override
    public BaseHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(
                R.layout.view_feed_list_header, parent, false);
        return new FeedHeaderHolder(view);
    }

    @Override
    protected void bindItemViewHolder(Context context, BaseHolder holder, int position) {
        if (getItems() == null || getItems().isEmpty()) {
            // The empty-state row has no item to bind, so only its height is adjusted and the base
            // binding is skipped.
            adjustFootHeight(holder.itemView.getContext(), holder);
        } else {
            super.bindItemViewHolder(context, holder, position);
        }
    }

    @Override
    public int getContentItemCount() {
        // An empty list still counts as one row so that the empty-state view appears.
        return (getItems() == null || getItems().isEmpty()) ? 1 : getItems().size();
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder holder) {
        FeedHeaderHolder headerHolder = (FeedHeaderHolder) holder;
        UserVo user = UserVo.get(context);
        // When nobody is logged in, the header is left unbound: no avatar and no click listeners.
        if (user == null) return;
        // The URL is resized to 40dp on each side in pixels; for example, 120px on a 3x-density
        // screen.
        String headUrl = ImageLoader.getResizedUrl(user.getHeadImageUrl(), DensityUtils.dp2px(context, 40.0f), DensityUtils.dp2px(context, 40.0f));
        ImageLoader.display(context, headerHolder.userPhoto, headUrl, R.drawable.user_info_default, R.drawable.user_info_default, DensityUtils.dp2px(context, 20.0f));
        headerHolder.filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterListener != null) {
                    filterListener.onFilterClick(v);
                }
            }
        });
        // The label is blank when no filter listener is set.
        headerHolder.filterTitle.setText(filterListener == null ? "" : filterListener.getFilterLabel());
        // Without a host set, context must be an Activity, or this cast throws ClassCastException.
        Activity activity = this.activity != null ? this.activity : (Activity) context;
        // The avatar and the compose area open the composer normally; only the camera button adds
        // the camera extra.
        headerHolder.userPhoto.setOnClickListener(new CreateInfoClickListener(activity, false));
        headerHolder.cameraButton.setOnClickListener(new CreateInfoClickListener(activity, true));
        headerHolder.createLayout.setOnClickListener(new CreateInfoClickListener(activity, false));
    }

    @Override
    protected BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case -9001:
                NormalFeedHolder holder = new NormalFeedHolder(parent);
                holder.setFeedActionListener(holderListener);
                return holder;
            case -9002:
                ShareFeedHolder shareHolder = new ShareFeedHolder(parent);
                shareHolder.setFeedActionListener(holderListener);
                return shareHolder;
            case -9999:
                // A post of unknown type is shown as a placeholder text row.
                return new UnknownHolder(new UnknownView(context));
            case -199:
                return createEmptyHolder(parent, viewType);
        }
        // Any view type not matched above also falls back to the placeholder row.
        return new UnknownHolder(new UnknownView(context));
    }

    /**
     * This is protected, so a subclass can supply its own empty view.
     */
    protected BaseHolder createEmptyHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(
                R.layout.feed_view_list_no_data, parent, false);
        return new EmptyViewHolder(view);
    }

    public class EmptyViewHolder extends FeedHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.uw_no_data_text)).setText(R.string.info_list_no_data);
            ((ImageView) itemView.findViewById(R.id.uw_no_data_image)).setBackgroundResource(R.drawable.icon_empty_list);
        }

        @Override
        public void bind(FeedVo data) {

        }
    }

    public class FeedHeaderHolder extends BaseHolder {
        RelativeLayout createLayout;
        UWImageView userPhoto;
        ImageView cameraButton;
        LinearLayout filterLayout;
        TextView filterTitle;

        public FeedHeaderHolder(View itemView) {
            super(itemView);
            createLayout = (RelativeLayout) itemView.findViewById(R.id.feed_header_create_layout);
            cameraButton = (ImageView) itemView.findViewById(R.id.feed_header_camera);
            userPhoto = (UWImageView) itemView.findViewById(R.id.feed_header_user_photo);
            filterLayout = (LinearLayout) itemView.findViewById(R.id.feed_filter_image);
            filterTitle = (TextView) itemView.findViewById(R.id.feed_filter_title);
        }
    }


    /**
     * Opens the "CreateInfo" route for a result with request code 1030. The camera variant adds
     * from=camera to the intent.
     */
    private class CreateInfoClickListener implements View.OnClickListener {
        private final Activity activity;
        private final boolean fromCamera;

        CreateInfoClickListener(Activity activity, boolean fromCamera) {
            this.activity = activity;
            this.fromCamera = fromCamera;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (fromCamera) {
                intent.putExtra("from", "camera");
            }
            Router.getInstance().open(activity, "CreateInfo", intent, 1030);
        }
    }

    /**
     * bind does nothing, so the row shows only UnknownView's fixed text.
     */
    public class UnknownHolder extends InfoHolder {

        public UnknownHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(InfoVo data) {
        }
    }

    public class UnknownView extends TextView {

        public UnknownView(Context context) {
            super(context);
            setText(R.string.feed_list_unknown);
        }
    }
}
