/*
 * Lists either a group's members or its fans, chosen by the "isFans" argument, paging from
 * GroupRepository and opening a profile when a row is tapped. Long-press removal is offered only
 * on the member list, only when neither fan flag is set and the group reports getIsManager() as 1,
 * and never on the viewer's own row. Confirming sends updateMember with type 3; on success the row
 * is dropped by position and the activity result is set to OK. addMembers lets another fragment
 * append users, as GroupCheckMemberFragment does after accepting an applicant.
 */
package com.brarevio.sociality.group.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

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
import com.brarevio.sociality.group.adapter.GroupMemberListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.lanlarex.router.Router;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListFragment extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnItemClickListener {


    /**
     * Parcelable "GroupVo" argument. Its id is sent with every list and remove request, and its
     * getIsManager value gates removal.
     */
    private GroupVo group;
    private boolean isFans;
    private boolean isFansManager;
    /**
     * Loaded from UserVo.get the first time the remove dialog is needed, then reused.
     */
    private UserVo currentUser;

    @Override
    public void onFirstCreate() {
        super.onFirstCreate();
        group = (GroupVo) getArguments().getParcelable("GroupVo");
        isFans = getArguments().getBoolean("isFans", false);
        isFansManager = getArguments().getBoolean("isFansManager", false);
    }

    @Override
    protected void loadData(int page) {
        // Only onSuccess is overridden here, so list failures get the callback's default handling,
        // unlike removeMember's handler for code -3.
        getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<UserVo>>>() {
        }.getType(), false, new ResponseCallback<ApiResponse<List<UserVo>>>() {
            @Override
            public void onSuccess(ApiResponse<List<UserVo>> response) {
                onDataLoaded(response);
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Returns null instead of a custom empty-list view, unlike GroupCheckMemberFragment.
        return null;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        GroupMemberListAdapter adapter = new GroupMemberListAdapter();
        // Mode 0 with no selection listener, so this list reports only taps and long presses.
        adapter.setMode(0);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected ApiCall createRequest(int page) {
        if (isFans)
            return GroupRepository.getInstance().getGroupFans(page, group.getId());
        else
            return GroupRepository.getInstance().getGroupMembers(page, group.getId());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("uid", (getUser(position)).getId());
        Router.getInstance().open(this.getContext(), "profile", intent);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Every path returns true; the remove dialog is reached only when both flags are false and
        // getIsManager() is 1.
        if (isFansManager)
            return true;
        if (isFans)
            return true;
        if (group.getIsManager() == 1)
            showRemoveDialog(position);
        return true;
    }

    private UserVo getUser(int position) {
        return ((GroupMemberListAdapter) getAdapter()).getDataItem(position);
    }

    private void showRemoveDialog(final int position) {
        if (currentUser == null)
            currentUser = UserVo.get(getActivity());
        // The viewer's own row is skipped without any message, so a manager cannot remove
        // themselves.
        if (currentUser.getId() == getUser(position).getId())
            return;
        final ListDialog dialog = new ListDialog(getContext());
        String[] items = new String[1];
        items[0] = getString(R.string.remove_member1);
        // The dialog title is formatted with the member's real name.
        dialog.setTitle(getString(R.string.group_remove_message, getUser(position).getRealname()));
        dialog.setItems(items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                dialog.dismiss();
                removeMember(position);
            }
        });
        dialog.show();
    }

    public void removeMember(final int position) {
        int id = getUser(position).getId();
        // Sends updateMember with type 3 and parses the response as a plain Object whose body is
        // ignored.
        this.getParentActivity().request(GroupRepository.getInstance().updateMember(group.getId(), id, 3), Object.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.show(getParentActivity(), R.string.remove_member);
                // Removes the row at the index captured when the dialog opened, then redraws the
                // whole list.
                getAdapter().getItems().remove(position);
                getAdapter().notifyDataSetChanged();
                // The result is set to OK, as GroupCheckMemberFragment does after accepting an
                // applicant.
                getParentActivity().setResult(Activity.RESULT_OK);
            }

            @Override
            public boolean handleError(HttpError error) {
                super.handleError(error);
                if (error.getCode() == -3) {
                    getActivity().setResult(-3);
                    getActivity().finish();
                }
                return true;
            }
        });
    }

    public void addMembers(ArrayList<UserVo> data) {
        // Appends the given users after the loaded rows without sending a request.
        getAdapter().addItems(data);
    }
}
