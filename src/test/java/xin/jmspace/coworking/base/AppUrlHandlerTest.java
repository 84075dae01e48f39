/*
 * Drives the shared Router from a launched MainActivity with URLs built on the base URL that
 * AppHost's server returns. After each open it inspects the activity that settle reports on top.
 * Links under that base URL go to app screens or the web-page route, and any other host goes to
 * the browser. appendAppParams is called directly on the main activity, with no routing involved.
 */
package xin.jmspace.coworking.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.lanlarex.businessbase.webview.BrowseActivity;

import com.lanlarex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.buy.activity.ShopDetailActivity;
import xin.jmspace.coworking.ui.personal.activity.MemberCenterActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

/** AppUrlHandler's mapping of web links to screens, and LoginDelegate's app parameters. */
@RunWith(RobolectricTestRunner.class)
public class AppUrlHandlerTest {

    private final AppHost host = new AppHost();
    private String baseUrl;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // startServer returns the base URL the app is configured with, so links built from it
        // count as the app's own site.
        baseUrl = host.startServer();
        main = (MainActivity) host.launch(null);
    }

    @After
    public void stopServer() {
        host.stop();
    }

    /**
     * Opens the URL with the main activity as context and returns the activity on top once the
     * queued work has run.
     */
    private Activity open(String url) {
        Router.getInstance().open(main, url);
        return host.settle();
    }

    @Test
    public void aProductLinkOpensTheProductPage() {
        Activity top = open(baseUrl + "product/getProduct?spuId=1");
        assertTrue(top instanceof ShopDetailActivity);
        assertEquals(baseUrl + "product/getProduct?spuId=1", top.getIntent().getStringExtra("url"));
    }

    @Test
    public void theMemberCentreLinkOpensTheMemberCentre() {
        Activity top = open(baseUrl + "member/vip");
        assertTrue(top instanceof MemberCenterActivity);
        // The member-centre screen gets the URL with parameters added after "?", so only the
        // prefix is checked.
        assertTrue(top.getIntent().getStringExtra("url").startsWith(baseUrl + "member/vip?"));
    }

    @Test
    public void anOwnSiteLinkOpensTheWebPageRoute() {
        Activity top = open(baseUrl + "news/detail?id=1");
        // The class is compared exactly, so a subclass of WebActivity would fail this test.
        assertEquals(WebActivity.class, top.getClass());
        assertEquals(baseUrl + "news/detail?id=1", top.getIntent().getStringExtra("url"));
    }

    @Test
    public void anOutsideLinkOpensTheBrowser() {
        Activity top = open("https://www.example.com/");
        assertTrue(top instanceof BrowseActivity);
        assertEquals("https://www.example.com/", top.getIntent().getStringExtra("url"));
    }

    @Test
    public void theAppParametersGoBeforeTheFragmentOfAnOwnUrl() {
        // Worked example: base + "page?x=1#top" keeps x=1 and then gets
        // "&source=app&channel=3&version=" plus the version, and it still ends in "#top". The
        // parameters therefore sit inside the query, before the fragment.
        String url = main.appendAppParams(baseUrl + "page?x=1#top");
        assertTrue(url, url.startsWith(baseUrl + "page?x=1&source=app&channel=3&version="));
        assertTrue(url, url.endsWith("#top"));
    }

    @Test
    public void anOwnUrlWithAnEmptyFragmentGetsTheAppParameters() {
        // With no query and an empty fragment, the parameters open a new query with "?" and the
        // trailing "#" is kept.
        String url = main.appendAppParams(baseUrl + "page#");
        assertTrue(url, url.startsWith(baseUrl + "page?source=app&channel=3&version="));
        assertTrue(url, url.endsWith("#"));
    }

    @Test
    public void anOutsideUrlGetsNoAppParameters() {
        // A host other than the app's own leaves the URL exactly as given.
        assertEquals("https://www.example.com/a?x=1", main.appendAppParams("https://www.example.com/a?x=1"));
    }
}
