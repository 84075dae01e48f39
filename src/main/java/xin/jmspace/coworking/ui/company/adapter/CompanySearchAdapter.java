/*
 * Shows company search results in a RecyclerView with a load-more footer, reading each row by
 * position from a list the caller keeps. A result row shows the company name, which gets an auth
 * icon when the authenticate status is 3. It also shows an avatar view given both the name and the
 * resized logo URL, and a pluralised member count. Tapping a row opens CompanyMainActivity with
 * that company's id. View type -101 marks the footer, which is bound by the base adapter.
 */
package xin.jmspace.coworking.ui.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.DensityUtils;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.ui.company.activity.CompanyMainActivity;
import xin.jmspace.coworking.ui.company.models.CompanySearchVo;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import xin.jmspace.coworking.utils.ScreenUtils;

public class CompanySearchAdapter extends BaseHeaderFootRecyclerAdapter {
    private Context context;
    /**
     * The constructor swaps this default for the caller's list, shared rather than copied. A null
     * list makes getContentItemCount throw.
     */
    ArrayList<CompanySearchVo.ResultBean> results = new ArrayList<>();

    public CompanySearchAdapter(Context mContext, ArrayList<CompanySearchVo.ResultBean> results) {
        this.context = mContext;
        this.results = results;
    }

    @Override
    public int getContentItemCount() {
        return results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //-101 为底部加载更多视图
        if (viewType != -101) {
            // Inflated with a null parent, so the layout params on the row's XML root are not
            // applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.company_add_item, null);
            return new ViewHolder(view);
        } else {
            // The footer is inflated without a parent, so full-width, wrap-content params are set
            // explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
            view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FootViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any type other than -101 is read from results, using the position directly as the index.
        if (getItemViewType(position) != -101) {
            final CompanySearchVo.ResultBean result = results.get(position);
            if (result == null) {
                return;
            }
            ViewHolder vHolder = (ViewHolder) holder;
            // Authenticate status 3 is the only value that gets the auth icon. Every other status
            // shows the plain name.
            if (result.getAuthenticateStatus() == 3) {
                //获取展示的宽度
                int width = ScreenUtils.getScreenWidth() - (DensityUtils.dp2px(context,20) * 2);
                // The width passed in is doubled, to 1920px in that example, so the name gets two
                // lines of that width before ellipsizeWithIcon trims it.
                SpannableStringBuilder spb = MentionSpanUtils.ellipsizeWithIcon(context,vHolder.mCompanyAddName.getPaint(),width * 2,result.getName(),R.drawable.company_auth_icon);
                vHolder.mCompanyAddName.setText(spb);
            } else {
                vHolder.mCompanyAddName.setText(result.getName());
            }
            vHolder.headImg.setText(result.getName());
            // The logo is requested at a 55dp square in pixels, the same size the member list uses
            // for avatars.
            vHolder.headImg.setImageUrl(ImageUtils.resizeUrl(result.getLogo(), DensityUtils.dp2px(context, 55), DensityUtils.dp2px(context, 55)));
            // The user count both picks the plural form and fills the format argument. For
            // example, 1 selects the "one" form in locales that have one.
            vHolder.mCompanyAddUserCount.setText(context.getResources().getQuantityString(R.plurals.company_member_count, result.getUserCnt(), result.getUserCnt()));
            // The click uses the result captured at this bind and passes its id under the "id"
            // extra.
            vHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CompanyMainActivity.class);
                    intent.putExtra("id", result.getId());
                    context.startActivity(intent);
                }
            });


        } else {
            // Footer rows only get the base adapter's load-more binding.
            bindFootView(context, holder);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields, so a layout missing any id fails
     * when the holder is created.
     */
    static class ViewHolder extends BaseHolder {
        @Bind(R.id.head_img)
        UWTextImageView headImg;
        @Bind(R.id.company_add_name)
        TextView mCompanyAddName;
        @Bind(R.id.company_add_user_count)
        TextView mCompanyAddUserCount;
        @Bind(R.id.root_layout)
        RelativeLayout rootLayout;//rootview

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
