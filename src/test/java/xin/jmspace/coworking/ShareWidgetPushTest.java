package xin.jmspace.coworking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import cn.lanlarex.opendoor.ScanActivity;

@RunWith(RobolectricTestRunner.class)
public class ShareWidgetPushTest {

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
    public void theWidgetsButtonsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(LanlaRexWidget.class, R.layout.lanlarex_widget));
        int[] buttons = {R.id.layout_uw_widget_scan, R.id.layout_uw_widget_ble, R.id.layout_uw_widget_desk, R.id.layout_uw_widget_room};
        String[] screens = {ScanActivity.class.getName(), ScanActivity.class.getName(),
                "xin.jmspace.coworking.ui.utility.WebActivity", "URMeetingRoomListActivity"};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertTrue(screens[i] + " " + started, started != null && started.getComponent().getClassName().endsWith(screens[i]));
        }
    }
}
