/*
 * Lets the user search for users, either site-wide or within one group as the "searchAll" extra
 * chooses, page through the results and toggle a selection, then either hand that selection back
 * to the caller or submit it for the group. Each text change resets paging and starts a search,
 * and searchCallback fills the adapter. Load-more raises page and repeats the search with the
 * current text, so page, keyword and the adapter's loading and noMoreData flags are shared by the
 * watcher, the callback and the scroll listener. The selection lives in the adapter, seeded from
 * the "selected" extra. The confirm button is enabled only while that selection is non-empty.
 */
package com.brarevio.sociality.group.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.utils.MentionSpanUtils;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.recyclerview.OnLoadMoreListener;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupAddAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupAddMemberActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    EditText searchEdit;
    Button clearButton;
    ImageView backImage;
    TextView cancelText;
    TextView headRightText;
    LinearLayout noSearchLayout;

    /**
     * searchAll defaults to true and picks searchAllUsers over searchGroupUsers. addManager
     * switches the title and the confirm dialog.
     */
    private boolean searchAll;
    private boolean addManager;

    /**
     * Read from the "isCteate" extra, spelled exactly as GroupCreateActivity writes it. When true,
     * confirm returns the selection without any request.
     */
    private boolean isCreate;

    private int groupId;
    private Map<String,String> requestParams;
    /**
     * Page number of the current search, starting at 1. The text watcher resets it, load-more
     * increments it, and an empty later page steps it back.
     */
    public int page=1;
    private int pageSize=10;

    private UserVo currentUser;
    private GroupAddAdapter adapter;

    private ArrayList<UserVo> selectedUsers;
    /**
     * Last non-empty trimmed text that was searched. It keeps its old value when the box is
     * emptied.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_member);
        searchAll=getIntent().getBooleanExtra("searchAll", true);
        addManager = getIntent().getBooleanExtra("isAddManager", false);
        isCreate=getIntent().getBooleanExtra("isCteate",false);
        groupId=getIntent().getIntExtra("groupId",0);
        selectedUsers=getIntent().getParcelableArrayListExtra("selected");
        currentUser=UserVo.get(this);

        // The extra is absent when the caller has no preselection, so an empty list is used and
        // the adapter always gets a non-null list.
        if (selectedUsers == null){
            selectedUsers = new ArrayList<UserVo>();
        }

        // Order matters: setUpViews runs while adapter is still null, so its updateConfirmButton
        // call disables confirm. initAdapter needs recyclerView already found. initSearchInput
        // comes last because its watcher uses the adapter.
        setUpViews();
        initAdapter();
        initSearchInput();

    }

    @Override
    public void setUpViews() {

        headRightText = (TextView) findViewById(R.id.head_right);
        searchEdit = (EditText) findViewById(R.id.et_search_name);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        backImage = (ImageView) findViewById(R.id.head_view_back_image);
        cancelText = (TextView) findViewById(R.id.head_back_sign);
        noSearchLayout = (LinearLayout) findViewById(R.id.no_search);
        clearButton = (Button) findViewById(R.id.et_search_delete);

        setTitleRes(addManager? R.string.group_add_manager:R.string.group_add_member);
        backImage.setVisibility(View.GONE);
        cancelText.setText(getString(R.string.cancel));
        cancelText.setVisibility(View.VISIBLE);
        cancelText.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
        headRightText.setText(getString(R.string.confirm));

        updateConfirmButton();

        int[] id = new int[]{R.id.et_search_delete,
                R.id.head_view_back, R.id.rv, R.id.head_right};
        for (int i : id) {
            findViewById(i).setOnClickListener(this);
        }
    }

    private void initSearchInput() {

        ViewUtils.initEditText(searchEdit);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit starts over at page 1 with an empty list and clears both flags, so
                // load-more works again for the new text.
                page=1;
                adapter.clearUsers();
                adapter.loading =false;
                adapter.noMoreData=false;

                hideLoading();

                String trim = s.toString().trim();
                // Whitespace-only text counts as empty: no request is made and the list is hidden.
                // keyword is not changed in that case.
                if(!TextUtils.isEmpty(trim)){
                    keyword=trim;
                    search(trim);
                    clearButton.setVisibility(View.VISIBLE);
                }else{
                    clearButton.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void search(String s) {
        if(searchAll){
            searchAllUsers(s);
        }else{
            searchGroupUsers(s);
        }
    }

    /**
     * 搜索全站用户
     */
    private void searchAllUsers( String s){

        // A fresh parameter map is built on every call, so a page request carries the page,
        // pageSize 10 and the name that apply now.
        requestParams = CommonParams.getParams();
        requestParams.put("currentPageNo", String.valueOf(page));
        requestParams.put("pageSize", String.valueOf(pageSize));
        requestParams.put("realname", s);

        // The footer is added at most once per list, only when none is present and no load is
        // running.
        if (adapter.footerCount == 0 && !adapter.loading) {
            adapter.addFooter();
        }

        request(GroupRepository.getInstance().filterUser(requestParams),new TypeToken<ApiResponse<ArrayList<UserVo>>>(){}.getType(),false,searchCallback);
    }

    /**
     * 搜索群用户
     */
    public void searchGroupUsers(String s){

        // Group search sends the page but no page size. Blank text skips the request and feeds an
        // empty response straight into searchCallback, which takes its no-result branch.
        if(s!=null && s.trim().length()>0) {
            request(GroupRepository.getInstance().filterUsers(groupId,2,s,page),new TypeToken<ApiResponse<ArrayList<UserVo>>>(){}.getType(),false,searchCallback);
        }else{
            ApiResponse<ArrayList<UserVo>> response=new ApiResponse<>();
            response.setResult(new ArrayList<UserVo>());
            searchCallback.onSuccess(response);
        }

    }

    ResponseCallback<ApiResponse<ArrayList<UserVo>>> searchCallback=new ResponseCallback<ApiResponse<ArrayList<UserVo>>>() {
        @Override
        public void onSuccess(ApiResponse<ArrayList<UserVo>> o) {
            // Compares keyword with the box's current trimmed text. After the box is emptied they
            // differ (for example keyword "ab", text ""), so a response that arrives after
            // clearing is dropped and the list stays hidden.
            String currentKeyword = searchEdit.getText().toString().trim();
            if(!TextUtils.equals(keyword,currentKeyword)){
                return;
            }
            if(o!=null && o.getResult()!=null && !o.getResult().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                noSearchLayout.setVisibility(View.GONE);

                if (o.getResult() != null) {

                    // On page 1 the list is cleared before adding, so a new search replaces the
                    // old results instead of appending to them.
                    if (page == 1) {
                        adapter.clearUsers();
                    }

                    // Marks the last page. For example, with totalPage 3 and page 3 the footer
                    // goes to state -104, and noMoreData below becomes true, which stops
                    // onLoadMore.
                    if (page >= o.getTotalPage()) {
                        adapter.setFooterState(-104);
                    }
                    adapter.addItems(o.getResult());
                    // The signed-in user is removed after each page is added, so they never appear
                    // as a selectable row.
                    adapter.removeUser(currentUser);
                }

                adapter.loading = false;
                adapter.noMoreData = page >= o.getTotalPage();
                adapter.notifyDataSetChanged();
            }else{
                // An empty or null result: a later page only undoes the page++ from onLoadMore, so
                // page stays on the last page that had data. An empty first page shows the
                // no-result layout instead of the list.
                adapter.setFooterState(-104);

                if (page > 1) {
                    page--;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noSearchLayout.setVisibility(View.VISIBLE);
                    page=1;
                }
            }
        }
    };

    private void initAdapter() {

        adapter = new GroupAddAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setSelectedUsers(selectedUsers);
        ABaseLinearLayoutManager manager = new ABaseLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        manager.setOnLoadMoreListener(recyclerView, new OnLoadMoreListener() {
            @Override
            public void onScrollToTop(RecyclerView recyclerView) {

            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {

                // Load-more runs only when no request is marked as loading and the last page has
                // not been reached. It passes the untrimmed box text, so site-wide search sends
                // any spaces in realname.
                if (!adapter.loading && !adapter.noMoreData) {
                    page++;
                    adapter.setFooterState(-103);
                    String keyword = searchEdit.getText().toString();
                    search(keyword);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.head_view_back){
            finish();
        }else if(v.getId()==R.id.head_right){
            // Create mode returns the adapter's selection under "filterUser", the key
            // GroupCreateActivity reads, and makes no request.
            if (isCreate){
                Intent data = new Intent();
                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("filterUser",adapter.getSelectedUsers());
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }else
            if (addManager) {
                showSetManagerDialog();
            }else{
                showConfirmDialog();
            }
        }else if(v.getId()==R.id.et_search_delete){
            // Clearing the text fires the watcher, which empties and hides the list.
            searchEdit.setText("");
        }
    }

    private void showConfirmDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.group_add_member_ensure));
        dialog.setMessage(buildSelectedNames());
        dialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addMembers();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showSetManagerDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.set_manager_message2));
        dialog.setMessage(buildSelectedNames());
        dialog.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setManagers();
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the selected ids through the same GroupRepository.addMembers call and result handling
     * as addMembers. On success the caller gets the selected users under "addMember".
     */
    private void setManagers() {
        final ArrayList<UserVo> selectedUsers = adapter.getSelectedUsers();
        List<String> list = new ArrayList<>();
        for (UserVo userVo : selectedUsers) {
            list.add(String.valueOf(userVo.getId()));
        }

        request(GroupRepository.getInstance().addMembers(groupId,list), Object.class, new ResponseCallback<Object>(){
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                intent.putExtra("addMember", selectedUsers);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                if (error.getCode() == -3){
                    setResult(-3);
                    finish();
                }
                return true;
            }
        });
    }

    private String buildSelectedNames(){
        StringBuffer sb=new StringBuffer();
        ArrayList<UserVo> selectedUsers = adapter.getSelectedUsers();
        for(int index=0;index<selectedUsers.size();index++){
            if(index>=10){
                sb.append("等");
                break;
            }

            sb.append("@");
            sb.append(MentionSpanUtils.getDisplayName(selectedUsers.get(index)));
            sb.append(" ");
        }

        return sb.toString().replace("\n","");
    }

    /**
     * Turns the selection into id strings and submits them for groupId. Success returns the same
     * users under "addMember" with RESULT_OK.
     */
    private void addMembers(){

        final ArrayList<UserVo> selectedUsers = adapter.getSelectedUsers();
        List<String> list = new ArrayList<>();
        for (UserVo userVo : selectedUsers) {
            list.add(String.valueOf(userVo.getId()));
        }

        request(GroupRepository.getInstance().addMembers(groupId,list), Object.class, new ResponseCallback<Object>(){
            @Override
            public void onSuccess(Object o) {
                Intent intent = new Intent();
                intent.putExtra("addMember", selectedUsers);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                if (error.getCode() == -3){
                    setResult(-3);
                    finish();
                }
                return true;
            }
        });

    }

    /**
     * Also runs once before the adapter exists, and that null check leaves the button disabled at
     * startup. After that it runs after every toggle.
     */
    private void updateConfirmButton(){
        if (adapter != null && !adapter.getSelectedUsers().isEmpty()){
            headRightText.setTextColor(getResources().getColor(R.color.uw_text_color_blank));
            headRightText.setEnabled(true);
        }else{
            headRightText.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
            headRightText.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(int position) {
        adapter.toggleSelected(position);
        updateConfirmButton();
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
