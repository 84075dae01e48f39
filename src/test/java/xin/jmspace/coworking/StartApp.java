package xin.jmspace.coworking;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): boots the app as Android would, with the stand-in server as its
 * environment, optionally with a deep link (-Dstart.uri=jmspace://cn.lanlarex.www/mall), prints
 * the top activity and its visible texts and writes a screenshot (-Dstart.png, default
 * target/start.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.startServer();
        try {
            Activity top = host.launch(System.getProperty("start.uri"));
            System.out.println("top activity: " + (top == null ? "none" : top.getClass().getName()));
            if (top != null) {
                for (String text : AppHost.visibleTexts(top)) {
                    System.out.println("  text: " + text);
                }
                String png = System.getProperty("start.png", "target/start.png");
                AppHost.screenshot(top, png);
                System.out.println("screenshot: " + png);
            }
        } finally {
            host.stop();
        }
    }
}
