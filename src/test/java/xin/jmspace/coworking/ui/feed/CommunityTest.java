/*
 * Runs the community screens end to end: each test logs in through AppHost against a local server
 * started before it and stopped after it, drives taps and text entry, and calls settle() after
 * each step so started activities come up and requests finish. Results are checked both on screen
 * and by asking the server directly through get or callAs, which act as the current or a given
 * user. Later logins on the same host switch the user the app acts as, so tests can show one
 * user's action arriving in another user's notices. Private helpers find list rows by their text,
 * pick items in the latest list dialog, hand a child activity's result back to its parent, and
 * open the main or Groups screen as user 1.
 */
package xin.jmspace.coworking.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;


import com.example.jmpersonal.personal.ProfileActivity;
import com.lanlarex.router.Router;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.utility.UserSpan;

/** The community (feeds, their detail, posting, groups, notices, people). */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    /** A screen tall enough for both seeded posts, whose rows show their pictures and icons. */
    @Test
    @Config(qualifiers = "h640dp")
    public void theCommunityTabListsTheServersFeeds() {
        // User 1 is logged in and the Community tab is opened before the texts are read, so only
        // feeds loaded from the server can match.
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.contains("有没有做跨境电商的朋友？"));
        assertTrue(texts.contains("欢迎来到社区，大家多多交流！"));
    }

    /** The detail is started as the Feed list starts it, so it must be declared in the manifest. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aPostDeletedInItsDetailLeavesTheFeedList() throws Exception {
        // A post is created on the server as user 1 before the app starts, so it is in the first
        // page of the feed list.
        host.callAs(1, "POST", "sns/news", "content=" + URLEncoder.encode("周日骑行", "UTF-8"));
        MainActivity main = loggedInMain();
        // With activity checking on, Robolectric refuses to start any activity the manifest does
        // not declare, so the tap below fails if the detail screen is missing from it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        row(main.getWindow().getDecorView(), "周日骑行").performClick();
        Activity detail = host.settle();
        detail.findViewById(R.id.head_right_image).performClick();
        // The detail's title-bar menu is a list dialog; for the post's author, entry 1 deletes it.
        chooseInDialog(1);
        host.settle();
        // The detail's result goes back to the main screen, which then drops the deleted post from
        // its list.
        returnResult(main, detail);
        assertFalse(AppHost.visibleTexts(main).contains("周日骑行"));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void aMentionInAFeedRowShowsAsTheName() throws Exception {
        // The mention is written in the app's inline form, between triple bars and as a route URL
        // with the user's id, name and mobile.
        String content = "明早八点咖啡角见 |||jmspace://atUser?userId=2&userName=李四&mobile=13800000002|||";
        host.callAs(1, "POST", "sns/news", "content=" + URLEncoder.encode(content, "UTF-8"));
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        TextView text = (TextView) row(main.getWindow().getDecorView(), content).findViewById(R.id.tv_info_content);
        // The row's text is a Spanned whose mention is held in a UserSpan, and that span carries
        // the named user.
        UserSpan[] mentions = ((Spanned) text.getText()).getSpans(0, text.length(), UserSpan.class);
        assertEquals("李四", mentions[0].getUser().getRealname());
    }

    @Test
    public void aFeedsDetailLikesOnceRepliesAndDeletesTheReply() {
        MainActivity main = loggedInMain();
        // The detail opens through the router by name with the post id, not from a list row.
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", 2));
        Activity detail = host.settle();
        detail.findViewById(R.id.feed_item_handler_like).performClick();
        host.settle();
        // The first tap on like raises the server's count to 1 and the second takes it back to 0,
        // so a like is a toggle and not counted twice.
        assertTrue(host.get("sns/news/2").contains("\"likedCnt\":1"));
        detail.findViewById(R.id.feed_item_handler_like).performClick();
        host.settle();
        assertTrue(host.get("sns/news/2").contains("\"likedCnt\":0"));

        ((EditText) detail.findViewById(R.id.feed_detail_edit)).setText("算我一个");
        detail.findViewById(R.id.feed_detail_send).performClick();
        host.settle();
        assertTrue(host.get("sns/comment?postid=2").contains("算我一个"));
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.feed_detail_recyclerView);
        // The row at adapter position 2 holds the reply just sent; a tap on it opens a list dialog
        // whose first entry deletes it.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        chooseInDialog(0);
        host.settle();
        assertFalse(host.get("sns/comment?postid=2").contains("算我一个"));
        assertFalse(AppHost.visibleTexts(detail).contains("算我一个"));
    }

    /** In a feed's detail, a comment sent after a reply to a comment goes to the post itself. */
    @Test
    public void aFeedsDetailSendsTheCommentAfterAReplyToThePost() throws Exception {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", 2));
        Activity detail = host.settle();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.feed_detail_recyclerView);
        // Scrolling makes sure row 1 is laid out, so that findViewHolderForAdapterPosition returns
        // a holder and not null.
        list.scrollToPosition(1);
        host.settle();
        // Tapping the row's reply control aims the next send at that comment.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.feed_reply_reply).performClick();
        replyTwiceAndCheckTheSecondGoesToThePost(detail, R.id.feed_detail_edit, R.id.feed_detail_send, 2);
    }

    /** A post of more than eight lines shows whole in its detail. */
    @Test
    public void aPostOfMoreThanEightLinesShowsWholeInItsDetail() throws Exception {
        String content = "1\n2\n3\n4\n5\n6\n7\n8\n9\n10";
        // The server's answer to the POST holds the new post's id, which is taken out below.
        String posted = host.callAs(1, "POST", "sns/news", "content=" + URLEncoder.encode(content, "UTF-8"));
        MainActivity main = loggedInMain();
        // The lazy match with (?s) keeps the first "id" number even across line breaks: an answer
        // like {"data":{"id":7,"content":"1"}} gives 7.
        int postId = Integer.parseInt(posted.replaceAll("(?s).*?\"id\":(\\d+).*", "$1"));
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", postId));
        Activity detail = host.settle();
        // The detail must show all ten lines with nothing cut off or ellipsised, as the full text
        // compared here shows.
        assertEquals(content, ((TextView) detail.findViewById(R.id.feed_item_content)).getText().toString());
    }

    /** A reply of only spaces is refused, and the feed's detail lists no row for it. */
    @Test
    public void aFeedsDetailListsNoRowForAReplyTheServerRefused() {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", 2));
        Activity detail = host.settle();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.feed_detail_recyclerView);
        // The row count is taken before sending so the refused reply can be shown to add no row.
        int rows = list.getAdapter().getItemCount();
        ((EditText) detail.findViewById(R.id.feed_detail_edit)).setText("   ");
        detail.findViewById(R.id.feed_detail_send).performClick();
        host.settle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void aPostOpenedFromTheFeedListShowsItsReplyAndOneSentThere() {
        // User 1 adds a comment "1" to post 3 before the app opens, so the detail loads it along
        // with the post.
        host.callAs(1, "POST", "sns/comment", "postId=3&content=1");
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        row(main.getWindow().getDecorView(), "有没有做跨境电商的朋友？").performClick();
        Activity detail = host.settle();
        assertTrue(AppHost.visibleTexts(detail).contains("1"));
        ((EditText) detail.findViewById(R.id.et_info_detail_input)).setText("算我一个");
        View send = detail.findViewById(R.id.tv_info_detail_send);
        // The send button must be shown and laid out with a width, not just be present, for the
        // tap to stand for what a user can do.
        assertTrue(send.isShown() && send.getWidth() > 0);
        send.performClick();
        host.settle();
        assertTrue(host.get("sns/comment?postid=3").contains("算我一个"));
        ((RecyclerView) ((ViewGroup) detail.findViewById(R.id.fragment_context)).getChildAt(0)).scrollToPosition(2);
        host.settle();
        assertTrue(AppHost.visibleTexts(detail).contains("算我一个"));
    }

    /** A reply sent after one to a comment goes to the post itself. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aReplyAfterOneToACommentGoesToThePost() throws Exception {
        // A comment by user 2 gives user 1 someone else's comment to reply to.
        host.callAs(2, "POST", "sns/comment", "postId=3&content=" + URLEncoder.encode("我做过", "UTF-8"));
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        row(main.getWindow().getDecorView(), "有没有做跨境电商的朋友？").performClick();
        Activity detail = host.settle();
        // The row's discuss control starts a reply to that comment.
        row(detail.getWindow().getDecorView(), "我做过").findViewById(R.id.info_discuzz).performClick();
        replyTwiceAndCheckTheSecondGoesToThePost(detail, R.id.et_info_detail_input, R.id.tv_info_detail_send, 3);
    }

    /** Trimmed to nothing, the reply's content is null, so the call cannot be made. */
    @Test
    @Config(qualifiers = "h640dp")
    public void aReplyOfOnlySpacesFailsAndThePostStaysOpen() {
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        row(main.getWindow().getDecorView(), "有没有做跨境电商的朋友？").performClick();
        Activity detail = host.settle();
        // The post's comments are read before sending so the check below can show nothing was
        // added.
        String before = host.get("sns/comment?postid=3");
        ((EditText) detail.findViewById(R.id.et_info_detail_input)).setText("   ");
        detail.findViewById(R.id.tv_info_detail_send).performClick();
        host.settle();
        // The reply fails on the app's side with a toast, and the detail stays open for another
        // try.
        assertEquals("Reply failed", ShadowToast.getTextOfLatestToast());
        assertEquals(before, host.get("sns/comment?postid=3"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aLongDiscussionShowsTheFirstTwoRepliesTheAllRowAndTheLatestTwoInOrder() throws Exception {
        // Five replies by user 2 join the one reply the post already has, six in all, which is
        // enough for the list to fold the middle ones.
        for (int i = 1; i <= 5; i++) {
            host.callAs(2, "POST", "sns/comment", "postId=2&content=" + URLEncoder.encode("回复" + i, "UTF-8"));
        }
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", 2));
        RecyclerView list = (RecyclerView) host.settle().findViewById(R.id.feed_detail_recyclerView);
        // replyRows skips the header, so the list reads: the two oldest replies, the show-all row,
        // which has no reply text and gives null, then the two newest, 回复4 and 回复5.
        assertEquals(Arrays.asList("我也来", "回复1", null, "回复4", "回复5"), replyRows(list));
    }

    @Test
    public void aPostWithTextMentionAndImageReachesTheGroupAndAnEmptyOneIsRefused() throws Exception {
        MainActivity main = loggedInMain();
        // Camera and storage are granted ahead, so choosing a picture runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Router.getInstance().open(main, "CreateInfo");
        Activity compose = host.settle();
        EditText content = (EditText) compose.findViewById(R.id.feed_create_edit);
        content.setText("   ");
        // Text made only of spaces leaves the send button disabled.
        assertFalse(compose.findViewById(R.id.head_right_layout).isEnabled());

        content.setText("周六一起跑步 ");
        // Typing "@" into the post opens the user picker, which settle() returns.
        content.getText().append("@");
        Activity picker = host.settle();
        ((RecyclerView) picker.findViewById(R.id.follow_recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picked user's mention goes back to the compose screen and is put into the text.
        returnResult(compose, picker);
        compose.findViewById(R.id.feed_create_plus_layout).performClick();
        // The add-picture list dialog's entry 1 starts a gallery pick for a result; the test
        // answers it with a file URI for a PNG it wrote itself.
        chooseInDialog(1);
        Intent gallery = shadowOf(compose).getNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(compose))));
        host.settle();
        compose.findViewById(R.id.head_right_layout).performClick();
        host.settle();

        String posted = host.get("sns/news/group?groupId=1");
        // An imgUrl that starts with http shows the picture was uploaded and stored with the post.
        assertTrue(posted, posted.contains("周六一起跑步") && posted.contains("\"imgUrl\":\"http"));
        // User 2's list of posts with type=3 holds the post, which shows that user 2 is the one
        // mentioned.
        String mentions = host.callAs(2, "GET", "sns/news?type=3", null);
        assertTrue(mentions, mentions.contains("周六一起跑步"));
    }

    @Test
    public void aPostSentToAGroupPickedInTheSendToPickerReachesThatGroup() {
        // User 2 adds user 1 to group 2 and user 1 accepts, so the send-to picker offers both
        // groups.
        host.callAs(2, "GET", "sns/addMemberListByMass?groupId=2&memberIds=1", null);
        host.callAs(1, "GET", "sns/addMemberByUser?groupId=2&flag=1", null);
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "CreateInfo");
        Activity compose = host.settle();
        compose.findViewById(R.id.group_send_to).performClick();
        Activity picker = host.settle();
        assertTrue(AppHost.visibleTexts(picker).containsAll(Arrays.asList("跑步爱好者", "创业交流")));
        row(picker.getWindow().getDecorView(), "创业交流").performClick();
        // The picked group goes back to the compose screen as its target for the post.
        returnResult(compose, picker);
        ((EditText) compose.findViewById(R.id.feed_create_edit)).setText("周末路演");
        compose.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        assertTrue(host.get("sns/news/group?groupId=2").contains("周末路演"));
    }

    @Test
    public void aPostFromTheGroupPageAsTheOfficialAccountPickedOnTheIdentityScreenIsTheAccounts() throws Exception {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_main_float).performClick();
        Activity compose = host.settle();
        compose.findViewById(R.id.group_identity).performClick();
        Activity identity = host.settle();
        // Picking the official account on the identity screen makes the post appear under that
        // account and not under user 1.
        row(identity.getWindow().getDecorView(), "社区官方号").performClick();
        returnResult(compose, identity);
        assertEquals("社区官方号", ((TextView) compose.findViewById(R.id.group_identity_name)).getText().toString());
        ((EditText) compose.findViewById(R.id.feed_create_edit)).setText("官方通知：周六晨跑");
        compose.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        // The group's posts come newest first, so index 0 of result is the post just sent.
        JSONObject newest = new JSONObject(host.get("sns/news/group?groupId=1")).getJSONObject("data").getJSONArray("result").getJSONObject(0);
        assertEquals("官方通知：周六晨跑", newest.getString("content"));
        assertEquals("社区官方号", newest.getJSONObject("postUser").getString("realname"));
    }

    @Test
    public void aPostFromAGroupOpenedOnTheGroupsTabReachesThatGroup() {
        MainActivity main = groupsPage();
        // The left part of a group row opens that group's page; its floating button then opens
        // compose with that group already chosen.
        row(main.findViewById(R.id.group_rv), "跑步爱好者").findViewById(R.id.group_list_row_l).performClick();
        host.settle().findViewById(R.id.group_main_float).performClick();
        Activity compose = host.settle();
        assertEquals("跑步爱好者", ((TextView) compose.findViewById(R.id.group_name_selected)).getText().toString());
        ((EditText) compose.findViewById(R.id.feed_create_edit)).setText("周日骑行");
        compose.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        assertTrue(host.get("sns/news/group?groupId=1").contains("周日骑行"));
    }

    @Test
    public void aGroupCreatedFromTheGroupsPageIsTheUsersGroup() {
        Activity create = groupCreate();
        ((EditText) create.findViewById(R.id.et_group_name)).setText("读书会");
        create.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        assertTrue(host.get("sns/myGroupList").contains("读书会"));
    }

    @Test
    public void aMemberDeselectedInTheReopenedPickerIsNotInvitedToTheNewGroup() {
        // Each pass opens the member picker from the create screen, filters it by a name, taps
        // that person's row, confirms and hands the result back.
        Activity create = groupCreate();
        // The third visit taps 李四 again, which deselects him.
        for (String name : new String[]{"李四", "社区官方号", "李四"}) {
            create.findViewById(R.id.add_group_member).performClick();
            Activity picker = host.settle();
            ((EditText) picker.findViewById(R.id.et_search_name)).setText(name);
            host.settle();
            row(picker.findViewById(R.id.rv), name).performClick();
            picker.findViewById(R.id.head_right).performClick();
            returnResult(create, picker);
        }
        ((EditText) create.findViewById(R.id.et_group_name)).setText("读书会");
        create.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        // The invitation notice reached user 3 but not user 2, whom the last pass deselected.
        assertFalse(host.callAs(2, "GET", "sns/notice", null).contains("读书会"));
        assertTrue(host.callAs(3, "GET", "sns/notice", null).contains("读书会"));
    }

    @Test
    public void theGroupsCreatorRenamesItAndEditsItsSummary() {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        Activity group = host.settle();
        // The group header opens its info screen, which stays open underneath while the name and
        // summary screens are used in turn.
        group.findViewById(R.id.group_head_main_info).performClick();
        Activity info = host.settle();
        info.findViewById(R.id.group_name_layout).performClick();
        Activity name = host.settle();
        ((EditText) name.findViewById(R.id.group_name_edit)).setText("晨跑团");
        // Saving the name finishes that screen, so the info screen is back on top for the summary
        // row.
        name.findViewById(R.id.head_right).performClick();
        host.settle();
        info.findViewById(R.id.group_desc_layout).performClick();
        Activity desc = host.settle();
        ((EditText) desc.findViewById(R.id.group_desc)).setText("每天早上六点");
        desc.findViewById(R.id.head_right).performClick();
        host.settle();
        String detail = host.get("sns/getPostGroupDetail?groupId=1");
        assertTrue(detail, detail.contains("晨跑团") && detail.contains("每天早上六点"));
    }

    /** The keyboard's action key hands the editor no key event. */
    @Test
    public void theKeyboardActionOnTheGroupSummaryLeavesItToBeSent() {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_head_main_info).performClick();
        host.settle().findViewById(R.id.group_desc_layout).performClick();
        Activity desc = host.settle();
        EditText summary = (EditText) desc.findViewById(R.id.group_desc);
        summary.setText("每天早上六点");
        // The Done action is sent straight to the editor, as the keyboard would send it, before
        // the save button is tapped, so the summary must still be saved after it.
        summary.onEditorAction(EditorInfo.IME_ACTION_DONE);
        desc.findViewById(R.id.head_right).performClick();
        host.settle();
        assertTrue(host.get("sns/getPostGroupDetail?groupId=1").contains("每天早上六点"));
    }

    @Test
    public void theManagerScreenKeepsItsMembersWhenScrolledToTheEnd() {
        // User 1 adds user 2 to group 1 and user 2 accepts, so the manager screen lists a second
        // member.
        host.callAs(1, "GET", "sns/addMemberListByMass?groupId=1&memberIds=2", null);
        host.callAs(2, "GET", "sns/addMemberByUser?groupId=1&flag=1", null);
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_head_main_info).performClick();
        host.settle().findViewById(R.id.group_admin_layout).performClick();
        Activity managers = host.settle();
        RecyclerView members = (RecyclerView) managers.findViewById(R.id.rv);
        // Scrolling to the last position triggers any load at the end of the list, after which the
        // members loaded before must still be shown.
        members.smoothScrollToPosition(members.getAdapter().getItemCount() - 1);
        host.settle();
        assertTrue(AppHost.visibleTexts(managers).toString(), AppHost.visibleTexts(managers).contains("李四"));
    }

    @Test
    public void theCreatorMakesAMemberAManager() {
        MainActivity main = loggedInMain();
        // host.get acts as the logged-in user 1, the group's creator.
        host.get("sns/addMemberListByMass?groupId=1&memberIds=2");
        host.callAs(2, "GET", "sns/addMemberByUser?groupId=1&flag=1", null);
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_head_main_info).performClick();
        host.settle().findViewById(R.id.group_admin_layout).performClick();
        RecyclerView members = (RecyclerView) host.settle().findViewById(R.id.rv);
        ((Switch) members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.group_set_manager_switch)).setChecked(true);
        host.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // the creator is 1, so the only manager (2) is the member just made one
        assertTrue(host.get("sns/getGroupMemberList?groupId=1").contains("\"groupIdentity\":2"));
    }

    @Test
    public void anApplicationToJoinReachesTheCreatorsNoticesAndReadingLowersTheCount() {
        MainActivity main = loggedInMain();
        // Logging in as user 2 on the same host changes the user of the already open main screen,
        // so the join request is made by user 2.
        host.login("13800000002", "abc12345");
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_main_header_enter).performClick();
        host.settle();
        // Back as user 1, the creator, the notice count is read before the notice list is opened.
        host.login("13800000001", "123456");
        String before = host.get("sns/notice/unReadCount");
        Router.getInstance().open(main, "noticeList");
        Activity notices = host.settle();
        assertTrue(AppHost.visibleTexts(notices).toString(), AppHost.visibleTexts(notices).contains("李四申请加入群组“跑步爱好者”"));
        // The title bar's right control marks every notice read.
        notices.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        // The count was 3 before reading, which takes in the notices already seeded on the server
        // as well as the new request.
        assertTrue(before.contains("\"noticeUnReadCount\":3"));
        assertTrue(host.get("sns/notice/unReadCount").contains("\"noticeUnReadCount\":0"));
    }

    @Test
    public void aCommunityManagerPinsAPostFromTheDetailMenu() {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", 2));
        host.settle().findViewById(R.id.head_right_image).performClick();
        // For a community manager the detail menu's first entry pins the post.
        chooseInDialog(0);
        host.settle();
        assertTrue(host.get("sns/news/2").contains("\"top\":1"));
    }

    @Test
    public void aPlainMemberIsOfferedNoPinAndTheServerRefusesIt() {
        MainActivity main = loggedInMain();
        host.login("13800000002", "abc12345");
        Router.getInstance().open(main, "feedDetails", new Intent().putExtra("postId", 2));
        Activity detail = host.settle();
        // A plain member gets no menu at all, and the server also turns the pin call down when it
        // is made directly.
        assertEquals(View.GONE, detail.findViewById(R.id.head_right_layout).getVisibility());
        assertTrue(host.callAs(2, "POST", "sns/news/top", "id=2&top=1").contains("只有管理员可以置顶"));
        assertTrue(host.get("sns/news/2").contains("\"top\":0"));
    }

    @Test
    public void theCreatorInvitesAMemberFromTheMemberListAndTheInviteeAcceptsInTheirNotices() {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_head_main_info).performClick();
        host.settle().findViewById(R.id.group_member_layout).performClick();
        host.settle().findViewById(R.id.head_right_layout).performClick();
        Activity add = host.settle();
        ((EditText) add.findViewById(R.id.et_search_name)).setText("李");
        host.settle();
        ((RecyclerView) add.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        add.findViewById(R.id.head_right).performClick();
        host.settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();

        // As user 2 the invitation shows in the notices, and accepting it makes the group one of
        // user 2's groups.
        host.login("13800000002", "abc12345");
        Router.getInstance().open(main, "noticeList");
        Activity notices = host.settle();
        assertTrue(AppHost.visibleTexts(notices).toString(), AppHost.visibleTexts(notices).contains("张三邀请你加入群组“跑步爱好者”"));
        notices.findViewById(R.id.notice_aeecpt).performClick();
        host.settle();
        assertTrue(host.get("sns/myGroupList").contains("跑步爱好者"));
    }

    @Test
    public void aMemberOpeningTheNoticeOfAGroupItsCreatorDismissedSeesItsDeletedPage() {
        // User 2 must be a member to receive the dismissal notice.
        host.callAs(1, "GET", "sns/addMemberListByMass?groupId=1&memberIds=2", null);
        host.callAs(2, "GET", "sns/addMemberByUser?groupId=1&flag=1", null);
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "group", new Intent().putExtra("id", 1));
        host.settle().findViewById(R.id.group_head_main_info).performClick();
        host.settle().findViewById(R.id.group_dismiss).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        assertFalse(host.get("sns/groupList").contains("跑步爱好者"));

        host.login("13800000002", "abc12345");
        Router.getInstance().open(main, "noticeList");
        Activity notices = host.settle();
        // The group link inside the notice opens the dismissed group's page.
        row(notices.getWindow().getDecorView(), "群组“跑步爱好者”已解散").findViewById(R.id.group_relative).performClick();
        Activity group = host.settle();
        assertEquals("跑步爱好者", ((TextView) group.findViewById(R.id.head_title)).getText().toString());
        // Only the title is left: the info header and the post button are hidden.
        assertFalse(group.findViewById(R.id.group_head_main_info).isShown() || group.findViewById(R.id.group_main_float).isShown());
        group.findViewById(R.id.head_view_back_image).performClick();
        assertTrue(group.isFinishing());
    }

    @Test
    public void aMemberRemovedWhileComposingIsRefusedPostingInTheGroup() {
        host.callAs(1, "GET", "sns/addMemberListByMass?groupId=1&memberIds=2", null);
        host.callAs(2, "GET", "sns/addMemberByUser?groupId=1&flag=1", null);
        MainActivity main = loggedInMain();
        host.login("13800000002", "abc12345");
        Router.getInstance().open(main, "CreateInfo");
        Activity compose = host.settle();
        assertEquals("跑步爱好者", ((TextView) compose.findViewById(R.id.group_name_selected)).getText().toString());
        // User 1 removes user 2 from the group with flag=3 while user 2's compose screen is still
        // open, so the check can only happen when the post is sent.
        host.callAs(1, "GET", "sns/updMemberByGroupMass?groupId=1&acceptUserId=2&flag=3", null);
        ((EditText) compose.findViewById(R.id.feed_create_edit)).setText("还能发吗");
        compose.findViewById(R.id.head_right_layout).performClick();
        host.settle();
        // The server's refusal is shown as a toast, and the compose screen stays open with its
        // text.
        assertEquals("加入群组后才能发布动态", ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isFinishing());
        assertFalse(host.get("sns/news/group?groupId=1").contains("还能发吗"));
    }

    /** A screen tall enough for the list below the search, filter and profile prompts. */
    @Test
    @Config(qualifiers = "h640dp")
    public void findPeopleFiltersBySexAndOpensTheProfile() {
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        main.findViewById(R.id.sociality_tab_people).performClick();
        host.settle();
        // The filter panel opens, the woman option is chosen and confirmed, and the people list
        // reloads with the filter.
        main.findViewById(R.id.hunt_filter_look).performClick();
        main.findViewById(R.id.find_people_radio_woman).performClick();
        host.settle();
        main.findViewById(R.id.hunt_sure_look).performClick();
        host.settle();
        RecyclerView people = (RecyclerView) main.findViewById(R.id.xlist);
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("李四") && !texts.contains("张三"));
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity profile = host.settle();
        assertEquals(ProfileActivity.class, profile.getClass());
        // The profile is opened for uid 2, the user in the first row.
        assertEquals(2, profile.getIntent().getIntExtra("uid", 0));
    }

    @Test
    public void theFindAtUserRouteSearchesAndReturnsTheMentionOfThePickedUser() {
        MainActivity main = loggedInMain();
        // The picker starts for a result with request code 100, so it finishes with a result
        // instead of posting anywhere.
        Router.getInstance().open(main, "FindAtUser", 100);
        Activity picker = host.settle();
        ((EditText) picker.findViewById(R.id.find_atuser_edit)).setText("李");
        host.settle();
        ((RecyclerView) picker.findViewById(R.id.follow_recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds the mention route for user 2.
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("user").contains("atUser?userId=2&"));
    }


    @Test
    public void theMentionOfAUserWithoutANameNamesNoOne() {
        // The server gets a user with no real name, whose row in the picker shows a masked mobile
        // number.
        host.server.getStore().addUser("13800000009", "123456", null);
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "FindAtUser", 100);
        Activity picker = host.settle();
        row(picker.findViewById(R.id.follow_recyclerView), "1*********9").performClick();
        host.settle();
        // parseParams reads the query of the returned mention, where userName is empty.
        assertEquals("", Router.getInstance().parseParams(shadowOf(picker).getResultIntent().getStringExtra("user")).get("userName"));
    }

    /** A drag to the end of the contact list asks for a page past the last; the contacts stay. */
    @Test
    public void theFindAtUserListKeepsItsContactsAfterADragPastTheLastPage() {
        MainActivity main = loggedInMain();
        Router.getInstance().open(main, "FindAtUser", 100);
        Activity picker = host.settle();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.follow_recyclerView);
        assertTrue(AppHost.visibleTexts(picker).contains("李四"));
        // A pull to the end asks for one more page, and the list must still show what it had
        // before.
        host.pullDown(list);
        assertTrue(AppHost.visibleTexts(picker).toString(), AppHost.visibleTexts(picker).contains("李四"));
    }

    /** Picks a row of the ListDialog shown last. */
    private void chooseInDialog(int position) {
        // Settling first lets any pending dialog be shown, so getLatestDialog returns the dialog
        // for the tap just made.
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = AppHost.findListView(dialog.getWindow().getDecorView());
        // The item view is built straight from the adapter because the dialog's list may not be
        // laid out; the position is passed again as the row id.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
    }

    /** The list row that shows the text, found in the view tree under the view. */
    private static View row(View view, String text) {
        // The search is depth first in child order, and the first TextView whose whole text equals
        // the given text wins; partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // From the match it climbs until the parent is a RecyclerView, so the view returned is
            // the item view that takes the row's clicks; the match must therefore sit inside a
            // RecyclerView item.
            while (!(view.getParent() instanceof RecyclerView)) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null means no TextView under this view had the text.
        return null;
    }

    /** The text of each row after the feed's header row; null for a row that is not a reply. */
    /** Sends a reply to the chosen comment, then another, and checks the second went to the post itself. */
    private void replyTwiceAndCheckTheSecondGoesToThePost(Activity detail, int inputId, int sendId, int postId) throws Exception {
        // The input and send button differ between the two detail screens, so their ids are passed
        // in.
        EditText input = (EditText) detail.findViewById(inputId);
        input.setText("请教一下");
        detail.findViewById(sendId).performClick();
        host.settle();
        input.setText("大家好");
        detail.findViewById(sendId).performClick();
        host.settle();
        // The server lists comments oldest first, so the last one is the second reply.
        JSONArray comments = new JSONObject(host.get("sns/comment?postid=" + postId)).getJSONObject("data").getJSONArray("result");
        JSONObject last = comments.getJSONObject(comments.length() - 1);
        assertEquals("大家好", last.getString("content"));
        // A replyId of 0 means the comment is on the post itself and not a reply to the earlier
        // comment.
        assertEquals(0, last.getInt("replyId"));
    }

    /**
     * Walks positions 1 to the end and scrolls to each one so its holder exists, since off-screen
     * rows have none.
     */
    private List<String> replyRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            host.settle();
            TextView content = (TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.feed_reply_content);
            // A row without a reply content view, such as the show-all row, adds null, so the list
            // keeps one entry per row.
            rows.add(content == null ? null : content.getText().toString());
        }
        return rows;
    }


    /** Hands a finished child's result to the activity that started it. */
    private void returnResult(Activity parent, Activity child) {
        // The child's own start intent serves as the request to match, and its result code and
        // intent are handed over; Robolectric does not pass results back by itself.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        host.settle();
    }

    /** A small PNG in the app's cache, as a gallery would hand it over. */
    private static File photo(Activity activity) throws IOException {
        // The file always has the same name in the cache, so a second call writes over the first.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap is enough for the upload; the quality setting of 100 is ignored
            // for PNG, which is lossless.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }



    /** The main screen of user 1 on the Community tab's Groups page. */
    private MainActivity groupsPage() {
        MainActivity main = loggedInMain();
        main.findViewById(R.id.main_tab_community).performClick();
        host.settle();
        // The Groups page is a tab inside the community screen, so the community tab must be
        // opened first.
        main.findViewById(R.id.sociality_tab_group).performClick();
        host.settle();
        return main;
    }

    /** The group create screen, opened from the create row of the Groups page. */
    private Activity groupCreate() {
        RecyclerView groups = (RecyclerView) groupsPage().findViewById(R.id.group_rv);
        // Every row of view type 101 or 102 gets a click on its right-hand control; the activity
        // started last is returned.
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            int type = groups.getAdapter().getItemViewType(i);
            if (type == 101 || type == 102) {
                groups.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.group_list_row_r).performClick();
            }
        }
        return host.settle();
    }

    /** Launches the app, logs in as user 1 and returns to the main screen. */
    private MainActivity loggedInMain() {
        // The app is launched before logging in, so the login acts on a started app, and the main
        // screen is then brought to the front with CLEAR_TOP over whatever screen the login left
        // open.
        host.launch(null);
        host.login("13800000001", "123456");
        return (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
