/*
 * Renders the user's visit records as list rows, one per VisitVo, and reports row taps to a
 * VisitActionListener. onBindItem sets a fixed header text, the status, the formatted visit time
 * and the place. It then hands off to bindVisitCode, which chooses between hideVisitCode and
 * showVisitCode. There is no action bar and no branching on type, so only the visit code block
 * varies from row to row.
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
import xin.jmspace.coworking.ui.personal.models.VisitVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class MyVisitListAdapter extends LoadListFragment.BaseListAdapter<VisitVo> {

    /**
     * Set once by the constructor and used by every row's click handler.
     */
    private VisitActionListener listener;

    public MyVisitListAdapter(VisitActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_visit, null);
        return new ViewHolder(view);
    }

    /**
     * The visible state of every view the holder owns is set on each bind, so a recycled row does
     * not show a previous record's values.
     */
    @Override
    public void onBindItem(BaseHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        VisitVo vo = getItem(position);
        Context context = holder.itemView.getContext();
        holder.layout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
        // The header is the same fixed string for all visits, unlike the order list, which shows
        // each order's type name.
        holder.mRentHourOrderText.setText(context.getString(R.string.order_visit_list));
        holder.mOrderPayWait.setText(vo.getStrStatus());
        // The visit time goes through the same minute-precision formatter that the order list
        // uses.
        holder.mTvTime.setText(DateTimeUtils.formatDateTimeMinutes(vo.getVisitTime()));
        holder.mTvPlace.setText(vo.getWorkstageName());
        bindVisitCode(holder, vo);
    }

    /**
     * The rule matches the order list. A "pad" channel hides the code first; otherwise a null or
     * empty code hides it, and any other value shows it.
     */
    private void bindVisitCode(ViewHolder holder, VisitVo vo) {
        if ("pad".equals(vo.getChannel())) {
            // PAD端，隐藏来访码
            hideVisitCode(holder);
            return;
        }
        if (TextUtils.isEmpty(vo.getVisitCode())) {
            // 隐藏来访码
            hideVisitCode(holder);
        } else {
            // 显示来访码
            showVisitCode(holder, vo);
        }
    }

    private void hideVisitCode(ViewHolder holder) {
        holder.divider.setVisibility(View.GONE);
        holder.mTvCodeText.setVisibility(View.GONE);
        holder.mTvCode.setVisibility(View.GONE);
    }

    /**
     * Visibility is set back explicitly because a recycled row may still carry the hidden state of
     * a previous record.
     */
    private void showVisitCode(ViewHolder holder, VisitVo vo) {
        holder.divider.setVisibility(View.VISIBLE);
        holder.mTvCodeText.setVisibility(View.VISIBLE);
        holder.mTvCode.setVisibility(View.VISIBLE);
        holder.mTvCode.setText(vo.getVisitCode());
    }

    /**
     * Package-visible fields let the generated binder in this package assign them.
     */
    static class ViewHolder extends BaseHolder {

        @Bind(R.id.rent_hour_order_text)
        TextView mRentHourOrderText;
        @Bind(R.id.order_pay_wait)
        TextView mOrderPayWait;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_place)
        TextView mTvPlace;
        @Bind(R.id.tv_code_text)
        TextView mTvCodeText;
        @Bind(R.id.tv_code)
        TextView mTvCode;
        @Bind(R.id.divider)
        ImageView divider;
        @Bind(R.id.layout_item)
        RelativeLayout layout_item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only item taps are reported, because visit rows have no agree or refuse actions.
     */
    public interface VisitActionListener {

        void onItemClick(int position);

    }
}
