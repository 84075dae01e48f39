/*
 * Shows a server list of user tags of one type in a flow layout and keeps the user's picks in the
 * userVo held by PerfectInfoActivity. onFirstCreate binds the layout, then loadTags fetches the
 * tags; custom tags (types 3 and 4) also go into the adapter's customTags and userVo's self list.
 * Tapping a tag toggles it in adapter.selectedTags, which is the same list object as userVo's
 * skill or interest tags. The add item opens a custom-tag editor whose result returns through
 * onActivityResult. Subclasses choose the tag type, request code and limit message.
 */
package com.example.jmpersonal.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.adapter.UserTagAdapter;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.lanlarex.router.Router;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PerfectStepUserTagFragment extends BaseFragment {

    UWFlowLayout tagFlowLayout;
    RelativeLayout networkErrorLayout;
    LinearLayout loadingLayout;
    public UserTagAdapter tagAdapter;
    TextView titleView;
    private UserVo userVo;
    /**
     * Every tag shown, server and custom alike; confirmDeleteCustomTag indexes this list by the
     * flow adapter's position.
     */
    private ArrayList<UserTag> userTags = new ArrayList<UserTag>();
    /**
     * Guards the retry click so that a second request is not started while one is running.
     */
    private boolean loading = false;
    /**
     * Deleted custom tags with a positive id; sent to the editor, and trimmed when the editor
     * hands one back.
     */
    public ArrayList<UserTag> removedCustomTags = new ArrayList<UserTag>();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found here, since initLayout already reads titleView and tagFlowLayout.
        View view = initView(inflater, container, R.layout.perfect_step3_layout);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        tagFlowLayout = (UWFlowLayout) view.findViewById(R.id.perfect_step3_recycleView);
        networkErrorLayout = (RelativeLayout) view.findViewById(R.id.perfect_network_error_layout);
        loadingLayout = (LinearLayout) view.findViewById(R.id.perfect_load_layout);
        titleView = (TextView) view.findViewById(R.id.tv);
    }

    @Override
    public void onFirstCreate() {
        initLayout();
        // initLayout must run first, because the success callback uses the tagAdapter and userVo
        // it sets.
        loadTags();
    }

    private void loadTags() {
        loadingLayout.setVisibility(View.VISIBLE);
        getParentActivity().request(UserManager.getInstance().getUserTags(getTagType() + ""), new TypeToken<ArrayList<UserTag>>() {
        }.getType(), new ResponseCallback<ArrayList<UserTag>>() {
            @Override
            public void onSuccess(ArrayList<UserTag> userTagsParent) {
                loadingLayout.setVisibility(View.GONE);
                loading = false;
                tagFlowLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setVisibility(View.GONE);
                try {
                    if (userTagsParent != null) {
                        // A successful load rebuilds userTags and this type's userVo self list
                        // from the response.
                        userTags.clear();
                        if (userVo != null) {
                            if (getTagType() == 2) {
                                userVo.getSelfSkillTags().clear();
                            } else {
                                userVo.getSelfInterestTags().clear();
                            }
                        }
                        // Types 3 and 4 are the custom-tag types, the same values
                        // openCustomTagEditor passes as tagType for interests and skills.
                        for (UserTag tag : userTagsParent) {
                            if (tag.getType() == 3 || tag.getType() == 4) {//自定义的标签
                                tagAdapter.customTags.add(tag);
                                addSelfTag(tag);
                            }
                        }
                        // Custom tags stay in userTags too, so they appear in the flow layout
                        // alongside the rest.
                        userTags.addAll(userTagsParent);
                    }
                    tagAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean handleError(HttpError error) {
                // The error view offers the retry.
                loadingLayout.setVisibility(View.GONE);
                loading = false;
                networkErrorLayout.setVisibility(View.VISIBLE);
                return super.handleError(error);
            }
        });
    }

    @Override
    public void initLayout() {
        super.initLayout();
        titleView.setText(getTagType() == 2 ?
                R.string.prefect_step4_pompetall : R.string.prefect_step3_pompetall);
        userVo = ((PerfectInfoActivity) getActivity()).userVo;
        tagAdapter = new UserTagAdapter(getContext(), userTags);
        // Must follow the adapter's creation, because syncTagsWithUser returns early while
        // tagAdapter is null.
        syncTagsWithUser();
        // Tags pack from the left edge.
        tagFlowLayout.setGravity(Gravity.LEFT);
        tagFlowLayout.setItemExtra(1);
        tagFlowLayout.setAdapter(tagAdapter);
        tagAdapter.setOnFlowItemClickListener(new UWFlowLayout.FlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (tagAdapter.getViewType(view) == UserTagAdapter.TYPE_TAG) {
                    // Both branches fall through to updateNextButton, so the activity re-checks
                    // the step even when the limit blocked the tap.
                    toggleTag(position);
                } else if (tagAdapter.getViewType(view) == UserTagAdapter.TYPE_ADD) {
                    openCustomTagEditor();
                }
                ((PerfectInfoActivity) getActivity()).updateNextButton();
            }
        });
        UserTagAdapter.OnTagActionListener listener = new UserTagAdapter.OnTagActionListener() {
            @Override
            public void onCustomTagDelete(int position) {
                //删除自定义标签
                confirmDeleteCustomTag(position);
            }
        };
        tagAdapter.setOnTagActionListener(listener);
        networkErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadTags from onFirstCreate does not set this flag; only retries started here
                // do.
                if (!loading) {
                    loading = true;
                    loadTags();
                    networkErrorLayout.setVisibility(View.GONE);
                }
            }
        });
    }


    private void syncTagsWithUser() {
        if (userVo == null) {
            return;
        }
        if (tagAdapter == null) {
            return;
        }

        if (getTagType() == 2) {
            if (userVo.getSkillTags() == null) {
                userVo.setSkillTags(new ArrayList<UserTag>());
            }
            // Aliasing, not copying: adds and removes on selectedTags change userVo's list
            // directly. A missing list is created first so that there is one to alias.
            tagAdapter.selectedTags = userVo.getSkillTags();
        } else {
            if (userVo.getInterestTags() == null) {
                userVo.setInterestTags(new ArrayList<UserTag>());
            }
            tagAdapter.selectedTags = userVo.getInterestTags();
        }
    }


    private void openCustomTagEditor() {
        // The limit counts selected and custom tags together: 6 selected and 3 custom is 9, so the
        // editor opens; 6 and 4 reaches 10 and shows the tip.
        if (tagAdapter.selectedTags.size() + tagAdapter.customTags.size() < 10) {
            Intent intent = new Intent();
            // Custom type 4 for skills and 3 for interests, passed as text.
            intent.putExtra("tagType", isSkillTag() ? String.valueOf(4) : String.valueOf(3));
            intent.putExtra("mUserTags", userTags);
            intent.putExtra("customUserTags", tagAdapter.customTags);//选中的自定义标签列表
            intent.putExtra("removeCustom", removedCustomTags);
            // getRequestCode marks the launch so that onActivityResult handles only this step's
            // editor result.
            Router.getInstance().open(getActivity(), Router.getInstance().getBaseUrl() + "UserTagCustom", intent, getRequestCode());
        } else {
            showMaxTagsTip();
        }
    }

    /**
     * 点击标签
     */
    private void toggleTag(int position) {
        // indexOf and remove rely on UserTag equality. A selected tag can always be removed, even
        // at the limit, while adding needs the count below ten.
        if (tagAdapter.selectedTags.indexOf(tagAdapter.tags.get(position)) >= 0) {
            tagAdapter.selectedTags.remove(tagAdapter.tags.get(position));
        } else {
            if (tagAdapter.selectedTags.size() + tagAdapter.customTags.size() < 10) {
                tagAdapter.selectedTags.add(tagAdapter.tags.get(position));
            } else {
                showMaxTagsTip();
            }
        }
        tagAdapter.notifyDataSetChanged();
    }


    private void confirmDeleteCustomTag(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.user_info_delete_custom));
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    // Tags with a positive id came from the server and are remembered in
                    // removedCustomTags; locally added ones have negative ids and are simply
                    // dropped.
                    UserTag t = userTags.get(position);
                    if (t.getId() > 0) {
                        removedCustomTags.add(t);
                    }
                    // The tag also leaves customTags and the userVo self list, which frees a slot
                    // under the ten-tag limit.
                    tagAdapter.customTags.remove(t);
                    removeSelfTag(t);
                    userTags.remove(position);
                    tagAdapter.notifyDataSetChanged();
                    dialog.dismiss();

                } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                    dialog.dismiss();

                }
            }
        };
        // One listener serves both buttons and tells them apart by which.
        builder.setPositiveButton(getString(R.string.delete), listener);
        builder.setNegativeButton(getString(R.string.cancel), listener);
        builder.show();
    }

    private void removeSelfTag(UserTag t) {
        // Type 1 goes to interest tags and any other type to skill tags, mirroring addSelfTag.
        if (getTagType() == 1) {
            userVo.getSelfInterestTags().remove(t);
        } else {
            userVo.getSelfSkillTags().remove(t);
        }
    }

    public void showMaxTagsTip() {
        ToastUtils.show(getParentActivity(), R.string.user_info_interest_text_3);
    }

    public int getTagType() {
        // The base default is type 2; PerfectStep3Fragment and PerfectStep4Fragment override it
        // with 1 and 2.
        return 2;
    }

    private boolean isSkillTag() {
        return getTagType() == 2;
    }

    public int getRequestCode() {
        return 1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A fragment's request code arrives in the low 16 bits, because the hosting activity uses
        // the higher bits to route the result; masking recovers 1 or 2.
        int maskedRequestCode = requestCode & 0xFFFF;
        if (maskedRequestCode == getRequestCode()) {
            // Cancelled results are ignored.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                } else {
                    UserTag userTag = new UserTag();
                    // A returned "removeCustom" tag is one deleted earlier and now restored, so it
                    // leaves removedCustomTags and is reused with its server id.
                    UserTag removed = data.getParcelableExtra("removeCustom");
                    if (removed != null) {
                        removedCustomTags.remove(removed);
                        userTag = removed;
                    } else {
                        userTag.setTagName(data.getStringExtra("customName"));
                        userTag.setCustom(1);
                        // A new custom tag gets a negative id from the current count: with 12 tags
                        // it becomes -13, which the id>0 check in confirmDeleteCustomTag treats as
                        // local.
                        userTag.setId(0 - (1 + tagAdapter.tags.size()));
                    }
                    userTags.add(userTag);
                    tagAdapter.customTags.add(userTag);
                    // The tag is added to all three lists, mirroring how confirmDeleteCustomTag
                    // removes it.
                    addSelfTag(userTag);
                    tagAdapter.notifyDataSetChanged();
                    // Hides the soft keyboard through titleView's window.
                    ViewUtils.hideSoftInput(titleView, getContext());
                    ((PerfectInfoActivity) getActivity()).updateNextButton();
                }

            }
        }
    }


    private void addSelfTag(UserTag t) {
        if (getTagType() == 1) {
            userVo.getSelfInterestTags().add(t);
        } else {
            userVo.getSelfSkillTags().add(t);
        }
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
        // Re-aliases selectedTags to the new user's list; the flow layout is not refreshed here.
        syncTagsWithUser();
    }

}
