/*
 * Turns UserVo entries into follow-list rows. Each row shows a display name, a member badge, an
 * enter-type badge, the first corporate duty line and a circular avatar. createItemViewHolder
 * inflates the row, and FollowHolder looks up its views once. onBindItem then sets each view for
 * the item, so a recycled row does not show the previous user's data.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.manager.ImageUtils;
import com.example.jmpersonal.personal.EmojiTextView;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class FollowListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), so the root gets layout params
        // from the RecyclerView, which then adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_item, parent, false);
        return new FollowHolder(view);
    }

    @Override
    public void onBindItem(BaseHolder h, int position) {
        FollowHolder holder = (FollowHolder) h;
        UserVo vo = getItem(position);
        // A null item skips every setter, so a recycled row keeps whatever it last showed.
        if (vo != null) {
            SpannableString ss = new SpannableString(MentionSpanUtils.getDisplayName(vo));
            holder.nameView.setText(ss);
            holder.vipView.setVisibility(vo.isMember() ? View.VISIBLE : View.GONE);
            holder.enterTypeView.setVisibility(vo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
            // Only the first duty is shown. A null list, an empty list or an empty first entry
            // each hide the content view, so every branch sets its visibility.
            if (vo.getCorpDuties() != null && !vo.getCorpDuties().isEmpty()) {
                String content = vo.getCorpDuties().get(0);
                if (!TextUtils.isEmpty(content)) {
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.contentView.setText(content);
                } else {
                    holder.contentView.setVisibility(View.GONE);
                }
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
            // The URL is resized to a thumbHeight by thumbHeight thumbnail and drawn as a circle
            // 50dp wide in pixels. The default image serves as placeholder, as error image and as
            // the image for an empty URL.
            if (!TextUtils.isEmpty(vo.getHeadImageUrl())) {
                ImageUtils.loadCircleImage(holder.itemView.getContext(), holder.headerImage
                        , ImageUtils.resizeUrl(vo.getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight)
                        , R.drawable.user_info_default
                        , R.drawable.user_info_default
                        , DensityUtils.dp2px(holder.itemView.getContext(), 50.0F));
            } else {
                holder.headerImage.setImageResource(R.drawable.user_info_default);
            }
        }
    }

    /**
     * Views are found once per holder with findViewById. The fields are private, but Java lets the
     * enclosing adapter read them.
     */
    public class FollowHolder extends BaseHolder {
        private EmojiTextView nameView;
        private ImageView vipView, enterTypeView;
        private TextView contentView;
        private UWImageView headerImage;

        public FollowHolder(View itemView) {
            super(itemView);
            nameView = (EmojiTextView) itemView.findViewById(R.id.follow_name);
            vipView = (ImageView) itemView.findViewById(R.id.follow_vip);
            enterTypeView = (ImageView) itemView.findViewById(R.id.follow_enterType);
            contentView = (TextView) itemView.findViewById(R.id.follow_content);
            headerImage = (UWImageView) itemView.findViewById(R.id.follow_header_image);
        }
    }
}
