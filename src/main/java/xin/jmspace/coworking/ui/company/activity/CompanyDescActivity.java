/*
 * Shows and edits a company summary passed in inside a UserCompanyVo extra, and allows edits only
 * when getIsAdmin returns 1. A text watcher keeps the character counter and the save label in step
 * with the field. Saving hands the changed CompanyVo straight back when the "from" extra names
 * CompanyBaseInfoActivity. Otherwise it first sends the summary to updateCompany and returns the
 * object once the request succeeds.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ViewUtils;

import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;

public class CompanyDescActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.head_right_layout)
    LinearLayout mHeadRightLayout;
    @Bind(R.id.company_desc)
    EditText mCompanyDesc;
    @Bind(R.id.company_desc_num)
    TextView mCompanyDescNum;

    private CompanyVo company;
    private UserCompanyVo userCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_desc);
        ButterKnife.bind(this);
        userCompany = getIntent().getParcelableExtra("UserCompanyVo");
        // With no UserCompanyVo or no company, setUpViews is skipped and the screen is left unset.
        if (userCompany == null) return;
        company = userCompany.getCompany();
        if (company == null) return;
        setUpViews();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.company_desc_label);
        mHeadRight.setText(R.string.save);
        // The save label starts grey; its enabled state is first set by updateDescState when
        // setText below fires the watcher.
        mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        // Non-admins never see the save layout and get a disabled text field, so for them the
        // screen is read-only.
        mHeadRightLayout.setVisibility(userCompany.getIsAdmin() == 1
                ? View.VISIBLE : View.GONE);
        // A null summary counts as 0 characters; a summary of "abc" shows the counter with 3.
        mCompanyDescNum.setText(getString(R.string.company_desc_edit_num,
                company.getSummary() == null ? 0 : company.getSummary().length()));
        // Caps the input at 500 characters.
        ViewUtils.setMaxLength(mCompanyDesc, 500);
        // Adding the watcher before setText makes the initial summary run through updateDescState
        // too.
        mCompanyDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDescState(s);
            }
        });
        mCompanyDesc.setText(company.getSummary());
        mCompanyDesc.setEnabled(userCompany.getIsAdmin() == 1);
        // Places the cursor after the existing text.
        mCompanyDesc.setSelection(mCompanyDesc.getText().length());
        if (userCompany.getIsAdmin() == 1) {
            ViewUtils.showKeyboard(mCompanyDesc, this);
        }
    }

    /**
     * An empty field disables and greys the save label, and any text enables it; the counter shows
     * the current length either way.
     */
    private void updateDescState(Editable s) {
        if (s.length() > 0) {
            mHeadRight.setEnabled(true);
            mHeadRight.setTextColor(getResources().getColor(R.color.title_text_color));
        } else {
            mHeadRight.setEnabled(false);
            mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        }
        mCompanyDescNum.setText(getString(R.string.company_desc_edit_num, s.length()));
    }

    @OnClick(R.id.head_right_layout)
    public void onCompleteClick() {
        // company is null when the extras were missing and setUpViews never ran; the screen then
        // just closes.
        if (company == null) {
            finish();
        } else if (TextUtils.equals(CompanyBaseInfoActivity.class.getName(), getIntent().getStringExtra("from"))) {
            // When opened from CompanyBaseInfoActivity, the trimmed text is only stored in the
            // object and returned, with no server call.
            String desc = mCompanyDesc.getText().toString().trim();
            company.setSummary(desc);
            Intent data = new Intent();
            data.putExtra("CompanyVo", company);
            setResult(RESULT_OK, data);
            finish();
        } else {
            final String desc = mCompanyDesc.getText().toString().trim();
            Map<String, String> map = CommonParams.getParams();
            company.setSummary(desc);
            map.put("summary", desc);
            map.put("id", String.valueOf(company.getId()));
            request(CompanyManager.getInstance().updateCompany(map), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object t) {
                    Intent data = new Intent();
                    data.putExtra("CompanyVo", company);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public boolean handleError(HttpError error) {
                    // Error code -3 closes the screen with result code -3; onRequestError still
                    // runs for every error, and the callback returns true.
                    super.handleError(error);
                    if (error.getCode() == -3) {
                        setResult(-3);
                        finish();
                    }
                    onRequestError(error);
                    return true;
                }
            });
        }
    }
}
