/*
 * Lets an activity pick a photo from the camera or the gallery, optionally crop it, and hand the
 * resulting file path to a Handler as a Message. The startCrop and startPick methods store their
 * settings in static fields and then call showPickDialog, which sets the crop output file and
 * shows a two-item list. Each choice first requests permissions and then launches the camera or a
 * content picker. The host activity must forward its own onActivityResult here. That method either
 * starts the cropper, whose result comes back through the same method, or sends the path directly.
 * All state is static, so a later start call overwrites the settings of an earlier one.
 */
package xin.jmspace.coworking.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.sdk.image.BitmapDecoder;
import xin.jmspace.coworking.ui.utils.ListDialog;
import xin.jmspace.coworking.utils.crop.ImageCropper;

public class ImagePicker {

    /**
     * Request codes that onActivityResult uses to route camera, gallery and crop results. The
     * cropper started in cropImage has to report back with REQUEST_CROP for its output to arrive.
     * RESULT_CROP_ERROR is the result code that handleCropResult treats as a crop failure.
     */
    private static final int REQUEST_CAMERA = 532;
    private static final int REQUEST_GALLERY = 533;
    private static final int REQUEST_CROP = 6709;
    private static final int RESULT_CROP_ERROR = 404;

    /**
     * Shared static state. captureImageUri is the MediaStore row the camera writes into, and
     * cropImageUri is the cache file the cropper writes to. The other fields hold the settings of
     * the latest start call and keep them until the next call changes them.
     */
    public static Uri captureImageUri;
    public static Uri cropImageUri;
    private static int cropWidth = 600;
    private static int cropHeight = 600;
    private static int messageWhat = 534;
    private static boolean useCrop = true;
    private static String cropTitle;

    public static void openCamera(final Activity activity){
        try {
            // Opening the camera and releasing it at once tests whether it can be used.
            // Camera.open throws a RuntimeException when it cannot connect, which lands in the
            // catch and shows the settings dialog instead of launching the capture.
            Camera camera = Camera.open();
            camera.release();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String filename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, filename);
            // A new MediaStore image row, titled with the current timestamp, is inserted and
            // passed as EXTRA_OUTPUT, so the photo is written there. Its Uri is kept in a static
            // field because the result Intent may carry no data.
            captureImageUri = activity.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch(RuntimeException e) {
            showPermissionDialog(activity);
        }
    }

    private static void showPermissionDialog(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.prompt));
        builder.setMessage(context.getString(R.string.scan_set_permission_message));
        builder.setPositiveButton(context.getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The negative button opens the root system settings page, so the user still has to find
        // the permission screen from there.
        builder.setNegativeButton(context.getString(R.string.scan_set_permission), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        });
        builder.create().show();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Handler handler) {

        // Crop results are handled here; the two checks are independent, and a request code
        // matches at most one of them.
        if (requestCode == REQUEST_CROP){
            handleCropResult(resultCode, data, handler, activity);
        }

        if (requestCode == REQUEST_CAMERA
                || requestCode == REQUEST_GALLERY) {
            // Cancelled camera or gallery results are dropped without any message. When the result
            // Intent has no data, as with a camera writing to EXTRA_OUTPUT, the Uri saved by
            // openCamera is used instead.
            if (resultCode == Activity.RESULT_OK) {
                Uri imageUri = data == null ? null : data.getData();

                if(imageUri == null){
                    imageUri = captureImageUri;
                }
                if (useCrop) {
                    cropImage(imageUri, activity);
                }else {
                    sendResultMessage(imageUri, handler, activity);
                }
            }
        }
    }

    private static void handleCropResult(int resultCode, Intent data, Handler handler, Activity activity) {

        // A null Intent ends the flow without sending anything to the handler, whatever the result
        // code.
        if (data == null){
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = ImageCropper.getOutput(data);
            sendResultMessage(resultUri, handler, activity);
        } else if (resultCode == RESULT_CROP_ERROR) {
            Toast.makeText(activity, ImageCropper.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private static void sendResultMessage(Uri resultUri, Handler handler, Activity activity) {
        // The Uri is resolved to a file path by BitmapDecoder and sent as msg.obj with the
        // configured what value. With a null handler the result is silently lost.
        String file = BitmapDecoder.getPath(activity, resultUri);
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = messageWhat;
            msg.obj = file;
            handler.sendMessage(msg);
        }
    }

    private static void cropImage(Uri source, Activity activity) {
        // The crop is forced to a square, limited to cropWidth by cropHeight, and written to
        // cropImageUri. showPickDialog must have set that Uri before this runs.
        ImageCropper imageCropper = ImageCropper.of(source, cropImageUri)
                .asSquare()
                .withMaxSize(cropWidth, cropHeight);
        if (cropTitle != null){
            imageCropper.withTitle(cropTitle);
        }
        imageCropper.start(activity);
    }


    public static void showPickDialog(final Activity activity) {
        // Every pick reuses one fixed cache file name, so each crop overwrites the previous crop
        // output.
        cropImageUri = Uri.fromFile(new File(
                activity.getCacheDir(), "SampleCropImage.jpeg"));
        final ListDialog dialog = new ListDialog(activity);
        dialog.setItems(activity.getResources().getStringArray(R.array.select_photo));

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // RxPermissions emits a single true only when every requested permission
                        // is granted. On denial nothing is launched and the list dialog stays
                        // open.
                        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            openCamera(activity);
                                            dialog.dismiss();
                                        }
                                    }
                                });

                        break;
                    case 1:
                        RxPermissions storagePermissions = new RxPermissions(activity);
                        // The gallery needs only the storage permission and opens any openable
                        // image through ACTION_GET_CONTENT; like the camera branch, the dialog
                        // closes only after a grant.
                        storagePermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        if (granted) {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_GET_CONTENT);
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            intent.setType("image/*");
                                            activity.startActivityForResult(intent, REQUEST_GALLERY);
                                            dialog.dismiss();
                                        }
                                    }
                                });
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 选择图片并且剪切
     */
    public static void startCrop(Activity activity, String title, int width, int height) {
        // Resets what to 534, the field's initial value, so this overload always reports with the
        // default message code.
        messageWhat = 534;
        cropWidth = width;
        cropHeight = height;
        useCrop = true;
        cropTitle = title;
        showPickDialog(activity);
    }

    /**
     * 选择图片并且剪切到给定尺寸, 结果消息带 what
     */
    public static void startCrop(Activity activity, int what, int width, int height) {
        messageWhat = what;
        cropWidth = width;
        cropHeight = height;
        useCrop = true;
        cropTitle = null;
        showPickDialog(activity);
    }

    /**
     * 选择图片
     * @param what 由handle发送消息时所带的what
     * @param crop 是否需要裁剪
     */
    public static void startPick(Activity activity, int what, boolean crop) {
        // The crop size is not touched here: it keeps the values of the last startCrop call, or
        // 600 by 600 if none has run.
        messageWhat = what;
        useCrop = crop;
        cropTitle = null;
        showPickDialog(activity);
    }
}
