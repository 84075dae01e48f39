/*
 * Lets the user type a company name, suggests matching companies from a paged server search while
 * they type, and saves the name. onCreate fills the field from a CompanyVo extra and/or a "name"
 * extra. setUpViews then attaches the text watcher, the list adapter and the load-more listener.
 * Each non-empty edit resets paging and raises searchGeneration before it searches, so
 * searchCallback keeps only pages of the latest query and replaces the list on the first of them.
 * Saving either returns the name to the caller or, for an existing company not opened from
 * CompanyBaseInfoActivity, sends it to the server first.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.ui.company.adapter.CompanySearchAdapter;
import xin.jmspace.coworking.ui.company.models.CompanySearchVo;

/**
 * 公司名称
 */
public class CompanyNameActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.head_right_layout)
    LinearLayout rightLayout;
    @Bind(R.id.company_name_et)
    EditText mCompanyNameEt;
    @Bind(R.id.tv_num_limit)
    TextView mTvNumLimit;
    @Bind(R.id.rv)
    RecyclerView mRv;

    /**
     * When null, saving only returns the typed name to the caller. When present with
     * isAuthenticate equal to 1, the name field is disabled and the save control is hidden.
     */
    private CompanyVo companyVo;
    /**
     * Last name searched or saved. reloadSearch repeats the search with it, initHeader uses it to
     * decide whether save starts enabled, and onClick sets it to the trimmed field text before
     * saving.
     */
    private String currentName;

    private CompanySearchAdapter searchAdapter;
    private ArrayList<CompanySearchVo.ResultBean> results = new ArrayList<>();
    /**
     * Set by resetSearchState and cleared by the first non-empty reply, so that reply replaces the
     * old suggestions instead of adding to them; later pages then append.
     */
    private boolean resetPending;
    /**
     * Incremented on each new search so responses to earlier searches are dropped.
     */
    private int searchGeneration;
    /**
     * Page to request: reset to 1 for each new query, raised by load-more, and compared with
     * getTotalPage to decide when paging ends.
     */
    public int pageNum = 1;

    private void initHeader() {
        mHeadTitle.setText(R.string.company_name);
        mHeadRight.setText(R.string.save);
        mHeadRight.setTextColor(getResources().getColor(R.color.title_text_color));
        // Only the "name" extra counts here, so save starts disabled when just companyVo filled
        // the field; the watcher enables it on the first edit that leaves non-blank text.
        if (currentName == null || "".equals(currentName)) {
            rightLayout.setClickable(false);
            mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
        }else{
            rightLayout.setClickable(true);
            mHeadRight.setTextColor(getResources().getColor(R.color.uw_new_confirm_enabled));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_name);
        ButterKnife.bind(this);
        companyVo = getIntent().getParcelableExtra("CompanyVo");
        currentName  = getIntent().getStringExtra("name");
        if (companyVo != null) {
            mCompanyNameEt.setText(companyVo.getName());
            // Moves the cursor to the end of the text; getName() must be non-null here.
            mCompanyNameEt.setSelection(companyVo.getName().length());
        }
        // The "name" extra is applied after companyVo, so it wins when both are given. These
        // setText calls run before setUpViews adds the watcher, so they start no search.
        if (currentName != null) {
            mCompanyNameEt.setText(currentName);
            // The counter shows the raw length here, while the watcher later counts the trimmed
            // length: for "  ab" this shows 4, and an edit that leaves that text shows 2.
            mTvNumLimit.setText(getString(R.string.company_name_et_num, String.valueOf(currentName.length())));
            mCompanyNameEt.setSelection(currentName.length());
        }else{
            mTvNumLimit.setText(getString(R.string.company_name_et_num,String.valueOf(0)));
        }
        initHeader();
        setUpViews();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        ViewUtils.showKeyboard(mCompanyNameEt,this);
        mCompanyNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes an action that carries an Enter key event; an action
                // with a null event returns false and keeps its default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    return true;
                return false;
            }
        });
        mRv.setVisibility(View.GONE);
        if (companyVo != null) {
            mCompanyNameEt.setEnabled(!(companyVo.getIsAuthenticate() == 1));
            rightLayout.setVisibility(companyVo.getIsAuthenticate() == 1 ? View.GONE : View.VISIBLE);
        }

        ViewUtils.setMaxLength(mCompanyNameEt, 35);
        mCompanyNameEt.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The trimmed length decides the branch, so text of only spaces counts as empty,
                // hides the list and disables save. The search below still uses the untrimmed
                // text.
                int num = s.toString().trim().length();
                mTvNumLimit.setText(getString(R.string.company_name_et_num, String.valueOf(num)));
                if (num > 0) {
                    mRv.setVisibility(View.VISIBLE);
                    mRv.setHasFixedSize(true);
                    rightLayout.setClickable(true);
                    mHeadRight.setTextColor(getResources().getColor(R.color.uw_new_confirm_enabled));
                    String companyName = mCompanyNameEt.getText().toString();
                    // The reset must come before the search: it raises the generation so replies
                    // to older queries are dropped, and it returns pageNum to 1 so the new query
                    // starts from its first page.
                    resetSearchState();
                    searchCompany(companyName);
                } else {
                    mRv.setVisibility(View.GONE);
                    rightLayout.setClickable(false);
                    mHeadRight.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
                    results.clear();
                    // searchAdapter is assigned later in this method. The watcher only fires on
                    // edits made after setUpViews returns.
                    searchAdapter.notifyDataSetChanged();
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        searchAdapter = new CompanySearchAdapter(this, results);
        // addFooter adds the footer row whose state setFooterState changes while paging.
        searchAdapter.addFooter();
        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        manager.setOnLoadMoreListener(mRv, new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // The adapter's loading and noMoreData flags decide whether another page may be
                // fetched; resetSearchState sets both back to false for each new query.
                if (!searchAdapter.loading && !searchAdapter.noMoreData) {
                    // The page is raised before reloadSearch, so searchCompany asks for the next
                    // page of currentName: after page 1 of "abc", this requests page 2.
                    pageNum++;
                    searchAdapter.setFooterState(-103);
                    reloadSearch();
                }
            }

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }
        });
        mRv.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(CompanyNameActivity.this,CompanyMainActivity.class);
                // Position i indexes results directly. Tapping a suggestion opens that company's
                // main screen by id and leaves the name field unchanged.
                intent.putExtra("id",results.get(i).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int i) {
                return false;
            }
        });

    }


    /**
     * Stores the name as currentName first, so load-more pages repeat this query. A blank name
     * skips the network and hands an empty response to searchCallback, which hides and clears the
     * list.
     */
    private void searchCompany(String name) {
        currentName = name;
        if (name == null || name.trim().length() <= 0) {
            ApiResponse<ArrayList<CompanySearchVo.ResultBean>> apiResponse = new ApiResponse<>();
            apiResponse.setResult(new ArrayList<CompanySearchVo.ResultBean>());
            searchCallback.onSuccess(apiResponse);
            return;
        }
        // Records the generation at request time, and a reply is passed on only if no newer query
        // has started since. Example: "ab" is sent as generation 3 and "abc" as generation 4, so a
        // late reply for "ab" sees 3 != 4 and is dropped. Load-more does not raise the generation,
        // so later pages of the same query still get through.
        final int generation = searchGeneration;
        request(CompanyManager.getInstance().filterCompany(pageNum, name), new TypeToken<ApiResponse<ArrayList<CompanySearchVo.ResultBean>>>() {
        }.getType(), false, new ResponseCallback<ApiResponse<ArrayList<CompanySearchVo.ResultBean>>>() {
            @Override
            public void onSuccess(ApiResponse<ArrayList<CompanySearchVo.ResultBean>> response) {
                if (generation == searchGeneration) {
                    searchCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Handles both server replies and the blank-name shortcut. A non-empty page is appended, after
     * the list is cleared if resetPending is set. When pageNum reaches getTotalPage, for example
     * page 2 of 2, the footer is set to -104. Any reply with a null or empty result hides the list
     * and clears it.
     */
    ResponseCallback<ApiResponse<ArrayList<CompanySearchVo.ResultBean>>> searchCallback = new ResponseCallback<ApiResponse<ArrayList<CompanySearchVo.ResultBean>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<CompanySearchVo.ResultBean>> response) {
            if (response != null && response.getResult() != null && !response.getResult().isEmpty()) {
                if (resetPending) {
                    resetPending = false;
                    results.clear();
                }
                results.addAll(response.getResult());
                if (pageNum >= response.getTotalPage()) {
                    searchAdapter.setFooterState(-104);
                }
                if (results.isEmpty()) {
                    mRv.setVisibility(View.GONE);
                } else {
                    mRv.setVisibility(View.VISIBLE);
                }
            } else {
                mRv.setVisibility(View.GONE);
                results.clear();
            }
            searchAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Repeats the last query at the current pageNum without a reset, so the reply is appended to
     * the existing suggestions.
     */
    private void reloadSearch() {
        searchCompany(currentName);
    }

    /**
     * Leaves results as they are, so the old suggestions stay visible until the first reply for
     * the new query replaces them.
     */
    private void resetSearchState() {
        resetPending = true;
        searchGeneration++;
        pageNum = 1;
        searchAdapter.loading = false;
        searchAdapter.noMoreData = false;
    }

    @OnClick({R.id.head_view_back, R.id.head_right_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_layout:
                ViewUtils.hideSoftInput(mCompanyNameEt, this);
                // Uses the trimmed text, so leading and trailing spaces never reach the caller or
                // the server.
                currentName = mCompanyNameEt.getText().toString().trim();
                // Three outcomes. With no companyVo, the name is returned as "companyName". When
                // the "from" extra names CompanyBaseInfoActivity, the renamed CompanyVo is
                // returned without a server call. Otherwise submitCompanyName sends the name to
                // the server.
                if (companyVo == null) {
                    Intent intent = new Intent();
                    intent.putExtra("companyName", currentName);
                    setResult(RESULT_OK, intent);
                    finish();
				} else if (TextUtils.equals(CompanyBaseInfoActivity.class.getName(), getIntent().getStringExtra("from"))) {
					companyVo.setName(currentName);
					Intent intent = new Intent();
					intent.putExtra("CompanyVo", companyVo);
					setResult(RESULT_OK, intent);
					finish();
                } else {
                    submitCompanyName();
                }
                break;
            case R.id.head_view_back:
                finish();
                break;
        }
    }

    private void submitCompanyName() {
        // companyVo is renamed before the request, so the object put in the result on success
        // already carries the new name.
        companyVo.setName(currentName);
        Map<String, String> params = CommonParams.getParams();
        params.put("name", currentName);
		params.put("id", String.valueOf(companyVo.getId()));
        request(CompanyManager.getInstance().updateCompany(params), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                intent.putExtra("type", 2562);
                intent.putExtra("CompanyVo", companyVo);
                setResult(RESULT_OK, intent);
                ToastUtils.show(CompanyNameActivity.this,R.string.shop_cart_edit);
                finish();
            }

                @Override
                public boolean handleError(HttpError error) {
                    super.handleError(error);
                    // An error code of -3 becomes this activity's result -3 and closes the screen.
                    // onRequestError still runs afterwards, and the method returns true in every
                    // case.
                    if (error.getCode() == -3) {
                        setResult(-3);
						finish();
                    }
                    CompanyNameActivity.this.onRequestError(error);
                    return true;
                }
            });
    }

}
