/*
 * Drives login, registration, forgotten and changed password, and the complete-profile wizard
 * against the server AppHost starts before each test. Screens are started with host.start and
 * driven by typing into EditTexts and clicking views. settleUntil then repeats host.settle until
 * the expected screen, toast or server state appears, for up to 20 seconds. SMS codes are read
 * back from the server store through UserArea.sentCode, so tests type the exact code that was
 * sent. A login counts as successful when the login screen finishes with RESULT_OK, and the uid
 * and login flag SpUtils keeps under USER_INFO are checked as well.
 */
package com.example.jmpersonal.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.www.utils.SpUtils;
import com.example.jmpersonal.R;
import standin.server.Store;
import standin.server.UserArea;
import xin.jmspace.coworking.AppHost;

/**
 * Login, register, forgotten and changed password, and the complete-profile wizard, on the
 * com.example.jmpersonal screens the running app opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest {

    private final AppHost host = new AppHost();
    /**
     * Reassigned by each loginPage call; the login tests read this screen's finishing state and
     * result code.
     */
    private LoginActivity login;

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    private Store store() {
        return host.server.getStore();
    }

    private Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * This overload types into a whole screen; the View overload below types into one page of the
     * login pager.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private View passwordPage() {
        // Index 1 of the login pager holds the password page.
        return loginPage(1, LoginAccountFragment.class);
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view on a page and returns the activity on top after settling.
     */
    private Activity click(View page, int id) {
        page.findViewById(id).performClick();
        return host.settle();
    }

    /** Logs in through the host and waits until the login screen has gone on to complete-profile. */
    private void loginAs(String phone, String password) {
        host.login(phone, password);
        settleUntil(() -> host.top() instanceof com.example.jmpersonal.login.PerfectInfoActivity);
    }

    /** Settles until the condition holds (a server answer may take a while on a cold start). */
    private Activity settleUntil(java.util.function.BooleanSupplier condition) {
        // Gives up after 20000 ms without failing; the caller's own assertions catch a timeout.
        long end = System.currentTimeMillis() + 20000;
        Activity top = host.settle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            top = host.settle();
        }
        return top;
    }

    /** The page of the login screen that holds the fragment of that type. */
    private View loginPage(int index, Class<? extends Fragment> type) {
        // Each call starts a new LoginActivity, so a test that logs in twice works on a fresh
        // screen each time.
        login = (LoginActivity) host.start(intent(LoginActivity.class));
        // Moving the pager and then settling lets the page's fragment be created before the
        // fragments are searched.
        login.getViewPager().setCurrentItem(index);
        host.settle();
        // The first fragment that is an instance of the type wins, and its root view is returned.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private Activity top() {
        return host.top();
    }

    @Test
    public void passwordLoginFinishesWithOkAndStoresTheUser() {
        View page = passwordPage();
        type(page, R.id.et_phone_number_account, "13800000001");
        type(page, R.id.et_pwd_account, "123456");
        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches by substring and ignores case, so the stream keeps only the
        // view whose text is exactly Log in.
        page.findViewsWithText(buttons, "Log in", View.FIND_VIEWS_WITH_TEXT);
        buttons.stream().filter(b -> "Log in".equals(((TextView) b).getText().toString())).findFirst().get().performClick();
        settleUntil(() -> login.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Success stores uid 1 and the logged-in flag in the USER_INFO preferences.
        assertEquals(1, SpUtils.get(login, "USER_INFO", "USER_INFO_UID", 0));
        assertEquals(true, SpUtils.get(login, "USER_INFO", "USER_INFO_ISLOGIN", false));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        View page = passwordPage();
        type(page, R.id.et_phone_number_account, "13800000001");
        type(page, R.id.et_pwd_account, "wrong1");
        page.findViewById(R.id.tv_login_account).performClick();
        settleUntil(() -> ShadowToast.shownToastCount() > 0);
        // The toast shows the server's message as it was sent.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedWithoutARequest() {
        View page = passwordPage();
        type(page, R.id.et_phone_number_account, "");
        type(page, R.id.et_pwd_account, "123456");
        click(page, R.id.tv_login_account);
        // An empty phone is refused on the screen with login_name_desc, and the screen stays open.
        assertEquals(login.getString(R.string.login_name_desc), ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void smsCodeLoginUsesTheCodeSentToThePhone() {
        View page = loginPage(0, LoginPhoneQuickFragment.class);
        type(page, R.id.et_phone_number_quick, "13800000002");
        ArrayList<View> buttons = new ArrayList<>();
        page.findViewsWithText(buttons, "Get code", View.FIND_VIEWS_WITH_TEXT);
        buttons.stream().filter(b -> "Get code".equals(((TextView) b).getText().toString())).findFirst().get().performClick();
        // Waits until the server has recorded a code for the phone, then types that exact code.
        settleUntil(() -> UserArea.sentCode(store(), "13800000002") != null);
        type(page, R.id.et_pwd_quick, UserArea.sentCode(store(), "13800000002"));
        page.findViewById(R.id.tv_login_quick).performClick();
        settleUntil(() -> login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // SMS login as 13800000002 stores uid 2.
        assertEquals(2, SpUtils.get(login, "USER_INFO", "USER_INFO_UID", 0));
    }

    @Test
    public void registerWithTheSentCodeCreatesTheUserAndOpensCompleteProfile() {
        Activity register = host.start(intent(RegisterActivity.class));
        type(register, R.id.register_username, "13900000009");
        register.findViewById(R.id.register_get_verify).performClick();
        settleUntil(() -> UserArea.sentCode(store(), "13900000009") != null);
        type(register, R.id.register_verify_code, UserArea.sentCode(store(), "13900000009"));
        type(register, R.id.register_password, "pass1234");
        register.findViewById(R.id.register).performClick();
        // Registration moves on to PerfectInfoActivity and creates the user in the store.
        Activity top = settleUntil(() -> top() instanceof PerfectInfoActivity);
        assertTrue(top instanceof PerfectInfoActivity);
        assertNotNull(store().findUserByMobile("13900000009"));
    }

    @Test
    public void registeringATakenPhoneIsRefusedAndNoCodeIsSent() {
        Activity register = host.start(intent(RegisterActivity.class));
        type(register, R.id.register_username, "13800000001");
        register.findViewById(R.id.register_get_verify).performClick();
        settleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // A phone that is already taken gets the server's message, and no code is recorded for it.
        assertNull(UserArea.sentCode(store(), "13800000001"));
    }

    @Test
    public void aRegisterPasswordShorterThanSixIsRefusedByTheScreen() {
        Activity register = host.start(intent(RegisterActivity.class));
        type(register, R.id.register_username, "13900000008");
        type(register, R.id.register_verify_code, "123456");
        type(register, R.id.register_password, "12345");
        register.findViewById(R.id.register).performClick();
        host.settle();
        // A 5-character password gets the set-password hint, and no user is created for the phone.
        assertEquals(register.getString(R.string.register_set_psw_hint), ShadowToast.getTextOfLatestToast());
        assertNull(store().findUserByMobile("13900000008"));
    }

    /** Sends a code from the password screen on top, enters it, goes on and sets the new password. */
    private void resetPasswordOnScreen(Activity screen, String mobile, String newPassword) {
        // Used for both the forgotten-password and the modify-password screens, which share these
        // view ids.
        screen.findViewById(R.id.tv_get_msg_num).performClick();
        settleUntil(() -> UserArea.sentCode(store(), mobile) != null);
        type(screen, R.id.et_msg_num, UserArea.sentCode(store(), mobile));
        screen.findViewById(R.id.tv_next).performClick();
        // Next opens GetBackPwdNextActivity, where the new password is typed; the wait ends when
        // sure finishes that screen.
        Activity next = settleUntil(() -> top() instanceof GetBackPwdNextActivity);
        type(next, R.id.et_new_pwd, newPassword);
        next.findViewById(R.id.tv_sure).performClick();
        settleUntil(() -> next.isFinishing());
    }

    /** Logs in on the password page and tells whether the login screen finished with OK. */
    private boolean logsIn(String phone, String password) {
        View page = passwordPage();
        type(page, R.id.et_phone_number_account, phone);
        type(page, R.id.et_pwd_account, password);
        // Counting toasts before the click lets the wait end on a new failure toast as well as on
        // success.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.tv_login_account).performClick();
        settleUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // A finished screen counts as a login only when it finished with RESULT_OK.
        return login.isFinishing() && shadowOf(login).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void forgotPasswordResetsItSoTheNewOneWorksAndTheOldFails() {
        Intent intent = intent(GetBackPwdActivity.class).putExtra("phone", "13800000002");
        // Resets user 2's password from the forgotten-password screen; afterwards the old abc12345
        // must fail and newpass1 must work.
        resetPasswordOnScreen(host.start(intent), "13800000002", "newpass1");
        assertTrue(!logsIn("13800000002", "abc12345"));
        assertTrue(logsIn("13800000002", "newpass1"));
    }

    @Test
    public void modifyPasswordFromSettingsChangesIt() {
        // Logs in first, then opens settings and its edit-password row, which leads to
        // ModifyPwdActivity.
        loginAs("13800000001", "123456");
        Activity setting = host.start(intent(com.example.jmpersonal.personal.SettingActivity.class));
        setting.findViewById(R.id.setting_edit_password).performClick();
        Activity modify = settleUntil(() -> top() instanceof ModifyPwdActivity);
        resetPasswordOnScreen(modify, "13800000001", "changed9");
        assertTrue(logsIn("13800000001", "changed9"));
    }

    /**
     * Matches the exact class rather than subclasses, so when several step fragments share the
     * PerfectStepUserTagFragment base, only the requested one is returned.
     */
    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment fragment : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A small picture, as the avatar picker leaves it in the app's cache. */
    private static java.io.File picture() throws java.io.IOException {
        // Written as avatar.png in the cache; an 8 by 8 PNG is enough for the upload.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps the wizard's right button, then waits until currentPage reaches the given page.
     */
    private void next(PerfectInfoActivity perfect, int page) {
        perfect.findViewById(R.id.perfect_right).performClick();
        settleUntil(() -> perfect.currentPage == page);
    }

    /**
     * Waits until the step's tag list has children, then picks its first tag.
     */
    private void firstTag(Activity perfect, Class<? extends PerfectStepUserTagFragment> step) {
        ViewGroup tags = fragment(perfect, step).getView().findViewById(R.id.perfect_step3_recycleView);
        settleUntil(() -> tags.getChildCount() > 0);
        tags.getChildAt(0).performClick();
    }

    @Test
    public void theWizardsCustomTagRefusesTheNameOfAShownTag() {
        // User 2 lands on the wizard, and the pager is moved straight to index 2, the step 3 tag
        // page.
        host.login("13800000002", "abc12345");
        PerfectInfoActivity perfect = (PerfectInfoActivity) settleUntil(() -> top() instanceof PerfectInfoActivity);
        ((android.support.v4.view.ViewPager) perfect.findViewById(R.id.viewpager)).setCurrentItem(2);
        ViewGroup tags = fragment(perfect, PerfectStep3Fragment.class).getView().findViewById(R.id.perfect_step3_recycleView);
        // More than one child is awaited because the last child is clicked as the custom-tag
        // entry.
        settleUntil(() -> tags.getChildCount() > 1);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        Activity custom = host.settle();
        // 阅读 is entered as the custom tag; the test expects it to clash with a shown tag and be
        // refused with user_tag_isrepeat.
        type(custom, R.id.user_tag_custom_edit, "阅读");
        custom.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        assertEquals(custom.getString(R.string.user_tag_isrepeat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completeProfileStepsSaveAndTheServerMarksTheUserComplete() throws Exception {
        host.login("13800000002", "abc12345");
        // Waits until the wizard is on top and has loaded userVo, which the head-image check below
        // reads.
        PerfectInfoActivity perfect = (PerfectInfoActivity) settleUntil(
                () -> top() instanceof PerfectInfoActivity && ((PerfectInfoActivity) top()).userVo != null);
        PerfectStep1Fragment step1 = fragment(perfect, PerfectStep1Fragment.class);
        // A message with what 534 and the picture path is sent to step 1's upload handler; the
        // wait that follows ends once the head image is set.
        step1.uploadHandler.obtainMessage(534, picture().getPath()).sendToTarget();
        settleUntil(() -> !android.text.TextUtils.isEmpty(perfect.userVo.getHeadImage()));
        next(perfect, 1);
        RecyclerView grid = fragment(perfect, PerfectStep2Fragment.class).getView().findViewById(R.id.recycleView);
        // Waits until the grid item at adapter position 2 is bound, then clicks it.
        settleUntil(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(perfect, 2);
        firstTag(perfect, PerfectStep3Fragment.class);
        next(perfect, 3);
        firstTag(perfect, PerfectStep4Fragment.class);
        next(perfect, 4);
        // The start button on the end page finishes the wizard.
        fragment(perfect, PerfectEndFragment.class).getView().findViewById(R.id.perfect_end_start).performClick();
        settleUntil(() -> perfect.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(perfect).getResultCode());
        // The server must then mark user 2 complete, with getComplete returning 1.
        assertEquals(1, store().findUser(2).getComplete());
    }
}
