/*
 * Drives the demand screens end to end under Robolectric. Each test starts an AppHost server
 * before it runs and stops it afterwards, then logs in user 13800000001 through loggedInBoard. It
 * clicks real views and calls host.settle() so that the app's requests and newly started
 * activities run before anything is asserted. What the screen shows is read with
 * AppHost.visibleTexts, and what the server stored is read back with host.get, so both sides of a
 * post or comment are checked. The two private helpers walk the view tree depth first to find a
 * TextView by its text, because filter chips and tag rows are reached by text rather than by id.
 */
package cn.lanlarex.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.lanlarex.company.R;
import cn.lanlarex.demand.activity.DemandBoardActivity;
import cn.lanlarex.demand.activity.DemandDetailActivity;
import cn.lanlarex.demand.activity.DemandTakeActivity;
import xin.jmspace.coworking.AppHost;

/** The demand board, its type filter, a demand's detail and posting a demand. */
@RunWith(RobolectricTestRunner.class)
public class DemandBoardTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own host and
     * starts from a fresh server.
     */
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theBoardFiltersByTypeRepliesToADemandAndTakesANewOne() {
        Activity board = loggedInBoard();
        // Before any filter is applied, the board lists the 需要一位财税顾问 demand, which the 设计 filter
        // must later hide.
        assertTrue(AppHost.visibleTexts(board).contains("需要一位财税顾问"));
        board.findViewById(R.id.iv_demand_filter).performClick();
        // Settling lets the filter panel open and lay out before its chips are searched.
        host.settle();
        // The chip is found by its exact label; withText returns null when no view matches, so a
        // missing chip ends the test with a NullPointerException here.
        withText(board.findViewById(R.id.demand_filter), "设计").performClick();
        board.findViewById(R.id.tv_demand_filter_ensure).performClick();
        host.settle();
        List<String> texts = AppHost.visibleTexts(board);
        assertTrue(texts.contains("寻找兼职UI设计师"));
        assertFalse(texts.contains("需要一位财税顾问"));

        RecyclerView list = (RecyclerView) board.findViewById(R.id.list_view);
        // Opens position 1 of the filtered list; the server check below reads comments of
        // postid=4, so this row must be that post for the test to pass.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // settle hands back the activity on top after the click, which the test then uses as the
        // detail screen.
        Activity detail = host.settle();
        ((EditText) detail.findViewById(R.id.et_demand_detail_input)).setText("我可以试试");
        detail.findViewById(R.id.tv_demand_detail_send).performClick();
        host.settle();
        assertTrue(AppHost.visibleTexts(detail).contains("我可以试试"));
        // Besides the screen, the server's comment list for post 4 must contain the reply text.
        assertTrue(host.get("sns/comment?postid=4").contains("我可以试试"));
        // Finishing the detail screen and settling brings the board back on top before its float
        // button is clicked.
        detail.finish();
        host.settle();

        board.findViewById(R.id.demand_float_button).performClick();
        Activity take = host.settle();
        ((EditText) take.findViewById(R.id.et_title)).setText("招一名设计实习生");
        // The query below asks for posts with postCompanyLabelIds=1 and expects the new title
        // there, so this tag has to carry that label id.
        withText(take.findViewById(R.id.flow_layout), "设计").performClick();
        take.findViewById(R.id.tv_commit).performClick();
        host.settle();
        // A successful commit finishes the take screen.
        assertTrue(take.isFinishing());
        assertTrue(host.get("sns/news?infoType=2&postCompanyLabelIds=1").contains("招一名设计实习生"));
        // The board gets RESULT_OK through its shadow, as Android would deliver it when the take
        // screen closes, and is then expected to list the new title.
        shadowOf(board).receiveResult(new Intent(board, DemandTakeActivity.class), Activity.RESULT_OK, null);
        host.settle();
        assertTrue(AppHost.visibleTexts(board).contains("招一名设计实习生"));
    }

    @Test
    public void aDemandWithoutTitleIsRefused() {
        loggedInBoard().findViewById(R.id.demand_float_button).performClick();
        Activity take = host.settle();
        ((EditText) take.findViewById(R.id.demand_des)).setText("没有标题的需求");
        take.findViewById(R.id.tv_commit).performClick();
        host.settle();
        // Only the description was filled, so the screen must show the enter-title toast, stay
        // open and keep commit enabled.
        assertEquals(take.getString(R.string.enter_demand_title_text), ShadowToast.getTextOfLatestToast());
        assertFalse(take.isFinishing());
        assertTrue(take.findViewById(R.id.tv_commit).isEnabled());
        // The server's list of infoType=2 posts must not contain the description, so no post was
        // created.
        assertFalse(host.get("sns/news?infoType=2").contains("没有标题的需求"));
    }

    @Test
    public void aMessageAfterAReplyGoesToTheDemandItself() {
        // User 2 posts a reply to post 4 straight to the server through callAs, so the detail
        // screen has someone else's reply to answer.
        host.callAs(2, "POST", "sns/comment", "postId=4&content=%E6%9C%89%E4%BA%BA%E5%90%97");
        loggedInBoard();
        // The detail screen is started directly, with the post id in the id extra, rather than
        // through the board.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class);
        intent.putExtra("id", 4);
        Activity detail = host.start(intent);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.list_view);
        // Only rows currently laid out as children are searched; the discuss button is clicked on
        // the row whose reply text contains 有人吗.
        for (int i = 0; i < list.getChildCount(); i++) {
            View text = list.getChildAt(i).findViewById(R.id.tv_demand_reply_text);
            if (text != null && containsText(text, "有人吗")) {
                list.getChildAt(i).findViewById(R.id.tv_demand_discuss).performClick();
            }
        }
        EditText input = (EditText) detail.findViewById(R.id.et_demand_detail_input);
        input.setText("我有");
        detail.findViewById(R.id.tv_demand_detail_send).performClick();
        host.settle();
        // The second message is sent without picking a reply again, so it is expected to go to the
        // post itself.
        input.setText("另一条留言");
        detail.findViewById(R.id.tv_demand_detail_send).performClick();
        host.settle();

        String comments = host.get("sns/comment?postid=4");
        // The first message is stored as a reply, which the assertion checks by the ||| marker
        // alongside its text.
        assertTrue(comments.contains("|||") && comments.contains("我有"));
        // The second message must be stored with content equal to its plain text, so the reply
        // target was cleared after the first send.
        assertTrue(comments.contains("\"content\":\"另一条留言\""));
    }

    /**
     * Launches the app with no intent, logs in user 13800000001 and starts the board; all three
     * tests go through this.
     */
    private Activity loggedInBoard() {
        host.launch(null);
        host.login("13800000001", "123456");
        return host.start(new Intent(RuntimeEnvironment.getApplication(), DemandBoardActivity.class));
    }

    /**
     * Depth-first search for any TextView whose text contains the given text; for a view that is
     * not a group, the instanceof check in the loop condition ends the loop at once.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like containsText, but needs an exact text match and returns the first matching view in
     * depth-first order, or null when none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
