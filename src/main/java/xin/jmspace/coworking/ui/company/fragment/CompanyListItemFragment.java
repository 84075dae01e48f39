/*
 * Renders one company card in the list pager: background image, logo, name with an optional auth
 * icon, member count and type labels. newInstance puts the company into the fragment arguments,
 * onFirstCreate reads it into the field, and bindData pushes it into the views. setCompany later
 * replaces it and rebinds. Tapping the card opens the company's main screen with request code
 * 2565, the same code CompanyListFragment checks in onActivityResult.
 */
package xin.jmspace.coworking.ui.company.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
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
import cn.lanlarex.flowlayout.FlowLayout;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.company.CompanyLabelHelper;
import xin.jmspace.coworking.ui.company.activity.CompanyMainActivity;

/**
 * 我的公司列表中的单个公司
 */

public class CompanyListItemFragment extends BaseFragment implements View.OnClickListener {
    UWImageView backgroundImage;
    UWTextImageView logoImage;
    TextView nameText;
    ImageView vipIcon;
    LinearLayout nameLayout;
    FlowLayout labelLayout;
    TextView memberText;
    private CompanyVo company;

    /**
     * The layout id and the company go into the arguments rather than fields, so they are still
     * there when the fragment manager re-creates the fragment.
     */
    public static CompanyListItemFragment newInstance(int layoutResId, CompanyVo company) {
        Bundle args = new Bundle();
        args.putInt("layout_fragment", layoutResId);
        args.putParcelable("CompanyVo", company);
        CompanyListItemFragment fragment = new CompanyListItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.fragment_company_list_item));
    }

    @Override
    public void onFirstCreate() {
        if (getArguments() != null) {
            // The company is taken from the arguments only here. setCompany later changes both the
            // field and the arguments.
            company = getArguments().getParcelable("CompanyVo");
        }
        initLayout();
        bindData();
    }

    @Override
    public void initLayout() {
        backgroundImage = (UWImageView) getView().findViewById(R.id.company_list_item_bg);
        logoImage = (UWTextImageView) getView().findViewById(R.id.company_list_item_logo);
        nameText = (TextView) getView().findViewById(R.id.company_list_item_name);
        vipIcon = (ImageView) getView().findViewById(R.id.company_list_item_vip);
        nameLayout = (LinearLayout) getView().findViewById(R.id.company_list_item_name_ll);
        labelLayout = (FlowLayout) getView().findViewById(R.id.company_list_item_label_ll);
        memberText = (TextView) getView().findViewById(R.id.company_list_item_member);
        // The listener is on the root layout, so a tap anywhere on the card opens the company.
        getView().findViewById(R.id.uw_root_layout).setOnClickListener(this);
    }

    /**
     * Also writes the arguments, so a re-created fragment reads the new company in onFirstCreate.
     * It rebinds at once, which reuses the views found in initLayout.
     */
    public void setCompany(CompanyVo company) {
        this.company = company;
        if (getArguments() != null) {
            getArguments().putParcelable("CompanyVo", company);
        }
        bindData();
    }

    public CompanyVo getCompany() {
        return company;
    }

    /**
     * Returns without touching the views while no company is set. Image URLs are resized to the
     * screen width by 150 dp for the background, and to 100 dp square for the logo.
     */
    private void bindData() {
        if (company == null) return;
        ImageLoader.display(getActivity(), backgroundImage,
                ImageLoader.getResizedUrl(company.getBackgroundImage(),
                        ScreenUtils.getScreenWidth(),
                        DensityUtils.dp2px(getContext(), 150)),
                0, 0, DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10), 0, 0);

        // The name is set as the logo view's text before its image load starts.
        logoImage.setText(company.getName());
        ImageLoader.display(getActivity(), logoImage,
                ImageLoader.getResizedUrl(company.getLogo(),
                        DensityUtils.dp2px(getContext(), 100),
                        DensityUtils.dp2px(getContext(), 100)),
                0, 0, DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10),
                DensityUtils.dp2px(getContext(), 10));
        // 已认证的公司在名称后追加认证图标
        if (company.getAuthenticateStatus() == 3) {
            // The screen width minus 65 dp on each side, doubled before it is passed on. Example:
            // a 1080 px screen at density 3 gives 65 dp = 195 px, so width = 1080 - 390 = 690, and
            // 1380 is passed.
            int width = ScreenUtils.getScreenWidth()
                    - 2 * DensityUtils.dp2px(getContext(), 65);
            SpannableStringBuilder s = CompanyLabelHelper.buildImageSuffixText(getActivity(),
                    nameText.getPaint(), width * 2, company.getName(), R.drawable.company_auth_icon);
            nameText.setText(s);
        } else {
            nameText.setText(company.getName());
        }

        // The VIP icon is hidden on every bind.
        vipIcon.setVisibility(View.GONE);

        // getQuantityString picks the plural form from userCnt and also formats that count into
        // the string.
        memberText.setText(getResources()
                .getQuantityString(R.plurals.company_member_count, company.getUserCnt(),
                        company.getUserCnt()));

        // Labels are cleared on each bind, so a rebind from setCompany does not duplicate them.
        // They are limited to one line.
        labelLayout.setGravity(Gravity.NO_GRAVITY);
        labelLayout.setMaxLines(1);
        labelLayout.removeAllViews();
        List<View> labelViews = CompanyLabelHelper.createLabelViews(getActivity(), company.getType(),
                R.layout.view_company_label_l);
        if (labelViews != null) {
            for (View labelView : labelViews) {
                labelLayout.addView(labelView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intentMain = new Intent(getActivity(), CompanyMainActivity.class);
        intentMain.putExtra("id", company.getId());
        startActivityForResult(intentMain, 2565);
    }
}
