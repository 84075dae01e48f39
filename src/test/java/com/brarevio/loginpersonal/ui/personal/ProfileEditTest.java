/*
 * Exercises the profile editor as user 13800000001. The @Before starts the server, launches and
 * logs in, opens route UserInfo through Router, and keeps the resulting UserInfoActivity in info.
 * Tests walk the editor with tap, which asserts that the click was handled and then settles. They
 * pick values in wheel dialogs with pick and turn, which scroll a WheelView to a row and release
 * it. Sub-screens close through closeWithResult, which hands their result back to the screen
 * below, and outcomes are checked both in the server's user/ucenter reply and in the texts info
 * shows.
 */
package com.brarevio.loginpersonal.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.businessbase.widget.wheel.WheelView;
import com.brarevio.loginpersonal.R;
import com.brarevio.loginpersonal.ui.login.activity.UserTagCustomActivity;
import com.brarevio.loginpersonal.ui.personal.activity.SchoolEditActivity;
import com.brarevio.loginpersonal.ui.personal.activity.UserInfoActivity;
import com.brarevio.loginpersonal.ui.personal.activity.UserInfoSexActivity;
import com.lanlarex.router.Router;
import xin.jmspace.coworking.AppHost;

/**
 * The profile editor's sex screen and its hometown and school pickers (read from the shipped
 * assets), as user 1 (张三) picks in them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    private final AppHost host = new AppHost();
    /**
     * Set in openProfileEditor; every test starts from this screen.
     */
    private UserInfoActivity info;

    @Before
    public void openProfileEditor() throws Exception {
        host.startServer();
        host.launch(null);
        host.login("13800000001", "123456");
        // open returns whether the route was handled, so an unknown route fails here rather than
        // at the cast below.
        assertTrue(Router.getInstance().open(host.top(), "UserInfo"));
        info = (UserInfoActivity) host.settle();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theSexPickedIsMarkedSavedAndShown() {
        Activity sex = tap(info, R.id.user_sex_layout);
        assertTrue(sex instanceof UserInfoSexActivity);
        View female = sex.findViewById(R.id.user_female_layout);
        female.performClick();
        // The second child of a sex row is shown on the picked row and gone on the other, which is
        // how the choice is marked.
        assertEquals(View.VISIBLE, ((ViewGroup) female).getChildAt(1).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) sex.findViewById(R.id.user_male_layout)).getChildAt(1).getVisibility());
        closeWithResult(sex, R.id.head_right_layout);
        // Female is saved as sex 2 in the server's ucenter reply.
        assertTrue(host.get("user/ucenter").contains("\"sex\":2"));
        assertTrue(AppHost.visibleTexts(info).contains("女"));
    }

    @Test
    public void aHometownPickedIsSavedAndShown() {
        tap(info, R.id.user_hometown_layout);
        Dialog picker = ShadowDialog.getLatestDialog();
        // With the first wheel left at its start, row 1 of the second and third wheels gives the
        // 上海 and 徐汇区 entries the assertions expect from the asset data.
        turn(picker, R.id.wheel_second, 1);
        turn(picker, R.id.wheel_third, 1);
        picker.findViewById(R.id.confirm).performClick();
        host.settle();
        assertTrue(host.get("user/ucenter").contains("徐汇区"));
        // The shown hometown joins country, province and district with ·.
        assertTrue(AppHost.visibleTexts(info).contains("中国·上海·徐汇区"));
    }

    @Test
    public void twoSchoolsPickedAreSavedAndListed() {
        Activity list = tap(info, R.id.user_school_layout);
        // First school: location wheels at 0 and 1, university row 1, degree row 2. The second
        // passes a single location position, so pick turns only the first wheel.
        addSchool(list, new int[]{0, 1}, 1, 2);
        addSchool(list, new int[]{1}, 0, 1);
        String user = host.get("user/ucenter");
        // Both names and both degree words must appear in the user's ucenter data.
        assertTrue(user.contains("同济大学") && user.contains("Master"));
        assertTrue(user.contains("哈佛大学") && user.contains("Bachelor"));
        assertTrue(AppHost.visibleTexts(list).contains("哈佛大学"));
    }

    @Test
    public void aSchoolNeedsALocationBeforeItsNameAndANameAndDegreeBeforeSaving() {
        // tap returns the activity on top, so this chains opening the school list and then its add
        // screen.
        Activity edit = tap(tap(info, R.id.user_school_layout), R.id.school_add);
        // Tapping the name row before any location is chosen is refused with the country-first
        // toast.
        tap(edit, R.id.school_name_layout);
        assertEquals(edit.getString(R.string.school_country_first), ShadowToast.getTextOfLatestToast());
        tap(edit, R.id.head_right_layout);
        assertEquals(edit.getString(R.string.school_name_empty), ShadowToast.getTextOfLatestToast());
        // Picking country 0 and province 0 lets the name row open its picker.
        pick(edit, R.id.school_in_city_layout, 0, 0);
        pick(edit, R.id.school_name_layout, 0);
        // With a name but no degree, saving is refused and the edit screen stays on top.
        tap(edit, R.id.head_right_layout);
        assertEquals(edit.getString(R.string.school_degree_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(edit, host.top());
    }

    @Test
    public void aCustomInterestAddedIsSelectedAndSaved() {
        Activity interests = tap(info, R.id.user_interest_layout);
        ViewGroup tags = (ViewGroup) interests.findViewById(R.id.uw_flow_layout);
        // The last child of the flow layout is the entry that opens the custom tag screen, as the
        // instanceof check confirms.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        Activity custom = host.settle();
        assertTrue(custom instanceof UserTagCustomActivity);
        ((EditText) custom.findViewById(R.id.user_tag_custom_edit)).setText("咖啡");
        closeWithResult(custom, R.id.head_right_layout);
        assertTrue(AppHost.visibleTexts(interests).contains("咖啡"));
        // The server is checked only after the interests screen has been closed and its result
        // handed back.
        closeWithResult(interests, R.id.head_right_layout);
        assertTrue(host.get("user/ucenter").contains("咖啡"));
    }

    // ---- helpers ----

    /** Adds a school from the list: location (country, province if any), university and degree. */
    private void addSchool(Activity list, int[] location, int university, int degree) {
        Activity edit = tap(list, R.id.school_add);
        assertTrue(edit instanceof SchoolEditActivity);
        // The location may carry one or two positions; pick turns one wheel per position.
        pick(edit, R.id.school_in_city_layout, location);
        pick(edit, R.id.school_name_layout, university);
        pick(edit, R.id.school_degree_layout, degree);
        closeWithResult(edit, R.id.head_right_layout);
    }

    /** Taps the row, then turns the wheels of the picker it opens to the positions and confirms. */
    private void pick(Activity activity, int row, int... positions) {
        tap(activity, row);
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.double_wheel_first, R.id.double_wheel_second};
        // Only the location row opens the two-wheel dialog with known wheel and confirm ids; any
        // other row gets id 0, so turn finds its single wheel by searching the dialog.
        boolean single = row != R.id.school_in_city_layout;
        for (int i = 0; i < positions.length; i++) {
            turn(picker, single ? 0 : wheels[i], positions[i]);
        }
        // In the single-wheel dialog, the confirm button is found by layout: take the last child
        // of the wheel's parent, then that view's last child.
        View confirm = single ? lastChild(lastChild(find(picker.getWindow().getDecorView()).getParent()))
                : picker.findViewById(R.id.confirm);
        confirm.performClick();
        host.settle();
    }

    /** Scrolls the wheel (the dialog's only one when id is 0) to the row and lets it go. */
    private void turn(Dialog picker, int id, int position) {
        WheelView wheel = id == 0 ? find(picker.getWindow().getDecorView()) : (WheelView) picker.findViewById(id);
        // Scrolls by position times the height of the first item, which is the first child of the
        // wheel's first child; row 3 with 40-pixel items scrolls to 120.
        wheel.scrollTo(0, position * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at the scrolled offset is sent as the end of a drag, then settle runs
        // what the wheel does on release.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        host.settle();
    }

    /**
     * performClick returns true only when a click listener ran, so a dead row fails here; the
     * activity on top after settling is returned.
     */
    private Activity tap(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        return host.settle();
    }

    /** Taps the view that closes the screen and hands its result back as Android would. */
    private void closeWithResult(Activity screen, int id) {
        tap(screen, id);
        // The screen must be finishing or already destroyed before its result is passed on.
        assertTrue(screen.isFinishing() || screen.isDestroyed());
        Activity back = host.top();
        // The closed screen's own intent, result code and result data are delivered to the screen
        // now on top.
        shadowOf(back).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        host.settle();
    }

    /**
     * Takes Object because getParent returns a ViewParent; the cast assumes the argument is a
     * ViewGroup.
     */
    private static View lastChild(Object view) {
        ViewGroup group = (ViewGroup) view;
        return group.getChildAt(group.getChildCount() - 1);
    }

    /**
     * Depth-first search for the first WheelView under the view, or null when there is none.
     */
    private static WheelView find(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WheelView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
