/*
 * Drives the company screens of the app under Robolectric against the server that AppHost starts,
 * from the company list and company page through create, join, edit, members, account-payment
 * permission, authentication and claiming. Each test usually creates its own company straight on
 * the server as user 1 with newCompany, logs a user in, and opens a screen by route or by intent.
 * It then taps, types and hands activity results back by hand, and checks the outcome through
 * server calls, toasts or the texts on screen. Server reads go through callAs and data, and are
 * then turned into beans or JSON rows by company, userCompany and member. The view helpers search
 * the whole decor-view tree that collect lists depth-first. The host is started and launched
 * before each test and stopped after it, and logging in must come before a screen is opened.
 */
package xin.jmspace.coworking.ui.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlarex.router.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lanlarex.businessbase.beans.CompanyVo;
import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;
import standin.server.UploadArea;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.company.activity.CompanyAuthInfoActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyContactInfoActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyCreateActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyDescActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyInfoActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyListActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyAddMemberActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyMainActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyMemberListActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyNameActivity;
import xin.jmspace.coworking.ui.company.activity.CompanyPermissionActivity;
import xin.jmspace.coworking.ui.company.activity.CompanySetManagerActivity;
import xin.jmspace.coworking.ui.company.models.ChildCompayCategoryBean;
import xin.jmspace.coworking.ui.company.models.UserCompanyVo;

