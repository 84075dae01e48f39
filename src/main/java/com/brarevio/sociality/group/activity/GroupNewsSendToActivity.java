/*
 * Shows the user's groups so one can be picked as the destination for a news post, and returns
 * that choice to the caller. The activity reads a preselected group id and a GroupVo from its
 * intent and passes both to an embedded list fragment as arguments. The fragment loads pages from
 * GroupRepository.getMyGroupList. On the first page it puts a synthetic "open" entry with id 0,
 * and sometimes the passed group, ahead of the server rows. A tap sets RESULT_OK with the item's
 * groupId and groupName extras and finishes the activity.
 */
package com.brarevio.sociality.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.adapter.GroupNewsSendAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.ArrayList;
import java.util.List;

public class GroupNewsSendToActivity extends BaseActivity {

    private int     groupId;
    public  GroupVo group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_default);
        readIntent();
        setUpViews();
    }

    private void readIntent() {
        // Defaults to 0 when the extra is absent; 0 is also the id given to the synthetic open
        // entry.
        groupId = getIntent().getIntExtra("groupId", 0);
        group = getIntent().getParcelableExtra("GroupVo");
    }

    @Override
    public void setUpViews() {
        setTitleRes(R.string.group_send_to);
        Bundle bundle = new Bundle();
        bundle.putInt("id", groupId);
        bundle.putParcelable("GroupVo", group);
        GroupNewsSendToFragment fragment = new GroupNewsSendToFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }

    public static class GroupNewsSendToFragment extends LoadListFragment<GroupVo> implements BaseRecyclerAdapter.OnItemClickListener {

        private int groupId;
        /**
         * Placeholder row with id 0 and the localized open label; picking it returns groupId 0 to
         * the caller.
         */
        private GroupVo openGroupItem;
        private GroupVo currentGroup;

        @Override
        public void onFirstCreate() {
            // Read before super.onFirstCreate, which creates the adapter with it selected.
            groupId = getArguments().getInt("id");
            super.onFirstCreate();
            currentGroup = getArguments().getParcelable("GroupVo");
            openGroupItem = new GroupVo();
            openGroupItem.setId(0);
            openGroupItem.setGroupName(getString(R.string.send_to_group_open));
        }

        @Override
        protected void loadData(final int page) {
            getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<GroupVo>>>() {
            }.getType(), new ResponseCallback<ApiResponse<List<GroupVo>>>() {
                @Override
                public void onSuccess(ApiResponse<List<GroupVo>> listApiResponse) {
                    // Only page 1 gets the extra leading rows, so later pages append plain server
                    // results without repeating them.
                    onDataLoaded(page == 1 ? addSpecialGroups(listApiResponse) : listApiResponse);
                }
            });
        }

        // The first page starts with the "open" entry and, when it qualifies, the current group.
        private ApiResponse<List<GroupVo>> addSpecialGroups(ApiResponse<List<GroupVo>> listApiResponse) {
            // A null response still yields a first page that holds the open entry.
            if (listApiResponse == null) {
                listApiResponse = new ApiResponse<List<GroupVo>>();
            }
            List<GroupVo> result = new ArrayList<GroupVo>();
            result.add(openGroupItem);
            // The passed group is listed only when getGroupType() is 2, getIsVisible() is 3 and
            // getIsApply() is 2, all read from the parcelable in the intent. Example: server page
            // [A, B] with a matching current group C becomes [open, C, A, B]; with no match it
            // becomes [open, A, B].
            if (currentGroup != null && currentGroup.getGroupType() == 2 && currentGroup.getIsVisible() == 3 && currentGroup.getIsApply() == 2) {
                result.add(currentGroup);
            }
            if (listApiResponse.getResult() != null) {
                result.addAll(listApiResponse.getResult());
            }
            listApiResponse.setResult(result);
            return listApiResponse;
        }

        @Override
        protected View createContentView(LayoutInflater inflater) {
            return null;
        }

        @Override
        protected BaseListAdapter createAdapter() {
            GroupNewsSendAdapter adapter = new GroupNewsSendAdapter();
            // Passes the id read in onFirstCreate, so groupId must be set before this runs.
            adapter.setSelectedId(this.groupId);
            adapter.setOnItemClickListener(this);
            return adapter;
        }

        @Override
        protected ApiCall createRequest(int page) {
            return GroupRepository.getInstance().getMyGroupList(page);
        }

        @Override
        public void onItemClick(int position) {
            Intent data = new Intent();
            // The position indexes the adapter's data, which on the first page includes the
            // leading open and current-group rows.
            GroupVo groupVo = ((GroupNewsSendAdapter) getAdapter()).getDataItem(position);
            data.putExtra("groupId", groupVo.getId());
            data.putExtra("groupName", groupVo.getGroupName());
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }

        @Override
        public boolean onItemLongClick(int position) {
            return false;
        }


    }
}
