package com.brarevio.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.chat.R;
import com.lanlarex.router.Router;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * Conversation screen that adds a profile header above the message list. The header stays empty
 * until setUserVo supplies the user.
 */
public class ChatFragment extends ConversationFragment {

    private View mMsgListView;
    private AutoRefreshListView mList;
    private View headerView;
    private UserVo userVo;

    @Override
    public void onStart() {
        // The header is inflated and attached once per list before the superclass start runs.
        mMsgListView = findViewById(getView(), R.id.rc_layout_msg_list);
        AutoRefreshListView list = (AutoRefreshListView) findViewById(mMsgListView, R.id.rc_list);
        if (list != mList) {
            mList = list;
            headerView = View.inflate(getContext(), R.layout.notice_user_info,null);
            mList.addHeaderView(headerView);
        }
        super.onStart();
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return super.onResolveAdapter(context);
    }

    /**
     * Fills the header from userVo. A null user hides the whole header. Duties and workstage names
     * show only their first entry, and their view is hidden when the list is null or empty.
     */
    private void initView(View rootView){
        TextView headerName=(TextView) rootView.findViewById(R.id.notice_header_name);
        UWImageView headerImage=(UWImageView) rootView.findViewById(R.id.notice_header_image);
        TextView contentView=(TextView) rootView.findViewById(R.id.notice_content);
        TextView addressView=(TextView) rootView.findViewById(R.id.user_address);
        ImageView vipView=(ImageView) rootView.findViewById(R.id.notice_vip);
        ImageView enterTypeView=(ImageView) rootView.findViewById(R.id.notice_enterType);
        // The lookups above use rootView before the null check, so headerView must already exist;
        // it is created in onStart.
        if (userVo == null){
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        headerName.setText(new SpannableString(MentionSpanUtils.getDisplayName(userVo)));
        if (userVo.getHeadImageUrl() != null){
            // The last argument is half of 51dp: if dip2px gives 153 px, this passes 76 by integer
            // division.
            ImageLoader.display(getContext(), headerImage, ImageLoader.getResizedUrl(userVo.getHeadImageUrl(),
                    ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE),
                    R.drawable.uw_default_image_bg, R.drawable.uw_default_image_bg,
                    DensityUtils.dp2px(getContext(),51.0F)/2);
        }
        if (userVo.getCorpDuties() != null){
            if (userVo.getCorpDuties().size()>0){
                contentView.setText(userVo.getCorpDuties().get(0));
            }else contentView.setVisibility(View.GONE);
        }else contentView.setVisibility(View.GONE);

        if (userVo.getWorkstageNames() != null){
            if (userVo.getWorkstageNames().size()>0){
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(userVo.getWorkstageNames().get(0));
            }else addressView.setVisibility(View.GONE);
        }else addressView.setVisibility(View.GONE);
        vipView.setVisibility(userVo.isMember()? View.VISIBLE:View.GONE);
        enterTypeView.setVisibility(userVo.getEnterType()==3? View.VISIBLE:View.GONE);
        // Set only when a user is shown, because the listener reads userVo.getId().
        headerView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent();
            intent.putExtra("uid",userVo.getId());
            Router.getInstance().open(getContext(),"profile",intent);
        }
    };

    /**
     * Call only after onStart, since initView reads headerView.
     */
    public void setUserVo(UserVo userVo){
        this.userVo = userVo;
        initView(headerView);
    }
}
