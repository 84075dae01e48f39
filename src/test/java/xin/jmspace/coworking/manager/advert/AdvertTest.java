/*
 * Launches the app twice against the same server. The first launch fetches the advert and stores
 * it in AdvertPrefs. The second launch finds it stored and shows it over MainActivity in the
 * welcome pager. The countdown is driven by advancing the main looper's clock, and the last word
 * of the skip text is parsed as the seconds left.
 */
package xin.jmspace.coworking.manager.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.home.fragment.NewsFragment;

/** The launch advert: fetched and stored on one start, shown with its countdown on the next. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    private final AppHost host = new AppHost();
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        baseUrl = host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theFirstStartStoresTheServersAdvert() {
        host.launch(null);
        AdvertVo stored = AdvertPrefs.loadAdvert();
        assertEquals("adv-1", stored.getAdvID());
        assertEquals(baseUrl + "images/home/advert.png", stored.getAdvertItemVos().get(0).getImage());
    }

    @Test
    public void theNextStartShowsTheAdvertWithItsCountdown() {
        // The first launch only stores the advert; the second launch shows it.
        host.launch(null);
        MainActivity main = (MainActivity) host.launch(null);
        assertTrue(main.findViewById(R.id.welcome_viewpager).isShown());
        int shown = secondsLeft(main);
        // Time spent settling the launch may already have used some of the countdown, so only a
        // range is checked.
        assertTrue("countdown " + shown, shown >= 1 && shown <= 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time lowers the shown number by exactly one.
        assertEquals(shown - 1, secondsLeft(main));
        // Three more seconds outlast any remaining value, after which the pager is no longer
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!main.findViewById(R.id.welcome_viewpager).isShown());
    }

    @Test
    public void skipUncoversTheMainScreenAtOnce() {
        host.launch(null);
        MainActivity main = (MainActivity) host.launch(null);
        main.findViewById(R.id.welcome_pass).performClick();
        assertTrue(!main.findViewById(R.id.welcome_viewpager).isShown());
    }

    @Test
    public void clickingTheAdvertOpensItsRoute() {
        host.launch(null);
        MainActivity main = (MainActivity) host.launch(null);
        ViewPager pager = main.findViewById(R.id.welcome_viewpager);
        // Page 0 of the pager is the advert. Clicking it must leave the main screen on tab 0 with
        // NewsFragment in main_content.
        pager.getChildAt(0).performClick();
        host.settle();
        assertEquals(0, main.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof NewsFragment);
    }

    private static int secondsLeft(MainActivity main) {
        String text = ((TextView) main.findViewById(R.id.welcome_pass)).getText().toString();
        // Worked example: a text ending in " 3" gives "3" after the last space, and so 3. Without
        // a number after the last space, parseInt throws.
        return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
    }
}
