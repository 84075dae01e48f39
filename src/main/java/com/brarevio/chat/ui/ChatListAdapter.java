package com.brarevio.chat.ui;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.api.UserApi;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.UrHttpRequest;
import cn.lanlarex.www.utils.DateUtils;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.chat.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * Conversation list adapter that fetches each row's user profile. Once it arrives, the profile
 * replaces the title and avatar and drives the vip and enterType badges.
 */
public class ChatListAdapter extends ConversationListAdapter {
    private ChatListListener chatListListener;
    private Context context;
    private ViewHolder viewHolder;
    private OnPortraitItemClick portraitItemClickListener;
    /**
     * Keyed by the row position given to loadUserInfo when the request was started.
     */
    private SparseArray<UserVo> userVos=new SparseArray<>();
    public interface ChatListListener{
    }

    /**
     * Both add overloads go through addConversation, so every new row also starts a profile
     * request.
     */
    @Override
    public void add(Object ob) {
        addConversation((UIConversation)ob);
    }

    @Override
    public void add(Object object, int index) {
        addConversation((UIConversation)object,index);
    }

    public ChatListAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void setOnPortraitItemClick(OnPortraitItemClick listener) {
        this.portraitItemClickListener = listener;
    }

    public void setChatListListener(ChatListListener chatListListener) {
        this.chatListListener = chatListListener;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.chat_list_item,null);
        viewHolder=new ViewHolder(view);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    protected void bindView(View v, final int position, UIConversation data) {
        viewHolder=(ViewHolder) v.getTag();
        final UIConversation item = getItem(position);
        // The fetched name and resized avatar URL are written into the UIConversation itself, so
        // they stay on the item.
        if (userVos.indexOfKey(position)>=0){
            UserVo userVo=userVos.get(position);
            if (userVo!=null){
                item.setUIConversationTitle(userVo.getRealname());
                item.setIconUrl(Uri.parse(ImageLoader.getResizedUrl(userVo.getHeadImageUrl(),ImageLoader.DEFAULT_SIZE, ImageLoader.DEFAULT_SIZE)));
            }
        }
        viewHolder.name.setText(item.getUIConversationTitle());
        viewHolder.content.setText(item.getConversationContent());
        viewHolder.time.setText(DateUtils.format(item.getUIConversationTime(), "HH:mm"));
        // Rows without a loaded profile leave vip and enterType as the reused view last had them.
        if (userVos.indexOfKey(position)>=0){
            UserVo userVo=userVos.get(position);
            viewHolder.vip.setVisibility(userVo.isMember()?View.VISIBLE: View.GONE);
            viewHolder.enterType.setVisibility((userVo.getEnterType()==3 && userVo.getType() !=3)? View.VISIBLE:View.GONE);
        }
        if (item.isTop()){
            viewHolder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rc_item_top_list_selector));
        } else {
            viewHolder.rootLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rc_item_list_selector));
        }
        // Portrait, click handlers, avatar and unread badge are set only when the provider's
        // portraitPosition() is 1. Other rows keep the reused view's state.
        if (RongContext.getInstance().getConversationProviderTag(item.getConversationType().getName()).portraitPosition() == 1) {
            viewHolder.headerLayout.setVisibility(ViewGroup.VISIBLE);
            // With no listener, no click handlers are attached.
            if (portraitItemClickListener != null) {
                viewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        portraitItemClickListener.onPortraitItemClick(v, item);
                    }
                });
                viewHolder.headerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        portraitItemClickListener.onPortraitItemLongClick(v, item);

                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }
            if (item != null && item.getIconUrl() != null) {
                ImageLoader.display(context,viewHolder.headerImage, item.getIconUrl().toString(),
                        R.drawable.user_info_default,R.drawable.user_info_default,
                        DensityUtils.dp2px(context,55.0F));
            }
            if (item.getUnReadMessageCount() > 0) {
                viewHolder.unread.setVisibility(View.VISIBLE);
                if (item.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                    // Above 99 the badge shows the library's fixed unread string: 99 shows "99",
                    // 100 shows that string.
                    if (item.getUnReadMessageCount() > 99) {
                        viewHolder.unread.setText(context.getResources()
                                .getString(R.string.rc_message_unread_count));
                    } else {
                        viewHolder.unread.setText(Integer.toString(item.getUnReadMessageCount()));
                    }
                    viewHolder.unread.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.unread.setVisibility(View.GONE);
                }
            } else {
                viewHolder.unread.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows are inserted or removed.
        return position;
    }

    public void addConversation(UIConversation conversation) {
        // getCount() is taken before super.add appends, so with 3 rows the new one is keyed 3.
        loadUserInfo(conversation,getCount());
        super.add(conversation);
    }

    public void addConversation(UIConversation conversation,int index) {
        loadUserInfo(conversation,index);
        super.add(conversation,index);
    }

    @Override
    public void remove(int index) {
        // Only the entry at this index is dropped; keys above it keep their old positions.
        userVos.remove(index);
        super.remove(index);
    }

    @Override
    public void removeAll() {
        userVos.clear();
        super.removeAll();
    }

    /**
     * A null conversation sends no request, and a null response leaves the row unchanged. Every
     * response refreshes the whole list.
     */
    private void loadUserInfo(UIConversation conversation, final int position) {
        if (conversation == null){
            return;
        }
        new UrHttpRequest(context).request(UserApi.getInstance().getUserHome(conversation.getConversationTargetId()), UserVo.class, new UrHttpRequest.Callback<UserVo>() {
            @Override
            public void onResponse(UserVo userVo) {
                if (userVo == null)
                    return;
                userVos.put(position,userVo);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds a row's child views. It is stored as the view tag in newView and read back in
     * bindView.
     */
    static class ViewHolder {
        RelativeLayout rootLayout;
        LinearLayout linearLayout;
        UWImageView headerImage;
        FrameLayout headerLayout;
        TextView name,content,time,unread;
        ImageView vip,enterType;
        ViewHolder(View view){
            headerImage=(UWImageView) view.findViewById(R.id.chat_item_header_image);
            headerLayout=(FrameLayout) view.findViewById(R.id.chat_item_header_layout);
            name=(TextView) view.findViewById(R.id.chat_item_name);
            enterType=(ImageView) view.findViewById(R.id.chat_item_enterType);
            vip=(ImageView) view.findViewById(R.id.chat_item_vip);
            content=(TextView) view.findViewById(R.id.chat_item_content);
            time=(TextView) view.findViewById(R.id.chat_item_time);
            unread=(TextView) view.findViewById(R.id.chat_item_unread);
            linearLayout=(LinearLayout) view.findViewById(R.id.linearLayout);
            rootLayout=(RelativeLayout) view.findViewById(R.id.uw_root_layout);
        }
    }
}
