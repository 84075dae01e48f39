/*
 * Adapts a feed list so that its header row shows one company's page: background and logo images
 * that open a full-screen preview, the title with an optional verification icon, type labels, a
 * claim-or-join button, admin tools, member avatars, the description block and a feed count. The
 * host supplies the company with setUserCompany, the feed total with setFeedCount and click
 * callbacks with setMainActionListener, and these must be set before the header is bound.
 * bindViewHolder then runs one bind step per header area, each reading the shared userCompany. The
 * last bound background view is kept so loadBackgroundImage can swap the picture without
 * rebinding.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.flowlayout.FlowLayout;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.feed.FeedListAdapter;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.lanlarex.router.Router;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.buy.activity.LongRentDeskOrderListActivity;
import xin.jmspace.coworking.ui.company.CompanyLabelHelper;
import xin.jmspace.coworking.ui.company.activity.CompanyAddMemberActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyDescActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyMemberListActivity;
import xin.jmspace.coworking.ui.company.activity.CompanySingleMemberListActivity;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import cn.lanlarex.businessbase.preview.PreviewActivity;
import xin.jmspace.coworking.ui.widget.MutiHeadView;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

public class CompanyMainAdapter extends FeedListAdapter {

    /**
     * Source for every bind step; while it or its company is null the header is left unbound.
     */
    private UserCompanyVo userCompany;

    /**
     * Receives claim, apply and update taps; the click handlers call it without a null check, so
     * it must be set before any of those buttons can be tapped.
     */
    private MainActionListener listener;

    /**
     * Background view of the most recently bound header; null until the first bind.
     */
    private UWImageView headerBackground;

    /**
     * Shown in the "all feeds" label; it is stored separately from the feed items and only appears
     * after the header is rebound.
     */
    private int feedCount;

    public void setUserCompany(UserCompanyVo userCompany) {
        this.userCompany = userCompany;
    }

    public void setMainActionListener(MainActionListener listener) {
        this.listener = listener;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    /**
     * Does nothing before the first bind, because no background view has been captured yet.
     */
    public void loadBackgroundImage(String model) {
        if (headerBackground == null) {
            return;
        }
        ImageUtils.loadImage(headerBackground.getContext(), headerBackground, model);
    }

    /**
     * Every holder made here inflates the company header layout and wraps it in HeaderHolder,
     * whose constructor binds the view fields.
     */
    @Override
    public BaseHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_company_main_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void bindViewHolder(Context context, RecyclerView.ViewHolder mHolder) {
        // Guards every helper below, all of which dereference userCompany or its company.
        if (userCompany == null || userCompany.getCompany() == null) {
            return;
        }
        HeaderHolder holder = (HeaderHolder) mHolder;
        CompanyVo company = userCompany.getCompany();
        // Captured before binding so a later loadBackgroundImage call reaches the view that is
        // currently on screen.
        this.headerBackground = holder.mGroupMainHeaderBackground;
        bindBackground(holder, company);
        bindLogo(holder, company);
        bindTitle(holder, company);
        bindLabels(holder, company);
        bindEnterButton(holder);
        bindHandlerButtons(holder);
        bindMembers(holder);
        bindDescription(holder);
        bindFeedListAll(holder);
    }

    private void bindBackground(HeaderHolder holder, CompanyVo company) {
        Context context = holder.itemView.getContext();
        // The image is requested at three quarters of display size, e.g. a 1080 px screen and a
        // density of 3 give 810 by 416 (185 dp is 555 px, and 555 * 3 / 4 truncates to 416).
        int width = ScreenUtils.getScreenWidth() * 3 / 4;
        int height = DensityUtils.dp2px(context, 185.0F) * 3 / 4;
        String imageUrl = ImageUtils.resizeUrl(company.getBackgroundImage(), width, height);
        // The preview click is attached only in onFinalImageSet, so the background becomes
        // tappable once the final image is set.
        ImageUtils.loadDraweeImageWithListener(holder.mGroupMainHeaderBackground, imageUrl, new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                bindPreviewClick(id, imageInfo instanceof CloseableStaticBitmap ? (CloseableStaticBitmap) imageInfo : null, animatable);
            }

            public void bindPreviewClick(String id, CloseableStaticBitmap imageInfo, Animatable animatable) {
                holder.mGroupMainHeaderBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PreviewActivity.class);
                        // Passes the original image address and the resized one together with the
                        // source view.
                        PreviewActivity.putSinglePhotoExtras(intent, holder.mGroupMainHeaderBackground, company.getBackgroundImage(), imageUrl);
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    private void bindLogo(HeaderHolder holder, CompanyVo company) {
        holder.mCompanyMainHeaderLogo.setText(company.getName());
        Context context = holder.itemView.getContext();
        // The logo is requested as a 90 dp square, e.g. 270 by 270 px at density 3, with all four
        // corners rounded by 10 dp.
        int wh = DensityUtils.dp2px(context, 90.0F);
        String imageUrl = ImageUtils.resizeUrl(company.getLogo(), wh, wh);
        ImageUtils.loadRoundedImage(context, holder.mCompanyMainHeaderLogo, imageUrl, 0, 0, DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 10.0F), DensityUtils.dp2px(context, 10.0F));
        // With no logo the click listener is removed, so a recycled header cannot open the preview
        // of a previously shown company.
        if (TextUtils.isEmpty(company.getLogo())) {
            holder.mCompanyMainHeaderLogo.setOnClickListener(null);
        } else {
            holder.mCompanyMainHeaderLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PreviewActivity.class);
                    PreviewActivity.putSinglePhotoExtras(intent, holder.mCompanyMainHeaderLogo, company.getLogo(), imageUrl);
                    context.startActivity(intent);
                }
            });
        }
    }

    private void bindTitle(HeaderHolder holder, CompanyVo company) {
        // Only authentication status 3 gets the verification icon; any other value shows the plain
        // name.
        if (company.getAuthenticateStatus() == 3) {
            Context context = holder.itemView.getContext();
            // Available width is the screen minus 20 dp on each side, e.g. 1080 - 2 * 60 = 960 px
            // at density 3, and twice that (1920) is passed as the limit when ellipsizing the name
            // with the icon appended.
            int screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 20.0F) * 2;
            SpannableStringBuilder sb = MentionSpanUtils.ellipsizeWithIcon(context, holder.mCompanyMainHeaderTitle.getPaint(), screenWidth * 2, company.getName(), R.drawable.company_auth_icon);
            holder.mCompanyMainHeaderTitle.setText(sb);
        } else {
            holder.mCompanyMainHeaderTitle.setText(company.getName());
        }
    }

    private void bindLabels(HeaderHolder holder, CompanyVo company) {
        // The cast assumes the adapter's views live inside an Activity; any other context throws
        // here.
        Activity context = (Activity) holder.itemView.getContext();

        holder.mCompanyListItemLabelLl.setGravity(Gravity.NO_GRAVITY);
        // Earlier labels are cleared first because holders are rebound, otherwise each bind would
        // append another set.
        holder.mCompanyListItemLabelLl.removeAllViews();

        List<View> views = CompanyLabelHelper.createLabelViews(context, company.getType(), R.layout.view_company_label_s);
        // A null list from the helper simply leaves the label row empty.
        if (views != null) {
            for (View view : views) {
                holder.mCompanyListItemLabelLl.addView(view);
            }
        }
    }

    private void bindEnterButton(HeaderHolder holder) {
        // The checks run in order, so any claim state takes priority over the apply state, e.g.
        // canClaim 2 with canApply 1 shows the disabled claim status, not the join button.
        if (userCompany.getCanClaim() == 1) {
            holder.mCompanyMainHeaderEnter.setVisibility(View.VISIBLE);
            holder.mCompanyMainHeaderEnter.setEnabled(true);
            holder.mCompanyMainHeaderEnter.setText(R.string.company_apply_claim);
            holder.mCompanyMainHeaderEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClaimClick(holder.mCompanyMainHeaderEnter);
                }
            });
        } else if (userCompany.getCanClaim() == 2) {
            holder.mCompanyMainHeaderEnter.setVisibility(View.VISIBLE);
            holder.mCompanyMainHeaderEnter.setEnabled(false);
            holder.mCompanyMainHeaderEnter.setText(R.string.company_claim_status_2);
        } else if (userCompany.getCanApply() == 1) {
            holder.mCompanyMainHeaderEnter.setVisibility(View.VISIBLE);
            holder.mCompanyMainHeaderEnter.setEnabled(true);
            holder.mCompanyMainHeaderEnter.setText(R.string.group_list_enter);
            holder.mCompanyMainHeaderEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onApplyClick(holder.mCompanyMainHeaderEnter);
                }
            });
        } else if (userCompany.getCanApply() == 2) {
            holder.mCompanyMainHeaderEnter.setVisibility(View.VISIBLE);
            holder.mCompanyMainHeaderEnter.setEnabled(false);
            holder.mCompanyMainHeaderEnter.setText(R.string.group_list_apply);
        } else {
            holder.mCompanyMainHeaderEnter.setVisibility(View.GONE);
        }
    }

    private void bindHandlerButtons(HeaderHolder holder) {
        Context context = holder.itemView.getContext();
        // Only admins (isAdmin 1) see the handler bar, though the click handlers below are
        // attached for everyone.
        holder.mCompanyMainHeaderHandler.setVisibility(userCompany.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);

        holder.mCompangMainHandlerWaitingApplying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company id is appended to the base address and the result opened through the
                // router, with 0x05 passed as its last argument.
                String url = ServerUrls.companyPortraitUrl + userCompany.getCompany().getId();
                Router.getInstance().open((Activity) context, url, 0x05);
            }
        });
        holder.mCompangMainHandlerAddMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyAddMemberActivity.class);
                intent.putExtra("companyId", userCompany.getCompany().getId());
                context.startActivity(intent);
            }
        });
        holder.mCompangMainHandlerAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ServerUrls.companyAccountUrl + userCompany.getCompany().getId();
                Router.getInstance().open((Activity) context, url, 0x05);
            }
        });
        holder.mCompangMainHandlerDeskOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LongRentDeskOrderListActivity.class);
                intent.putExtra("companyId", userCompany.getCompany().getId());
                context.startActivity(intent);
            }
        });
    }

    private void bindMembers(HeaderHolder holder) {
        final Activity context = (Activity) holder.itemView.getContext();

        // Avatars are drawn at 32 dp with a 6 dp offset between neighbouring heads.
        holder.mCompanyMainHeaderMember.setVisibility(View.VISIBLE);
        holder.mCompanyMainHeaderMember.setHeadSize(32.0F);
        holder.mCompanyMainHeaderMember.setOffset(6.0F);
        holder.mCompanyMainHeaderMember.setMembers(userCompany.getUserHeadImages());
        holder.mCompanyMainHeaderMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Admins open the full member management list; everyone else opens the
                // single-member view.
                if (userCompany.getIsAdmin() == 1) {
                    intent = new Intent(context, CompanyMemberListActivity.class);
                } else {
                    intent = new Intent(context, CompanySingleMemberListActivity.class);
                }
                intent.putExtra("UserCompanyVo", userCompany);
                // Uses the same request code 0xA02 as the description editor, so the host cannot
                // tell the two results apart by code alone.
                context.startActivityForResult(intent, 0xA02);
            }
        });
    }

    private void bindDescription(HeaderHolder holder) {
        CompanyVo company = userCompany.getCompany();
        final Activity context = (Activity) holder.itemView.getContext();
        String summary = company.getSummary();
        boolean isEmpty = TextUtils.isEmpty(summary);
        // The inline comment means "allowed to edit": only admins may change the description.
        boolean canUpdate = userCompany.getIsAdmin() == 1; //允许修改

        // Visibility by case: no summary and not admin hides the whole block; no summary but admin
        // shows only the edit button; a summary with an admin also shows title, text and divider;
        // a summary without admin shows title and text only.
        holder.mCompanyMainHeaderDescRl.setVisibility(isEmpty && !canUpdate ? View.GONE : View.VISIBLE);
        holder.mCompanyMainHeaderDescTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        holder.mCompanyMainHeaderDesc.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        holder.mCompanyMainHeaderDesc.setText(summary);
        holder.mCompanyMainHeaderDescEdit.setVisibility(canUpdate ? View.VISIBLE : View.GONE);

        holder.mGroupMainHeaderUpdate.setVisibility(canUpdate ? View.VISIBLE : View.GONE);

        // The divider appears only when there is both text and an edit button to separate.
        holder.mCompanyMainHeaderDivider.setVisibility(!isEmpty && canUpdate ? View.VISIBLE : View.GONE);

        holder.mCompanyMainHeaderDescEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CompanyDescActivity.class);
                intent.putExtra("UserCompanyVo", userCompany);
                context.startActivityForResult(intent, 0xA02);
            }
        });
        holder.mGroupMainHeaderUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdateClick();
            }
        });
    }

    private void bindFeedListAll(HeaderHolder holder) {
        // Builds e.g. "<label>(12)" when feedCount is 12, using the localized label string.
        holder.mCompanyFeedListAll.setText(TextUtils.concat(holder.itemView.getContext().getString(R.string.company_feed_list_all), "(", String.valueOf(feedCount), ")"));
        // The label is hidden when the adapter holds no feed items, whatever feedCount says.
        holder.mCompanyFeedListAll.setVisibility(getItems() == null || getItems().size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Callbacks for the host screen; the claim and apply callbacks receive the enter button
     * itself.
     */
    public interface MainActionListener {
        void onClaimClick(TextView view);

        void onApplyClick(TextView view);

        void onUpdateClick();
    }

    /**
     * Fields are package-visible because the separate binder assigns them directly; they must not
     * become private.
     */
    class HeaderHolder extends BaseHolder {

        @Bind(R.id.group_main_header_background)
        UWImageView mGroupMainHeaderBackground;
        @Bind(R.id.group_main_header_update)
        ImageView mGroupMainHeaderUpdate;
        @Bind(R.id.company_main_header_logo)
        UWTextImageView mCompanyMainHeaderLogo;
        @Bind(R.id.company_main_header_title)
        TextView mCompanyMainHeaderTitle;
        @Bind(R.id.company_list_item_label_ll)
        FlowLayout mCompanyListItemLabelLl;
        @Bind(R.id.company_main_header_enter)
        TextView mCompanyMainHeaderEnter;
        @Bind(R.id.company_main_header_handler)
        LinearLayout mCompanyMainHeaderHandler;
        @Bind(R.id.company_main_handler_account)
        TextView mCompangMainHandlerAccount;
        @Bind(R.id.company_main_handler_waiting_applying)
        TextView mCompangMainHandlerWaitingApplying;
        @Bind(R.id.company_main_handler_add_member)
        TextView mCompangMainHandlerAddMember;
        @Bind(R.id.company_main_handler_desk_order)
        TextView mCompangMainHandlerDeskOrder;
        @Bind(R.id.company_main_header_member)
        MutiHeadView mCompanyMainHeaderMember;
        @Bind(R.id.company_main_header_desc_title)
        TextView mCompanyMainHeaderDescTitle;
        @Bind(R.id.company_main_header_desc)
        TextView mCompanyMainHeaderDesc;
        @Bind(R.id.company_main_header_desc_open)
        TextView mCompanyMainHeaderDescOpen;
        @Bind(R.id.company_main_header_divider)
        View mCompanyMainHeaderDivider;
        @Bind(R.id.company_main_header_desc_edit)
        TextView mCompanyMainHeaderDescEdit;
        @Bind(R.id.company_main_header_desc_rl)
        RelativeLayout mCompanyMainHeaderDescRl;
        @Bind(R.id.company_feed_list_all)
        TextView mCompanyFeedListAll;

        HeaderHolder(View view) {
            super(view);
            // Fills every annotated field from the header view; a missing id makes construction
            // fail.
            ButterKnife.bind(this, view);
        }
    }
}
