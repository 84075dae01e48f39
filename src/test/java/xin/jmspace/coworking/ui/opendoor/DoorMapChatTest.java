package xin.jmspace.coworking.ui.opendoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brarevio.chat.ChatTokenManager;
import com.example.jmpersonal.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.lanlarex.map.FieldMapActivity;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.R;

@RunWith(RobolectricTestRunner.class)
public class DoorMapChatTest {

    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        host.startServer();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    private void login() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((LoginActivity) host.top()).loginWithPassword("13800000001", "123456", true);
        host.settle();
    }




    @Test
    public void theFieldMapRouteShowsThePlacesMarker() {
        login();
        Activity map = host.launch("jmspace://cn.lanlarex.www/fieldMap?latitude=31.2231&longitude=121.4453&name=Jingan");
        assertTrue(String.valueOf(map), map instanceof FieldMapActivity);
        List<Marker> markers = ((MapView) map.findViewById(R.id.field_map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("Jingan", markers.get(0).getTitle());
        assertEquals(31.2231, markers.get(0).getPosition().latitude, 1e-6);
    }


    @Test
    public void theChatTokenIsTheOneTheServerGivesTheLoggedInUser() {
        login();
        final List<Object> tokens = new ArrayList<>();
        ChatTokenManager.getInstance().requestToken(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                tokens.add(msg.obj);
            }
        });
        host.settle();
        assertEquals(1, tokens.size());
        assertEquals(host.server.getStore().findUser(1).getToken(), tokens.get(0));
    }
}
