/*
 * Checks the user-info screens and the avatar upload for user 13800000001. Each test starts the
 * server and logs in, then waits through settleUntil until the complete-profile screen is on top,
 * and later starts screens directly with host.start. Edit screens hand their results back through
 * returnResult. Outcomes are read from the server store, from the texts on the top screen, or from
 * the user UserManager keeps locally. settleUntil repeats host.settle until its condition holds or
 * 20 seconds pass, and it never fails on its own, so a timeout shows up only in the assertions
 * that follow.
 */
package com.brarevio.loginpersonal.ui.personal.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.businessbase.user.beans.UserVo;
import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.api.UserManager;
import standin.server.UploadArea;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.ui.personal.activity.EditPhotoActivity;

/**
 * Editing the logged-in user's info (the screens route "UserInfo" opens) and uploading the avatar
 * through UserManager to the stand-in upload endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginUserInfoTest {

    private final AppHost host = new AppHost();

    @Before
    public void loginFirst() throws Exception {
        host.startServer();
        loginAs("13800000001", "123456");
    }

    @After
    public void stopServer() {
        host.stop();
    }

    /** Logs in through the host and waits until the login screen has gone on to complete-profile. */
    private void loginAs(String phone, String password) {
        host.login(phone, password);
        settleUntil(() -> host.top() instanceof com.example.jmpersonal.login.PerfectInfoActivity);
    }

    /** Settles until the condition holds (a server answer may take a while on a cold start). */
    private Activity settleUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is 20000 ms from now; settle runs at least once even when the condition
        // already holds.
        long end = System.currentTimeMillis() + 20000;
        Activity top = host.settle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            top = host.settle();
        }
        return top;
    }

    private UserInfoActivity userInfo() {
        // Starts the user-info screen directly, not through the route.
        return (UserInfoActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
    }

    /** Hands the finished edit screen's result back to the screen that started it, as Android does. */
    private void returnResult(Activity parent, Activity child) {
        // The child's own intent, result code and result data are delivered to the parent, as
        // onActivityResult would receive them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private boolean shows(String text) {
        // Reads the texts of whatever activity is on top, not of a given screen.
        return AppHost.visibleTexts(host.top()).contains(text);
    }

    @Test
    public void anEditedNameIsSavedAndShownBackInUserInfo() {
        UserInfoActivity info = userInfo();
        info.findViewById(R.id.user_name_layout).performClick();
        Activity edit = host.settle();
        ((EditText) edit.findViewById(R.id.user_info_edit)).setText("王五");
        // Saving finishes the edit screen; its result then goes back to info, and the test waits
        // for the new name to show.
        edit.findViewById(R.id.head_right_layout).performClick();
        settleUntil(edit::isFinishing);
        returnResult(info, edit);
        settleUntil(() -> shows("王五"));
        // The server store must hold the new real name for user 1.
        assertEquals("王五", host.server.getStore().findUser(1).getRealname());
        assertTrue(shows("王五"));
    }

    @Test
    public void aBadEmailIsRefusedWithoutSaving() {
        // The email edit screen is started directly, with its from extra set to FROM_EMAIL.
        Activity edit = host.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoEditEmailActivity.class)
                .putExtra("from", UserInfoEditActivity.FROM_EMAIL));
        ((EditText) edit.findViewById(R.id.user_info_edit)).setText("not-an-email");
        edit.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        // Text that is not an email gets the email_err toast, and the screen stays open.
        assertEquals(edit.getString(R.string.email_err), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void aCroppedAvatarIsUploadedAndBecomesTheUsersHeadImage() throws Exception {
        // An 8 by 8 PNG is written to the cache and used as the cropped picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "SampleCropImage.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoActivity info = userInfo();
        info.findViewById(R.id.user_photo_layout).performClick();
        // The crop screen answers with the cropped file, as ImageCropper returns it.
        shadowOf(info).callOnActivityResult(6709, Activity.RESULT_OK,
                new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture)));
        // Waits until the locally kept user has a head image, which is set once the upload answer
        // has been handled.
        settleUntil(() -> !TextUtils.isEmpty(headImage()));
        // The bytes the server stored under the head image value must equal the file that was
        // written.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), UploadArea.file(host.server.getStore(), headImage()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPhotoSizedPictureIsCroppedByTouchingConfirmOnAPhoneScreen() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 1512 by 2016 picture, a 3:4 ratio, is saved as JPEG at quality 90.
            Bitmap.createBitmap(1512, 2016, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped.jpg");
        // Started as ImageCropper starts it: the picture as data, the output file as EXTRA_OUTPUT.
        Activity crop = host.start(new Intent(RuntimeEnvironment.getApplication(), EditPhotoActivity.class)
                .setData(Uri.fromFile(picture)).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));
        View confirm = crop.findViewById(R.id.head_right_layout);
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        // The centre of the confirm view in window coordinates: its window position plus half its
        // width and half its height.
        float x = at[0] + confirm.getWidth() / 2f;
        float y = at[1] + confirm.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = crop.getWindow().getDecorView();
        // A DOWN and then an UP 50 ms later go through the decor view, so confirm has to receive
        // them by hit testing instead of through performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settleUntil(crop::isFinishing);
        // The crop screen must end with RESULT_OK and a non-empty output file.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(output.length() > 0);
    }

    private String headImage() {
        UserVo user = UserManager.getInstance().loadUserInfo(RuntimeEnvironment.getApplication());
        // Null when UserManager has no stored user, which keeps settleUntil waiting.
        return user == null ? null : user.getHeadImage();
    }
}
