/*
 * Renders one company as a pager page. newInstance packs the layout id and CompanyVo into the
 * arguments, and onFirstCreate reads the company back, binds the views and fills them through
 * bindCompany. setCompany swaps the company in both the field and the arguments and redraws.
 * Clicking the page opens CompanyMainActivity with request code 2565, the code CompanyListFragment
 * checks when the detail screen returns an update or deletion.
 */
package cn.lanlarex.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.beans.CompanyVo;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.widget.UWTextImageView;
import cn.lanlarex.company.CompanyUtils;
import cn.lanlarex.company.R;
import cn.lanlarex.company.activity.CompanyMainActivity;
import cn.lanlarex.flowlayout.FlowLayout;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.List;

public class CompanyListItemFragment extends BaseFragment implements View.OnClickListener {
    UWImageView backgroundImage;
    UWTextImageView logoImage;
    TextView nameText;
    ImageView vipIcon;
    LinearLayout nameLayout;
    FlowLayout labelLayout;
    TextView memberCountText;

    /**
     * Null until onFirstCreate reads it from the arguments or setCompany is called; getCompany
     * exposes it for CompanyListFragment's id lookup.
     */
    private CompanyVo company;

    public static CompanyListItemFragment newInstance(int itemRes, CompanyVo company) {
        Bundle bundle = new Bundle();
        // The layout id is stored under "layout_fragment" next to the company parcel.
        bundle.putInt("layout_fragment", itemRes);
        bundle.putParcelable("CompanyVo", company);
        CompanyListItemFragment fragment = new CompanyListItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return initView(layoutInflater, viewGroup, getLayoutRes(R.layout.fragment_company_list_item));
    }

    @Override
    public void onFirstCreate() {
        if (getArguments() != null) {
            company = getArguments().getParcelable("CompanyVo");
        }

        initLayout();
        bindCompany();
    }

    @Override
    public void initLayout() {
        backgroundImage = (UWImageView) getView().findViewById(R.id.company_list_item_bg);
        logoImage = (UWTextImageView) getView().findViewById(R.id.company_list_item_logo);
        nameText = (TextView) getView().findViewById(R.id.company_list_item_name);
        vipIcon = (ImageView) getView().findViewById(R.id.company_list_item_vip);
        nameLayout = (LinearLayout) getView().findViewById(R.id.company_list_item_name_ll);
        labelLayout = (FlowLayout) getView().findViewById(R.id.company_list_item_label_ll);
        memberCountText = (TextView) getView().findViewById(R.id.company_list_item_member);

        getView().findViewById(R.id.uw_root_layout).setOnClickListener(this);
    }

    public void setCompany(CompanyVo company) {
        this.company = company;
        // Writing the new company into the arguments as well means a page rebuilt from its
        // arguments shows the updated company rather than the one it was created with.
        if (getArguments() != null) {
            getArguments().putParcelable("CompanyVo", company);
        }
        bindCompany();
    }

    public CompanyVo getCompany() {
        return company;
    }

    private void bindCompany() {
        // Without a company the views keep their layout defaults.
        if (company == null) return;
        // The background is requested resized to the screen width by 150dp, and the logo further
        // down is requested at 100dp square.
        ImageLoader.display(getActivity(), backgroundImage,
                ImageLoader.getResizedUrl(company.getBackgroundImage(), ScreenUtils.getScreenWidth(), DensityUtils.dp2px(getContext(), 150.0F)),
                0, 0,
                DensityUtils.dp2px(getContext(), 10.0F),
                DensityUtils.dp2px(getContext(), 10.0F),
                0.0F, 0.0F);
        logoImage.setText(company.getName());
        ImageLoader.display(getActivity(), logoImage,
                ImageLoader.getResizedUrl(company.getLogo(), DensityUtils.dp2px(getContext(), 100.0F), DensityUtils.dp2px(getContext(), 100.0F)),
                0, 0,
                DensityUtils.dp2px(getContext(), 10.0F),
                DensityUtils.dp2px(getContext(), 10.0F),
                DensityUtils.dp2px(getContext(), 10.0F),
                DensityUtils.dp2px(getContext(), 10.0F));
        // Authenticate status 3 gets the name with the auth icon span. The width is the screen
        // width minus 65dp on each side, and twice that is passed. For example, with 1080px and
        // 65dp equal to 195px, width is 690 and 1380 is passed.
        if (company.getAuthenticateStatus() == 3) {
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(getContext(), 65.0F) * 2;
            SpannableStringBuilder ssb = CompanyUtils.createAuthNameSpan(getActivity(), nameText.getPaint(), width * 2,
                    company.getName(), R.drawable.company_auth_icon);
            nameText.setText(ssb);
        }else{
            nameText.setText(company.getName());
        }
        // The VIP icon is hidden regardless of the company's data.
        vipIcon.setVisibility(View.GONE);
        // userCnt both selects the plural form and fills the count into the string.
        memberCountText.setText(getResources().getQuantityString(R.plurals.company_member_count, company.getUserCnt(), company.getUserCnt()));
        // Labels are laid out on at most one line and cleared first, because bindCompany runs
        // again on every setCompany.
        labelLayout.setGravity(0);
        labelLayout.setMaxLines(1);
        labelLayout.removeAllViews();
        List<View> views = CompanyUtils.createLabelViews(getActivity(), company.getType(), R.layout.view_company_label_l);
        // A null result from createLabelViews means no labels are added.
        if (views != null) {
            for (View v : views) {
                labelLayout.addView(v);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), CompanyMainActivity.class);
        // Only the company id is sent; the detail screen's result comes back through
        // CompanyListFragment's onActivityResult.
        intent.putExtra("id", company.getId());
        startActivityForResult(intent, 2565);
    }
}
