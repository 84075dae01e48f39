/*
 * Lets the user choose up to 10 tags in total, counting selected system tags and custom tags
 * together, and saves them to the user center. setUpViews builds the adapter and seeds its
 * selected tags from the "userTag" extra; onCreate then fetches the user's tags and marks those of
 * type 3 or 4 as custom. Tapping a tag toggles its selection, and the add item opens the
 * custom-tag screen with request code 1, whose result onActivityResult appends as a custom tag.
 * Deleting a custom tag goes through a confirmation dialog. The save button posts both lists and
 * closes with RESULT_OK.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.http.CommonParams;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.flowlayout.UWFlowLayout;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.adapter.UserTagAdapter;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.Map;

public class UserInfoUserTagActivity extends BaseActivity implements View.OnClickListener {

    private UserTagAdapter tagAdapter;
    private TextView saveText;
    private View saveLayout;
    UWFlowLayout flowLayout;
    /**
     * Tags from the server plus custom tags added here. It is handed to the adapter's constructor,
     * and the delete dialog indexes it by position.
     */
    private ArrayList<UserTag> userTags = new ArrayList<UserTag>();
    /**
     * Server-known custom tags deleted on this screen. The list is passed to the custom-tag screen
     * under "removeCustom", and a tag is taken back out of it when that screen restores one.
     */
    public ArrayList<UserTag> removedTags = new ArrayList<>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_user_tag_layout);
        flowLayout = (UWFlowLayout) findViewById(R.id.uw_flow_layout);
        // setUpViews creates tagAdapter and the save button, so it must run before the request, whose
        // callback dereferences tagAdapter.
        setUpViews();
        // 获取用户已有标签，类型 3、4 的作为自定义标签
        request(UserManager.getInstance().getUserTags(String.valueOf(getTagType())),
                new TypeToken<ArrayList<UserTag>>() {
                }.getType(),
                new ResponseCallback<ArrayList<UserTag>>() {
                    @Override
                    public void onSuccess(ArrayList<UserTag> userTagArrayList) {
                        // A null response leaves every list as it was, but the adapter is still
                        // refreshed.
                        if (userTagArrayList != null) {
                            // Clearing before addAll keeps a repeated response from duplicating
                            // entries in userTags.
                            userTags.clear();
                            userTags.addAll(userTagArrayList);
                            for (UserTag tag : userTagArrayList) {
                                if (tag.getType() == 3 || tag.getType() == 4) {
                                    tagAdapter.customTags.add(tag);
                                }
                            }
                        }
                        tagAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * The position is an index into userTags and arrives from the adapter's onCustomTagDelete.
     * Only the positive button changes data; the negative button just closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.user_info_delete_custom));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    // The tag is read before userTags.remove(position) so that the same object can
                    // also be removed from customTags by value.
                    UserTag tag = userTags.get(position);
                    // Only positive ids are recorded, because tags created in onActivityResult get
                    // negative ids and have nothing on the server to remove.
                    if (tag.getId() > 0) {
                        removedTags.add(tag);
                    }
                    tagAdapter.customTags.remove(tag);
                    userTags.remove(position);
                    tagAdapter.notifyDataSetChanged();
                    // The deletion may leave both lists empty, which must disable the save button.
                    updateSaveButtonState();
                    dialog.dismiss();
                } else if (DialogInterface.BUTTON_NEGATIVE == which) {
                    dialog.dismiss();
                }
            }
        };
        builder.setPositiveButton(getString(R.string.delete), listener);
        builder.setNegativeButton(getString(R.string.cancel), listener);
        builder.show();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        Intent intent = getIntent();
        // Tags chosen earlier, passed in by the previous screen.
        ArrayList<UserTag> tags = intent.getParcelableArrayListExtra("userTag");
        // 根据上一页传递过来的数据进行处理
        tagAdapter = new UserTagAdapter(this, userTags);
        if (tags != null) {
            tagAdapter.selectedTags.addAll(tags);
            // selectedTags already holds the elements through addAll, so emptying the extra's list
            // does not affect the selection.
            tags.clear();
        }
        // This must follow the adapter's creation, because initSaveButton calls
        // updateSaveButtonState, which reads tagAdapter.
        initSaveButton();
        flowLayout.setGravity(Gravity.LEFT);
        flowLayout.setAdapter(tagAdapter);
        tagAdapter.setOnFlowItemClickListener(new UWFlowLayout.FlowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // getViewType separates ordinary tag items from the add item.
                if (tagAdapter.getViewType(v) == UserTagAdapter.TYPE_TAG) {
                    if (tagAdapter.selectedTags.indexOf(tagAdapter.tags.get(position)) >= 0) {
                        tagAdapter.selectedTags.remove(tagAdapter.tags.get(position));
                    } else {
                        // Selection is blocked once selected and custom tags reach 10 together.
                        // For example, 7 selected plus 3 custom gives 10, so the tag is not added
                        // and a toast is shown instead.
                        if (tagAdapter.selectedTags.size() + tagAdapter.customTags.size() < 10) {
                            tagAdapter.selectedTags.add(tagAdapter.tags.get(position));
                        } else {
                            showMaxTagsToast();
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                    updateSaveButtonState();
                } else if (tagAdapter.getViewType(v) == UserTagAdapter.TYPE_ADD) {
                    // The same combined limit of 10 also guards opening the custom-tag screen.
                    if (tagAdapter.selectedTags.size() + tagAdapter.customTags.size() < 10) {
                        Intent intent = new Intent();

                        // 设置系统标签获取类型
                        intent.putExtra("tagType", isSkillTagMode() ? String.valueOf(4) : String.valueOf(3));

                        // The current tags, the custom tags and the removed tags are all passed
                        // along so the custom screen can see what already exists and what was
                        // deleted.
                        intent.putExtra("mUserTags", userTags);
                        intent.putExtra("customUserTags", tagAdapter.customTags);
                        intent.putExtra("removeCustom", removedTags);
                        // Request code 1 is the only code that onActivityResult handles.
                        Router.getInstance().open(UserInfoUserTagActivity.this,
                                Router.getInstance().getBaseUrl() + "UserTagCustom", intent, 1);
                    } else {
                        showMaxTagsToast();
                    }
                }
            }
        });
        UserTagAdapter.OnTagActionListener listener = new UserTagAdapter.OnTagActionListener() {

            @Override
            public void onCustomTagDelete(int position) {
                showDeleteDialog(position);
            }
        };
        tagAdapter.setOnTagActionListener(listener);
    }

    /**
     * getTagType returns 2 here, and that value selects skill mode.
     */
    private boolean isSkillTagMode() {
        return getTagType() == 2;
    }

    public void showMaxTagsToast() {
        ToastUtils.show(UserInfoUserTagActivity.this, R.string.user_info_skill_text_3);
    }

    /**
     * head_right_layout is the click target that onClick checks for. Calling updateSaveButtonState
     * here sets the initial enabled state.
     */
    private void initSaveButton() {
        saveLayout = findViewById(R.id.head_right_layout);
        saveText = (TextView) findViewById(R.id.head_right);
        saveText.setText(getString(R.string.save));
        saveLayout.setOnClickListener(this);
        updateSaveButtonState();
    }

    /**
     * Builds form-style indexed keys from the selection. For example, selected ids 5 and 9 give
     * skillTags[0].id=5 and skillTags[1].id=9. Custom names go under selfSkillTags[i].tagName in
     * skill mode and under selfInterestTags[i].tagName otherwise. On success the screen returns
     * RESULT_OK and finishes.
     */
    @Override
    public void onClick(View v) {
        if (R.id.head_right_layout == v.getId()) {
            Map<String, String> params = CommonParams.getParams();
            for (int i = 0; i < tagAdapter.selectedTags.size(); i++) {
                params.put(getTagIdKey(i), String.valueOf(tagAdapter.selectedTags.get(i).getId()));
            }

            if (isSkillTagMode()) {
                for (int i = 0; i < tagAdapter.customTags.size(); i++) {
                    params.put("selfSkillTags[" + i + "].tagName", String.valueOf(tagAdapter.customTags.get(i).getTagName()));
                }
            } else {
                for (int i = 0; i < tagAdapter.customTags.size(); i++) {
                    params.put("selfInterestTags[" + i + "].tagName", String.valueOf(tagAdapter.customTags.get(i).getTagName()));
                }
            }

            // 设置不同模式的key
            params.put("editTagType", isSkillTagMode() ? "2" : "1");

            params.put("editSystemTagType", isSkillTagMode() ? "2" : "1");

            request(UserManager.getInstance().updateUcenter(params), Object.class, new ResponseCallback() {
                @Override public void onSuccess(Object o) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * The key uses the skillTags prefix for every index, whatever the mode.
     */
    public String getTagIdKey(int i) {
        return "skillTags[" + i + "].id";
    }

    /**
     * The button is enabled when at least one selected or custom tag exists, and disabled
     * otherwise.
     */
    private void updateSaveButtonState() {
        if (tagAdapter.selectedTags.size() > 0 || tagAdapter.customTags.size() > 0) {
            saveLayout.setEnabled(true);
            saveText.setEnabled(true);
        } else {
            saveLayout.setEnabled(false);
            saveText.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the custom-tag screen opened with code 1 is handled; a
        // null Intent is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            UserTag userTag = new UserTag();
            UserTag removeCustomTag = (UserTag) data.getParcelableExtra("removeCustom");
            // A returned "removeCustom" tag was deleted earlier and is now restored, so it leaves
            // removedTags and is added back as it was.
            if (removeCustomTag != null) {
                removedTags.remove(removeCustomTag);
                userTag = removeCustomTag;
            } else {
                userTag.setTagName(data.getStringExtra("customName"));
                userTag.setCustom(1);
                // New tags get a negative id derived from the adapter's tag count. For example,
                // with 4 tags the id is -5. A negative id keeps the tag out of removedTags if it
                // is deleted later.
                userTag.setId(-(tagAdapter.tags.size() + 1));
            }
            userTags.add(userTag);
            tagAdapter.customTags.add(userTag);
            tagAdapter.notifyDataSetChanged();
            updateSaveButtonState();
        }
    }

    /**
     * This value is sent as the type in getUserTags and is compared against 2 by isSkillTagMode.
     */
    public int getTagType() {
        return 2;
    }
}