/**
 * Companies: my companies, the company page, create, join, edit, members and the
 * account-payment permission, against the stand-in server's CompanyArea. User 1 (张三) is the
 * admin of the seeded company 1 (蓝色创想科技有限公司); user 2 (李四) is in no company.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    /**
     * Name of the seeded company that user 1 administers; it shows in user 1's list and is the
     * name the create form must refuse as taken.
     */
    private static final String SEEDED = "蓝色创想科技有限公司";

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * AppHost.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        // The server is started before the app is launched, since the launched app and every
        // callAs talk to it.
        host.startServer();
        host.launch(null);
    }

    @After
    public void stopServer() {
        // Runs after every test, failing ones included, so the next test can start its own server.
        host.stop();
    }

    @Test
    public void theCompanyListRouteShowsMyCompaniesAndJoinAndCreate() throws Exception {
        // The company is created by user 1, so user 1 should see it beside the seeded company.
        int id = newCompany("列表测试公司");
        host.login("13800000001", "123456");
        Router.getInstance().open(host.top(), "companyList");
        Activity top = host.settle();
        assertTrue(top instanceof CompanyListActivity);
        // The new company's name carries the suffix added by unique, so the expected text is read
        // back from the server and not written here.
        assertTrue(AppHost.visibleTexts(top).containsAll(java.util.Arrays.asList(SEEDED, company(id).getName(), "Join a company", "Create a company")));
        // A height above zero means the list's pager got space in the layout and is not collapsed.
        assertTrue(viewById(top, R.id.company_list_vp).getHeight() > 0);
        click(viewById(top, R.id.company_list_join));
        assertTrue(host.settle() instanceof xin.jmspace.coworking.ui.company.activity.CompanyAddActivity);
    }

    @Test
    public void aFailedPullToRefreshOfTheCompanyListStopsItsSpinner() throws Exception {
        host.login("13800000001", "123456");
        Router.getInstance().open(host.top(), "companyList");
        Activity top = host.settle();
        // With the server stopped, the refresh request fails, and the check is that the spinner is
        // turned off and does not keep turning.
        host.server.stop();
        host.pullDown(viewById(top, R.id.refresh_layout));
        assertFalse(((MaterialRefreshLayout) viewById(top, R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void theCompanyPageShowsTheCompanyAndLetsAnOutsiderApply() throws Exception {
        int id = newCompany("页面测试公司");
        // User 2 belongs to no company, so the page treats them as an outsider and the header
        // button sends an application to join.
        host.login("13800000002", "abc12345");
        Activity page = host.start(new Intent(app(), CompanyMainActivity.class).putExtra("id", id));
        assertTrue(AppHost.visibleTexts(page).contains(company(id).getName()));
        click(viewById(page, R.id.company_main_header_enter));
        host.settle();
        // Read as user 1, the admin, because the application list is checked from the company's
        // side.
        assertTrue(host.callAs(1, "GET", "company/companyApplyList?companyId=" + id, null).contains("李四"));
    }

    @Test
    public void theCompanyPageListsThePostsOfItsMembers() throws Exception {
        int id = newCompany("动态测试公司");
        // Two posts by user 1, a member of the new company, and one below by user 2, who is not;
        // the bodies are form-encoded.
        host.callAs(1, "POST", "sns/news", "content=%E6%96%B0%E5%B7%A5%E4%BD%8D%E5%88%B0%E4%BA%86");
        host.callAs(1, "POST", "sns/news", "content=%E5%91%A8%E4%BA%94%E8%81%9A%E9%A4%90");
        host.callAs(2, "POST", "sns/news", "content=%E5%A4%96%E4%BA%BA%E7%9A%84%E5%8A%A8%E6%80%81");
        host.login("13800000001", "123456");
        Activity page = host.start(new Intent(app(), CompanyMainActivity.class).putExtra("id", id));
        List<String> posts = new ArrayList<>();
        // Items are read from the adapter and not from the shown rows, so posts that lie below the
        // screen still count.
        for (Object feed : ((com.brarevio.infoflow.adapter.LoadListAdapter<?>) ((android.support.v7.widget.RecyclerView)
                viewById(page, R.id.company_main_recyclerView)).getAdapter()).getItems()) {
            posts.add(((com.brarevio.sociality.feed.model.FeedVo) feed).getContent());
        }
        // The list is the failure message, so a failed run shows what the page actually listed.
        assertTrue(String.valueOf(posts), posts.containsAll(java.util.Arrays.asList("新工位到了", "周五聚餐")));
        assertFalse(posts.contains("外人的动态"));
    }

    @Test
    public void creatingACompanyMakesTheCreatorItsAdmin() throws Exception {
        host.login("13800000001", "123456");
        // A fresh name, because a name already on the server is refused, as the next test shows.
        String name = unique("云端咖啡工作室");
        Activity create = openCreateWithNameAndType(name);
        click(viewById(create, R.id.tv_create));
        host.settle();
        // A successful create closes the form; either flag is accepted, as the activity may or may
        // not have got as far as destroyed.
        assertTrue(create.isFinishing() || create.isDestroyed());
        assertTrue(host.callAs(1, "GET", "company/companyList", null).contains(name));
    }

    @Test
    public void aTakenNameIsRefusedAndTheFormStays() throws Exception {
        host.login("13800000001", "123456");
        // The seeded name is already taken, so the server refuses it; settle still returns the
        // form, and the toast carries the server's message.
        Activity create = openCreateWithNameAndType(SEEDED);
        click(viewById(create, R.id.tv_create));
        assertEquals(create, host.settle());
        assertEquals("该公司名称已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBadEmailIsRefusedWithoutARequest() throws Exception {
        int id = newCompany("邮箱测试公司");
        host.login("13800000001", "123456");
        Activity contact = host.start(new Intent(app(), CompanyContactInfoActivity.class)
                .putExtra("CompanyVo", company(id)));
        ((EditText) viewById(contact, R.id.company_contact_email)).setText("contact@lanse");
        click(viewById(contact, R.id.head_right_layout));
        assertEquals(contact, host.settle());
        assertEquals(contact.getString(R.string.email_err), ShadowToast.getTextOfLatestToast());
        // newCompany always sends this address, so finding it unchanged shows that nothing was
        // saved.
        assertEquals("first@mail.example", company(id).getEmail());
    }

    @Test
    public void theAdminRenamesTheCompany() throws Exception {
        int id = newCompany("改名前公司");
        host.login("13800000001", "123456");
        Activity name = host.start(new Intent(app(), CompanyNameActivity.class).putExtra("CompanyVo", company(id)));
        // Also made unique, so the rename cannot clash with a company left by another test.
        String renamed = unique("改名后公司");
        ((EditText) viewById(name, R.id.company_name_et)).setText(renamed);
        click(viewById(name, R.id.head_right_layout));
        host.settle();
        assertEquals(renamed, company(id).getName());
    }

    @Test
    public void aNonAdminCannotChangeTheDescription() throws Exception {
        int id = newCompany("简介测试公司");
        // User 2 becomes a plain member: they apply, then user 1 adds them.
        join(id, 2);
        host.login("13800000002", "abc12345");
        // Fetched as user 2, so the bean holds user 2's view of the company, which is what the
        // screen is opened with.
        Activity desc = host.start(new Intent(app(), CompanyDescActivity.class).putExtra("UserCompanyVo", userCompany(id, 2)));
        ((EditText) viewById(desc, R.id.company_desc)).setText("被改掉的简介");
        click(viewById(desc, R.id.head_right_layout));
        assertEquals(desc, host.settle());
        assertEquals("只有公司管理员可以修改公司信息", ShadowToast.getTextOfLatestToast());
        // newCompany's default fields send an empty summary, so an empty string shows the edit was
        // refused.
        assertEquals("", company(id).getSummary());
    }

    @Test
    public void theAdminAcceptsAnApplicationInTheCheckList() throws Exception {
        int id = newCompany("审核测试公司");
        // User 2 applies straight on the server, which leaves one pending application for the
        // admin's list.
        host.callAs(2, "GET", "company/applyJoinCompanyByUser?companyId=" + id, null);
        host.login("13800000001", "123456");
        Activity members = host.start(new Intent(app(), CompanyMemberListActivity.class)
                .putExtra("UserCompanyVo", userCompany(id, 1)).putExtra("selected", 1));
        // Each row has its own group_confirm, so the first shown one is taken; with one
        // application there is only one.
        click(shownById(members, R.id.group_confirm));
        host.settle();
        // Once accepted, user 2 is on the member list, and the test expects companyIdentity 1
        // there.
        assertEquals(1, member(id, "李四").getInt("companyIdentity"));
    }

    @Test
    public void aSearchTypedQuicklyInAddMemberListsEachUserOnce() throws Exception {
        int id = newCompany("搜索测试公司");
        host.login("13800000001", "123456");
        Activity add = host.start(new Intent(app(), CompanyAddMemberActivity.class).putExtra("companyId", id));
        EditText search = (EditText) viewById(add, R.id.et_search_name);
        // Two texts set back to back with no settle in between, so two searches run close
        // together; the check below expects one row for user 2 and not two.
        search.setText("李");
        search.setText("李四");
        host.settle();
        // The search box and one row.
        assertEquals(2, java.util.Collections.frequency(AppHost.visibleTexts(add), "李四"));
    }

    @Test
    public void theAdminMakesAMemberAManager() throws Exception {
        int id = newCompany("管理员测试公司");
        join(id, 2);
        host.login("13800000001", "123456");
        Activity managers = host.start(new Intent(app(), CompanySetManagerActivity.class)
                .putExtra("UserCompanyVo", userCompany(id, 1)));
        // Turns on the switch in user 2's row; confirm then taps the dialog's positive button and
        // settles.
        switchOf(managers, "李四").setChecked(true);
        confirm();
        // After the change is confirmed, the test expects user 2's companyIdentity on the server
        // to read 0.
        assertEquals(0, member(id, "李四").getInt("companyIdentity"));
    }

    @Test
    public void thePermissionRouteGrantsAccountPayment() throws Exception {
        int id = newCompany("权限测试公司");
        join(id, 2);
        host.login("13800000001", "123456");
        // The route carries the company id in its query string, and the test expects it to open
        // CompanyPermissionActivity.
        Router.getInstance().open(host.top(), "company_accountAuth?companyId=" + id);
        Activity permission = host.settle();
        assertTrue(permission instanceof CompanyPermissionActivity);
        switchOf(permission, "李四").setChecked(true);
        confirm();
        // The grant is checked on the server through the member's accountAuth field, which the
        // test expects to be 0.
        assertEquals(0, member(id, "李四").getInt("accountAuth"));
    }

    @Test
    public void theAdminRemovesAMemberFromTheMemberList() throws Exception {
        int id = newCompany("移除测试公司");
        join(id, 2);
        host.login("13800000001", "123456");
        Activity members = host.start(new Intent(app(), CompanyMemberListActivity.class)
                .putExtra("UserCompanyVo", userCompany(id, 1)));
        // A member row is tall, so the second member's row lies below the first screenful.
        android.support.v7.widget.RecyclerView list = first(members.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // Scrolling to the last item makes the row for user 2 get bound and shown, since rowOf
        // only matches shown views.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        // The long click opens a dialog with a list; the test taps its first item and then expects
        // user 2 gone from the member list.
        rowOf(members, "李四").performLongClick();
        host.settle();
        android.widget.ListView items = first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        items.performItemClick(items.getChildAt(0), 0, 0);
        host.settle();
        assertFalse(host.callAs(1, "GET", "company/companyUserList/" + id, null).contains("李四"));
    }

    @Test
    public void aCompleteAuthenticationIsSubmittedFromTheHub() throws Exception {
        // Every field the authentication asks for, licence image included, is sent at creation, so
        // the start button on the hub can submit at once.
        int id = newCompany("认证测试公司", "&logo=http%3A%2F%2Fimg%2Flogo.png&type=%E4%BA%92%E8%81%94%E7%BD%91&userName=%E5%BC%A0%E4%B8%89"
                + "&phone=13800000001&summary=s&creditCode=91310000MA1&legalPerson=%E5%BC%A0%E4%B8%89&identityCode=310101199001011234"
                + "&provinceName=%E4%B8%8A%E6%B5%B7%E5%B8%82&cityName=%E4%B8%8A%E6%B5%B7%E5%B8%82&address=a&licenseImage=http%3A%2F%2Fimg%2Flicence.png");
        host.login("13800000001", "123456");
        Activity auth = host.start(new Intent(app(), xin.jmspace.coworking.ui.company.activity.CompanyAuthActivity.class).putExtra("id", id));
        click(viewById(auth, R.id.company_auth_start));
        host.settle();
        // Read back from the server; the test expects status 3 once the hub has submitted.
        assertEquals(3, company(id).getAuthenticateStatus());
    }

    @Test
    public void aLicencePickedInTheSecondStepIsUploadedWithTheAuthentication() throws Exception {
        // Every field but the licence image, so the first tap on start opens the next step (the
        // activity settle returns) instead of submitting.
        int id = newCompany("执照测试公司", BASE_INFO + "&creditCode=91310000MA1&legalPerson=%E5%BC%A0%E4%B8%89"
                + "&identityCode=310101199001011234&provinceName=%E4%B8%8A%E6%B5%B7%E5%B8%82&cityName=%E4%B8%8A%E6%B5%B7%E5%B8%82&address=a");
        host.login("13800000001", "123456");
        Activity auth = host.start(new Intent(app(), xin.jmspace.coworking.ui.company.activity.CompanyAuthActivity.class).putExtra("id", id));
        click(viewById(auth, R.id.company_auth_start));
        Activity more = host.settle();
        File licence = picture("licence.png");
        // Picks the licence through the gallery path; the save button below hands the company back
        // to the hub.
        pick(more, R.id.company_auth_more_upload_tv, licence);
        click(viewById(more, R.id.head_right_layout));
        host.settle();
        returnTo(auth, more);
        // The second tap on start, now with a licence, submits the authentication.
        click(viewById(auth, R.id.company_auth_start));
        host.settle();
        CompanyVo company = company(id);
        assertEquals(3, company.getAuthenticateStatus());
        // The stored upload found under the company's licenseImage value must hold exactly the
        // bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(licence.toPath()), UploadArea.file(host.server.getStore(), company.getLicenseImage()));
    }

    @Test
    public void theInfoPageOfAnAuthenticatedCompanyOpensItsAuthenticationInfo() throws Exception {
        int id = newCompany("认证信息公司", BASE_INFO + "&creditCode=91310000MA1&legalPerson=%E7%8E%8B%E4%BA%94"
                + "&identityCode=310101199001011234&provinceName=%E4%B8%8A%E6%B5%B7%E5%B8%82&cityName=%E4%B8%8A%E6%B5%B7%E5%B8%82&address=a"
                + "&licenseImage=licence.png");
        // The authentication is applied for straight on the server before the info page opens, so
        // the page shows the company as authenticated.
        host.callAs(1, "GET", "company/authenticationApply?companyId=" + id, null);
        host.login("13800000001", "123456");
        Activity info = host.start(new Intent(app(), CompanyInfoActivity.class).putExtra("UserCompanyVo", userCompany(id, 1)));
        click(viewById(info, R.id.company_auth_layout));
        Activity authInfo = host.settle();
        assertTrue(authInfo instanceof CompanyAuthInfoActivity);
        // The legal person sent in the fields is expected among the texts of the authentication
        // info screen.
        assertTrue(AppHost.visibleTexts(authInfo).contains("王五"));
    }

    @Test
    public void theAdminEditsTheDescriptionFromTheInfoPageOfTheCompanyPage() throws Exception {
        int id = newCompany("简介编辑公司");
        host.login("13800000001", "123456");
        Activity page = host.start(new Intent(app(), CompanyMainActivity.class).putExtra("id", id));
        click(viewById(page, R.id.company_head_main_info));
        Activity info = host.settle();
        // The info page shows the company's name, read back from the server because of the suffix
        // added by unique.
        assertTrue(AppHost.visibleTexts(info).contains(company(id).getName()));
        click(viewById(info, R.id.company_desc_layout));
        Activity desc = host.settle();
        ((EditText) viewById(desc, R.id.company_desc)).setText("我们做咖啡和代码");
        click(viewById(desc, R.id.head_right_layout));
        host.settle();
        // The description screen's result is handed back to the info page, which should then show
        // the new text.
        returnTo(info, desc);
        assertEquals("我们做咖啡和代码", company(id).getSummary());
        assertTrue(AppHost.visibleTexts(info).contains("我们做咖啡和代码"));
    }

    @Test
    public void anOutsiderClaimsAnUnclaimedCompanyInTwoSteps() throws Exception {
        host.login("13800000002", "abc12345");
        // Company 2 has no admin, so for user 2 the header button starts a claim instead of an
        // application.
        Activity page = host.start(new Intent(app(), CompanyMainActivity.class).putExtra("id", UNCLAIMED));
        click(viewById(page, R.id.company_main_header_enter));
        Activity claim = host.settle();
        // The same start button opens whichever claim step is next: first the real-name step, then
        // the job step, and on the third tap it submits.
        click(viewById(claim, R.id.company_claim_start_input));
        Activity real = host.settle();
        ((EditText) viewById(real, R.id.company_claim_real_name)).setText("李四");
        ((EditText) viewById(real, R.id.company_claim_real_cart_num)).setText("310101199202021234");
        ((EditText) viewById(real, R.id.company_claim_real_mobile)).setText("13800000002");
        pick(real, R.id.company_claim_real_upload_tv, picture("identity.png"));
        click(viewById(real, R.id.head_right_layout));
        host.settle();
        returnTo(claim, real);
        click(viewById(claim, R.id.company_claim_start_input));
        Activity job = host.settle();
        ((EditText) viewById(job, R.id.company_claim_job_name)).setText("星河文化传媒有限公司");
        ((EditText) viewById(job, R.id.company_claim_job_department)).setText("行政部");
        ((EditText) viewById(job, R.id.company_claim_job_position)).setText("经理");
        pick(job, R.id.company_claim_job_upload_tv, picture("card.png"));
        click(viewById(job, R.id.head_right_layout));
        host.settle();
        returnTo(claim, job);
        click(viewById(claim, R.id.company_claim_start_input));
        host.settle();
        // Read as user 2, since canClaim belongs to the user's view of the company; after the
        // submit it is expected to be 2.
        assertEquals(2, userCompany(UNCLAIMED, 2).getCanClaim());
    }

    @Test
    public void aCancelledCityPickerLeavesTheCompanysCityAsItWas() throws Exception {
        // The company starts with a province and city by both code and name, and these must
        // survive a cancelled picker.
        int id = newCompany("地区测试公司", BASE_INFO + "&creditCode=91310000MA1&legalPerson=%E5%BC%A0%E4%B8%89"
                + "&identityCode=310101199001011234&provinceCode=440000&provinceName=%E5%B9%BF%E4%B8%9C%E7%9C%81"
                + "&city=440300&cityName=%E6%B7%B1%E5%9C%B3%E5%B8%82&address=a&licenseImage=licence.png");
        host.login("13800000001", "123456");
        Activity more = host.start(new Intent(app(), xin.jmspace.coworking.ui.company.activity.CompanyAuthMoreActivity.class)
                .putExtra("company", company(id)));
        click(viewById(more, R.id.company_auth_more_location));
        host.settle();
        // Cancels the city picker dialog without choosing anything.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        click(viewById(more, R.id.head_right_layout));
        host.settle();
        // The screen returns the edited company as a parcelable extra in its result, which is
        // where the city is checked.
        CompanyVo saved = shadowOf(more).getResultIntent().getParcelableExtra("company");
        assertEquals("深圳市", saved.getCityName());
        assertEquals("440300", saved.getCity());
    }

    @Test
    public void leavingTheCompanyAfterAnEditTellsTheCallerTheCompanyWasLeft() throws Exception {
        int id = newCompany("退出测试公司");
        join(id, 2);
        host.login("13800000002", "abc12345");
        Activity page = host.start(new Intent(app(), CompanyMainActivity.class).putExtra("id", id));
        // The info screen reports an edit (type 2562) when it closes ...
        click(viewById(page, R.id.company_head_main_info));
        Activity info = host.settle();
        // The info screen's result is set by hand and the screen finished, as if it had reported
        // an edit with type 2562.
        info.setResult(Activity.RESULT_OK, new Intent().putExtra("type", 2562).putExtra("CompanyVo", company(id)));
        info.finish();
        returnTo(page, info);
        // ... and later the member leaves the company from it.
        click(viewById(page, R.id.company_head_main_info));
        info = host.settle();
        // The exit button asks for a confirmation, which confirm accepts; after the result goes
        // back, the page is expected to close itself.
        click(viewById(info, R.id.company_exit));
        confirm();
        returnTo(page, info);
        assertTrue(page.isFinishing() || page.isDestroyed());
        // Although the earlier result carried 2562, the page's own result must carry type 2561 and
        // the company's id.
        assertEquals(2561, shadowOf(page).getResultIntent().getIntExtra("type", 0));
        assertEquals(id, shadowOf(page).getResultIntent().getIntExtra("id", 0));
    }

    @Test
    public void theGalleryOpensForAUserWhoAllowsStorageButNotTheCamera() throws Exception {
        host.login("13800000002", "abc12345");
        // Only storage is granted here, not the camera, unlike in pick, which grants both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity real = host.start(new Intent(app(), xin.jmspace.coworking.ui.company.activity.CompanyClaimRealActivity.class));
        click(viewById(real, R.id.company_claim_real_upload_tv));
        host.settle();
        android.widget.ListView items = first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        // The second item of the picker's list, as pick also taps it for the gallery.
        items.performItemClick(items.getChildAt(1), 1, 1);
        host.settle();
        // The first activity the screen started for a result is expected to be a GET_CONTENT
        // request.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(real).getNextStartedActivityForResult();
        assertTrue("the gallery was not asked", asked != null && Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction()));
    }

    // ---- helpers ----


    /** The fields authentication step 1 asks for, as a query part. */
    private static final String BASE_INFO = "&logo=http%3A%2F%2Fimg%2Flogo.png&type=%E4%BA%92%E8%81%94%E7%BD%91"
            + "&userName=%E5%BC%A0%E4%B8%89&phone=13800000001&summary=s";

    /** The seeded company nobody administers (星河文化传媒有限公司). */
    private static final int UNCLAIMED = 2;

    /** A small PNG in the app's cache, as the gallery hands it over. */
    private static File picture(String name) throws Exception {
        // Written into the application's cache directory, and an existing file with the same name
        // is overwritten.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap saved as PNG; PNG is lossless, so the quality argument of 100
            // has no effect on the bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the screen's upload button, chooses the gallery in the picker and returns the file from it. */
    private void pick(Activity screen, int uploadButton, File file) {
        // Both permissions are granted in the shadow application before the upload button is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(viewById(screen, uploadButton));
        host.settle();
        android.widget.ListView items = first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        items.performItemClick(items.getChildAt(1), 1, 1);
        host.settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = null;
        // Drains every activity the screen has started for a result and keeps the last GET_CONTENT
        // one, since other starts may also be queued.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                asked = next;
            }
        }
        assertTrue("the gallery was not asked", asked != null);
        // Delivers the file's URI as the gallery's answer, under the request code the screen used,
        // so the screen's onActivityResult handles it.
        shadowOf(screen).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.settle();
    }


    /**
     * The Robolectric application, used as the context for intents and for the cache directory.
     */
    private static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the create form (logo optional, as the payment pickers open it) and fills it through its name, contact and type screens. */
    private Activity openCreateWithNameAndType(String name) {
        // logo_necessary false lets the form be created without a logo.
        Activity create = host.start(new Intent(app(), CompanyCreateActivity.class).putExtra("logo_necessary", false));
        click(viewById(create, R.id.company_name_layout));
        Activity nameScreen = host.settle();
        ((EditText) viewById(nameScreen, R.id.company_name_et)).setText(name);
        click(viewById(nameScreen, R.id.head_right_layout));
        // The name screen has set its result and finished; returnTo delivers that result to the
        // form.
        returnTo(create, nameScreen);
        // The type is built by hand, since the type screen's result is set directly below and not
        // chosen in its list.
        ArrayList<ChildCompayCategoryBean> types = new ArrayList<>();
        ChildCompayCategoryBean type = new ChildCompayCategoryBean();
        type.setId(101);
        type.setCategoryName("互联网");
        types.add(type);
        click(viewById(create, R.id.company_contact_layout));
        Activity contactScreen = host.settle();
        ((EditText) viewById(contactScreen, R.id.company_contact_name)).setText("王五");
        ((EditText) viewById(contactScreen, R.id.company_contact_tel)).setText("13800000009");
        ((EditText) viewById(contactScreen, R.id.company_contact_email)).setText("wangwu@cloud.example");
        click(viewById(contactScreen, R.id.head_right_layout));
        returnTo(create, contactScreen);
        click(viewById(create, R.id.company_type_layout));
        Activity typeScreen = host.settle();
        // The chosen types go back in the result as a parcelable list under selected.
        typeScreen.setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected", types));
        typeScreen.finish();
        returnTo(create, typeScreen);
        return create;
    }

    /** Confirms the dialog the screen shows, and settles. */
    private void confirm() {
        host.settle();
        // android.R.id.button1 is the positive button of an AlertDialog; a dialog without it gives
        // null, and click would then fail.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(dialog.findViewById(android.R.id.button1));
        host.settle();
    }

    /** Hands the finished child's result to the parent, as Android does when the child closes. */
    private void returnTo(Activity parent, Activity child) {
        // Code and data are read from the child's shadow before settling, then passed on as the
        // result of the request the parent started with the child's intent.
        int code = shadowOf(child).getResultCode();
        Intent data = shadowOf(child).getResultIntent();
        host.settle();
        // Robolectric's receiveResult matches the child's intent to the request the parent started
        // and calls the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), code, data);
        host.settle();
    }

    private void join(int companyId, int userId) throws Exception {
        // User 2 must apply first; then user 1, the admin, adds them with flag 1.
        host.callAs(userId, "GET", "company/applyJoinCompanyByUser?companyId=" + companyId, null);
        host.callAs(1, "GET", "company/addCompanyUser?flag=1&companyId=" + companyId + "&userId=" + userId, null);
    }

    /**
     * Shared by all tests in the JVM; each call to unique bumps it, so names made in the same run
     * differ in the counter alone.
     */
    private static int made;

    /** A name no company has yet: the stand-in server keeps its companies across runs in one JVM. */
    private static String unique(String name) {
        // Example: the third call with "A" at a nanoTime of 1234567890 gives "A3-67890", the time
        // taken mod 100000.
        return name + (++made) + "-" + System.nanoTime() % 100000;
    }

    private int newCompany(String name) throws Exception {
        // The default fields send an empty summary, which the description tests compare against.
        return newCompany(name, "&summary=");
    }

    /** A company user 1 creates (and so administers), straight on the server; returns its id. */
    private int newCompany(String name, String fields) throws Exception {
        // The name is URL-encoded as UTF-8 because it is Chinese; fields is appended as it is, so
        // it must begin with & and already be encoded.
        String query = "name=" + java.net.URLEncoder.encode(unique(name), "UTF-8") + "&email=first%40mail.example" + fields;
        // The created company's id is read from the data object of the reply.
        return data(host.callAs(1, "POST", "company/companyCreate?" + query, null)).getInt("id");
    }

    private CompanyVo company(int id) throws Exception {
        // The company object sits under data.company in the detail reply; Gson maps it onto
        // CompanyVo.
        return new Gson().fromJson(data(host.callAs(1, "GET", "company/companyDetail/" + id, null)).getJSONObject("company").toString(), CompanyVo.class);
    }

    private UserCompanyVo userCompany(int id, int asUser) throws Exception {
        // Fetched as asUser, so per-user fields of the reply reflect that user; the whole data
        // object is mapped, not just the company.
        return new Gson().fromJson(data(host.callAs(asUser, "GET", "company/companyDetail/" + id, null)).toString(), UserCompanyVo.class);
    }

    private JSONObject member(int companyId, String realname) throws Exception {
        // The member rows are in data.result; optString gives an empty string for a row without
        // realname, so such rows simply don't match.
        org.json.JSONArray list = data(host.callAs(1, "GET", "company/companyUserList/" + companyId, null)).getJSONArray("result");
        for (int i = 0; i < list.length(); i++) {
            if (realname.equals(list.getJSONObject(i).optString("realname"))) {
                return list.getJSONObject(i);
            }
        }
        // No row matched, so the test fails naming the missing member.
        throw new AssertionError(realname + " is not a member");
    }

    private static JSONObject data(String body) throws Exception {
        // The payload is taken from data; a reply without it throws JSONException and fails the
        // test.
        return new JSONObject(body).getJSONObject("data");
    }


    private static void click(View view) {
        // performClick returns false when no click listener ran, so a tap on a view that does
        // nothing fails the test here.
        assertTrue(view.performClick());
    }

    private static View viewById(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            // The message gives the id's resource name, not its number.
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    /** The first shown view with the id (rows of lists share ids). */
    private static View shownById(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        // collect lists the tree depth-first, parent before children, so first means first in that
        // order.
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            // isShown also checks every ancestor's visibility, so rows that are hidden or
            // off-screen in a hidden container are skipped.
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id));
    }

    /** The switch in the shown list row that names the user. */
    private static CompoundButton switchOf(Activity activity, String name) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof TextView && view.isShown() && name.equals(((TextView) view).getText().toString())) {
                // Climbs from the text's parent toward the root and at each level searches that
                // subtree for a shown CompoundButton, so the nearest enclosing switch wins; the
                // climb stops when the parent is no longer a View.
                for (View row = (View) view.getParent(); row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                    List<View> inRow = new ArrayList<>();
                    collect(row, inRow);
                    for (View candidate : inRow) {
                        if (candidate instanceof CompoundButton && candidate.isShown()) {
                            return (CompoundButton) candidate;
                        }
                    }
                }
            }
        }
        throw new AssertionError("no switch for " + name + " in " + AppHost.visibleTexts(activity));
    }

    /** The list row (the child of the list) that shows the text. */
    private static View rowOf(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
                // Climbs until it reaches the view whose parent is a RecyclerView, which is the
                // row; a text outside any RecyclerView goes on to the next match.
                for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                    if (row.getParent() instanceof android.support.v7.widget.RecyclerView) {
                        return row;
                    }
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(activity));
    }

    /**
     * Returns the first view of the type in depth-first order, root included.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        for (View view : found) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void collect(View view, List<View> out) {
        // The root is added before its children, giving parent-before-child order; a view that is
        // not a ViewGroup ends the recursion.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
