/*
 * Lists companies in a RecyclerView with a load-more footer, using view type -101 for the footer
 * and the company item layout for every other row. Binding a company row shows its name, adding an
 * auth icon for status 3, plus a logo resized to 55dp and a pluralized member count. The footer is
 * bound through the base adapter's bindFootView.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

public class CompanyAddAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * The constructor replaces this default with the caller's list, kept by reference, so changes
     * the caller makes to that list become the adapter's data.
     */
    ArrayList<CompanyVo> companies = new ArrayList<>();

    private Context context;

    public CompanyAddAdapter(Context context, ArrayList<CompanyVo> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public int getContentItemCount() {
        // Only company rows are counted here; the footer is not part of this size.
        return companies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -101 is the footer view type
        if (viewType != -101) {
            // Inflated without a parent; the footer below sets its own layout params so it spans
            // the full width.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_add_item, null);
            return new ViewHolder(convertView);
        }
        View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
        footView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FootViewHolder(footView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != -101) {
            // The position indexes companies directly, and null entries are left unbound.
            final CompanyVo company = companies.get(position);
            if (company == null) {
                return;
            }
            ViewHolder cHolder = (ViewHolder) holder;
            if (company.getAuthenticateStatus() == 3){
                // Screen width minus 20dp of padding on each side; twice that is the budget given
                // to the ellipsizer. For example, 1080px at density 3 gives 1080 - 120 = 960px, so
                // the budget is 1920px.
                int screenWidth = ScreenUtils.getScreenWidth()
                        - DensityUtils.dp2px(context, 20) * 2;
                final SpannableStringBuilder builder = MentionSpanUtils.ellipsizeWithIcon(
                        context, cHolder.mCompanyAddName.getPaint(),
                        screenWidth * 2, company.getName(),R.drawable.company_auth_icon);
                cHolder.mCompanyAddName.setText(builder);
            }else{
                cHolder.mCompanyAddName.setText(company.getName());
            }
            // The head view gets the company name as text as well as the logo URL.
            cHolder.headImg.setText(company.getName());
            // The logo is requested at 55dp square, e.g. 165×165px at density 3.
            cHolder.headImg.setImageUrl(ImageUtils.resizeUrl(company.getLogo(), DensityUtils.dp2px(context, 55), DensityUtils.dp2px(context, 55)));

            // userCnt is used twice: once to choose the plural form and once as the number
            // formatted into it.
            cHolder.mCompanyAddUserCount.setText(context.getResources().getQuantityString(R.plurals.company_member_count, company.getUserCnt(), company.getUserCnt()));
            // The holder stores its position and the shared listener so a click can report which
            // row was tapped.
            cHolder.setPosition(position);
            cHolder.setOnItemClickListener(itemClickListener);
        } else {
            bindFootView(context, holder);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are ready as soon as
     * the holder exists.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.head_img)
        UWTextImageView headImg;
        @Bind(R.id.company_add_name)
        TextView mCompanyAddName;//公司add_名称
        @Bind(R.id.company_add_user_count)
        TextView mCompanyAddUserCount;//公司add_用户_人数

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
