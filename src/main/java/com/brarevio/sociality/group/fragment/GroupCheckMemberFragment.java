/*
 * Lists the pending applicants of one group, paging them from GroupRepository.getApplyMembers with
 * the group id read from the fragment arguments at first creation. Tapping a row opens that user's
 * profile through the router. A long press offers a one-item dialog that sends decision type 2,
 * and the adapter's selection callback forwards whatever state it reports. Both paths go through
 * applyMember, which on success removes the user from the adapter's list; for type 1 it also sets
 * the parent activity's result to OK and passes the user to the member fragment held by
 * GroupMemberListActivity. An error with code -3 sets the activity result to -3 and finishes the
 * activity.
 */
package com.brarevio.sociality.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.OnSelectionChangeListener;
import com.brarevio.sociality.group.activity.GroupMemberListActivity;
import com.brarevio.sociality.group.adapter.GroupMemberListAdapter;
import com.lanlarex.router.Router;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

public class GroupCheckMemberFragment extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnItemClickListener, OnSelectionChangeListener {


    /**
     * Read from the "id" argument in onFirstCreate and sent with every applicant-list and
     * add-member request; it stays 0 until then.
     */
    private int groupId;

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        // Bundle.getInt returns 0 when the "id" key is absent, so a missing argument queries group
        // 0 instead of failing.
        groupId = getArguments().getInt("id");
    }

    @Override
    protected void loadData(int page) {
        // The third request argument is fixed at false, unlike GroupListFragment, which passes
        // whether its adapter is empty; each page's response goes unchanged to the base class's
        // onDataLoaded.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<UserVo>>>() {
        }.getType(), false, new ResponseCallback<ApiResponse<List<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserVo>> response) {
                onDataLoaded(response);
            }

            @Override
            public boolean handleError(HttpError error) {
                // The default error handling runs first. Code -3 then sets result -3 and finishes,
                // which delivers that result to the activity's caller. Every error returns true.
                super.handleError(error);
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Builds the empty-list view from the shared no-data layout, setting the
        // R.string.group_no_apply text and a default image and forcing it visible; inflating with
        // a null root means the layout's own root layout params are not applied.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.view_list_no_data, null);
        linearLayout.setVisibility(View.VISIBLE);
        TextView no_data_text = (TextView) linearLayout.findViewById(R.id.uw_no_data_text);
        no_data_text.setText(R.string.group_no_apply);
        ImageView no_data_image = (ImageView) linearLayout.findViewById(R.id.uw_no_data_image);
        no_data_image.setBackgroundResource(R.drawable.base_list_no_order_default);
        return linearLayout;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        GroupMemberListAdapter adapter = new GroupMemberListAdapter();
        // Mode 1 here, while GroupMemberListFragment uses mode 0 for the same adapter; only this
        // fragment also registers as the selection listener.
        adapter.setMode(1);
        adapter.setListener(this);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        return GroupRepository.getInstance().getApplyMembers(page, groupId);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The profile route receives the applicant's id under "uid".
        intent.putExtra("uid", this.getUser(position).getId());
        Router.getInstance().open(this.getContext(), "profile", intent);
    }


    @Override
    public boolean onItemLongClick(int position) {
        showIgnoreDialog(position);
        return false;
    }

    private UserVo getUser(int position) {
        // Positions index the adapter's data items, and the cast relies on createAdapter having
        // returned a GroupMemberListAdapter.
        return ((GroupMemberListAdapter) getAdapter()).getDataItem(position);
    }

    private void showIgnoreDialog(final int position) {
        final ListDialog dialog = new ListDialog(getContext());
        String[] items = new String[1];
        items[0] = getString(R.string.group_ignore1);
        dialog.setTitle(getString(R.string.group_apply_message));
        dialog.setItems(items);
        // The clicked item index is ignored because the dialog has a single entry; choosing it
        // dismisses the dialog and sends type 2, which applyMember's success branch handles as an
        // ignore.
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                dialog.dismiss();
                applyMember(position, 2);
            }
        });
        dialog.show();
    }

    @Override
    public void onSelectionChanged(int position, int state) {
        // The adapter's state is passed on unchanged as the decision type, so only state 1 takes
        // the accept branch; any other value shows the ignore toast.
        applyMember(position, state);
    }

    public void applyMember(final int position, final int type) {
        // The applicant is fetched before the request is sent, and this same object is later
        // removed by equality rather than by index.
        final UserVo user = this.getUser(position);
        int id = user.getId();
        // The response is parsed as a plain Object and its body is never read; only success or
        // failure matters.
        this.getParentActivity().request(GroupRepository.getInstance().addMember(this.groupId, id, type), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (type == 1) {
                    // The parent activity's result is set to OK, and the accepted user is passed
                    // as a one-element list to the member fragment; the null checks skip that
                    // hand-off when the activity or its member fragment is absent.
                    GroupCheckMemberFragment.this.getParentActivity().setResult(Activity.RESULT_OK);
                    ToastUtils.show(GroupCheckMemberFragment.this.getActivity(), R.string.group_confirm1);
                    GroupMemberListActivity activity = (GroupMemberListActivity) GroupCheckMemberFragment.this.getParentActivity();
                    ArrayList<UserVo> users = new ArrayList<>();
                    users.add(user);
                    // The applicant was read when the request was sent, so rows removed since
                    // then do not change which user is added.
                    if (activity != null && activity.memberFragment != null) {
                        activity.memberFragment.addMembers(users);
                    }
                } else {
                    ToastUtils.show(GroupCheckMemberFragment.this.getActivity(), R.string.group_ignore);
                }
                GroupMemberListAdapter adapter = (GroupMemberListAdapter) GroupCheckMemberFragment.this.getAdapter();
                // This runs for both decisions: List.remove(Object) drops the first item equal to
                // the applicant, then the whole list is redrawn.
                adapter.getItems().remove(user);
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                // Unlike loadData's handler, this one shows the server message as a toast before
                // finishing with result -3.
                if (error.getCode() == -3) {
                    ToastUtils.show(GroupCheckMemberFragment.this.getContext(), error.getMessage());
                    GroupCheckMemberFragment.this.getActivity().setResult(-3);
                    GroupCheckMemberFragment.this.getActivity().finish();
                }
                return true;
            }
        });
    }
}
