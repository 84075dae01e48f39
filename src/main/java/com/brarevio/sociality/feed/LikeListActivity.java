/*
 * Shows the users who liked a post. The list arrives as a parcelable UserVo array extra under
 * "UserVo", and a header shows how many there are. A static-list fragment placed in
 * R.id.fragment_context then renders one row per user. Tapping a row opens the "profile" route
 * with that user's id as "uid".
 */
package com.brarevio.sociality.feed;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.base.StaticListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.sociality.R;
import com.brarevio.infoflow.widget.InfoUserView;
import com.lanlarex.router.Router;

import java.util.List;

public class LikeListActivity extends BaseActivity {

    TextView likeListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);

        // The first load goes through setUpViews.
        setUpViews();
    }

    @Override
    public void setUpViews() {
        likeListView = findViewById(R.id.feed_like_list);

        List<UserVo> likeUsers = getIntent().getParcelableArrayListExtra("UserVo");
        // Without the extra, the activity stays on its bare layout: no count is set and no
        // fragment is added.
        if (likeUsers == null) return;

        // The list size fills the format string, so three likers format feed_like_list with 3.
        likeListView.setText(getString(R.string.feed_like_list, likeUsers.size()));

        LikeListFragment likeListFragment = new LikeListFragment();
        likeListFragment.setData(likeUsers);
        // replace rather than add, so the container never holds more than one list fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_context, likeListFragment)
                .commit();
    }

    /**
     * Shows the users handed to setData and acts as its own item click listener.
     */
    public static class LikeListFragment extends StaticListFragment<UserVo> implements BaseRecyclerAdapter.OnItemClickListener{

        @Override
        protected LoadListFragment.BaseListAdapter createAdapter() {
            FollowListAdapter adapter = new FollowListAdapter();
            adapter.setOnItemClickListener(this);
            return adapter;
        }

        @Override
        protected View createExtraView(LayoutInflater inflater) {
            TextView emptyTv = new TextView(getActivity());
            emptyTv.setText(R.string.like_list_come_on);
            emptyTv.setGravity(Gravity.CENTER);
            emptyTv.setBackgroundColor(getResources().getColor(R.color.base_content_white));
            emptyTv.setTextColor(getResources().getColor(R.color.uw_text_color_gray_light));
            emptyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            // Width fills the parent, and height is 250dp converted to pixels for the screen
            // density.
            emptyTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(), 250)));
            return emptyTv;
        }

        @Override
        public void onItemClick(int position) {
            // The cast holds because createAdapter always returns a FollowListAdapter.
            FollowListAdapter adapter = (FollowListAdapter) getAdapter();
            Intent intent = new Intent();
            intent.putExtra("uid", adapter.getDataItem(position).getId());
            Router.getInstance().open(getContext(), "profile", intent);
        }

        @Override
        public boolean onItemLongClick(int position) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    }

    /**
     * Binds each liker row from item_like_list and shows the user through InfoUserView.
     */
    static class FollowListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

        @Override
        public BaseHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_list, parent, false);
            return new FollowHolder(v);
        }

        @Override
        public void bindItemViewHolder(BaseHolder holder, int position) {
            FollowHolder followHolder = (FollowHolder) holder;
            UserVo user = getDataItem(position);

            // Workstage names are cleared on the object returned by getDataItem before binding, so
            // InfoUserView receives the user without them.
            user.setWorkstageNames(null);
            followHolder.userView.bind(user, null);
        }

        public class FollowHolder extends BaseHolder {

            private InfoUserView userView;

            public FollowHolder(View itemView) {
                super(itemView);
                userView = (InfoUserView) itemView.findViewById(R.id.info_user);
            }
        }
    }
}
