/*
 * Lets the user search people by name, pick some of them and add the picked ones to a company,
 * then returns the picks to the caller. Typing in the search box resets paging and calls
 * searchMembers, which requests one page filtered by companyId. searchCallback fills the users
 * list that GroupAddAdapter shows, and scrolling to the end asks for the next page. Confirming in
 * the header opens a dialog listing the selected users, after which submitMembers sends their ids
 * and finishes with the result. page, reset and adapter.loading are shared by the text watcher,
 * the load-more listener and the callback.
 */
package xin.jmspace.coworking.ui.company.activity;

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

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.utils.MentionSpanUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.CompanyManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.adapter.GroupAddAdapter;

public class CompanyAddMemberActivity extends NewBaseActivity {

    @Bind(R.id.head_view_back_image)
    ImageView headViewBackImage;
    @Bind(R.id.head_back_sign)
    TextView headbacksign;
    private GroupAddAdapter adapter;
    /**
     * 1-based page index sent with each search; set back to 1 by new text and by an empty first
     * result, and raised by onLoadMore.
     */
    public int page = 1;
    private int pageSize = 10;

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_right)
    TextView headRight;

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.no_search)
    LinearLayout noSearch;

    public boolean reset;

    private ArrayList<UserVo> users = new ArrayList<>();
    /**
     * Users already chosen. It is replaced in onCreate by the "selected" extra, handed to the
     * adapter by setData, and is the list that is submitted and returned.
     */
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();

    private UserVo currentUser;

    @Bind(R.id.et_search_name)
    EditText etSearchName;
    @Bind(R.id.et_search_delete)
    Button etSearchDelete;


    private int companyId;
    private String fromSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_member);
        ButterKnife.bind(this);
        fromSource = getIntent().getStringExtra("from");
        // A missing companyId defaults to 0, which is then used in every search and in the add
        // request.
        companyId = getIntent().getIntExtra("companyId", 0);
        currentUser = UserManager.getInstance().loadUserInfo();
        selectedUsers = getIntent().getParcelableArrayListExtra("selected");
        if (selectedUsers == null) {
            selectedUsers = new ArrayList<>();
        }
        // initList must run before setupSearchListeners, because the text watcher reads adapter as
        // soon as the text changes.
        initHeader();
        initList();
        setupSearchListeners();


    }

    private void setupSearchListeners() {

        etSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Enter key events are consumed, so pressing Enter does nothing more; any other
                // action returns false and gets the default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        etSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit restarts the search from page 1 with the full current text. For
                // example, typing "ab" sends two requests, one for "a" and then one for "ab".
                if (s.length() > 0) {
                    String search = etSearchName.getText().toString();
                    users.clear();
                    adapter.loading = false;
                    page = 1;
                    searchMembers(search);
                    etSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    etSearchDelete.setVisibility(View.GONE);
                    // Clearing the text empties and hides the list without sending a request.
                    users.clear();
                    adapter.loading = false;
                    adapter.notifyDataSetChanged();
                    rv.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 搜索成员,页面根据输入名字搜索并显示
     *
     * @param search
     */
    private void searchMembers(final String search) {
        // The loading footer is added only when none is shown and no load is marked as running, so
        // repeated searches don't stack footers.
        if (adapter.footerCount == 0&&!adapter.loading) {
            adapter.addFooter();

        }

        Type t = new TypeToken<ApiResponse<ArrayList<UserVo>>>() {
        }.getType();
        // companyId is wrapped in a one-element array, and the reply is handled by searchCallback.
        request(CompanyManager.getInstance().filterUserInCompany(new int[]{companyId}, search, page, 2), t,false,searchCallback);
    }


    ResponseCallback searchCallback = new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {

        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> t) {
            // A null or empty reply with nothing listed hides the list and resets page to 1, so the
            // next search starts from the first page.
            if (t == null || t.getResult() == null || t.getResult().isEmpty()) {
                if (users.isEmpty()) {
                    rv.setVisibility(View.GONE);
                    noSearch.setVisibility(View.VISIBLE);
                    page = 1;// 搜索为空结果后，再次搜索重新覆盖
                }
                adapter.setFooterState(-104);
            } else {
                rv.setVisibility(View.VISIBLE);
                noSearch.setVisibility(View.GONE);
                if (t.getResult() != null) {
                    // The first page, or a reply while reset is set, replaces the old results
                    // rather than appending to them. The flag is consumed by one reply.
                    if (reset || page == 1) {
                        reset = false;

                        users.clear();
                    }
                    // Once page reaches the reply's total page count, the footer gets the same
                    // -104 state as an empty reply; with totalPage 3, the third page sets it.
                    if (page >= t.getTotalPage()) {
                        adapter.setFooterState(-104);
                    }
                    users.addAll(t.getResult());
                    // The signed-in user is dropped from the results by UserVo equality, and
                    // List.remove drops only the first match in each reply.
                    if (users.contains(currentUser)) {
                        users.remove(currentUser);
                    }
                }
                // loading is cleared so that onLoadMore may request the next page.
                adapter.loading = false;
                adapter.notifyDataSetChanged();
            }
        }
    };


    private void initList() {
        // The adapter receives headRight along with the two data lists.
        adapter = new GroupAddAdapter(this, headRight);
        adapter.setData(users, selectedUsers);

        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        manager.setOnLoadMoreListener(rv, new OnLoadMoreListener() {
            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Skips while a load is marked as running, so repeated scrolls to the end don't
                // send overlapping requests for successive pages.
                if (adapter.loading) {
                    return;
                }
                // page rises before the request, for example from 1 to 2, and the same search text
                // is sent again.
                page++;
                adapter.setFooterState(-103);
                String search = etSearchName.getText().toString();
                searchMembers(search);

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
        // Nothing in this class makes Confirm clickable again; headRight is passed to
        // GroupAddAdapter in initList.
        headRight.setClickable(false);
    }

    @OnClick({R.id.head_view_back, R.id.rv, R.id.head_right})
    public void onClick(View view) {
        // R.id.rv is bound to this handler too but has no case, so clicks on it do nothing here.
        switch (view.getId()) {
            case R.id.head_view_back:
                finish();
                break;
            case R.id.head_right://重要 添加成员
                showConfirmDialog();
                break;
        }
    }

    /**
     * 点击右上角的添加弹出 确认对话框，根据选择的成员，拼接name信息
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.group_add_member_ensure));

        builder.setMessage(buildConfirmMessage());
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The request is sent first and the dialog is closed afterwards.
                submitMembers();
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //拼接被选成员的名字，最多10个
    private String buildConfirmMessage() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedUsers.size(); i++) {
            // Only the first 10 names are listed. With 12 selected, the text is ten "@name "
            // entries followed by one trailing marker, and the loop stops there.
            if (i >= 10) {
                sb.append("等");
                break;
            }
            sb.append("@");
            sb.append(MentionSpanUtils.getDisplayName(selectedUsers.get(i)));
            sb.append(" ");
        }
        // Line breaks from display names are stripped from the whole message.
        return sb.toString().replace("\n", "");
    }


    private void submitMembers() {
        // More than 200 selected users is refused with a toast and no request; exactly 200 is
        // still sent.
        if (selectedUsers.size() > 200) {
            ToastUtils.show(this, R.string.company_add_member_max);
            return;
        }
        List<String> userIds = new ArrayList<>();
        for (UserVo user : selectedUsers) {
            userIds.add(String.valueOf(user.getId()));
        }
        request(CompanyManager.getInstance().addCompanyUserList(companyId, userIds), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {

                Intent intent = new Intent();

                // The full selected list, including users passed in through "selected", goes back
                // to the caller under "addMember".
                intent.putExtra("addMember", selectedUsers);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                // The base handler runs first. Error code -3 then closes the screen with result
                // code -3 instead of RESULT_OK, and onRequestError still runs for every error.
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


    @OnClick(R.id.et_search_delete)
    public void onClick() {
        // Setting empty text triggers the empty branch of afterTextChanged, which hides the list
        // and this clear button.
        etSearchName.setText("");

    }
}
