/*
 * Builds one timeline for a shop order by merging two lists: order status history and courier
 * tracking entries. Courier entries appear only when both lists are non-empty and a history entry
 * has status 3. They then form one block that begins at that history entry's position and pushes
 * it and every later history entry down. getItemCount, getItemViewType and toHistoryIndex each
 * call findDeliveredIndex to map list positions onto the two lists. Bracketed eleven-digit numbers
 * in courier text become tappable, and a tap starts a phone call once CALL_PHONE is granted.
 */
package xin.jmspace.coworking.ui.buy.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.PermissionManager;
import xin.jmspace.coworking.ui.buy.models.OrderExpressVo;
import xin.jmspace.coworking.ui.buy.models.OrderHistoryVo;
import xin.jmspace.coworking.ui.utility.SpanTouchMovementMethod;
import xin.jmspace.coworking.utils.DateTimeUtils;

/**商城订单 物流信息列表 adapter
 */
public class ShopOrderDetailStatusAdapter extends BaseRecyclerAdapter {
    /**
     * Must be an Activity, because callPhone casts it to one when it requests the permission.
     */
    Context context;
    List<OrderHistoryVo> historyList;
    List<OrderExpressVo> expressList ;

    public ShopOrderDetailStatusAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps both lists by reference and redraws; until this runs, both are null and the list is
     * empty.
     */
    public void setData(List<OrderHistoryVo> historyList, List<OrderExpressVo> expressList) {
        this.historyList = historyList;
        this.expressList = expressList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the root layout params in the row XML are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_order_detail_status_item, null);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int h = (historyList == null ? 0 : historyList.size());
        int e = (expressList == null ? 0 : expressList.size());
        int d = findDeliveredIndex();
        // Example: 4 history entries, 2 courier entries, status 3 at history index 1 gives 6 rows;
        // without a status-3 entry only the 4 history rows show and the courier list is ignored.
        return d >= 0 ? h + e : h;
    }

    @Override
    public int getItemViewType(int position) {
        // Rescans historyList on each call, so the cost grows with history size for every type
        // lookup.
        int d = findDeliveredIndex();
        if (d < 0) {
            return ViewType.HISTORY;
        }
        // With the example above (d=1, 2 courier entries), positions 1 and 2 are courier rows and
        // positions 0, 3, 4 and 5 are history rows.
        if (position >= d && position < d + expressList.size()) {
            return ViewType.EXPRESS;
        }
        return ViewType.HISTORY;
    }

    /**
     * Turns a list position into a historyList index by removing the courier block: positions
     * before d map unchanged, and positions after the block shift back by its size. With d=1 and 2
     * courier entries, positions 3, 4 and 5 map to history 1, 2 and 3. The return of 0 covers
     * positions inside the courier block, which onBindViewHolder never routes here.
     */
    private int toHistoryIndex(int position) {
        int d = findDeliveredIndex();
        if (d < 0) {
            return position;
        }
        if (position < d) {
            return position;
        }
        if (position >= d + expressList.size()) {
            return position - expressList.size();
        }
        return 0;
    }

    /**
     * 查找状态为已发货 的位置
     */
    public int findDeliveredIndex() {
        // An empty history or an empty courier list both yield -1, which means no courier block
        // anywhere.
        if (historyList == null || historyList.size() == 0) {
            return -1;
        }

        if (expressList == null || expressList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < historyList.size(); i++) {

            // Only the first entry with status 3 counts; later ones stay in the history part.
            if (historyList.get(i).getStatus() == 3) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The top row hides the connecting line above it, shows the current-state marker instead
        // of the plain dot, and uses the highlight colour; every other row uses the gray style.
        if(position==0) {
            viewHolder.shopOrderDetailLine.setVisibility(View.GONE);
            viewHolder.shopOrderCurr2.setVisibility(View.INVISIBLE);
            viewHolder.shopOrderCurr.setVisibility(View.VISIBLE);
            viewHolder.shopOrderStatus.setTextColor(context.getResources().getColor(R.color.shop_order_detail));
        }else {
            viewHolder.shopOrderDetailLine.setVisibility(View.VISIBLE);
            viewHolder.shopOrderCurr2.setVisibility(View.VISIBLE);
            viewHolder.shopOrderCurr.setVisibility(View.GONE);
            viewHolder.shopOrderStatus.setTextColor(context.getResources().getColor(R.color.uw_text_color_gray));
        }
        // The bottom row hides the line below it, so the timeline ends at the last entry.
        if(position==getItemCount()-1){
            viewHolder.shopOrderDetailLine2.setVisibility(View.GONE);
        }else{
            viewHolder.shopOrderDetailLine2.setVisibility(View.VISIBLE);
        }
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ViewType.EXPRESS:
                // Subtracting d gives the courier index: with d=1, position 2 binds courier entry
                // 1.
                bindExpress(viewHolder, position - findDeliveredIndex());
                break;
            case ViewType.HISTORY:
                bindHistory(viewHolder, toHistoryIndex(position));
        }
    }

    /**
     * Only the two values need to differ; onCreateViewHolder ignores the type and inflates the
     * same row for both.
     */
    private class ViewType {
        public static final int HISTORY = 16;
        public static final int EXPRESS = 16 * 2;
    }

    private void bindHistory(final ViewHolder holder, int position) {
        OrderHistoryVo historyVo = historyList.get(position);
        holder.shopOrderStatus.setText(historyVo.getNote());
        // History rows show the entry's note and its formatted creation time.
        holder.shopOrderTime.setText(DateTimeUtils.formatDateTime(historyVo.getCreateTime()));
    }

    private void bindExpress(ViewHolder holder, int position) {
        OrderExpressVo expressVo = expressList.get(position);
        SpannableString span = buildClickableText(expressVo.getContext());
        if (span == null) {
            holder.shopOrderStatus.setText(expressVo.getContext());
        } else {
            holder.shopOrderStatus.setText(span);
        }
        // A TextView only passes taps on to ClickableSpan objects when it has a movement method,
        // so without this the phone numbers would draw coloured but ignore taps.
        holder.shopOrderStatus.setMovementMethod(new SpanTouchMovementMethod());
        holder.shopOrderTime.setText(DateTimeUtils.formatDateTime(expressVo.getTime()));
    }

    private SpannableString buildClickableText(String text) {
        // Matches a '[' followed by exactly eleven digits and a ']'. In "call [12345678901] now",
        // the digits 12345678901 become one clickable span, and the brackets stay outside it.
        Pattern p = Pattern.compile("\\[[0-9]{11}\\]");
        String newText = text;
        Matcher matcher = p.matcher(newText);
        SpannableString span = new SpannableString(newText);
        while (matcher.find()) {
            // Strips the surrounding brackets so only the digits reach callPhone.
            final String phone = matcher.group().substring(1, matcher.group().length() - 1);
            ClickableSpan clicker = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Replaces the link colour from the default draw state with the order-detail
                    // highlight colour.
                    ds.setColor(context.getResources().getColor(R.color.shop_order_detail));
                }

                @Override
                public void onClick(View widget) {
                    callPhone(phone);
                }
            };
            // start+1 and end-1 leave the brackets outside the span; EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge out of it.
            span.setSpan(clicker, matcher.start() + 1, matcher.end() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Requests CALL_PHONE through PermissionManager and places the call only from the callback.
     */
    private void callPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        final String uri = "tel:" + phone;
        PermissionManager.PermissionCallback callback = new PermissionManager.PermissionCallback() {
            @Override
            public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                // An empty result array (request cancelled) or a denial ends here without calling.
                if(grantResults.length==0||grantResults[0]!=PackageManager.PERMISSION_GRANTED){
                    return ;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
                // ACTION_CALL requires CALL_PHONE, so the grant is checked again right before the
                // activity starts.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {

                    return ;
                }
                context.startActivity(intent);
            }
        };
        PermissionManager.getInstance().requestPermissions((Activity) context,new String[]{Manifest.permission.CALL_PHONE},callback);
    }

    /**
     * Row views; ButterKnife.bind fills these fields when the holder is built, so they are set
     * before any bind call.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.shop_order_detail_line)
        ImageView shopOrderDetailLine;
        @Bind(R.id.shop_order_curr)
        ImageView shopOrderCurr;
        @Bind(R.id.shop_order_curr2)
        ImageView shopOrderCurr2;
        @Bind(R.id.shop_order_status)
        TextView shopOrderStatus;
        @Bind(R.id.shop_order_time)
        TextView shopOrderTime;
        @Bind(R.id.shop_order_detail_line2)
        ImageView shopOrderDetailLine2;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
