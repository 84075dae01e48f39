/*
 * Lets the user search for users by name, pick some, and hand the picks back. The "from" extra
 * chooses between two routes. One returns the selection to the caller; the other, when opened from
 * the group member list, confirms the selection and submits it to add members to a group. Typing
 * reloads page 1, and scrolling to the end loads the next page. Both searches send their responses
 * to one shared resultCallback, which fills members. members and selectedUsers are given to the
 * adapter for display and picking.
 */
package xin.jmspace.coworking.ui.group.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.adapter.GroupAddAdapter;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class GroupAddMemberActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_right)
    TextView headRight;
    @Bind(R.id.et_search_name)
    EditText etSearchName;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.head_view_back_image)
    ImageView headViewBackImage;
    @Bind(R.id.head_back_sign)
    TextView headbacksign;
    @Bind(R.id.no_search)
    LinearLayout noSearch;
    @Bind(R.id.et_search_delete)
    Button etSearchDelete;

    /**
     * When true, the next non-empty response replaces members instead of appending, and the flag
     * is reset to false.
     */
    public boolean needReload;

    private UserVo currentUser;
    private GroupAddAdapter adapter;
    /**
     * One-based page number. It is reset to 1 on every text change, incremented before a load-more
     * request, and stepped back when a later page comes back empty.
     */
    public int currentPage = 1;
    private int pageSize = 10;
    private Map<String, String> queryParams;
    private ArrayList<UserVo> members = new ArrayList<>();
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();
    private String fromSource;
    private int groupId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_member);
        ButterKnife.bind(this);
        // "from" holds a class name. Matching GroupMemberListActivity switches both the search and
        // the confirm action to the in-group route.
        fromSource = getIntent().getStringExtra("from");
        groupId = getIntent().getIntExtra("groupId", 0);
        currentUser = UserManager.getInstance().loadUserInfo();
        // getParcelableArrayListExtra returns null when the extra is absent, which is why a fresh
        // list replaces it below.
        selectedUsers = getIntent().getParcelableArrayListExtra("selected");
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<UserVo>();
        }
        // The adapter must exist before the listeners are attached, because the text watcher uses
        // it on the first edit.
        initHeader();
        initRecyclerView();
        initSearchListeners();
    }

    private void initSearchListeners() {
        etSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // An Enter key event is reported as handled. Searching is driven only by the text
                // watcher, so Enter starts no extra request; other editor actions fall through to
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        etSearchName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //显示数据
                if (s.length() > 0) {
                    String name = etSearchName.getText().toString();
                    members.clear();
                    adapter.loading = false;
                    adapter.noMoreData = false;
                    currentPage = 1;
                    searchUsers(name);
                    etSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    //清空数据
                    etSearchDelete.setVisibility(View.GONE);
                    members.clear();
                    adapter.loading = false;
                    adapter.noMoreData = false;
                    adapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the in-group search when opened from the group member list. Otherwise it asks for the
     * user list filtered by name.
     */
    private void searchUsers(String name) {
        if (GroupMemberListActivity.class.getName().equals(fromSource)) {
            searchGroupMembers(name);
        } else {
            queryParams = CommonParams.getParams();
            // For example, page 2 with pageSize 10 sends currentPageNo "2" and pageSize "10"
            // alongside realname.
            queryParams.put("currentPageNo", String.valueOf(currentPage));
            queryParams.put("pageSize", String.valueOf(pageSize));
            queryParams.put("realname", name);
            // A footer is added only when none is shown and no load is in progress.
            if (adapter.footerCount == 0 && !adapter.loading) {
                adapter.addFooter();
            }
            request(UserManager.getInstance().getFilteredUsers(queryParams), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
            }.getType(), false, resultCallback);
        }
    }

    /**
     * Blank or whitespace-only keywords skip the network and pass an empty result straight to
     * resultCallback. On page 1 that hides the list and shows noSearch. Otherwise it requests
     * matches in groupId with the fixed argument 2 and currentPage; no page size is sent.
     */
    public void searchGroupMembers(String keywords) {
        //内部群成员搜索
        if (keywords == null || keywords.trim().length() <= 0) {
            ApiResponse<ArrayList<UserVo>> apiResponse = new ApiResponse<>();
            apiResponse.setResult(new ArrayList<UserVo>());
            resultCallback.onSuccess(apiResponse);
            return;
        }
        request(SnsManager.getInstance().filterUserInGroup(groupId, 2, keywords, currentPage), new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType(), false, resultCallback);
    }

    /**
     * 数据返回回调
     */
    ResponseCallback resultCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {

        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> response) {
            // A null or empty result sets load state -104. On a later page it steps the page back
            // and keeps the list; on the first page it hides the list and shows noSearch.
            if (response != null && response.getResult() != null && !response.getResult().isEmpty()) {
                rv.setVisibility(View.VISIBLE);
                noSearch.setVisibility(View.GONE);
                if (response.getResult() != null) {
                    // Page 1, or a pending reload, replaces the list. Later pages are appended to
                    // it.
                    if (needReload || currentPage == 1) {
                        needReload = false;
                        members.clear();
                    }
                    // For example, with currentPage 3 and total pages 3, the footer goes to -104
                    // and noMoreData becomes true, so onLoadMore stops requesting.
                    if (currentPage >= response.getTotalPage()) {
                        adapter.setFooterState(-104);
                    }
                    members.addAll(response.getResult());
                    //删除自己
                    if (members.contains(currentUser)) {
                        members.remove(currentUser);
                    }
                }
                adapter.noMoreData = currentPage >= response.getTotalPage();
                adapter.notifyDataSetChanged();
            } else {
                adapter.setFooterState(-104);
                if (currentPage > 1) {
                    // If page 3 comes back empty, currentPage drops to 2. noMoreData is not set
                    // here, so the next scroll increments it back to 3 and asks again.
                    currentPage--;
                } else {
                    rv.setVisibility(View.GONE);
                    noSearch.setVisibility(View.VISIBLE);
                    currentPage = 1;
                }
            }
        }
    };

    private void initRecyclerView() {
        // The adapter is given the confirm header view as well as the two lists.
        adapter = new GroupAddAdapter(this, headRight);
        adapter.setData(members, selectedUsers);
        ABaseLinearLayoutManager layoutManager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        layoutManager.setOnLoadMoreListener(rv, new OnLoadMoreListener() {

            @Override
            public void onScrollToTop(RecyclerView recyclerView) {
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // This guard stops overlapping requests and requests past the last page. The
                // footer is set to -103 before the request goes out.
                if (!adapter.loading && !adapter.noMoreData) {
                    currentPage++;
                    adapter.setFooterState(-103);
                    String name = etSearchName.getText().toString();
                    searchUsers(name);
                }
            }
        });
    }


    public void initHeader() {
        headTitle.setText(getString(R.string.group_add_member));
        headViewBackImage.setVisibility(View.GONE);
        headbacksign.setText(getString(R.string.cancel));
        headbacksign.setVisibility(View.VISIBLE);
        headbacksign.setTextColor(getResources().getColor(R.color.rent_order_prompt_text));
        headRight.setText(getString(R.string.confirm));
        headRight.setTextColor(getResources().getColor(R.color.rent_hour_order_price_text));
        // The confirm button starts out not clickable. Only the adapter receives headRight and
        // could make it clickable.
        headRight.setClickable(false);
    }



    @OnClick({R.id.head_view_back, R.id.rv, R.id.head_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_view_back:
                finish();
                break;
            case R.id.head_right:
                // From the group member list, confirming opens a dialog and then a server
                // submission. From anywhere else, the selection is returned at once under
                // "filterUser".
                if (GroupMemberListActivity.class.getName().equals(fromSource)) {
                    showConfirmDialog();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("filterUser", selectedUsers);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

    }

    private void showConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.group_add_member_ensure));
        dialog.setMessage(buildSelectedSummary());
        dialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                submitAddMembers();
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Lists the first 10 selected users, each as "@" plus display name plus a space, and appends
     * "等" if there are more. For example, 12 users give 10 mentions then "等", while exactly 10
     * give no suffix. Newlines in the names are then removed.
     */
    private String buildSelectedSummary() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedUsers.size(); i++) {
            if (i < 10) {
                sb.append("@");
                String name = MentionSpanUtils.getDisplayName(selectedUsers.get(i));
                sb.append(name);
                sb.append(" ");
            } else {
                sb.append("等");
                break;
            }
        }
        return sb.toString().replace("\n", "");
    }

    private void submitAddMembers() {
        // More than 50 selected users aborts with a toast and no request. Exactly 50 is allowed.
        if (selectedUsers.size() > 50) {
            ToastUtils.show(GroupAddMemberActivity.this, R.string.group_add_member_max);
            return;
        }
        List<String> userIds = new ArrayList<>();
        // Each user id is sent as a string.
        for (UserVo user : selectedUsers) {
            userIds.add(String.valueOf(user.getId()));
        }
        request(SnsManager.getInstance().addMemberListByMass(groupId, userIds), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                Intent data = new Intent();
                // On success the selected list goes back under "addMember" with RESULT_OK.
                data.putExtra("addMember",selectedUsers);
                setResult(RESULT_OK,data);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // Error code -3 ends the screen with result code -3. Other errors leave it open
                // after base handling. Returning true reports the error as handled.
                if (error.getCode()==-3){
                    setResult(-3);
                    finish();
                }
                return true;
            }
        });
    }

    @OnClick(R.id.et_search_delete)
    public void onClick() {
        // Setting empty text triggers afterTextChanged with length 0, which clears members and
        // hides the list.
        etSearchName.setText("");
    }
}
