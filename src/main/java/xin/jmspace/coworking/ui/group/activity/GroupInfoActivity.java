/*
 * Shows a group's name, cover, description, counts and action buttons from a GroupVo passed in the
 * intent under "groupVo", and lets the user edit these or leave or dismiss the group. setUpViews
 * redraws every row from groupVo. Each edit path (a child activity result, a cover upload, a
 * reload from the server) updates groupVo and then redraws. Rows reserved for managers show only
 * when isManager is 1. Changes are reported to the caller through setResult with an int "type"
 * extra: 2 after dismissing, 3 after exiting and 4 after any other edit, while code -3 from the
 * server or a child drops the manager state.
 */
package xin.jmspace.coworking.ui.group.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.io.File;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.manager.api.SnsManager;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.ui.group.models.GroupVo;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.ScreenUtils;
import xin.jmspace.coworking.utils.ImagePicker;

/**
 * 工会信息、群聊信息
 */
public class GroupInfoActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView headTitle;

    @Bind(R.id.group_name)
    TextView groupName;
    @Bind(R.id.group_name_layout)
    LinearLayout groupNameLayout;

    @Bind(R.id.group_covers_image)
    UWImageView groupCoversImage;
    @Bind(R.id.group_covers_layout)
    LinearLayout groupCoversLayout;

    @Bind(R.id.group_desc)
    TextView groupDesc;
    @Bind(R.id.group_desc_layout)
    LinearLayout groupDescLayout;

    @Bind(R.id.group_admin)
    TextView groupAdmin;
    @Bind(R.id.group_admin_layout)
    LinearLayout groupAdminLayout;

    @Bind(R.id.group_member)
    TextView groupMember;
    @Bind(R.id.group_member_layout)
    LinearLayout groupMemberLayout;

    @Bind(R.id.group_qrcode_right)
    UWImageView groupQrcodeRight;
    @Bind(R.id.group_qrcode_layout)
    LinearLayout groupQrcodeLayout;

    @Bind(R.id.group_dismiss)
    TextView groupDismiss;
    @Bind(R.id.group_exit)
    TextView groupExit;

    /**
     * Current group state, read by every handler. reloadGroup replaces it wholesale. It is null
     * when the intent lacked the extra, and then setUpViews leaves the rows empty.
     */
    private GroupVo groupVo;

    public String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_layout);
        // Binding must come before setUpViews, which writes to the bound fields.
        ButterKnife.bind(this);
        groupVo = getIntent().getParcelableExtra("groupVo");
        setUpViews();
    }

    @Override
    public void setUpViews() {
        // The title is set before the null check, so the header shows even without a group.
        headTitle.setText(getString(R.string.group_info));
        if (groupVo == null)
            return;
        groupName.setText(groupVo.getGroupName());
        // An empty or null summary shows the edit prompt string instead.
        groupDesc.setText(TextUtils.isEmpty(groupVo.getGroupSummary()) ? getString(R.string.group_desc_edit) : groupVo.getGroupSummary());
        groupMember.setText(String.valueOf(groupVo.getMemberCount()));
        // The cover URL asks for the pixel size of 25dp on both sides.
        ImageUtils.loadCircleImage(this, groupCoversImage,
                ImageUtils.resizeUrl(groupVo.getGroupImage(), DensityUtils.dp2px(this, 25.0F), DensityUtils.dp2px(this, 25.0F))
                , 0, 0, 8);
        groupAdmin.setText(String.valueOf(groupVo.getMassCount()));
        // Exit is hidden when isManager is 3 or groupType is 1. Every other combination shows it,
        // managers included.
        groupExit.setVisibility(groupVo.getIsManager() == 3 || groupVo.getGroupType() == 1 ? View.GONE : View.VISIBLE);
        // Dismiss and the admin, description and cover rows share one rule: they are visible only
        // for isManager 1. Resetting that value therefore hides all four.
        groupDismiss.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        groupAdminLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        groupDescLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
        groupCoversLayout.setVisibility(groupVo.getIsManager() == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.group_desc_layout)
    public void onDescClick() {
        Intent intent = new Intent(this, GroupDescActivity.class);
        intent.putExtra("group", groupVo);
        // Request code 7 is matched in onActivityResult, where the returned "desc" extra replaces
        // the summary.
        startActivityForResult(intent, 7);
    }

    @OnClick({R.id.group_name_layout, R.id.group_covers_layout, R.id.group_admin_layout, R.id.group_member_layout
            , R.id.group_qrcode_layout, R.id.group_dismiss, R.id.group_exit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_name_layout:
                // This row is clickable for everyone, so the manager check is repeated here as
                // well as in setUpViews.
                if (groupVo.getIsManager() != 1) return;
                Intent intent = new Intent(this, GroupNameEditActivity.class);
                intent.putExtra("groupVo", groupVo);
                startActivityForResult(intent, 1);
                break;
            case R.id.group_covers_layout:
                if (groupVo.getIsManager() != 1) return;
                // The crop target is the screen width by 0.785 of it. For example, a
                // 1080-pixel-wide screen gives 1080x847, because 847.8 is truncated by the int
                // cast. The crop result comes back through onActivityResult and reaches
                // uploadHandler via ImagePicker.
                ImagePicker.startCrop(this, getString(R.string.set_group_bg), ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.785));
                break;
            case R.id.group_admin_layout:
                Intent intent1 = new Intent(this, GroupSetManagerActivity.class);
                intent1.putExtra("groupId", groupVo.getId());
                startActivityForResult(intent1, 5);
                break;
            case R.id.group_member_layout:
                if (groupVo.getIsManager() == 1) {
                    Intent intent2 = new Intent(this, GroupMemberListActivity.class);
                    // Both member list screens receive the whole GroupVo under the "groupId" key
                    // and share request code 6.
                    intent2.putExtra("groupId", groupVo);
                    startActivityForResult(intent2, 6);
                } else {
                    Intent intent2 = new Intent(this, GroupSingleMemberListActivity.class);
                    intent2.putExtra("groupId", groupVo);
                    startActivityForResult(intent2, 6);
                }
                break;
            case R.id.group_dismiss:
                // Disabling the button before the dialog stops a second tap from opening another
                // one. Each dialog path that starts no request re-enables it.
                groupDismiss.setEnabled(false);
                showDismissDialog();
                break;
            case R.id.group_exit:
                groupExit.setEnabled(false);
                // Order matters here. A sole member who is also the sole admin is offered
                // dismissal, not exit: memberCount 1 and massCount 1 open the dismiss dialog. A
                // sole manager gets the last-manager notice only when other members remain.
                if (groupVo.getMemberCount() == 1 && groupVo.getMassCount() == 1) {
                    showDismissDialog();
                } else if (groupVo.getMassCount() == 1 && groupVo.getIsManager() == 1) {
                    showLastManagerDialog();
                } else {
                    showExitDialog();
                }
                break;
        }
    }

    /**
     * Confirm starts dismissGroup and leaves both buttons disabled until the request ends. Cancel,
     * or backing out of the dialog, re-enables both.
     */
    private void showDismissDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.group_dismiss_title))
                .setMessage(getString(R.string.group_dismiss_message))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissGroup();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        groupDismiss.setEnabled(true);
                        groupExit.setEnabled(true);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupExit.setEnabled(true);
                groupDismiss.setEnabled(true);
            }
        });
        builder.create().show();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.group_exit_title))
                .setMessage(getString(R.string.group_exit_message))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitGroup();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        groupExit.setEnabled(true);
                        groupDismiss.setEnabled(true);
                        dialog.dismiss();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupDismiss.setEnabled(true);
                groupExit.setEnabled(true);
            }
        });
        builder.create().show();
    }

    /**
     * A notice with a single confirm item. Picking it or cancelling only re-enables the buttons;
     * no request is made.
     */
    private void showLastManagerDialog() {
        final ListDialog dialog = new ListDialog(this);
        String[] items = new String[]{getString(R.string.confirm)};
        dialog.setTitle(getString(R.string.group_exit_title1));
        dialog.setItems(items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                groupDismiss.setEnabled(true);
                groupExit.setEnabled(true);
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                groupDismiss.setEnabled(true);
                groupExit.setEnabled(true);
            }
        });
        dialog.show();
    }

    private void dismissGroup() {
        // On success the activity finishes with type 2. On failure both buttons come back, and
        // code -3 also strips the manager rows before the base error handling runs.
        request(SnsManager.getInstance().deleteGroup(groupVo.getId()), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                groupDismiss.setEnabled(true);
                ToastUtils.show(GroupInfoActivity.this, R.string.group_dismiss_toast);
                Intent intent = new Intent();
                intent.putExtra("type", 2);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                groupDismiss.setEnabled(true);
                groupExit.setEnabled(true);
                if (error.getCode() == -3)
                    resetManagerState();
                return super.handleError(error);
            }

        });
    }

    private void resetManagerState() {
        if (groupVo == null)
            return;
        // Any value other than 1 hides the manager-only rows, and setUpViews redraws to apply this.
        groupVo.setIsManager(2);
        setUpViews();
    }

    private void exitGroup() {
        // Unlike dismissGroup, errors go to onRequestError and the handler returns true, so the
        // base handleError is not called.
        request(SnsManager.getInstance().quitGroup(groupVo.getId()), String.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                groupExit.setEnabled(true);
                ToastUtils.show(GroupInfoActivity.this, R.string.group_exit_toast);
                Intent intent = new Intent();
                intent.putExtra("type", 3);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean handleError(HttpError error) {
                groupExit.setEnabled(true);
                onRequestError(error);
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -3 is checked before anything else. A child returning it therefore skips ImagePicker and
        // every request-code branch.
        if (resultCode == -3) {
            resetManagerState();
            return;
        }
        // ImagePicker receives every result along with the handler. Crop results continue as
        // uploadHandler messages.
        ImagePicker.onActivityResult(requestCode, resultCode, data, this, uploadHandler);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null)
                return;
            // The new name comes from the "name" extra. A null data returns earlier, without
            // reporting an edit.
            groupVo.setGroupName(data.getStringExtra("name"));
            setEditedResult();
            setUpViews();
        } else if (requestCode == 5/*权限设置*/ && resultCode == RESULT_OK) {
            // After the admin screen the group is reloaded from the server, but no type 4 result
            // is set.
            reloadGroup();
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            reloadGroup();
            // Type 4 is set right away, while reloadGroup updates the views later, once its
            // request returns.
            setEditedResult();
        } else if (requestCode == 7/*工会描述*/ && resultCode == RESULT_OK) {
            String desc = data.getStringExtra("desc");
            groupDesc.setText(TextUtils.isEmpty(desc) ? getString(R.string.group_desc_edit) : desc);
            groupVo.setGroupSummary(desc);
            setEditedResult();
        }
    }

    /**
     * Replaces any earlier result. A later dismiss or exit overwrites it with type 2 or 3 before
     * finishing.
     */
    private void setEditedResult() {
        Intent intent = new Intent();
        intent.putExtra("type", 4);
        setResult(RESULT_OK, intent);
    }

    /**
     * Message 534 carries the local cropped path and starts the upload. Message 526 carries a
     * Bundle with the uploaded file name. Message 527 shows the failure toast.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 534:
                    imagePath = (String) msg.obj;
                    uploadGroupCover();
                    break;
                case 526:
                    String filename = ((Bundle) msg.obj).getString("filename");
                    final ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    // Evicting the local file's URI from Fresco's memory and disk caches makes the
                    // later loadImage read the file again instead of an image cached under the
                    // same URI.
                    imagePipeline.evictFromMemoryCache(Uri.parse("file:///" + imagePath));
                    imagePipeline.evictFromDiskCache(Uri.parse("file:///" + imagePath));
                    // Only the uploaded file name is passed; the other two arguments are null.
                    request(SnsManager.getInstance().updateGroup(groupVo.getId(), null, filename, null)
                            , Object.class, new ResponseCallback() {

                                @Override
                                public void onSuccess(Object o) {
                                    setEditedResult();
                                    ToastUtils.show(GroupInfoActivity.this, R.string.upload_image_success);
                                    ImageUtils.loadImage(GroupInfoActivity.this, groupCoversImage, "file:///" + imagePath);
                                }

                                @Override
                                public boolean handleError(HttpError error) {
                                    // The base handling runs first, then -3 drops the manager
                                    // state. Returning true marks the error as handled.
                                    super.handleError(error);
                                    if (error.getCode() == -3)
                                        resetManagerState();
                                    return true;
                                }
                            });
                    break;
                case 527:
                    ToastUtils.show(GroupInfoActivity.this, R.string.upload_image_failed);
                    break;
            }
        }
    };

    private void uploadGroupCover() {
        // The upload token is fetched first, and the file is then sent with it, with results
        // posted to uploadHandler.
        request(UserManager.getInstance().getImgToken(), String.class, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // The upload reports through uploadHandler, so success continues at message 526
                // and failure at message 527.
                UserManager.getInstance().uploadImage(new File(imagePath), token, uploadHandler);
            }

            @Override
            public boolean handleError(HttpError error) {
                // A failed token lookup goes down the same path as a failed upload, via message
                // 527.
                Message message = new Message();
                message.what = 527;
                uploadHandler.sendMessage(message);
                return true;
            }
        });
    }

    private void reloadGroup() {
        // There is no error override here, so failures fall to ResponseCallback's default. On
        // success groupVo is replaced and every row is redrawn, visibility included.
        request(SnsManager.getInstance().getGroupDetail(groupVo.getId()), GroupVo.class, new ResponseCallback<GroupVo>() {
            @Override
            public void onSuccess(GroupVo vo) {
                groupVo = vo;
                setUpViews();
            }
        });
    }
}
