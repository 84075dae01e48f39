/*
 * Manages company permissions through a list fragment declared in the layout, with a search box
 * above it that filters the list while the user types. onCreate gets the company either from a
 * UserCompanyVo extra or from a "companyId" string extra wrapped in new objects. It gives the
 * company to the fragment, sets the title, and then wires the search field. Each text change sets
 * the fragment's keyword, null when the field is empty, and reloads from page 1. The clear button
 * empties the field, which goes through the same path.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.beans.CompanyVo;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.company.fragment.CompanyPermissionListFragment;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;

/**
 * 公司权限管理
 */
public class CompanyPermissionActivity extends NewBaseActivity {

    private CompanyPermissionListFragment permissionListFragment;
    private UserCompanyVo userCompany;
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.et_search_name)
    EditText mEtSearchName;
    @Bind(R.id.et_search_delete)
    Button mEtSearchDelete;

    public int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_permission);
        ButterKnife.bind(this);
        userCompany = getIntent().getParcelableExtra("UserCompanyVo");
        if (userCompany == null) {
            // Without a UserCompanyVo, a stub holding only the company id is built, so "companyId"
            // must then be a decimal integer string or Integer.parseInt throws.
            userCompany = new UserCompanyVo();
            userCompany.setCompany(new CompanyVo());
            String companyId = getIntent().getStringExtra("companyId");
            userCompany.getCompany().setId(Integer.parseInt(companyId));
        }
        // setUpViews runs before initSearch, because the search watcher calls
        // permissionListFragment. The fragment comes from the layout, so it exists after
        // setContentView.
        setUpViews();
        initTitle();
        initSearch();

    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        permissionListFragment = (CompanyPermissionListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.company_permission_list_fragment);
        permissionListFragment.setUserCompany(userCompany);
    }

    /**
     * Wires the search field's Enter handling and live filtering.
     */
    private void initSearch() {

        mEtSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes an action carrying an Enter key event, so Enter does not act on the
                // search field; searching is driven only by the text watcher.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The untrimmed length is tested, so a lone space is sent as the keyword. Deleting
                // "ab" down to "" calls setKeyword(null), then loadData(1), and hides the clear
                // button.
                if (editable.length() > 0) {
                    String searchName = mEtSearchName.getText().toString();
                    permissionListFragment.setKeyword(searchName);
                    permissionListFragment.loadData(1);
                    mEtSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    permissionListFragment.setKeyword(null);
                    permissionListFragment.loadData(1);
                    mEtSearchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    private void initTitle() {
        mHeadTitle.setText(getString(R.string.company_permission));
    }

    @OnClick({R.id.et_search_delete})
    public void onClick() {
        // Emptying the field triggers the watcher's empty branch, which clears the keyword,
        // reloads page 1 and hides this button.
        mEtSearchName.setText("");
    }

}
