/*
 * Lets the user crop an image passed as the intent's data Uri, and writes the crop as JPEG to the
 * Uri in the MediaStore.EXTRA_OUTPUT extra. onResume loads the source once. It downsamples the
 * image by a power of two so neither side exceeds the GL texture limit, wraps it with its EXIF
 * rotation and hands it to the EditPhotoView. Confirm takes the cropped bitmap from that view and
 * writes it in a background job, and Cancel returns RESULT_CANCELED. A successful save returns
 * RESULT_OK with the output Uri, and a failure returns code 404 with the throwable under "error".
 */
package xin.jmspace.coworking.ui.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xin.jmspace.coworking.ui.widget.EditPhotoView;

import com.brarevio.loginpersonal.ui.login.crop.RotateBitmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.utils.crop.CropLog;
import xin.jmspace.coworking.utils.crop.CropUtils;
import xin.jmspace.coworking.utils.crop.MonitoredActivity;

/**
 * 用户图像裁剪Activity
 */

public class EditPhotoActivity extends MonitoredActivity {
    @Bind(R.id.crop_image)
    EditPhotoView editPhotoView;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_view_back)
    LinearLayout headViewBack;
    @Bind(R.id.head_right)
    TextView headRight;
    @Bind(R.id.head_right_layout)
    LinearLayout headRightLayout;
    @Bind(R.id.head_view_back_image)
    ImageView headViewBackImage;
    @Bind(R.id.head_back_sign)
    TextView headBackSign;

    /**
     * Source and destination Uris, both read from the starting intent by loadSourceImage.
     */
    private Uri inputUri;
    private Uri outputUri;
    /**
     * Power-of-two divisor applied when decoding; see computeSampleSize.
     */
    private int sampleSize;
    private int rotation;
    /**
     * Holds the decoded image together with its EXIF rotation; bitmap is taken from it, and
     * onDestroy recycles both.
     */
    private RotateBitmap bitmapHolder;
    private Bitmap bitmap;
    /**
     * Created while the activity is constructed on the UI thread, so the background save uses it
     * to post work back there.
     */
    private final Handler handler = new Handler();
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crop_activity_crop);

        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a return to this screen from decoding the image again. If loading
        // failed, bitmap stays null and is still passed to the view.
        if (bitmap == null) {
            loadSourceImage();
        }
        editPhotoView.setImageBitmap(this, bitmap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmapHolder != null) {
            bitmapHolder.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    @Override
    public void initViews() {
        // Crop box size comes from the max_x and max_y extras, or 400 by 400 when a caller leaves
        // them out.
        editPhotoView.setCropWidth(getIntent().getIntExtra("max_x", 400));
        editPhotoView.setCropHtight(getIntent().getIntExtra("max_y", 400));

        // The shared header is adapted for this screen: the back arrow is hidden and replaced by a
        // Cancel label, and the right button reads Confirm.
        headBackSign.setText(getString(R.string.cancel));
        headBackSign.setVisibility(View.VISIBLE);
        headViewBackImage.setVisibility(View.GONE);

        headRight.setText(getString(R.string.confirm));

        title = getIntent().getStringExtra("title");
        if (title == null) {
            title = "";
        }
        headTitle.setText(title);
    }

    /**
     * An IllegalArgumentException from getBitmap ends the screen with the error result instead of
     * saving.
     */
    private void saveCrop() {
        Bitmap bitmap;
        try {
            bitmap = editPhotoView.getBitmap();
        } catch (IllegalArgumentException e) {
            setErrorResult(e);
            finish();
            return;
        }
        saveBitmap(bitmap);
    }

    private void saveBitmap(final Bitmap bitmap) {

        // A null crop closes the screen without setting a result here, so the caller gets whatever
        // result was set last, RESULT_CANCELED by default.
        if (bitmap != null) {
            // The write is handed to CropUtils.startBackgroundJob together with the crop__saving
            // message and the UI handler.
            CropUtils.startBackgroundJob(this, null,
                    getResources().getString(R.string.crop__saving), new Runnable() {
                        @Override
                        public void run() {
                            writeBitmap(bitmap);
                        }
                    }, handler);
        } else {
            finish();
        }
    }

    // Runs in the background job started by saveBitmap
    private void writeBitmap(final Bitmap bitmap) {
        // With no output Uri nothing is written and no result is set, but the bitmap is still
        // recycled and the screen still finishes.
        if (outputUri != null) {
            OutputStream outputStream = null;
            boolean opened = true;
            try {
                outputStream = getContentResolver().openOutputStream(outputUri);
                if (outputStream != null) {
                    // JPEG at quality 90; a null stream skips the write.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException ex) {
                // Only a failed open clears opened; the EXIF copy below runs in either case.
                opened = false;
                setErrorResult(ex);
                CropLog.e("Cannot open file: " + outputUri, ex);
            } finally {
                CropUtils.closeSilently(outputStream);
            }

            // copy the EXIF rotation from the source image to the output
            CropUtils.copyExifRotation(
                    CropUtils.getFromMediaUri(this, getContentResolver(), inputUri),
                    CropUtils.getFromMediaUri(this, getContentResolver(), outputUri)
            );

            // RESULT_OK with the Uri is set only when opening the stream did not throw; otherwise
            // the 404 error result from the catch stands.
            if (opened) {
                setResultUri(outputUri);
            }
        }


        // Recycling is posted through handler, so it runs on the UI thread rather than inside the
        // background job.
        handler.post(new Runnable() {
            @Override
            public void run() {
                bitmap.recycle();
            }
        });

        finish();
    }


    private void loadSourceImage() {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();

        if (extras != null) {
            // The output Uri is read only here, on the first onResume, before a save can use it.
            outputUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        }

        inputUri = intent.getData();

        if (inputUri != null) {
            // The EXIF rotation is read before decoding and is given to RotateBitmap along with
            // the decoded bitmap.
            rotation = CropUtils.getExifRotation(CropUtils.getFromMediaUri(this,
                    getContentResolver(), inputUri));

            InputStream is = null;
            try {
                // Two streams are opened: computeSampleSize reads only the bounds through its own
                // stream, and a fresh stream then decodes the pixels.
                sampleSize = computeSampleSize(inputUri);

                is = getContentResolver().openInputStream(inputUri);
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inSampleSize = sampleSize;
                bitmapHolder = new RotateBitmap(
                        BitmapFactory.decodeStream(is, null, option),
                        rotation);

                bitmap = bitmapHolder.getBitmap();
            } catch (IOException e) {
                CropLog.e("Error reading image: " + e.getMessage(), e);
                setErrorResult(e);
            } catch (OutOfMemoryError e) {
                CropLog.e("OOM reading image: " + e.getMessage(), e);
                setErrorResult(e);
            } finally {
                CropUtils.closeSilently(is);
            }
        }
    }

    /**
     * Doubles the divisor until both sides fit the limit. For example, a 5000x3000 image with a
     * 2048 limit tries 5000, then 2500, then 1250, so it returns 4 and decodes at about 1250x750.
     */
    private int computeSampleSize(Uri uri) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        int targetSize = getMaxImageSize();

        InputStream stream = null;
        try {
            stream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(stream, null, options);
        } finally {
            CropUtils.closeSilently(stream);
        }


        int size = 1;
        while (options.outHeight / size > targetSize
                || options.outWidth / size > targetSize) {
            size *= 2;
        }
        return size;
    }

    private int getMaxImageSize() {
        int textureLimit = getMaxTextureSize();
        // A reading of 0 falls back to 2048; any other limit is capped at 4096.
        if (textureLimit == 0) {
            return 2048;
        } else {
            return Math.min(textureLimit, 4096);
        }
    }

    private int getMaxTextureSize() {
        // The OpenGL texture size is the maximum size that can be drawn in an ImageView
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }

    private void setResultUri(Uri uri) {
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri));
    }

    private void setErrorResult(Throwable e) {
        // 404 is neither RESULT_OK nor RESULT_CANCELED, so callers must check for it and read the
        // Throwable from the "error" extra.
        setResult(404, new Intent().putExtra("error", e));
    }


    /**
     * Both header rows arrive here through the binder's debouncing listeners, and the view id
     * chooses between save and cancel.
     */
    @OnClick({R.id.head_right_layout, R.id.head_view_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_right_layout:
                saveCrop();
                break;
            case R.id.head_view_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

}
