/*
 * Searches companies by name as the user types and shows the results in pages. Each text change
 * resets paging and requests page 1 through filterCompany. Scrolling to the end raises page and
 * repeats the request with the stored keyword, and pull-to-refresh resets and repeats it. Every
 * response goes through companyCallback, which clears or appends to the companies list shared with
 * the adapter and switches between the list and the empty view. Tapping a row opens
 * CompanyMainActivity with that company's id.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.company.CompanyApi;
import cn.lanlarex.company.R;
import cn.lanlarex.company.adapter.CompanyAddAdapter;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshListener;
import cn.lanlarex.www.recyclerview.refresh.URLayout;
import cn.lanlarex.www.utils.ViewUtils;

import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CompanyAddActivity extends BaseActivity implements View.OnClickListener {
	EditText searchEdit;

	RelativeLayout searchLayout;
	RecyclerView recyclerView;
	MaterialRefreshLayout refreshLayout;
	LinearLayout emptyView;
	Button clearButton;


	private String keyword;
	/**
	 * 1-based page of the latest request. It is raised before a load-more request and compared
	 * with totalPage in companyCallback.
	 */
	public int page = 1;
	private CompanyAddAdapter adapter;
	/**
	 * Set by resetPaging so that the next non-empty response replaces the list instead of
	 * appending to it.
	 */
	private boolean resetOnLoad;
	/**
	 * The same list instance the adapter displays, so it is changed in place and each change is
	 * followed by notifyDataSetChanged.
	 */
	private ArrayList<CompanyVo> companies = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_add_layout);

		setUpViews();
	}

	@Override
	public void setUpViews() {
		searchEdit = (EditText) findViewById(R.id.et_search_name);
		searchLayout = (RelativeLayout) findViewById(R.id.group_search_layout);
		recyclerView = (RecyclerView) findViewById(R.id.company_recycler_view);
		refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_layout);
		emptyView = (LinearLayout) findViewById(R.id.no_search);
		clearButton = (Button) findViewById(R.id.et_search_delete);
		findViewById(R.id.company_add_cancel).setOnClickListener(this);
		findViewById(R.id.et_search_delete).setOnClickListener(this);

		recyclerView.setVisibility(View.GONE);
		ViewUtils.showKeyboard(searchEdit, this);

		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Consumes hardware Enter key events so they do nothing more. IME action events
				// arrive with a null event, return false and get the default handling.
				return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ?
						true : false;
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit, deletions included, starts a new page-1 search; responses for an
				// older keyword are dropped in searchCompany.
				if (s.length() > 0) {
					String key = searchEdit.getText().toString();
					resetPaging();
					clearButton.setVisibility(View.VISIBLE);
					searchCompany(key);
				} else {
					// Clears the results locally without a request. This depends on adapter,
					// created further down in setUpViews, already existing when the text first
					// changes.
					clearButton.setVisibility(View.GONE);
					companies.clear();
					adapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
				}
			}
		});

		refreshLayout.setRefreshStyle(new URLayout(this));
		refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout layout) {
				// 刷新时
				resetPaging();
				// resetPaging has already run, so this repeats the current keyword's search from
				// page 1.
				handleBackPressed();
			}

			@Override
			public void onFinish() {

			}
		});

		adapter = new CompanyAddAdapter(this, companies);
		adapter.init();
		ABaseLinearLayoutManager linearLayoutManager = new ABaseLinearLayoutManager(this, 1, false);
		recyclerView.setLayoutManager(linearLayoutManager);
		linearLayoutManager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {
			@Override
			public void onScrollToTop(RecyclerView recyclerView) {

			}

			@Override
			public void onLoadMore(RecyclerView recyclerView) {

				// The adapter flags stop another page request while one is pending, and stop
				// requests once the last page has arrived.
				if (!adapter.loadingMore && !adapter.loadedAll) {
					page++;
					adapter.setFooterState(-103);
					handleBackPressed();
				}


			}
		});
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public boolean onItemLongClick(int position) {
				return false;

			}

			@Override
			public void onItemClick(int position) {
				Intent intent = new Intent(CompanyAddActivity.this, CompanyMainActivity.class);
				// position is used directly as an index into companies.
				intent.putExtra("id", companies.get(position).getId());
				startActivity(intent);
			}
		});
	}

	private void searchCompany(String keyword) {
		this.keyword = keyword;
		// A keyword of only spaces skips the network and passes an empty result to
		// companyCallback, which then shows the empty view.
		if (keyword != null && keyword.trim().length() > 0) {
			ApiCall<String> apiCall = CompanyApi.getInstance().filterCompany(page, keyword);
			Type cs = new TypeToken<ApiResponse<ArrayList<CompanyVo>>>() {
			}.getType();
			final String requested = keyword;
			request(apiCall, cs, false, new ResponseCallback<ApiResponse<ArrayList<CompanyVo>>>() {
				@Override
				public void onSuccess(ApiResponse<ArrayList<CompanyVo>> result) {
					// Responses for a keyword that has since changed are dropped.
					if (requested.equals(CompanyAddActivity.this.keyword)) {
						companyCallback.onSuccess(result);
					}
				}
			});
		} else {
			ApiResponse<ArrayList<CompanyVo>> apiResponse = new ApiResponse<>();
			apiResponse.setResult(new ArrayList<CompanyVo>());
			companyCallback.onSuccess(apiResponse);
		}
	}

	private void handleBackPressed() {

		// Repeats the search with the stored keyword and whatever page currently holds.
		searchCompany(keyword);
	}

	private void resetPaging() {
		resetOnLoad = true;
		page = 1;
		adapter.loadingMore = false;
		adapter.loadedAll = false;
	}

	private ResponseCallback<ApiResponse<ArrayList<CompanyVo>>> companyCallback = new
			ResponseCallback<ApiResponse<ArrayList<CompanyVo>>>() {

				@Override
				public void onSuccess(ApiResponse<ArrayList<CompanyVo>> result) {
					//刷新成功后
					refreshLayout.finishRefresh();
					// Any null or empty result, on any page, clears the list and shows the empty
					// view.
					if (result != null && result.getResult() != null && !result.getResult().isEmpty()) {
						if (resetOnLoad) {
							resetOnLoad = false;
							companies.clear();
						}
						companies.addAll(result.getResult());
						// When page has reached the server's total, for example page 3 with
						// totalPage 3, the footer is switched to its -104 state.
						if (page >= result.getTotalPage()) {
							adapter.setFooterState(-104);
						}
						if (companies.isEmpty()) {
							recyclerView.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.GONE);
							emptyView.setVisibility(View.VISIBLE);
						} else {
							recyclerView.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.VISIBLE);
							emptyView.setVisibility(View.GONE);
						}

					} else {
						recyclerView.setVisibility(View.GONE);
						refreshLayout.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						companies.clear();
					}
					adapter.notifyDataSetChanged();
				}
			};

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.company_add_cancel) {
			finish();
		} else if (i == R.id.et_search_delete) {
			// Setting empty text fires afterTextChanged, whose empty branch clears the results and
			// hides the clear button.
			searchEdit.setText("");
			recyclerView.setVisibility(View.GONE);
		}
	}
}
