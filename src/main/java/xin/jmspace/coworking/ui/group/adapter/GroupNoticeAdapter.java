/*
 * Adapts a list of NoticeVo records to a RecyclerView, picking one of four row holders from each
 * notice's message channel. Each holder's bind fills its row from the notice, wires accept,
 * ignore, delete and navigation clicks, and ends with refreshBottomState, which scans the whole
 * list to enable the bottom view and recolour the title while any notice is unread. Accept,
 * ignore, delete and read-marking go through GroupNoticeActivity.request; their callbacks change
 * the shared notice objects or the list, then ask the RecyclerView to rebind. The company result
 * dialogs live in fields so the shared click listeners can dismiss the latest one.
 */
package xin.jmspace.coworking.ui.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;
import com.brarevio.sociality.feed.FeedDetailActivity;
import com.example.jmpersonal.personal.ProfileActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.company.activity.CompanyAuthActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyAuthInfoActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyMainActivity;
import xin.jmspace.coworking.ui.group.activity.GroupMainActivity;
import xin.jmspace.coworking.ui.group.activity.GroupNoticeActivity;
import com.example.jmpersonal.personal.EmojiTextView;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.DateTimeUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class GroupNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's own list, stored without copying, so removals made here after a successful
     * delete also show up in the caller's list.
     */
    private ArrayList<NoticeVo> notices;
    /**
     * Used as a Context for inflating views and starting activities, and also cast to
     * GroupNoticeActivity for every network request and for the feed detail launch, so it must be
     * a GroupNoticeActivity or those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * Each dialog field holds the most recently built dialog of its kind; closeListener,
     * dismissListener and applySuccessListener read these fields at click time, so they act on
     * whichever dialog was shown last.
     */
    private AlertDialog claimRejectDialog;
    private AlertDialog applyRejectDialog;
    private AlertDialog applySuccessDialog;

    /**
     * Both are changed only by refreshBottomState: bottomView becomes clickable and titleView
     * takes the order_company colour while at least one notice is unread.
     */
    private View bottomView;
    private TextView titleView;

    /**
     * Keeps references only; nothing is bound or refreshed until the RecyclerView starts binding
     * rows.
     */
    public GroupNoticeAdapter(Context context, ArrayList<NoticeVo> notices, TextView titleView, View bottomView) {
        this.context = context;
        this.notices = notices;
        this.bottomView = bottomView;
        this.titleView = titleView;
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder: 2 builds ViewHolderGroup and
     * 4 builds ViewHolderCompanyJoin, both from group_notice_item, 3 builds
     * ViewHolderCompanyApplyClaim from company_apply_claim, and every other value falls to
     * ViewHolderOld with notice_list_item. For example, a channel of 0 or 5 gets the old-style
     * row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 2:
                View groupView = View.inflate(context, R.layout.group_notice_item, null);
                holder = new ViewHolderGroup(groupView);
                break;
            case 4:
                View companyView = View.inflate(context, R.layout.group_notice_item, null);
                holder = new ViewHolderCompanyJoin(companyView);
                break;
            case 3:
                View applyView = View.inflate(context, R.layout.company_apply_claim, null);
                holder = new ViewHolderCompanyApplyClaim(applyView);
                break;
            default:
                View itemView = View.inflate(context, R.layout.notice_list_item, null);
                holder = new ViewHolderOld(itemView);

        }

        return holder;
    }

    /**
     * Returns the notice's message channel as the view type whichever way the infoType test goes,
     * so the channel alone decides which holder onCreateViewHolder builds; an out-of-range
     * position throws from ArrayList.get.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        if (this.notices.get(position).getInfoType() == 1) {
            type = notices.get(position).getMessageChannel();

        } else {
            type = notices.get(position).getMessageChannel();
        }


        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class; the final else casts without a check, which holds
        // because onCreateViewHolder only creates these four holder types.
        if (holder instanceof ViewHolderOld) {
            ((ViewHolderOld) holder).bind(position);
        } else if (holder instanceof ViewHolderGroup) {
            ((ViewHolderGroup) holder).bind(position);
        } else if (holder instanceof ViewHolderCompanyJoin) {
            ((ViewHolderCompanyJoin) holder).bind(position);
        } else {
            ((ViewHolderCompanyApplyClaim) holder).bind(position);
        }
    }

    /**
     * A null list reports zero rows, so the RecyclerView never asks to bind one.
     */
    @Override
    public int getItemCount() {
        return notices == null ? 0 : notices.size();
    }

    /**
     * 老消息通知处理
     */
    class ViewHolderOld extends RecyclerView.ViewHolder {
        /**
         * Field names must match ViewHolderOld's ViewBinder, which fills them when the constructor
         * calls ButterKnife.bind; renaming a field or id here needs the same change there.
         */
        @Bind(R.id.notice_header_name)
        AutoSplitTextView notice_header_name;// 用户名
        @Bind(R.id.notice_content)
        EmojiTextView notice_content;
        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.notice_vip)
        ImageView notice_vip;
        @Bind(R.id.uw_root_layout)
        RelativeLayout root_layout;
        @Bind(R.id.iv_enterType)
        ImageView iv_enterType;

        @Bind(R.id.notice_time)
        TextView notice_time;// 时间

        public ViewHolderOld(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills a legacy notice row and wires its clicks. The listeners capture position, so they
         * act on whatever notice sits at that index when the user taps, not necessarily the one
         * drawn here.
         */
        public void bind(final int position) {
            NoticeVo item = null;
            if (position < notices.size()) {
                item = notices.get(position);
                if (item.getCreateAt() != 0) {
                    notice_time.setText("");
                }

                // Sender details are filled only when the notice carries a message user. An
                // enterType of exactly 3 shows the iv_enterType badge; any other value hides it.
                if (item.getMessageUser() != null) {


                    iv_enterType.setVisibility(item.getMessageUser().getEnterType() == 3 ? View.VISIBLE : View.GONE);
                    notice_header_name.setText(MentionSpanUtils.getSenderDisplayName(item.getMessageUser()));

                    SpannableString sender = new SpannableString(MentionSpanUtils.getSenderDisplayName(item.getMessageUser()));

                    notice_header_name.setText(sender);


                    UserVo senderVo = new UserVo();
                    senderVo.setId(item.getMessageUser().getId());
                    senderVo.setEnterType(item.getMessageUser().getEnterType());
                    senderVo.setHeadImageUrl(item.getMessageUser().getHeadImageUrl());


                    // The avatar URL is resized to a thumbHeight by thumbHeight thumbnail first,
                    // and head_photo_default is passed for both drawable arguments ImageUtils
                    // takes.
                    ImageUtils.loadImageWithPlaceholder(context, headImg,
                            ImageUtils.resizeUrl(item.getMessageUser().getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight),
                            R.drawable.head_photo_default,
                            R.drawable.head_photo_default);
                }
                // The content is wrapped in a SpannableString, which applyMentionSpans receives
                // before the same object is handed to setText.
                SpannableString content = new SpannableString(item.getContent());
                MentionSpanUtils.applyMentionSpans(content, context, content, 11, R.color.uw_text_color_gray_light);
                notice_content.setText(content);
                // createAt is taken as epoch milliseconds by new Date and shown as a relative
                // time; this replaces the empty text set earlier.
                notice_time.setText(DateTimeUtils.formatRelativeTime(new Date(item.getCreateAt())));
                // isRead 0 marks an unread notice and gets main_content_color; any other value
                // gets main_color. Every holder uses the same rule.
                if (item.getIsRead() == 0) {
                    root_layout.setBackgroundColor(context.getResources().getColor(R.color.main_content_color));
                } else {
                    root_layout.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                }
            }
            // The VIP badge follows the sender's isMember flag; with no message user the badge is
            // not touched.
            if (item.getMessageUser() != null) {
                if (item.getMessageUser().isMember()) {
                    notice_vip.setVisibility(View.VISIBLE);
                } else {
                    notice_vip.setVisibility(View.GONE);
                }
            }
            // Legacy rows offer only delete on long-press; returning true consumes the event so
            // the click listener below does not also fire.
            root_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteMenu(position);
                    return true;
                }
            });
            // Opens the feed detail for the notice at the captured position, passing its postId as
            // id; the launch goes through GroupNoticeActivity with request code 2050 so that
            // activity receives the result.
            root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, FeedDetailActivity.class);
                    intent1.putExtra("id", notices.get(position).getPostId());
                    ((GroupNoticeActivity) context).startActivityForResult(intent1, 2050);
                }
            });
            // Runs after every row bind, so each bind rescans the whole list; read changes made by
            // callbacks reach the bottom state once they trigger a rebind.
            refreshBottomState();
        }
    }

    /**
     * 小组通知处理
     */
    class ViewHolderGroup extends RecyclerView.ViewHolder {
        /**
         * Bound from group_notice_item, the same layout and ids as ViewHolderCompanyJoin; the two
         * holders differ in the requests and screens their clicks reach.
         */
        @Bind(R.id.group_relative)
        RelativeLayout group_relative;
        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType;
        @Bind(R.id.iv_member)
        ImageView ivMember;
        @Bind(R.id.tv_notice_message)
        TextView tvNoticeMessage;
        @Bind(R.id.notice_aeecpt)
        TextView noticeAeecpt;
        @Bind(R.id.notice_agree)
        TextView noticeAgree;
        @Bind(R.id.notice_dispose_already)
        TextView noticeDisposeAlready;

        public ViewHolderGroup(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Renders a group notice. messageType picks the action: 1 offers the accept button
         * (noticeAeecpt), 2 the agree button (noticeAgree), 3 to 6 none. For types 1 and 2,
         * dealResult picks the state: 1 shows the button and a long-press menu with ignore; 2, 3
         * and 4 hide both buttons and show noticeDisposeAlready with group_accept (group_confirm1
         * for type 2), group_ignore or group_invalid, with a delete-only long-press.
         */
        public void bind(final int position) {
            if (position < notices.size()) {
                final NoticeVo notice = notices.get(position);
                // Avatar, name and badges are set only when both the notice and its sender exist.
                if (notice != null && notice.getMessageUser() != null) {

                    // An empty or null avatar URL sets the default head directly instead of asking
                    // ImageUtils to load; an empty name clears the text so a recycled row does not
                    // keep the previous sender's name.
                    if (!TextUtils.isEmpty(notice.getMessageUser().getHeadImageUrl())) {
                        String url = ImageUtils.resizeUrl(notice.getMessageUser().getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight);
                        ImageUtils.loadImageWithPlaceholder(context, headImg, url,
                                R.drawable.head_photo_default,
                                R.drawable.head_photo_default);
                    } else {
                        headImg.setImageResource(R.drawable.head_photo_default);
                    }
                    if (!TextUtils.isEmpty(notice.getMessageUser().getRealname())) {
                        tvName.setText(notice.getMessageUser().getRealname());
                    } else {
                        tvName.setText("");
                    }

                    // enterType 3 shows the enter-type badge and isMember shows the member badge;
                    // each is set both ways because the holder is reused for other notices.
                    ivEnterType.setVisibility(notice.getMessageUser().getEnterType() == 3 ? View.VISIBLE : View.GONE);
                    ivMember.setVisibility(notice.getMessageUser().isMember() ? View.VISIBLE : View.GONE);
                }

                if (notice != null) {
                    tvNoticeMessage.setText(notice.getContent());
                    switch (notice.getMessageType()) {
                        case 1:
                            // Every dealResult branch sets all three action views' visibility and
                            // replaces the long-press listener, since a recycled holder may still
                            // show the previous notice's buttons and menu.
                            if (notice.getDealResult() == 1) {
                                noticeAeecpt.setVisibility(View.VISIBLE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.GONE);
                                // Accepting sends addMemberByUser with the post id and 1; the
                                // ignore item in showNoticeActions sends the same call with 2.
                                noticeAeecpt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((GroupNoticeActivity) context).request(SnsManager.getInstance().addMemberByUser(notice.getPostId(), 1),
                                                Object.class, new ResponseCallback() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        // On success the notice moves to dealResult 2 and
                                                        // read, and notifyItemChanged rebinds the row, which
                                                        // then shows the accepted text and recomputes the
                                                        // bottom state.
                                                        notice.setDealResult(2);
                                                        notice.setIsRead(1);
                                                        notifyItemChanged(position);
                                                        LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_accept));
                                                    }

                                                    @Override
                                                    public boolean handleError(HttpError error) {
                                                        // Any failure turns the notice into dealResult 4 and
                                                        // read; the views change at once and the rebind
                                                        // draws the same invalid state. The base callback's
                                                        // handleError result is returned unchanged.
                                                        notice.setIsRead(1);
                                                        notice.setDealResult(4);
                                                        noticeAeecpt.setVisibility(View.GONE);
                                                        noticeAgree.setVisibility(View.GONE);
                                                        noticeDisposeAlready.setVisibility(View.VISIBLE);
                                                        noticeDisposeAlready.setText(R.string.group_invalid);
                                                        notifyItemChanged(position);
                                                        return super.handleError(error);
                                                    }
                                                });
                                    }
                                });
                                // Only a pending notice gets the two-item menu; type 1 tells
                                // showNoticeActions to ignore through addMemberByUser.
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showNoticeActions(notice, ViewHolderGroup.this, position, 1);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 2) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_accept));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 3) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_ignore));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 4) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_invalid));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            }
                            break;
                        case 2:
                            // Agreeing sends addMemberByMass with the post id, the notice's userId
                            // and 1; showNoticeActions with type 2 sends 2 to ignore.
                            if (notice.getDealResult() == 1) {
                                noticeAgree.setVisibility(View.VISIBLE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.GONE);
                                noticeAgree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((GroupNoticeActivity) context).request(SnsManager.getInstance().addMemberByMass(notice.getPostId(), notice.getUserId(), 1), Object.class, new ResponseCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                // Same success path as the accept button, but the
                                                // toast and later state text use group_confirm1.
                                                notice.setDealResult(2);
                                                notice.setIsRead(1);
                                                notifyItemChanged(position);

                                                LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_confirm1));
                                            }

                                            @Override
                                            public boolean handleError(HttpError error) {
                                                // Failure handling matches the accept button:
                                                // dealResult 4, read, immediate view update and a
                                                // rebind.
                                                notice.setIsRead(1);
                                                notice.setDealResult(4);
                                                noticeAgree.setVisibility(View.GONE);
                                                noticeAeecpt.setVisibility(View.GONE);
                                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                                noticeDisposeAlready.setText(R.string.group_invalid);
                                                notifyItemChanged(position);
                                                return super.handleError(error);
                                            }
                                        });
                                    }
                                });

                                //长按删除
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        // type 2 makes the menu's ignore item call addMemberByMass
                                        // instead of addMemberByUser.
                                        showNoticeActions(notice, ViewHolderGroup.this, position, 2);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 2) {
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_confirm1));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 3) {
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_ignore));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 4) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_invalid));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            }

                            break;
                        // Types 3 to 6 carry no action: all action views are hidden and long-press
                        // offers only delete. Any other messageType matches no case and sets
                        // neither visibility nor a long-press listener here.
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    showDeleteMenu(position);
                                    return true;
                                }
                            });
                            noticeAeecpt.setVisibility(View.GONE);
                            noticeDisposeAlready.setVisibility(View.GONE);
                            noticeAgree.setVisibility(View.GONE);
                            break;
                    }
                    if (notice.getIsRead() == 0) {
                        group_relative.setBackgroundColor(context.getResources().getColor(R.color.main_content_color));
                    } else {
                        group_relative.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                    }
                }


                // The row click opens GroupMainActivity with the notice's postId as id, whatever
                // its dealResult.
                group_relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, GroupMainActivity.class);
                        intent.putExtra("id", notice.getPostId());
                        context.startActivity(intent);

                    }
                });
            }
            refreshBottomState();
        }
    }

    /**
     * 公司加入通知处理
     */
    class ViewHolderCompanyJoin extends RecyclerView.ViewHolder {
        @Bind(R.id.group_relative)
        RelativeLayout group_relative;
        @Bind(R.id.head_img)
        UWImageView headImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType;
        @Bind(R.id.iv_member)
        ImageView ivMember;
        @Bind(R.id.tv_notice_message)
        TextView tvNoticeMessage;
        @Bind(R.id.notice_aeecpt)
        TextView noticeAeecpt;
        @Bind(R.id.notice_agree)
        TextView noticeAgree;
        @Bind(R.id.notice_dispose_already)
        TextView noticeDisposeAlready;

        public ViewHolderCompanyJoin(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        /**
         * Mirrors ViewHolderGroup.bind for company join notices: type 1 accepts through
         * CompanyManager.addCompanyByUser, type 2 agrees through addCompanyUser with the notice's
         * userId, types 3 to 8 have no action, and dealResult states 1 to 4 are drawn the same
         * way. Pending rows use showLegacyNoticeActions for the long-press menu.
         */
        public void bind(final int position) {
            if (position < notices.size()) {
                final NoticeVo notice = notices.get(position);
                if (notice != null && notice.getMessageUser() != null) {

                    if (!TextUtils.isEmpty(notice.getMessageUser().getHeadImageUrl())) {
                        String url = ImageUtils.resizeUrl(notice.getMessageUser().getHeadImageUrl(), ImageUtils.thumbHeight, ImageUtils.thumbHeight);
                        ImageUtils.loadImageWithPlaceholder(context, headImg, url,
                                R.drawable.head_photo_default,
                                R.drawable.head_photo_default);
                    } else {
                        headImg.setImageResource(R.drawable.head_photo_default);
                    }
                    if (!TextUtils.isEmpty(notice.getMessageUser().getRealname())) {
                        tvName.setText(notice.getMessageUser().getRealname());
                    } else {
                        tvName.setText("");
                    }
                    ivEnterType.setVisibility(notice.getMessageUser().getEnterType() == 3 ? View.VISIBLE : View.GONE);
                    ivMember.setVisibility(notice.getMessageUser().isMember() ? View.VISIBLE : View.GONE);
                }
                // The avatar opens the sender's profile with the sender id under the uid key; the
                // null checks run at click time, so a row without a sender ignores the tap.
                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (notice == null || notice.getMessageUser() == null) {
                            return;
                        }
                        Intent mIntent = new Intent(context, ProfileActivity.class);
                        mIntent.putExtra("uid", notice.getMessageUser().getId());
                        context.startActivity(mIntent);
                    }
                });
                if (notice != null) {
                    tvNoticeMessage.setText(notice.getContent());
                    switch (notice.getMessageType()) {
                        case 1:
                            if (notice.getDealResult() == 1) {
                                noticeAeecpt.setVisibility(View.VISIBLE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.GONE);
                                // The last argument to addCompanyByUser is 1 here and 2 from the
                                // ignore item in showLegacyNoticeActions.
                                noticeAeecpt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((GroupNoticeActivity) context).request(CompanyManager.getInstance().addCompanyByUser(notice.getPostId(), 1),
                                                Object.class, new ResponseCallback() {
                                                    @Override
                                                    public void onSuccess(Object data) {
                                                        notice.setDealResult(2);
                                                        notice.setIsRead(1);
                                                        notifyItemChanged(position);
                                                        LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_accept));
                                                    }

                                                    @Override
                                                    public boolean handleError(HttpError error) {
                                                        notice.setIsRead(1);
                                                        notice.setDealResult(4);
                                                        noticeAeecpt.setVisibility(View.GONE);
                                                        noticeAgree.setVisibility(View.GONE);
                                                        noticeDisposeAlready.setVisibility(View.VISIBLE);
                                                        noticeDisposeAlready.setText(R.string.group_invalid);
                                                        notifyItemChanged(position);
                                                        return super.handleError(error);
                                                    }
                                                });
                                    }
                                });
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showLegacyNoticeActions(notice, ViewHolderCompanyJoin.this, position, 1);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 2) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_accept));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 3) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_ignore));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 4) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_invalid));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            }
                            break;
                        case 2:
                            if (notice.getDealResult() == 1) {
                                noticeAgree.setVisibility(View.VISIBLE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.GONE);
                                // addCompanyUser receives the post id, the notice's userId and 1
                                // to agree; the legacy menu sends 2 to ignore.
                                noticeAgree.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        ((GroupNoticeActivity) context).request(CompanyManager.getInstance().addCompanyUser(notice.getPostId(), notice.getUserId(), 1), Object.class, new ResponseCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                notice.setDealResult(2);
                                                notice.setIsRead(1);
                                                notifyItemChanged(position);

                                                LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_confirm1));
                                            }

                                            @Override
                                            public boolean handleError(HttpError error) {
                                                notice.setIsRead(1);
                                                notice.setDealResult(4);
                                                noticeAgree.setVisibility(View.GONE);
                                                noticeAeecpt.setVisibility(View.GONE);
                                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                                noticeDisposeAlready.setText(R.string.group_invalid);
                                                notifyItemChanged(position);
                                                return super.handleError(error);
                                            }
                                        });
                                    }
                                });

                                //长按删除
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        // type 2 makes the legacy menu's ignore item call
                                        // addCompanyUser instead of addCompanyByUser.
                                        showLegacyNoticeActions(notice, ViewHolderCompanyJoin.this, position, 2);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 2) {
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_confirm1));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 3) {
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeAgree.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_ignore));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            } else if (notice.getDealResult() == 4) {
                                noticeAgree.setVisibility(View.GONE);
                                noticeAeecpt.setVisibility(View.GONE);
                                noticeDisposeAlready.setVisibility(View.VISIBLE);
                                noticeDisposeAlready.setText(context.getString(R.string.group_invalid));
                                group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        showDeleteMenu(position);
                                        return true;
                                    }
                                });
                            }

                            break;
                        // Company join notices treat types 3 through 8 as action-free, two more
                        // than group notices.
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            group_relative.setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View view) {
                                    showDeleteMenu(position);
                                    return true;
                                }
                            });
                            noticeAeecpt.setVisibility(View.GONE);
                            noticeDisposeAlready.setVisibility(View.GONE);
                            noticeAgree.setVisibility(View.GONE);
                            break;
                    }
                    if (notice.getIsRead() == 0) {
                        group_relative.setBackgroundColor(context.getResources().getColor(R.color.main_content_color));
                    } else {
                        group_relative.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                    }
                }
                // Opens CompanyMainActivity with the post id as id and the notice's own id as
                // noticeId.
                group_relative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CompanyMainActivity.class);
                        intent.putExtra("id", notice.getPostId());
                        intent.putExtra("noticeId", notice.getId());
                        context.startActivity(intent);

                    }
                });
            }
            refreshBottomState();
        }
    }

    /**
     * Row for company application and claim results, bound from company_apply_claim; it has no
     * action buttons, only clicks that open the company page or a result dialog.
     */
    class ViewHolderCompanyApplyClaim extends RecyclerView.ViewHolder {

        @Bind(R.id.head_img)
        UWImageView mHeadImg;
        @Bind(R.id.frameLayout)
        FrameLayout mFrameLayout;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_notice_message)
        TextView mTvNoticeMessage;
        @Bind(R.id.group_relative)
        RelativeLayout mGroupRelative;

        public ViewHolderCompanyApplyClaim(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A position past the end leaves notice null and skips everything but refreshBottomState.
         * messageType picks the clicks: 1 shows the success dialog, 2 the apply-reject dialog and
         * 4 the claim-reject dialog, each after requesting readNotice, while 3 only opens the
         * company page.
         */
        public void bind(final int position) {
            NoticeVo item = null;
            if (position < notices.size()) {
                item = notices.get(position);
            }
            final NoticeVo notice = item;
            if (notice != null) {
                // The company logo, not a user avatar, is loaded, with notice_company_logo for
                // both drawable arguments.
                ImageUtils.loadImageWithPlaceholder(context, mHeadImg,
                        ImageUtils.resizeUrl(notice.getLogo(), ImageUtils.thumbHeight, ImageUtils.thumbHeight),
                        R.drawable.notice_company_logo,
                        R.drawable.notice_company_logo);

                // The name changes only when userName is non-empty; otherwise the text already in
                // the view stays.
                if (!TextUtils.isEmpty(notice.getUserName())) {
                    mTvName.setText(notice.getUserName());
                }

            }
            if (notice != null) {
                mTvNoticeMessage.setText(notice.getContent());

                switch (notice.getMessageType()) {

                    // The framed area opens the company page; the rest of the row marks the notice
                    // read and shows the result dialog.
                    case 1:
                        mFrameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CompanyMainActivity.class);
                                intent.putExtra("id", notice.getPostId());
                                intent.putExtra("noticeId", notice.getId());
                                context.startActivity(intent);
                            }
                        });
                        // The dialog is shown straight away, without waiting for readNotice; the
                        // success callback later marks the notice read and rebinds the row, and a
                        // failed request leaves it unread.
                        mGroupRelative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((GroupNoticeActivity) context).request(CompanyManager.getInstance().readNotice(notice.getId()), Object.class, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // Only the local flag changes; notifyItemChanged redraws
                                        // the background and runs refreshBottomState again.
                                        notice.setIsRead(1);
                                        notifyItemChanged(position);
                                    }
                                });
                                //弹出认证成功的弹窗
                                showApplySuccessDialog(notice.getAuthenticateStartTime(), notice.getAuthenticateEndTime(), notice.getPostId());
                            }
                        });
                        break;
                    // Same as case 1, but the row shows showApplyRejectDialog with the audit
                    // reason and the post id used for reapplying.
                    case 2:
                        mFrameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CompanyMainActivity.class);
                                intent.putExtra("id", notice.getPostId());
                                intent.putExtra("noticeId", notice.getId());
                                context.startActivity(intent);
                            }
                        });
                        mGroupRelative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((GroupNoticeActivity) context).request(CompanyManager.getInstance().readNotice(notice.getId()), Object.class, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        notice.setIsRead(1);
                                        notifyItemChanged(position);
                                    }
                                });
                                //弹出被拒绝的弹窗
                                showApplyRejectDialog(notice.getAuditReason(), notice.getPostId());
                            }
                        });
                        break;
                    // Type 3 sets no frame listener and requests no readNotice; the whole row
                    // opens the company page.
                    case 3:
                        mGroupRelative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CompanyMainActivity.class);
                                intent.putExtra("id", notice.getPostId());
                                intent.putExtra("noticeId", notice.getId());
                                context.startActivity(intent);
                            }
                        });
                        break;
                    // Same as case 1, but the row shows the claim-reject dialog with the audit
                    // reason.
                    case 4:
                        mFrameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, CompanyMainActivity.class);
                                intent.putExtra("id", notice.getPostId());
                                intent.putExtra("noticeId", notice.getId());
                                context.startActivity(intent);
                            }
                        });
                        mGroupRelative.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((GroupNoticeActivity) context).request(CompanyManager.getInstance().readNotice(notice.getId()), Object.class, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        notice.setIsRead(1);
                                        notifyItemChanged(position);


                                    }
                                });
                                //弹出认证被拒绝的弹窗
                                showClaimRejectDialog(notice.getAuditReason());
                            }
                        });
                        break;
                }
                // 判断已经读或者没读的状态
                if (notice.getIsRead() == 0) {
                    mGroupRelative.setBackgroundColor(context.getResources().getColor(R.color.main_content_color));
                } else {
                    mGroupRelative.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                }
            }
            // Runs even when the position was out of range, so the bottom state is refreshed on
            // every bind.
            refreshBottomState();
        }
    }

    /**
     * 审核认证失败
     */
    private void showClaimRejectDialog(String msg) {
        // Builds a fresh dialog on every call and stores it in claimRejectDialog, which
        // dismissListener dismisses; setCancelable(false) leaves the close icon and the sure
        // button as the only ways to close it.
        View view = View.inflate(context, R.layout.activity_company_claim_reject, null);
        claimRejectDialog = new AlertDialog.Builder(context).setView(view).create();
        claimRejectDialog.setCancelable(false);
        TextView info = (TextView) view.findViewById(R.id.reason);
        // A null reason uses company_reject_reason with no format arguments; otherwise the reason
        // is passed as its format argument.
        if (msg == null) {
            info.setText(context.getString(R.string.company_reject_reason));
        } else {
            info.setText(context.getString(R.string.company_reject_reason, msg));
        }
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        close.setOnClickListener(dismissListener);
        sure.setOnClickListener(dismissListener);
        claimRejectDialog.show();
    }

    /**
     * 申请入驻被拒绝
     */
    private void showApplyRejectDialog(String msg, final int id) {
        // Inflates the apply-reject layout, stores the dialog in applyRejectDialog for
        // closeListener, and blocks back-button and outside-touch dismissal.
        View view = View.inflate(context, R.layout.activity_company_apply_reject, null);
        applyRejectDialog = new AlertDialog.Builder(context).setView(view).create();
        applyRejectDialog.setCancelable(false);
        TextView info = (TextView) view.findViewById(R.id.reason);
        if (msg == null) {
            info.setText(context.getString(R.string.company_reject_reason));
        } else {
            info.setText(context.getString(R.string.company_reject_reason, msg));
        }
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView again = (TextView) view.findViewById(R.id.again);
        close.setOnClickListener(closeListener);
        // The again button opens CompanyAuthActivity for the same company id, then closes the
        // dialog.
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyAuthActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
                applyRejectDialog.dismiss();
            }
        });
        applyRejectDialog.show();
    }

    /**
     * 审核成功
     */
    private void showApplySuccessDialog(long startDate, long endDate, final int id) {
        // Reuses the claim-reject layout, replacing its title and sure-button text, so the ids tv,
        // reason, close and sure must exist there.
        View view = View.inflate(context, R.layout.activity_company_claim_reject, null);
        applySuccessDialog = new AlertDialog.Builder(context).setView(view).create();
        applySuccessDialog.setCancelable(false);
        TextView title = (TextView) view.findViewById(R.id.tv);
        title.setText(context.getString(R.string.company_apply_success));
        TextView info = (TextView) view.findViewById(R.id.reason);
        // Both timestamps are formatted with formatDateLocalized and passed as the two format
        // arguments of company_apply_success_notice_time.
        String date = context.getString(R.string.company_apply_success_notice_time, DateTimeUtils.formatDateLocalized(startDate), DateTimeUtils.formatDateLocalized(endDate));
        info.setText(date);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        sure.setText(context.getString(R.string.company_apply_success_notice));
        close.setOnClickListener(applySuccessListener);
        // sure opens CompanyAuthInfoActivity for the id, so applySuccessListener serves the close
        // icon here.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CompanyAuthInfoActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
                applySuccessDialog.dismiss();
            }
        });
        applySuccessDialog.show();
    }

    /**
     * Dismisses applyRejectDialog only when the clicked view has the close id; any other view is
     * ignored.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close:
                    applyRejectDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dismisses claimRejectDialog whichever view was clicked; both of that dialog's buttons use
     * it.
     */
    View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            claimRejectDialog.dismiss();
        }
    };

    /**
     * Dismisses applySuccessDialog; for a view with the sure id it first opens
     * CompanyAuthActivity. The final dismiss runs after every case.
     */
    View.OnClickListener applySuccessListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close:
                    applySuccessDialog.dismiss();
                    break;
                case R.id.sure:
                    Intent intent = new Intent(context, CompanyAuthActivity.class);
                    context.startActivity(intent);
                    applySuccessDialog.dismiss();
                    break;
            }
            applySuccessDialog.dismiss();
        }
    };


    /**
     * Long-press menu for a pending group notice with delete and ignore items; it works on the
     * notice object itself rather than the list position.
     */
    public void showNoticeActions(final NoticeVo notice, RecyclerView.ViewHolder holder, final int position, final int type) {
        final ListDialog menu = new ListDialog(context);
        menu.getCancelView().setText(R.string.back);
        menu.setItems(new String[]{context.getString(R.string.reply_detail_delete_feed), context.getString(R.string.group_ignore1)});
        menu.getItemPositions().add(0);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // which is the tapped item's index in the order given to setItems: 0 deletes, 1
                // ignores.
                switch (which) {
                    case 0:
                        // Delete sends the notice id to deleteSnsNotice along with the parameters
                        // CommonParams.getParams returns.
                        Map<String, String> map = CommonParams.getParams();
                        map.put("id", String.valueOf(notice.getId()));
                        ((GroupNoticeActivity) context).request(UserManager.getInstance().deleteSnsNotice(map), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.delete_success));
                                // Removes the notice itself, as the position captured at bind may
                                // be stale by now.
                                notices.remove(notice);
                                notifyDataSetChanged();
                            }

                            // If deletion fails the notice is kept but marked read with dealResult
                            // 4, so its row shows the invalid state with a delete-only menu.
                            @Override
                            public boolean handleError(HttpError error) {
                                notice.setIsRead(1);
                                notice.setDealResult(4);
                                notifyDataSetChanged();

                                return super.handleError(error);

                            }
                        });
                        break;
                    case 1:
                        // type selects the ignore request: 1 sends addMemberByUser with 2, 2 sends
                        // addMemberByMass with the userId and 2, and any other type sends nothing.
                        if (type == 1) {
                            ((GroupNoticeActivity) context).request(SnsManager.getInstance().addMemberByUser(notice.getPostId(), 2), Object.class, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                    // Ignored notices become read with dealResult 3, which the
                                    // rebind shows as group_ignore text.
                                    notice.setIsRead(1);
                                    notice.setDealResult(3);
                                    notifyDataSetChanged();
                                    LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_ignore));

                                }

                                @Override
                                public boolean handleError(HttpError error) {
                                    notice.setDealResult(4);
                                    notice.setIsRead(1);
                                    notifyDataSetChanged();
                                    return super.handleError(error);

                                }
                            });

                        } else if (type == 2) {
                            ((GroupNoticeActivity) context).request(SnsManager.getInstance().addMemberByMass(notice.getPostId(), notice.getUserId(), 2), Object.class, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    notice.setIsRead(1);
                                    notice.setDealResult(3);
                                    notifyDataSetChanged();
                                    LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_ignore));
                                }

                                @Override
                                public boolean handleError(HttpError error) {
                                    notice.setDealResult(4);
                                    notice.setIsRead(1);
                                    notifyDataSetChanged();
                                    return super.handleError(error);

                                }
                            });

                        }
                        break;
                }
                // The menu closes right after a choice, before any request completes; results
                // arrive through the callbacks.
                menu.dismiss();

            }
        });
        menu.show();

    }

    /**
     * Delete-only menu for rows that are not pending. The notice is looked up by position when the
     * item is tapped, then removed by object on success, so a list that shifted meanwhile does not
     * lose a neighbour. A failed delete changes nothing locally.
     */
    public void showDeleteMenu(final int position) {
        final ListDialog menu = new ListDialog(context);
        menu.getCancelView().setText(R.string.back);
        menu.setItems(new String[]{context.getString(R.string.reply_detail_delete_feed)});
        menu.getItemPositions().add(0);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                if (which == 0) {
                    final NoticeVo target = notices.get(position);
                    Map<String, String> map = CommonParams.getParams();
                    map.put("id", String.valueOf(target.getId()));
                    ((GroupNoticeActivity) context).request(UserManager.getInstance().deleteSnsNotice(map), Object.class, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.delete_success));
                            notices.remove(target);
                            notifyDataSetChanged();
                        }
                    });
                }
                menu.dismiss();

            }
        });
        menu.show();

    }

    /**
     * 公司通知操作
     */
    public void showLegacyNoticeActions(final NoticeVo notice, RecyclerView.ViewHolder holder, final int position, final int type) {
        // Company counterpart of showNoticeActions with the same items, delete path and states,
        // but ignore goes through CompanyManager.addCompanyByUser for type 1 or addCompanyUser
        // with the userId for type 2, each with 2.
        final ListDialog menu = new ListDialog(context);
        menu.getCancelView().setText(R.string.back);
        menu.setItems(new String[]{context.getString(R.string.reply_detail_delete_feed), context.getString(R.string.group_ignore1)});
        menu.getItemPositions().add(0);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                switch (which) {
                    case 0:
                        Map<String, String> map = CommonParams.getParams();
                        map.put("id", String.valueOf(notice.getId()));
                        ((GroupNoticeActivity) context).request(UserManager.getInstance().deleteSnsNotice(map), Object.class, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.delete_success));
                                notices.remove(notice);
                                notifyDataSetChanged();
                            }

                            @Override
                            public boolean handleError(HttpError error) {
                                notice.setIsRead(1);
                                notice.setDealResult(4);
                                notifyDataSetChanged();

                                return super.handleError(error);

                            }
                        });
                        break;
                    case 1:
                        if (type == 1) {
                            ((GroupNoticeActivity) context).request(CompanyManager.getInstance().addCompanyByUser(notice.getPostId(), 2), Object.class, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {

                                    notice.setIsRead(1);
                                    notice.setDealResult(3);
                                    notifyDataSetChanged();
                                    LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_ignore));

                                }

                                @Override
                                public boolean handleError(HttpError error) {
                                    // As in showNoticeActions, a failed ignore marks the notice
                                    // read with dealResult 4 and redraws the list.
                                    notice.setDealResult(4);
                                    notice.setIsRead(1);
                                    notifyDataSetChanged();
                                    return super.handleError(error);

                                }
                            });

                        } else if (type == 2) {
                            ((GroupNoticeActivity) context).request(CompanyManager.getInstance().addCompanyUser(notice.getPostId(), notice.getUserId(), 2), Object.class, new ResponseCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    notice.setIsRead(1);
                                    notice.setDealResult(3);
                                    notifyDataSetChanged();
                                    LanlaRexApp.getInstance().showToastMessage(context.getString(R.string.group_ignore));
                                }

                                @Override
                                public boolean handleError(HttpError error) {
                                    notice.setDealResult(4);
                                    notice.setIsRead(1);
                                    notifyDataSetChanged();
                                    return super.handleError(error);

                                }
                            });

                        }
                        break;
                }
                menu.dismiss();

            }
        });
        menu.show();

    }

    /**
     * Stops at the first unread notice. Example: for read flags 1, 0, 1 the loop returns at index
     * 1, enabling the bottom view with the order_company colour; for an all-read or empty list the
     * loop finishes and the view is disabled with order_people_ed.
     */
    public void refreshBottomState() {
        for (int i = 0; i < notices.size(); i++) {
            if (notices.get(i).getIsRead() == 0) {
                bottomView.setClickable(true);
                titleView.setTextColor(context.getResources().getColor(R.color.order_company));
                return;
            }
        }
        bottomView.setClickable(false);
        titleView.setTextColor(context.getResources().getColor(R.color.order_people_ed));
    }


}
