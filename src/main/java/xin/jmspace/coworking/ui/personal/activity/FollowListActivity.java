/*
 * Shows the list of users someone follows, titled with that person's name, and opens a profile
 * when a row is tapped. onCreate resolves the user id and name from the intent. setUpViews then
 * sets the title and places a FollowListFragment, which receives the id through its arguments. The
 * fragment requests pages from getFollowedUsers, tells request whether the page is the first one,
 * and passes each response to onDataLoaded.
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.example.jmpersonal.personal.FollowListAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import request.ApiCall;

import java.util.List;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.manager.api.UserManager;

public class FollowListActivity extends BaseActivity {
    private String userName;
    private int userId;
    @Bind(R.id.head_title)
    TextView mHeadTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
        ButterKnife.bind(this);
        userId = readUserId();
        userName = getUserName();
        setUpViews();
    }

    /**
     * Takes the int "userId" extra, or parses a string extra when the int is absent or 0 and a
     * string is given (the "userFollowList" route gives neither). The signed-in user's own id maps
     * to 0, and 0 means "my list".
     */
    private int readUserId() {
        UserVo userVo = UserVo.get(this);
        int uid = getIntent().getIntExtra("userId", 0);
        if (uid == 0 && getIntent().getStringExtra("userId") != null) {
            // Integer.valueOf throws NumberFormatException if the string extra is not a number.
            uid = Integer.valueOf(getIntent().getStringExtra("userId"));
        }
        // Example: a user signed in as 42 who opens the screen with userId 42 gets 0, so the
        // screen shows their own list under the R.string.i title.
        if (uid != 0 && userVo != null && userVo.getId() == uid) {
            return 0;
        }
        return uid;
    }

    private String getUserName() {
        // The R.string.i text is used both for id 0 and when no name extra is given.
        String result = getString(R.string.i);
        if (userId == 0) {
            return result;
        }
        if (getIntent().hasExtra("name")) {
            return getIntent().getStringExtra("name");
        } else {
            return result;
        }
    }

    @Override
    public void setUpViews() {
        // my_follow_sb takes the resolved name as its format argument.
        mHeadTitle.setText(getString(R.string.my_follow_sb, userName));
        Bundle bundle = new Bundle();
        bundle.putInt("id", userId);
        FollowListFragment followListFragment = new FollowListFragment();
        followListFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, followListFragment).commit();
    }

    public static class FollowListFragment extends LoadListFragment<UserVo> implements BaseRecyclerAdapter.OnItemClickListener {
        private int userId;

        @Override
        public void onFirstCreate() {
            super.onFirstCreate();
            // The id comes from the arguments set in setUpViews.
            userId = getArguments().getInt("id");
        }

        @Override
        protected void loadData(int page) {
            // The TypeToken subclass captures the full ApiResponse of a UserVo list as the
            // response type, and page==1 is passed to request as a separate flag.
            getParentActivity().request(createRequest(page), new TypeToken<ApiResponse<List<UserVo>>>() {
            }.getType(), page==1, new ErrorCallback<ApiResponse<List<UserVo>>>() {
                @Override
                public void onSuccess(ApiResponse<List<UserVo>> data) {
                    onDataLoaded(data);
                }
            });
        }

        @Override
        protected View createContentView(LayoutInflater inflater) {
            // Inflated with no parent, so the layout params on the item_flow_list root are not
            // applied here.
            View v = inflater.inflate(R.layout.item_flow_list, null);
            v.setVisibility(View.VISIBLE);
            return v;
        }

        @Override
        protected BaseListAdapter createAdapter() {
            FollowListAdapter adapter = new FollowListAdapter();
            adapter.setOnItemClickListener(this);
            return adapter;
        }

        @Override
        protected ApiCall createRequest(int page) {
            return UserManager.getInstance().getFollowedUsers(page, userId);
        }

        @Override
        public void onItemClick(int pos) {
            // The tapped user's id goes to the profile route as the uid extra.
            FollowListAdapter adapter = (FollowListAdapter) getAdapter();
            Intent intent = new Intent();
            intent.putExtra("uid", adapter.getDataItem(pos).getId());
            Router.getInstance().open(getContext(), "profile", intent);
        }

        @Override
        public boolean onItemLongClick(int pos) {
            // Long presses are not consumed.
            return false;
        }
    }


}
