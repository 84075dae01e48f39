/*
 * Abstract base screen that lets the user pick one image, preview it and save it, while subclasses
 * supply the layout, view ids, validation, back handling and the final submit. The reload text
 * opens ImagePicker, and onActivityResult passes the result back through the shared handler, which
 * stores the picked path, marks the screen changed and calls onImageReady. Save runs
 * validateInput, then either submits null straight away or fetches an upload token and uploads the
 * file. The handler then hands the returned URL to submitImage. Back first hides a visible
 * preview, then asks handleBack, then falls back to confirmExit, which asks before discarding
 * changes.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.ToastUtils;

import com.brarevio.loginpersonal.ui.login.api.UserManager;
import xin.jmspace.coworking.utils.ImagePicker;

import java.io.File;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.ImageUtils;
import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.utils.DialogManager;
import xin.jmspace.coworking.ui.widget.album.ZoomableDraweeView;

public abstract class UploadImgActivity extends NewBaseActivity {
    ZoomableDraweeView zoomableImage;
    TextView reloadText;
    View imageContainer;
    View saveButton;
    /**
     * Set by a pick or by setChanged; while false, confirmExit finishes at once without asking.
     */
    private boolean changed = false;

    /**
     * Once set, saving uploads this file instead of submitting null; the shown code never clears
     * it after an upload.
     */
    private String localImagePath;
    /**
     * Holds the URL from the last successful upload, the same value passed to submitImage.
     */
    private String uploadedImageUrl;

    /**
     * created during construction on the main thread, so messages are handled there; what-codes
     * 536, 526 and 527 are shared with ImagePicker and UserManager.uploadImage
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // local image path picked
                case 536:
                    // Null when the layout has no image container, because initReloadViews returns
                    // early in that case.
                    if (imageContainer != null)
                        imageContainer.setVisibility(View.GONE);
                    localImagePath = (String) msg.obj;
                    changed = true;
                    onImageReady(localImagePath);
                    break;
                // upload finished
                case 526:
                    // Closes the loading dialog opened in uploadImage; the failure case below
                    // closes it too.
                    DialogManager.dismiss(UploadImgActivity.this);

                    // The upload result must be a Bundle; a missing "imgUrl" key gives null, which
                    // then reaches submitImage as if nothing was picked.
                    Bundle b = (Bundle) msg.obj;
                    uploadedImageUrl = b.getString("imgUrl");
                    submitImage(uploadedImageUrl);
                    break;
                // upload failed
                case 527:
                    DialogManager.dismiss(UploadImgActivity.this);
                    ToastUtils.show(UploadImgActivity.this, R.string.upload_image_failed);
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binder and findViewById look views up
        // in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // wires the views
        setUpViews();
    }

    @Override
    public void setUpViews() {
        initReloadViews();
        initSaveButton();
    }

    protected void initReloadViews() {
        imageContainer = findViewById(getImageContainerId());
        // The reload views are optional: without the container, no picker is wired and
        // zoomableImage and reloadText stay null.
        if (imageContainer == null) {
            return;
        }
        zoomableImage = (ZoomableDraweeView) findViewById(R.id.company_reload_img);
        reloadText = (TextView) findViewById(R.id.company_reload_tv);
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 536 is the same code the handler treats as a picked path, so the picker's result
                // arrives as that message.
                ImagePicker.startPick(UploadImgActivity.this, 536, false);
            }
        });
    }

    private void initSaveButton() {
        // Unlike the image container, the save button has no null check, so every subclass layout
        // must contain it.
        saveButton = findViewById(getSaveButtonId());
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput returning false stops the save
                if (!validateInput()) {
                    return;
                }

                // With no picked image, the subclass can still save its other fields, receiving
                // null as the URL.
                if (TextUtils.isEmpty(localImagePath)) {
                    submitImage(null);
                } else {
                    uploadImage();
                }
            }
        });
    }

    protected void showLocalImage() {
        imageContainer.setVisibility(View.VISIBLE);
        ImageUtils.loadDraweeImage(zoomableImage, "file://" + localImagePath);
    }

    protected void showImage(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        imageContainer.setVisibility(View.VISIBLE);
        // Relative paths get the image base URL prepended, e.g. "logo/x.png" becomes imgBaseUrl +
        // "logo/x.png"; URLs already containing the base are left as they are.
        if (!imgUrl.contains(ServerUrls.imgBaseUrl)) {
            imgUrl = TextUtils.concat(ServerUrls.imgBaseUrl, imgUrl).toString();
        }
        ImageUtils.loadDraweeImage(zoomableImage, imgUrl);
    }

    public String getLocalImagePath() {
        return localImagePath;
    }

    public void setLocalImagePath(String localImagePath) {
        this.localImagePath = localImagePath;
    }

    public String getUploadedImageUrl() {
        return uploadedImageUrl;
    }

    public void setUploadedImageUrl(String uploadedImageUrl) {
        this.uploadedImageUrl = uploadedImageUrl;
    }

    // fetches an upload token first, then uploads the local file
    private void uploadImage(){
        // The loading dialog stays up until the handler receives the success or failure message.
        DialogManager.showLoading(this);
        request(UserManager.getInstance().getImgToken(), String.class, false,new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The token from the first request authorizes the upload, and the outcome comes
                // back through the handler.
                UserManager.getInstance().uploadImage(new File(localImagePath),s,handler);
            }
            @Override
            public boolean handleError(HttpError error) {
                // A failed token request is reported through the same failure message, so the
                // dialog is closed and the failure toast is shown.
                Message ms = new Message();
                ms.what=527;
                handler.sendMessage(ms);
                return true;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: close the preview, let the subclass consume it, then confirm
        // exit. It returns true on every path, so the default back action never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageContainer != null && imageContainer.getVisibility() == View.VISIBLE) {
                imageContainer.setVisibility(View.GONE);
                return true;
            }
            if (handleBack())
                return true;

            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to ImagePicker first, which posts a picked path to the handler; then
        // the base class sees it as well.
        ImagePicker.onActivityResult(requestCode, resultCode, data, UploadImgActivity.this, handler);
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void confirmExit() {
        if (!changed) {
            UploadImgActivity.this.finish();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(UploadImgActivity.this);
        builder.setTitle(UploadImgActivity.this.getString(R.string.notice_login_sign));
        builder.setMessage(getString(R.string.company_info_unsaved));
        // Cancel only closes the dialog and keeps the screen with its unsaved edits.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirm discards the unsaved changes and closes the screen.
                        finish();
                    }
                });
        builder.create().show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header back button goes straight to confirmExit, skipping both the preview hiding
        // and handleBack used for the hardware key; the layout must contain head_view_back.
        findViewById(R.id.head_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    /**
     * Lets subclasses flag edits to their own fields, so leaving the screen asks for confirmation.
     */
    protected void setChanged(boolean changed) {
        this.changed = changed;
    }

    protected abstract int getLayoutId();
    /**
     * Receives the uploaded image URL, or null when no image was picked.
     */
    protected abstract void submitImage(String imgUrl);
    /**
     * Called after each pick with the local file path, e.g. so a subclass can call showLocalImage.
     */
    protected abstract void onImageReady(String localPath);
    protected abstract int getImageContainerId();
    protected abstract int getSaveButtonId();
    /**
     * true consumes the back key; validateInput returns false to block saving
     */
    protected abstract boolean handleBack();
    protected abstract boolean validateInput();
}
