/*
 * Lets the user pick company categories from a list loaded from the server, then either returns
 * the choice or saves it. The starting selection is built from the CompanyVo's comma-separated
 * names and ids plus any tempSelected extra. It is kept in selectedTypes, which every
 * ChildCategoryFlowAdapter receives. loadCompanyTypes fetches the top-level categories, and
 * bindTypeLayouts adds one CompanyTypeLayout for each. Save has three exits: with no CompanyVo the
 * list is returned as "selected"; when "from" names CompanyBaseInfoActivity the joined strings are
 * written into the CompanyVo and returned; otherwise the company is updated on the server first.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.CompanyTypeLayout;
import xin.jmspace.coworking.ui.company.adapter.ChildCategoryFlowAdapter;
import xin.jmspace.coworking.ui.company.models.ChildCompayCategoryBean;
import xin.jmspace.coworking.ui.company.models.CompanyTypeVo;

public class CompanyTypeActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_back_sign)
    TextView mHeadBackSign;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.content)
    LinearLayout content;

    /**
     * Null when the intent has no CompanyVo; that decides which save path onClick takes.
     */
    private CompanyVo companyVo;

    /**
     * The same list is handed to every ChildCategoryFlowAdapter; saving reads only this list.
     */
    private ArrayList<ChildCompayCategoryBean> selectedTypes = new ArrayList<>();

    private List<CompanyTypeVo> typeList;

    private List<CompanyTypeLayout> typeLayouts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_type);
        ButterKnife.bind(this);

        companyVo = getIntent().getParcelableExtra("CompanyVo");

        // Names and ids are split on commas and paired by index. Type "A,B" with ids "3,7" gives
        // (3, A) and (7, B). The ids string must have at least as many numeric entries as there
        // are names.
        if (companyVo != null && !TextUtils.isEmpty(companyVo.getType()) && !TextUtils.isEmpty(companyVo.getTypeIds())) {
            String[] types = companyVo.getType().split(",");
            String[] typeIds = companyVo.getTypeIds().split(",");
            for (int i = 0; i < types.length; i++) {
                ChildCompayCategoryBean bean = new ChildCompayCategoryBean();
                bean.setId(Integer.parseInt(typeIds[i]));
                bean.setCategoryName(types[i]);
                selectedTypes.add(bean);
            }
        }

        // Appended after the parsed entries; an entry in both sources is added twice.
        ArrayList<ChildCompayCategoryBean> tempSelected = getIntent().getParcelableArrayListExtra("tempSelected");
        if (tempSelected != null) {
            selectedTypes.addAll(tempSelected);
        }

        // setUpViews empties content before the category layouts are added by the request's
        // callback.
        setUpViews();
        loadCompanyTypes();
    }

    private void loadCompanyTypes() {
        // Empty until the response arrives, so typeList is never null while the request is
        // pending.
        typeList = new ArrayList<>();
        request(CompanyManager.getInstance().getCompanyTypes(), new TypeToken<List<CompanyTypeVo>>() {
        }.getType(), new ResponseCallback<List<CompanyTypeVo>>() {
            @Override
            public void onSuccess(List<CompanyTypeVo> data) {
                typeList = data;
                bindTypeLayouts();
            }
        });
    }

    /**
     * 绑定TypeLayout
     */
    private void bindTypeLayouts() {
        for (int i = 0; i < typeList.size(); i++) {
            typeLayouts.add(new CompanyTypeLayout(CompanyTypeActivity.this));
        }

        // Layout i is paired with category i. Each gets an adapter over that category's children
        // plus the shared selectedTypes; the listener passed in does nothing.
        for (int i = 0; i < typeList.size(); i++) {
            final CompanyTypeVo typeVo = typeList.get(i);
            CompanyTypeLayout typeLayout = typeLayouts.get(i);
            typeLayout.setTitle(typeVo.getCategoryName());
            typeLayout.setAdapter(new ChildCategoryFlowAdapter(selectedTypes, typeVo.getChildCompayCategory(), CompanyTypeActivity.this,
                    new CompanyTypeSelectListener() {
                        @Override
                        public void onTypeSelected(int position, List<ChildCompayCategoryBean> selectedTypes) {

                        }
                    }));
            content.addView(typeLayout);
        }
    }

    @Override
    public void setUpViews() {
        // Removes any views left in content so the category layouts are the only rows.
        content.removeAllViews();
        mHeadTitle.setText(R.string.company_type);
        mHeadRight.setText(R.string.save);
        mHeadRight.setTextColor(getResources().getColor(R.color.title_text_color));
    }

    @OnClick({R.id.head_view_back, R.id.head_right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_view_back:
                finish();
                break;
            case R.id.head_right_layout:
                // An empty selection shows a toast and keeps the screen open.
                if (selectedTypes == null || selectedTypes.size() <= 0) {
                    ToastUtils.show(this, R.string.company_type_empty);
                    return;
                }
                if (companyVo == null) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selected", selectedTypes);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // The caller's class name in "from" selects the path that only edits the
                    // CompanyVo locally and sends no request.
                    if (TextUtils.equals(CompanyBaseInfoActivity.class.getName(), getIntent().getStringExtra("from"))) {
                        joinSelectedTypes();
                        Intent intent = new Intent();
                        intent.putExtra("CompanyVo", companyVo);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }
                    saveCompanyTypes();
                }
                break;
        }
    }

    /**
     * 拼接选择的类别
     */
    private void joinSelectedTypes() {
        StringBuffer sbName = new StringBuffer();
        StringBuffer sbId = new StringBuffer();
        // Joins without a trailing comma. Selected (3, A) and (7, B) give "A,B" and "3,7", in the
        // same order, so the two strings stay paired by index.
        for (int i = 0; i < selectedTypes.size(); i++) {
            sbName.append(selectedTypes.get(i).getCategoryName());
            sbId.append(selectedTypes.get(i).getId());
            if (i != selectedTypes.size() - 1) {
                sbName.append(",");
                sbId.append(",");
            }
        }
        companyVo.setType(sbName.toString());
        companyVo.setTypeIds(sbId.toString());
    }

    private void saveCompanyTypes() {
        joinSelectedTypes();

        // The shared request parameters are extended with the joined names, the joined ids and the
        // company id.
        Map<String, String> params = CommonParams.getParams();
        params.put("type", companyVo.getType());
        params.put("typeIds", companyVo.getTypeIds());
        params.put("id", String.valueOf(companyVo.getId()));
        request(CompanyManager.getInstance().updateCompany(params), Object.class, new ResponseCallback<Object>() {

            @Override
            public void onSuccess(Object glistMemberResponse) {
                // On success the caller receives type 2562 with the updated CompanyVo before the
                // screen closes.
                Intent i = new Intent();
                i.putExtra("type", 2562);
                i.putExtra("CompanyVo", companyVo);
                setResult(Activity.RESULT_OK, i);
                ToastUtils.show(CompanyTypeActivity.this, R.string.shop_cart_edit);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // A -3 error code is passed back as the result code and the screen closes;
                // onRequestError runs for every error.
                if (error.getCode() == -3) {
                    setResult(-3);
                    finish();
                }
                onRequestError(error);
                return true;
            }
        });
    }

    /**
     * Callback type given to ChildCategoryFlowAdapter with a position and the selection list; the
     * only implementation in this activity ignores it.
     */
    public interface CompanyTypeSelectListener {
        void onTypeSelected(int position, List<ChildCompayCategoryBean> selectedTypes);
    }
}
