/*
 * Shows a paged contact list and, while the search box holds text, a paged list of contacts
 * matched by real name. loadContacts and searchUsers both send pageNo and pageSize, and both
 * replies go to userListCallback, which replaces or extends userList and refreshes the adapter.
 * searchMode records which request ran last, so load-more and reload repeat the same kind of
 * request. Tapping a row either returns the chosen user as the activity result or, when the
 * "doletter" extra is true, opens a private chat; in both cases the activity then finishes.
 */
package xin.jmspace.coworking.ui.feed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.SpUtils;

import com.brarevio.chat.cache.CachedUserInfo;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.feed.adapter.FindPeopleAdapter;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class FindAtUserListActivity extends NewBaseActivity {
	private RecyclerView recyclerView;
	private FindPeopleAdapter adapter;
	private EditText searchEdit;
	private TextView headTitle;
	private RelativeLayout noNetworkBlank;
	/**
	 * Comes from the "doletter" intent extra and defaults to false. When it is true, requests
	 * leave out the "1,3" type filter and a row tap opens a chat instead of returning a result.
	 */
	private boolean doLetter;
	private View reloadView;
	private View emptyView;
	/**
	 * Set on every search-box edit so that the next non-empty reply replaces userList instead of
	 * appending to it. It is cleared once that reply is applied.
	 */
	private boolean clearOnLoad;
	private UserVo currentUser;
	/**
	 * A 1-based page index, sent as currentPageNo. Load-more raises it before the request, and
	 * handleError lowers it again, so a failed page is requested again on the next try.
	 */
	public int pageNo = 1;
	public ArrayList<UserVo> userList = new ArrayList<>();
	private int pageSize = 10;
	/**
	 * Holds 0 after loadContacts and 1 after searchUsers.
	 */
	private int searchMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_atuser_list_layout);
		// setUpViews must run first: it reads doLetter and creates the adapter and views that the
		// request and its callback use.
		setUpViews();
		currentUser = UserManager.getInstance().loadUserInfo();
		loadContacts();

	}

	@Override
	public void setUpViews() {
		super.setUpViews();
		doLetter = getIntent().getBooleanExtra("doletter", false);
		initTitle();
		searchEdit = (EditText) findViewById(R.id.find_atuser_edit);
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int a, int b, int c) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int a, int b, int c) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit restarts paging at page 1 and clears noMoreData. Non-empty text
				// searches by real name, and clearing the box returns to the full contact list.
				// Every change sends its own request.
				if (s.length() > 0){
					clearOnLoad = true;
					pageNo = 1;
					adapter.noMoreData = false;
					searchUsers();
				}else{
					clearOnLoad = true;
					pageNo = 1;
					adapter.noMoreData = false;
					loadContacts();
				}
			}
		});

		recyclerView = (RecyclerView) findViewById(R.id.follow_recyclerView);
		recyclerView.setHasFixedSize(true);
		ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this);
		layoutManager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {
			@Override
			public void onScrollToTop(RecyclerView recyclerView) {

			}

			@Override
			public void onLoadMore(RecyclerView recyclerView) {
				// Skips the request while no more data is expected or a load is still running, so
				// pageNo is not advanced twice.
				if (adapter.noMoreData || adapter.loading){
					return;
				}
                // For example, with page 2 shown, a scroll asks for page 3; if that request fails,
                // pageNo goes back to 2.
                pageNo++;
				adapter.setFooterState(-103);
				if (searchMode == 0) {
					loadContacts();
				} else {
					searchUsers();
				}

			}
		});
		recyclerView.setLayoutManager(layoutManager);
		adapter = new FindPeopleAdapter(this, userList);
		adapter.addFooter();
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position) {
				if (!doLetter) {
					UserVo vo = adapter.users.get(position);
					Intent intent = new Intent();
					intent.putExtra("user", MentionSpanUtils.buildAtUserTag(vo));
					intent.putExtra("UserVo", vo);
					setResult(RESULT_OK, intent);
					FindAtUserListActivity.this.finish();
				} else {
					startChat(adapter.users.get(position));
					FindAtUserListActivity.this.finish();
				}
				ViewUtils.hideSoftInput(searchEdit, FindAtUserListActivity.this);
			}

			@Override
			public boolean onItemLongClick(int position) {
				return false;
			}
		});

		recyclerView.setAdapter(adapter);
		noNetworkBlank = (RelativeLayout) findViewById(R.id.no_network_blank);
		reloadView = findViewById(R.id.no_network_blank_reload);
		reloadView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries whichever request ran last, with pageNo unchanged.
				if (searchMode == 0) {
					loadContacts();
				} else
					searchUsers();

			}
		});
		emptyView = findViewById(R.id.no_find_atuser);
		// The empty listener makes the panel clickable, so taps on it do not reach the views
		// underneath.
		noNetworkBlank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		noNetworkBlank.setVisibility(View.GONE);

	}

	private void loadContacts() {
		searchMode = 0;
		Map<String, String> map = CommonParams.getParams();
		map.put("currentPageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		if (!doLetter) {
			map.put("type", "1,3");
		}
		request(UserManager.getInstance().getContactList(map), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
		}.getType(), this.userListCallback);
	}

	private void searchUsers() {
		searchMode = 1;
		String realname = searchEdit.getText().toString();
		Map<String, String> map = CommonParams.getParams();
		map.put("currentPageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		map.put("realname", realname);
		if (!doLetter) {
			map.put("type", "1,3");
		}
		request(UserManager.getInstance().searchContacts(map),
				new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
				}.getType(), false, userListCallback);
	}

	ResponseCallback<ApiResponse<ArrayList<UserVo>>> userListCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {

		@Override
		public boolean handleError(HttpError error) {
			// Undoes the load-more increment, but never goes below page 1.
			if (pageNo > 1) {
				pageNo--;
			}
			emptyView.setVisibility(View.VISIBLE);
			if (adapter != null) {
				adapter.setFooterState(-103);
			}
			return true;
		}

		@Override
		public void onSuccess(ApiResponse<ArrayList<UserVo>> data) {
			noNetworkBlank.setVisibility(View.GONE);
			if (data != null && data.getResult() != null && !data.getResult().isEmpty()){
				ArrayList<UserVo> userVos = data.getResult();
				// Removes the current user from this page by equals(). Only the first match is
				// removed.
				if (userVos.indexOf(currentUser) != -1 ) {
					userVos.remove(currentUser);
				}
				// For example, typing while page 3 is shown sets clearOnLoad and pageNo 1, so the
				// reply replaces every row instead of being appended.
				if (clearOnLoad || pageNo == 1) {
					clearOnLoad = false;
					userList.clear();
				}
				userList.addAll(userVos);
				// userList can still end up empty if the page held only the current user.
				emptyView.setVisibility(userList.isEmpty() ? View.VISIBLE
						: View.GONE);
				recyclerView.setVisibility(userList.isEmpty() ? View.GONE
						: View.VISIBLE);
				adapter.notifyDataSetChanged();
				adapter.loading = false;
				// For example, with totalPage 3 and pageNo 3, the footer switches to state -104.
				if (pageNo >= data.getTotalPage() && adapter != null) {
					adapter.setFooterState(-104);
				}
			}else if (clearOnLoad || pageNo == 1 || userList.isEmpty()){
				// An empty or missing result for a first page or a new query hides the list.
				emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}else{
				// An empty later page leaves the rows already shown in place and only changes the
				// footer state.
				adapter.setFooterState(-104);
			}

		}
	};

	private void initTitle(){
		headTitle = (TextView) findViewById(R.id.head_title);
		headTitle.setTextColor(this.getResources().getColor(R.color.uw_text_color_blank));
        headTitle.setText(R.string.my_contact);
	}

	private void startChat(UserVo userVo) {
		// Reads the user's own id from the "USER_INFO" preferences, with 0 if absent. No chat
		// opens for id 0 or for the user's own id.
		int SELF_USER_ID = (Integer) SpUtils.get(this, "USER_INFO", "USER_INFO_UID", 0);
		if (userVo.getId() != 0 && SELF_USER_ID != userVo.getId()) {
			CachedUserInfo cu = new CachedUserInfo();
			cu.userId = "" + userVo.getId();
			cu.name = MentionSpanUtils.getDisplayName(userVo);
			if (MentionSpanUtils.getDisplayName(userVo) == null) {
				cu.name = "访客用户";
			}
			RongIM.getInstance().startPrivateChat(this, cu.userId, cu.name);
		}
	}
}
