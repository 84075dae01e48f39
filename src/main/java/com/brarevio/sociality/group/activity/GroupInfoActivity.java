/*
 * Settings page for one group, built from a GroupVo passed in the intent. setUpViews binds every
 * row from that model, so each refresh (a rename, a reload from the server, or a loss of manager
 * rights) updates groupVo and then calls setUpViews again. Row taps open child screens with
 * request codes 1, 5, 6 and 7, or start the cover crop. onActivityResult applies what those
 * screens return. A cover upload passes through messageHandler: the picked path, then a token
 * fetch, the upload, and finally an updateGroup request. Every successful edit sets a RESULT_OK
 * intent whose "type" extra tells the caller what changed: 4 for an edit, 2 for a dismiss, 3 for
 * an exit.
 */
package com.brarevio.sociality.group.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import xin.jmspace.coworking.utils.ImagePicker;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.api.ImageUploader;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import xin.jmspace.coworking.ui.utils.ListDialog;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.ImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.R;
import com.brarevio.sociality.group.GroupRepository;
import com.brarevio.sociality.group.models.GroupVo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.io.File;

/**
 * Group settings page. Rows are shown and enabled from the flags in groupVo, and every change made
 * here or on a child screen ends up rebuilding the page through setUpViews.
 */
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout groupNameLayout;
    LinearLayout groupCoversLayout;
    LinearLayout groupDescLayout;
    LinearLayout groupAdminLayout;
    LinearLayout groupMemberLayout;
    LinearLayout groupQrcodeLayout;
    LinearLayout groupFansLayout;
    TextView groupDismissText, groupExitText;
    TextView groupNameText, groupDescText, groupAdminText, groupMemberText, groupFansText;
    UWImageView groupQrcodeImage, groupCoversImage;
    View bottomLine;

    TextView managerText;

    private GroupVo groupVo;
    public String imagePath;
    /**
     * Receives both the picker's result and the uploader's outcome on the main thread. imagePath
     * carries the picked file between the 534 step and the 526 step.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // image picked: obj holds the local file path
                case 534:
                    imagePath = (String) msg.obj;
                    uploadCoverImage();
                    break;
                // upload failed
                case 527:
                    ToastUtils.show(GroupInfoActivity.this, R.string.upload_image_failed);
                    break;
                // upload finished: obj is a Bundle with the uploaded file name
                case 526:
                    final String filename = ((Bundle) msg.obj).getString("filename");

                    // Evicting the local file's URI from Fresco's memory and disk caches makes the
                    // display on success decode the new file instead of an earlier image cached
                    // under the same path.
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    // Only the image argument is non-null, so the group is updated with the new
                    // uploaded file name.
                    request(GroupRepository.getInstance().updateGroup(groupVo.getId(), null, filename, null), Object.class, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            markGroupUpdated();
                            ToastUtils.show(GroupInfoActivity.this, R.string.upload_image_success);
                            ImageLoader.display(GroupInfoActivity.this, groupCoversImage, "file:///" + imagePath);
                        }

                        @Override
                        public boolean handleError(HttpError error) {
                            super.handleError(error);
                            // Error code -3 is handled the same way in every request here: the
                            // user is demoted to non-manager and the page is rebuilt.
                            if (error.getCode() == -3) {
                                resetManagerState();
                            }
                            // Returning true after calling super marks the error as handled.
                            return true;
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Only sets the result and does not finish. A later setResult overrides it, so dismiss (type
     * 2) or exit (type 3) replaces a type 4 set earlier.
     */
    private void markGroupUpdated() {
        Intent intent = new Intent();
        intent.putExtra("type", 4);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_layout);
        // Nothing is filled in when this is null, because setUpViews stops right after looking up
        // the views.
        groupVo = getIntent().getParcelableExtra("groupVo");
        setUpViews();
    }

    /**
     * Safe to call repeatedly: it looks up the views again and rewrites every text, visibility and
     * listener from the current groupVo.
     */
    @Override
    public void setUpViews() {
        groupNameText = (TextView) findViewById(R.id.group_name);
        groupNameLayout = (LinearLayout) findViewById(R.id.group_name_layout);
        groupCoversImage = (UWImageView) findViewById(R.id.group_covers_image);
        groupCoversLayout = (LinearLayout) findViewById(R.id.group_covers_layout);
        groupDescText = (TextView) findViewById(R.id.group_desc);
        groupDescLayout = (LinearLayout) findViewById(R.id.group_desc_layout);
        groupAdminText = (TextView) findViewById(R.id.group_admin);
        groupAdminLayout = (LinearLayout) findViewById(R.id.group_admin_layout);
        groupMemberText = (TextView) findViewById(R.id.group_member);
        groupMemberLayout = (LinearLayout) findViewById(R.id.group_member_layout);
        groupQrcodeImage = (UWImageView) findViewById(R.id.group_qrcode_right);
        groupQrcodeLayout = (LinearLayout) findViewById(R.id.group_qrcode_layout);
        groupDismissText = (TextView) findViewById(R.id.group_dismiss);
        groupExitText = (TextView) findViewById(R.id.group_exit);
        groupFansLayout = (LinearLayout) findViewById(R.id.group_fans_layout);
        groupFansText = (TextView) findViewById(R.id.group_fans);
        bottomLine = findViewById(R.id.line_bottom);

        managerText = (TextView) findViewById(R.id.tv_manager);
        setTitleRes(R.string.group_info);

        if (groupVo == null)
            return;

        // This groupType/isVisible pair is the one that onClick sends as "isOpenGroup". In this
        // case the fans row is shown instead of the member row, and the group_control block
        // appears only for isManager == 1.
        if (groupVo.getGroupType() == 2 && groupVo.getIsVisible() == 3) {
            groupMemberLayout.setVisibility(View.GONE);
            findViewById(R.id.group_control).setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);

            // The label reads group_admin_label for isManager == 1 and group_manager for any other
            // value.
            managerText.setText(getString(groupVo.getIsManager() == 1 ? R.string.group_admin_label : R.string.group_manager));
            groupNameText.setText((groupVo.getGroupName()));
            // An empty or null summary shows the group_desc_edit prompt text instead.
            groupDescText.setText((TextUtils.isEmpty(groupVo.getGroupSummary()) ? getString(R.string.group_desc_edit) : groupVo.getGroupSummary()));
            // The fans row shows the same member count that the other branch puts in the member
            // row.
            groupFansText.setText(String.valueOf(groupVo.getMemberCount()));
            // The cover URL is resized to a 25dp square in pixels; on a 3x density screen that is
            // a 75 x 75 request.
            ImageLoader.display(GroupInfoActivity.this, groupCoversImage,
                    ImageLoader.getResizedUrl(groupVo.getGroupImage(),
                            DensityUtils.dp2px(this, 25f),
                            DensityUtils.dp2px(this, 25f)), 0, 0, 8);
            groupAdminText.setText(String.valueOf(groupVo.getMassCount()));

            groupCoversLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
            groupDescLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        } else {
            groupFansLayout.setVisibility(View.GONE);
            managerText.setText(getString(groupVo.getIsManager() == 1 ? R.string.group_admin_label : R.string.group_manager));
            groupNameText.setText((groupVo.getGroupName()));
            groupDescText.setText((TextUtils.isEmpty(groupVo.getGroupSummary()) ? getString(R.string.group_desc_edit) : groupVo.getGroupSummary()));
            groupMemberText.setText(String.valueOf(groupVo.getMemberCount()));

            ImageLoader.display(GroupInfoActivity.this, groupCoversImage,
                    ImageLoader.getResizedUrl(groupVo.getGroupImage(),
                            DensityUtils.dp2px(this, 25f),
                            DensityUtils.dp2px(this, 25f)), 0, 0, 8);
            groupAdminText.setText(String.valueOf(groupVo.getMassCount()));

            // The exit button is hidden for isManager 3 and for groupType 1. The dismiss button
            // appears only for isManager 1.
            groupExitText.setVisibility(groupVo.getIsManager() == 3 || groupVo.getGroupType() == 1 ? View.GONE : View.VISIBLE);
            groupDismissText.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
            groupAdminText.setText(String.valueOf(groupVo.getMassCount()));

            // Cover and description rows are editable only by isManager 1. After resetManagerState
            // sets 2, both rows disappear on the rebuild.
            groupCoversLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
            groupDescLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        }

        // Listeners are attached by id on every rebuild; setting a listener again replaces the
        // previous one. Rows hidden above with GONE cannot receive taps.
        int[] layouts = {R.id.group_name_layout, R.id.group_covers_layout, R.id.group_admin_layout,
                R.id.group_member_layout, R.id.group_qrcode_layout, R.id.group_dismiss, R.id.group_exit,
                R.id.group_desc_layout, R.id.group_fans_layout};
        for (int i : layouts) {
            findViewById(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.group_name_layout) {
            // Non-managers can still see the name row, but tapping it does nothing.
            if (groupVo.getIsManager() != 1)
                return;
            Intent intent = new Intent(GroupInfoActivity.this, GroupNameEditActivity.class);
            intent.putExtra("groupVo", groupVo);
            startActivityForResult(intent, 1);
        } else if (i == R.id.group_covers_layout) {
            if (groupVo.getIsManager() == 1) {
                // The crop box is the full screen width wide and 0.785 of it tall. For example,
                // width 1080 gives (int) 847.8 = 847.
                ImagePicker.startCrop(this, getString(R.string.set_group_bg), ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.785));
            } else return;
        } else if (i == R.id.group_fans_layout) {
            Intent intent = new Intent(GroupInfoActivity.this, GroupSingleMemberListActivity.class);
            // The whole GroupVo goes under the key "groupId" here and in the member branch, while
            // the admin screen gets only the id.
            intent.putExtra("groupId", groupVo);
            intent.putExtra("title", getString(R.string.group_fans_label));
            intent.putExtra("isFans", true);
            startActivityForResult(intent, 6);
        } else if (i == R.id.group_member_layout) {
            Intent intent;
            // Managers open the editable member list. Everyone else gets the read-only single
            // list, which uses the same class as fans with isFans false.
            if (groupVo.getIsManager() == 1) {
                intent = new Intent(GroupInfoActivity.this, GroupMemberListActivity.class);
                intent.putExtra("groupId", groupVo);
                startActivityForResult(intent, 6);
            } else {
                intent = new Intent(GroupInfoActivity.this, GroupSingleMemberListActivity.class);
                intent.putExtra("groupId", groupVo);
                intent.putExtra("title", getString(R.string.group_member_label));
                intent.putExtra("isFans", false);
                startActivityForResult(intent, 6);
            }
        } else if (i == R.id.group_admin_layout) {
            Intent intent = new Intent(GroupInfoActivity.this, GroupSetManagerActivity.class);
            intent.putExtra("groupId", groupVo.getId());
            intent.putExtra("setManagerEnable", groupVo.getIsManager() == 1);
            intent.putExtra("isOpenGroup", groupVo.getGroupType() == 2 && groupVo.getIsVisible() == 3);
            startActivityForResult(intent, 5);
        } else if (i == R.id.group_dismiss) {
            // The button is disabled before the dialog opens so that repeated taps cannot stack
            // dialogs. The dialog's cancel and negative actions, or the request's error path,
            // enable it again.
            groupDismissText.setEnabled(false);
            showDismissDialog();
        } else if (i == R.id.group_exit) {
            groupExitText.setEnabled(false);
            // A user who is the only member and the only admin is offered a dismiss instead of an
            // exit.
            if (groupVo.getMemberCount() == 1 && groupVo.getMassCount() == 1)
                showDismissDialog();
            else {
                // The sole admin, when other members exist, gets a dialog that leaves the group
                // untouched.
                if (groupVo.getMassCount() == 1 && groupVo.getIsManager() == 1) {
                    showExitManagerDialog();
                } else
                    showExitDialog();
            }
        } else if (i == R.id.group_desc_layout) {
            Intent intent = new Intent(GroupInfoActivity.this, GroupDescActivity.class);
            intent.putExtra("group", groupVo);
            startActivityForResult(intent, 7);
        }
    }

    /**
     * On confirm, both buttons stay disabled while the delete request runs. Only the cancel paths
     * here enable them again right away.
     */
    private void showDismissDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.group_dismiss_title))
                .setMessage(getString(R.string.group_dismiss_message))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismissGroup();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        groupDismissText.setEnabled(true);
                        groupExitText.setEnabled(true);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupExitText.setEnabled(true);
                groupDismissText.setEnabled(true);
            }
        });
        builder.create().show();
    }

    /**
     * Same flow as the dismiss dialog, but confirm sends a quit request instead of a delete.
     */
    private void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.group_exit_title))
                .setMessage(getString(R.string.group_exit_message))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exitGroup();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        groupExitText.setEnabled(true);
                        groupDismissText.setEnabled(true);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupDismissText.setEnabled(true);
                groupExitText.setEnabled(true);
            }
        });
        builder.create().show();
    }

    /**
     * Has one "confirm" row, and tapping it only enables the buttons again and closes the dialog;
     * no request is sent.
     */
    private void showExitManagerDialog() {
        final ListDialog dialog = new ListDialog(this);
        String[] temp = {getString(R.string.confirm)};
        dialog.setTitle(getString(R.string.group_exit_title1));
        dialog.setItems(temp);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupDismissText.setEnabled(true);
                groupExitText.setEnabled(true);
                dialog.dismiss();
            }
        });
        // The dismiss and exit buttons are enabled again when a row is tapped or this dialog is
        // cancelled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupDismissText.setEnabled(true);
                groupExitText.setEnabled(true);
            }
        });
        dialog.show();
    }

    private void dismissGroup() {
        // On success the result type is 2 and the activity closes, so the caller sees the group as
        // removed.
        request(GroupRepository.getInstance().deleteGroup(groupVo.getId()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String o) {
                groupDismissText.setEnabled(true);
                ToastUtils.show(GroupInfoActivity.this, R.string.group_dismiss_toast);

                Intent intent = new Intent();
                intent.putExtra("type", 2);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                groupDismissText.setEnabled(true);
                groupExitText.setEnabled(true);
                // Unlike the upload path, the value from super.handleError is returned instead of
                // a fixed true.
                if (error.getCode() == -3) {
                    resetManagerState();
                }
                return super.handleError(error);
            }
        });
    }

    /**
     * Any value other than 1 removes manager-only rows and actions. Using 2 (not 3) keeps the exit
     * button visible unless groupType is 1.
     */
    private void resetManagerState() {
        if (groupVo == null)
            return;

        groupVo.setIsManager(2);
        setUpViews();
    }

    private void exitGroup() {
        // On success the result type is 3 and the page closes.
        request(GroupRepository.getInstance().quitGroup(groupVo.getId()), String.class, new ResponseCallback() {

            @Override
            public void onSuccess(Object o) {
                groupExitText.setEnabled(true);
                ToastUtils.show(GroupInfoActivity.this, R.string.group_exit_toast);

                Intent intent = new Intent();
                intent.putExtra("type", 3);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                groupExitText.setEnabled(true);
                // The error goes to the activity's general error handler rather than the
                // callback's default handling.
                onRequestError(error);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result -3: drop manager rights and refresh the page
        if (resultCode == -3)
            resetManagerState();
        else {
            // Every result is passed to ImagePicker, which gets messageHandler so that a picked
            // image arrives there as message 534. The request-code checks below then run as well.
            ImagePicker.onActivityResult(requestCode, resultCode, data, this, messageHandler);
            // Request 1 is the name editor. The new name is written into groupVo and the page is
            // rebuilt locally without a reload.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                if (null == data)
                    return;

                groupVo.setGroupName(data.getStringExtra("name"));
                markGroupUpdated();
                setUpViews();
            } else if (requestCode == 5 && resultCode == RESULT_OK) {
                reloadGroupInfo();
            } else if (requestCode == 6 && resultCode == RESULT_OK) {
                reloadGroupInfo();
                markGroupUpdated();
            } else if (requestCode == 7 && resultCode == RESULT_OK) {
                // The description editor returns "desc". An empty value shows the prompt but is
                // still stored as the summary. The page is not rebuilt, so only the text view
                // changes.
                String instruction = data.getStringExtra("desc");
                groupDescText.setText(TextUtils.isEmpty(instruction) ? getString(R.string.group_desc_edit) : instruction);
                groupVo.setGroupSummary(instruction);
                markGroupUpdated();
            }
        }
    }

    /**
     * A token is fetched first, and the upload starts only after it arrives. The uploader reports
     * back through messageHandler, which continues at 526 or 527.
     */
    private void uploadCoverImage() {
        request(ImageUploader.getInstance().fetchToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String token) {
                ImageUploader.getInstance().upload(new File(imagePath), token, messageHandler);
            }

            @Override
            public boolean handleError(HttpError i) {
                // A failed token fetch is reported as message 527, so the user sees the same toast
                // as for a failed upload.
                Message message = new Message();
                message.what = 527;
                messageHandler.sendMessage(message);
                return true;
            }
        });
    }

    private void reloadGroupInfo() {
        // The server's copy replaces the whole local groupVo, dropping any local edits not yet
        // saved, before the rebuild. Errors go to the default ResponseCallback handling.
        request(GroupRepository.getInstance().getGroupDetail(groupVo.getId()), GroupVo.class, new ResponseCallback<GroupVo>() {
            @Override
            public void onSuccess(GroupVo group) {
                groupVo = group;
                setUpViews();
            }
        });
    }

}
