/*
 * Displays the authentication details of a company: validity period, credit code, legal person and
 * identity number, location and address. The company comes from the CompanyVo extra when present.
 * Otherwise loadCompany fetches it by the id extra and calls setUpViews again once the response
 * holds a company. setUpViews fills every field from the held company and does nothing beyond the
 * base setup while no company is held.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;

import xin.jmspace.coworking.utils.MentionSpanUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;
import xin.jmspace.coworking.utils.DateTimeUtils;

public class CompanyAuthInfoActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.company_auth_date)
    TextView mCompanyAuthDate;
    @Bind(R.id.company_auth_credit_code)
    TextView mCompanyAuthCreditCode;
    @Bind(R.id.company_auth_legal_person)
    TextView mCompanyAuthLegalPerson;
    @Bind(R.id.company_auth_legal_person_number)
    TextView mCompanyAuthLegalPersonNumber;
    @Bind(R.id.company_auth_location)
    TextView mCompanyAuthLocation;
    @Bind(R.id.company_auth_address)
    TextView mCompanyAuthAddress;

    /**
     * Holds the whole detail response, but only its company is read.
     */
    private UserCompanyVo userCompany;
    /**
     * Read from the id extra with a default of 0 and used only by loadCompany. It must be assigned
     * before loadCompany runs, which onCreate does.
     */
    private int companyId;

    private CompanyVo company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_auth_info_layout);
        ButterKnife.bind(this);

        mHeadTitle.setText(R.string.company_auth_info);
        company = getIntent().getParcelableExtra("CompanyVo");
        companyId = getIntent().getIntExtra("id", 0);

        // Without a passed company the details are fetched by id. setUpViews then returns early, and
        // the fields stay empty until the response arrives.
        if (company == null) {
            loadCompany();
        }
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        if(company == null){ return; }

        // The credit code and identity number go through MentionSpanUtils.maskName before display;
        // the other fields are shown as stored.
        mCompanyAuthCreditCode.setText(MentionSpanUtils.maskName(company.getCreditCode()));
        mCompanyAuthAddress.setText(company.getAddress());
        mCompanyAuthLegalPerson.setText(company.getLegalPerson());
        mCompanyAuthLegalPersonNumber.setText(MentionSpanUtils.maskName(company.getIdentityCode()));

        // The province and city names are joined by one space. The period becomes start date, a
        // hyphen, then end date, each formatted by formatSlashDateUnchecked.
        mCompanyAuthLocation.setText(TextUtils.concat(company.getProvinceName(), " ", company.getCityName()));

        mCompanyAuthDate.setText(
                TextUtils.concat(
                        DateTimeUtils.formatSlashDateUnchecked(company.getAuthenticateStartTime())
                        ,"-",
                        DateTimeUtils.formatSlashDateUnchecked(company.getAuthenticateEndTime())
                )
        );
    }

    private void loadCompany() { // 未传入公司时按 id 从服务端加载
        request(CompanyManager.getInstance().getCompanyDetail(companyId), UserCompanyVo.class, new ResponseCallback<UserCompanyVo>() {
            @Override
            public void onSuccess(UserCompanyVo result) {
                // A missing body or company leaves the fields empty. A valid one runs setUpViews
                // again, including its base-class setup.
                if ((result == null) || (result.getCompany() == null)) return;
                userCompany = result;
                company = userCompany.getCompany();
                setUpViews();
            }
        });
    }
}
