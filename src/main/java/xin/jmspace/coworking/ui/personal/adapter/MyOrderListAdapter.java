/*
 * Renders the user's orders as list rows, one per OrderVo, and forwards taps to an
 * OrderActionListener. onBindItem sets the shared fields and the item click, then branches on the
 * visit type. Type 1 goes through bindVisitInfo, which splits received orders from sent ones; any
 * other type shows the guest name and hides both the action bar and the visit code. Received
 * orders reach bindStatusButtons, and sent ones reach bindVisitCode, which picks hideVisitCode or
 * showVisitCode. Rows are recycled, so every branch sets the visibility of the bar and the code
 * views itself.
 */
package xin.jmspace.coworking.ui.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.LoadListFragment;
import xin.jmspace.coworking.ui.personal.models.OrderVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class MyOrderListAdapter extends LoadListFragment.BaseListAdapter<OrderVo> {

    /**
     * May be null. Every click handler here checks it before calling, so with no listener a tap
     * does nothing.
     */
    private OrderActionListener listener;

    public MyOrderListAdapter(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, null);
        return new ViewHolder(view);
    }

    /**
     * The click listeners created here capture position, so each callback reports the index the
     * row had when it was last bound.
     */
    @Override
    public void onBindItem(BaseHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        OrderVo vo = getItem(position);
        Context context = holder.itemView.getContext();
        holder.mRentHourOrderText.setText(vo.getVisitTypeName());
        // These are cleared first so that a recycled row that once held a pending order loses its
        // agree and refuse handlers. Only bindStatusButtons attaches them again, and only for
        // status 1.
        holder.mRefuse.setOnClickListener(null);
        holder.mAgree.setOnClickListener(null);
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // 订单类型处理
        if (vo.getVisitType() == 1) {
            // 预约
            holder.iv_logo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pre_order));
            // For visit type 1, bindVisitInfo decides the name label, the name source, the action
            // bar and the visit code.
            bindVisitInfo(vo, holder, context, position);
        } else {
            // 邀约
            holder.iv_logo.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.invite_order));
            // Reached for every visit type other than 1. The guest name is shown, and the row
            // never offers agree or refuse.
            holder.mTvNameText.setText(context.getString(R.string.be_visited_name));
            holder.mTvName.setText(vo.getGuestNameStr());
            holder.mRentHourOrderPayLay.setVisibility(View.GONE);
            // 隐藏来访码
            hideVisitCode(holder);
        }
        // Set after the branch because these three fields read the same way for every order type.
        holder.mTvTime.setText(DateTimeUtils.formatDateTimeMinutes(vo.getVisitedDate()));
        holder.mTvPlace.setText(vo.getWorkstageName());
        holder.mOrderPayWait.setText(vo.getStrStatus());
    }

    /**
     * Only a flag of exactly "r" marks a received order; null or any other value falls to the sent
     * branch. The literal comes first so that a null flag compares false instead of throwing.
     */
    private void bindVisitInfo(OrderVo vo, ViewHolder holder, Context context, int position) {
        if ("r".equals(vo.getSendOrReceiveFlag())) {
            // 来访
            holder.mTvNameText.setText(context.getString(R.string.come_name));
            holder.mTvName.setText(vo.getGuestNameStr());
            // Received orders can be answered, so the action bar depends on the order's status.
            // The visit code stays hidden for them.
            bindStatusButtons(holder, vo, position);
            // 来访码不显示
            holder.divider.setVisibility(View.GONE);
            holder.mTvCodeText.setVisibility(View.GONE);
            holder.mTvCode.setVisibility(View.GONE);
        } else {
            // 去访
            holder.mTvNameText.setText(context.getString(R.string.visit_name));
            // Sent orders show the visited person's name instead of the guest name, and they never
            // show the action bar.
            holder.mTvName.setText(vo.getVisitedName());
            holder.mRentHourOrderPayLay.setVisibility(View.GONE);
            // 设置来访码
            bindVisitCode(holder, vo);
        }
    }

    /**
     * Only status 1 shows the bar and wires agree to onAgreeClick and refuse to onRefuse.
     * Other statuses keep the listeners that onBindItem cleared.
     */
    private void bindStatusButtons(ViewHolder holder, OrderVo vo, final int position) {
        if (vo.getStatus() == 1) {
            // 待确认
            holder.mRentHourOrderPayLay.setVisibility(View.VISIBLE);
            // Both handlers keep the bind-time position and check the listener for null, the same
            // way the item click does.
            holder.mAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAgreeClick(position);
                    }
                }
            });
            holder.mRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onRefuse(position);
                    }
                }
            });
        } else {
            // 其他状态
            holder.mRentHourOrderPayLay.setVisibility(View.GONE);
        }
    }

    /**
     * The channel check runs first, so an order from channel "pad" hides the code even when one is
     * present. For example, a "pad" order with a non-empty code stays hidden, while the same order
     * from any other channel shows it.
     */
    private void bindVisitCode(ViewHolder holder, OrderVo vo) {
        if ("pad".equals(vo.getChannel())) {
            // PAD端，隐藏来访码
            hideVisitCode(holder);
            return;
        }
        // TextUtils.isEmpty is true for both null and the empty string, so either one hides the
        // code.
        if (TextUtils.isEmpty(vo.getVisitCode())) {
            // 隐藏来访码
            hideVisitCode(holder);
        } else {
            // 显示来访码
            showVisitCode(holder, vo);
        }
    }

    /**
     * Hides the divider, label and value together. The value's old text stays in place but cannot
     * be seen.
     */
    private void hideVisitCode(ViewHolder holder) {
        holder.divider.setVisibility(View.GONE);
        holder.mTvCodeText.setVisibility(View.GONE);
        holder.mTvCode.setVisibility(View.GONE);
    }

    /**
     * Visibility is set back explicitly because a previous bind may have left these views hidden
     * on a recycled row.
     */
    private void showVisitCode(ViewHolder holder, OrderVo vo) {
        holder.divider.setVisibility(View.VISIBLE);
        holder.mTvCodeText.setVisibility(View.VISIBLE);
        holder.mTvCode.setVisibility(View.VISIBLE);
        holder.mTvCode.setText(vo.getVisitCode());
    }

    /**
     * The fields are package-visible, not private, so the generated ViewBinder in the same package
     * can assign them.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.rent_hour_order_text)
        TextView mRentHourOrderText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.tv_name_text)
        TextView mTvNameText;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_place)
        TextView mTvPlace;
        @Bind(R.id.tv_code_text)
        TextView mTvCodeText;
        @Bind(R.id.tv_code)
        TextView mTvCode;
        @Bind(R.id.refuse)
        TextView mRefuse;
        @Bind(R.id.agree)
        TextView mAgree;
        @Bind(R.id.rent_hour_order_pay_lay)
        RelativeLayout mRentHourOrderPayLay;
        @Bind(R.id.iv_logo)
        ImageView iv_logo;
        @Bind(R.id.divider)
        ImageView divider;
        @Bind(R.id.layout_item)
        RelativeLayout layout_item;

        ViewHolder(View view) {
            super(view);
            // Fills every @Bind field through the generated binder. If an id is missing, this
            // fails during view creation.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Each callback receives the position captured at bind time, and the receiver looks up the
     * order itself.
     */
    public interface OrderActionListener {
        void onAgreeClick(int position);
        void onItemClick(int position);
        void onRefuse(int position);
    }
}
