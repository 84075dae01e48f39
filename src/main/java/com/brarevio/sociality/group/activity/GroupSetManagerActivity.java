/*
 * Lists a group's members so managers can be granted or revoked. It has a live search box and,
 * when allowed, a header action that opens GroupAddMemberActivity to add managers. The activity
 * reads groupId, setManagerEnable and isOpenGroup from its intent, builds the views and a
 * GroupSetManagerFragment, then wires the search box and buttons to that fragment. Each text
 * change stores a keyword in the fragment and reloads it, and createRequest uses that keyword to
 * choose between listing members and filtering users. A row action opens a confirm dialog whose
 * confirm button sends updateMember and then reloads. RESULT_OK marks a role change, and -3 is
 * passed up from errors or child screens.
 */
package com.brarevio.sociality.group.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.urhttp.bean.ApiResponse;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.OnSelectionChangeListener;
import com.brarevio.sociality.group.adapter.GroupSetManagerAdapter;
import com.google.gson.reflect.TypeToken;

import request.ApiCall;

import java.util.List;

public class GroupSetManagerActivity extends BaseActivity {

    private int           groupId;
    /**
     * The initializer is always overwritten in onCreate, where a missing extra gives false.
     */
    private boolean       setManagerEnable=true;
    private LinearLayout  addManagerLayout;
    private TextView      addManagerText;
    private EditText      searchEdit;
    private Button        clearSearchButton;
    private boolean       isOpenGroup;
    private GroupSetManagerFragment managerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_set_member);
        groupId = getIntent().getIntExtra("groupId", 0);
        setManagerEnable = getIntent().getBooleanExtra("setManagerEnable",false);
        isOpenGroup = getIntent().getBooleanExtra("isOpenGroup", false);
        // Must run after setUpViews, which looks up the views and creates managerFragment that the
        // listeners use.
        setUpViews();
        initListeners();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        clearSearchButton = (Button) findViewById(R.id.et_search_delete);
        searchEdit = (EditText) findViewById(R.id.et_search_name);
        addManagerLayout = (LinearLayout) findViewById(R.id.head_right_layout);
        addManagerText = (TextView) findViewById(R.id.head_right);
        addManagerText.setText(getString(R.string.group_add_manager));
        // Turns the header add action and admin title on or off; the same flag is passed to the
        // fragment and its adapter.
        if (setManagerEnable) {
            setTitleRes(R.string.group_admin_label);
            addManagerLayout.setVisibility(View.VISIBLE);
        } else {
            addManagerLayout.setVisibility(View.GONE);
            setTitleRes(R.string.group_manager);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", groupId);
        bundle.putBoolean("setManagerEnable",setManagerEnable);
        managerFragment = new GroupSetManagerFragment();
        managerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, managerFragment).commit();
    }

    private void initListeners() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Consumes Enter key events from the keyboard so they trigger nothing else;
                // searching already happens on every text change below.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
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
                // Shows the clear button only while there is text, and reloads the list on every
                // edit, so typing "ab" issues one request for "a" and one for "ab".
                clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                managerFragment.search(s.toString());
            }
        });
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
                managerFragment.search("");
            }
        });
        addManagerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult to reload the list after managers
                // are added.
                Intent intent = new Intent(GroupSetManagerActivity.this, GroupAddMemberActivity.class);
                intent.putExtra("searchAll", false);
                intent.putExtra("isCteate", false);
                intent.putExtra("isAddManager", true);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the request code, so a -3 from any child screen closes this one too and
        // passes -3 on to its own caller.
        if (resultCode == -3) {
            setResult(-3);
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The sent toast is skipped for open groups.
            if (!isOpenGroup) {
                ToastUtils.show(this, R.string.group_add_member_sended);
            }
            // Clears the stored keyword and reloads the unfiltered member list so newly added
            // managers appear.
            managerFragment.search("");
        }
    }

    public static class GroupSetManagerFragment extends LoadListFragment<UserVo> implements OnSelectionChangeListener {

        private int    groupId;
        /**
         * Null or empty means list all members; it is set only through search.
         */
        private String searchKeyword;
        private boolean               setManagerEnable = true;
        /**
         * Kept with its concrete type so getUser and the dialog callbacks can reach items and
         * redraw rows.
         */
        private GroupSetManagerAdapter managerAdapter;

        /**
         * The keyword is stored before the refresh so createRequest picks it up. No refresh
         * layout is passed.
         */
        public void search(String keyword) {
            this.searchKeyword = keyword;
            onRefresh(null);
        }

        @Override
        public void onFirstCreate() {
            // Both arguments are read before super.onFirstCreate, so any adapter or request it
            // builds already sees setManagerEnable and groupId.
            groupId = getArguments().getInt("id");
            setManagerEnable = getArguments().getBoolean("setManagerEnable");
            super.onFirstCreate();
        }

        @Override
        protected void loadData(final int pageNum) {
            ApiCall call = createRequest(pageNum);
            // Guards against a null call: an empty response is passed to onDataLoaded instead of
            // issuing a request.
            if (call == null) {
                onDataLoaded(new ApiResponse<List<UserVo>>());
                return;
            }
            getParentActivity().request(call, new TypeToken<ApiResponse<List<UserVo>>>() {
            }.getType(), new ResponseCallback<ApiResponse<List<UserVo>>>() {
                @Override
                public void onSuccess(ApiResponse<List<UserVo>> userVoApiResponse) {
                    onDataLoaded(userVoApiResponse);
                }

                @Override
                public boolean handleError(HttpError error) {
                    super.handleError(error);
                    // A -3 error closes the host activity with result -3; every error returns true
                    // after the base handling.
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
            // Empty-state view with the no-match text and image, inflated with no parent.
            LinearLayout emptyview = (LinearLayout) inflater.inflate(R.layout.view_list_no_data,null);
            emptyview.setVisibility(View.VISIBLE);
            TextView noDataText = (TextView) emptyview.findViewById(R.id.uw_no_data_text);
            noDataText.setText(R.string.no_find_atuser2);
            ImageView noDataImage = (ImageView) emptyview.findViewById(R.id.uw_no_data_image);
            noDataImage.setBackgroundResource(R.drawable.uw_hunt_no_data_image);
            return emptyview;
        }

        @Override
        protected BaseListAdapter createAdapter() {
            managerAdapter = new GroupSetManagerAdapter(setManagerEnable);
            managerAdapter.setListener(this);
            return managerAdapter;
        }

        @Override
        protected ApiCall createRequest(int pageNum) {
            // The keyword chooses the call. Empty or null lists members by page; anything else
            // filters users in the group by that keyword, with 1 as the fixed second argument.
            if (TextUtils.isEmpty(searchKeyword)) {
                return GroupRepository.getInstance().getGroupMembers(pageNum, groupId);
            } else {
                return GroupRepository.getInstance().filterUsers(groupId, 1, searchKeyword, pageNum);
            }
        }

        /**
         * status 1 sets the manager role, 2 removes it, and 3 only
         * shows the remove-member toast.
         */
        @Override
        public void onSelectionChanged(int position, int status) {
            // Every status goes through the confirm dialog first; nothing is sent until the
            // positive button is pressed.
            showConfirmDialog(position, status);
        }

        private UserVo getUser(int position) {
            return managerAdapter.getDataItem(position);
        }

        private void showConfirmDialog(final int position, final int status) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(status == 1 ? R.string.set_manager_message : R.string.set_cloes_manager_message, getUser(position).getRealname()))
                    .setPositiveButton(status == 1 ? R.string.confirm : R.string.close,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The user is looked up again from the adapter by position
                                    // when the button is pressed, not when the dialog opened.
                                    changeIdentity(getUser(position), status);
                                }
                            })
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Rows are rebound from the unchanged data after the user
                                    // backs out, as is also done on cancel below.
                                    managerAdapter.notifyDataSetChanged();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            managerAdapter.notifyDataSetChanged();
                        }
                    })
                    .create();
            alertDialog.show();

        }

        private void changeIdentity(final UserVo user, final int status) {
            // The status is sent unchanged in updateMember; the local identity changes only after
            // the server accepts the request.
            getParentActivity().request(GroupRepository.getInstance().updateMember(groupId, user.getId(), status), Object.class, new ResponseCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (status == 1) {
                        // Status 1 sets identity 2 and status 2 sets identity 3. Both set the
                        // activity result to RESULT_OK so the caller sees that a role changed,
                        // while status 3 only shows a toast.
                        user.setGroupIdentity(2);
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtils.show(getActivity(), R.string.set_manager_success);
                    } else if (status == 2) {
                        getActivity().setResult(Activity.RESULT_OK);
                        user.setGroupIdentity(3);
                        ToastUtils.show(getActivity(), R.string.remove_manager_success);
                    } else if (status == 3) {
                        ToastUtils.show(getActivity(), R.string.remove_member);
                    }
                    // Reloads the list from the server after the local change and redraws the
                    // current rows.
                    onRefresh(null);
                    managerAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean handleError(HttpError error) {
                    super.handleError(error);
                    if (error.getCode() == -3) {
                        getActivity().setResult(-3);
                        getActivity().finish();
                    }
                    // Rows are redrawn on every error so they reflect the unchanged data.
                    managerAdapter.notifyDataSetChanged();
                    return true;
                }
            });
        }

    }
}
