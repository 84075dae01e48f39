/*
 * Robolectric tests of screens reached by app links: the field map with its navigation choices,
 * the chat token and conversation, and the door-open screen by QR scan and by Bluetooth. Each test
 * starts the host's server, and most log in the same user through the login screen. QR tests draw
 * a code into a camera preview frame with ZXing and hand it to the camera shadow. Bluetooth tests
 * set which doors BleService reports in range and bind that service through Robolectric. Work
 * running on other threads is waited for with waitFor, and the second @After clears the doors and
 * finishes the screens so the door polling ends.
 */
package xin.jmspace.coworking.ui.opendoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brarevio.chat.ChatTokenManager;
import com.example.jmpersonal.login.LoginActivity;

import cn.com.reformer.rfBleService.BleService;
import cn.lanlarex.zxing.camera.ScanCameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.lanlarex.map.FieldMapActivity;
import com.brarevio.chat.ui.ConversationActivity;
import xin.jmspace.coworking.AppHost;
import xin.jmspace.coworking.ui.MainActivity;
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

    /**
     * This is the user the server knows as user 1, which the token, log and permission checks
     * below rely on.
     */
    private void login() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((LoginActivity) host.top()).loginWithPassword("13800000001", "123456", true);
        host.settle();
    }




    @Test
    public void theFieldMapRouteShowsThePlacesMarker() {
        login();
        // The place's coordinates and name travel as query parameters of the link; the single
        // marker must carry that name as its title and latitude 31.2231, compared to within 1e-6.
        Activity map = host.launch("jmspace://cn.lanlarex.www/fieldMap?latitude=31.2231&longitude=121.4453&name=Jingan");
        assertTrue(String.valueOf(map), map instanceof FieldMapActivity);
        List<Marker> markers = ((MapView) map.findViewById(R.id.field_map)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals("Jingan", markers.get(0).getTitle());
        assertEquals(31.2231, markers.get(0).getPosition().latitude, 1e-6);
        TextView navigate = map.findViewById(R.id.field_map_navigation);
        assertTrue(navigate.isShown() && navigate.getText().length() > 0);
        navigate.performClick();
        // Tapping navigation opens a ListDialog of map apps to route with.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof xin.jmspace.coworking.ui.utils.ListDialog);
    }

    @Test
    public void routingWithTencentMapBeforeAnyLocationFixSaysSoInsteadOfCrashing() {
        PackageInfo tencentMap = new PackageInfo();
        tencentMap.packageName = "com.tencent.map";
        // Installing a package with this name makes the app offer that map, and the test expects
        // it at index 1 of the dialog's list.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(tencentMap);
        login();
        Activity map = host.launch("jmspace://cn.lanlarex.www/fieldMap?latitude=31.2231&longitude=121.4453&name=Jingan");
        map.findViewById(R.id.field_map_navigation).performClick();
        ListView apps = AppHost.findListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(map.getString(R.string.tencent_map), apps.getAdapter().getItem(1));
        // No location fix exists in the test, so choosing that map must end in the no_result toast
        // rather than an exception.
        apps.performItemClick(null, 1, 1);
        assertEquals(map.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void theChatTokenIsTheOneTheServerGivesTheLoggedInUser() {
        login();
        final List<Object> tokens = new ArrayList<>();
        // The handler runs on the main looper, so the settle below delivers its message, and
        // msg.obj is recorded as the token.
        ChatTokenManager.getInstance().requestToken(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                tokens.add(msg.obj);
            }
        });
        host.settle();
        assertEquals(1, tokens.size());
        // Exactly one message is expected, and it must hold the token the server's store keeps for
        // user 1.
        assertEquals(host.server.getStore().findUser(1).getToken(), tokens.get(0));
    }

    @Test
    public void aScannedDoorCodeOpensTheDoorAndTheServerLogsIt() throws Exception {
        Activity scan = scan("A1B2C3D4E5F6A7B8C9");
        assertTrue(String.valueOf(scan), scan instanceof JBOpenDoorActivity);
        assertEquals(scan.getString(R.string.open_the_door_message), dialogMessage());
        // Queries the server as user 1 to prove the open was logged with the scanned code and
        // openType 3, not just shown on screen.
        String logs = host.callAs(1, "GET", "reformer/getOpenLogs", null);
        assertTrue(logs, logs.contains("\"deviceCode\":\"A1B2C3D4E5F6A7B8C9\"") && logs.contains("\"openType\":3"));
    }

    @Test
    public void aScannedDoorWhosePermissionRanOutShowsTheServersRefusal() throws Exception {
        scan("1234567890ABCDEF12");
        // The refusal text is shown verbatim from the server's reply.
        assertEquals("没有该门禁的权限", dialogMessage());
    }

    @Test
    public void aScannedLinkOfTheAppOpensItsRoute() throws Exception {
        scan("jmspace://cn.lanlarex.www/mall");
        Activity top = host.settle();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // The scanned link is routed like any other, ending on the main screen with tab index 3
        // selected.
        assertEquals(3, ((MainActivity) top).getCurrentTab());
    }

    @Test
    public void theBleTabListsTheValidDoorsInRangeAndOpensThem() {
        login();
        // Each address is the nine bytes of a door code; the first reads A1 B2 C3 D4 E5 F6 A7 B8
        // C9, the code scanned above.
        BleService.setDoorsInRange(Arrays.asList(mac(0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6, 0xA7, 0xB8, 0xC9),
                mac(0x12, 0x34, 0x56, 0x78, 0x90, 0xAB, 0xCD, 0xEF, 0x12)));
        Activity scan = openBleTab();
        RecyclerView doors = scan.findViewById(R.id.ble_open_rv);
        // The list fills from the service's polling thread, so the test settles until a row
        // exists.
        waitFor(() -> doors.getChildCount() > 0);
        // the storage room (徐家汇社区 储物间) is in range too, but user 1's permission for it has run out
        assertEquals(1, doors.getAdapter().getItemCount());
        View front = doors.getChildAt(0);
        assertEquals("静安寺社区 前门", ((TextView) front.findViewById(R.id.ble_open_item_name)).getText().toString());
        // The row gets a real down/up touch sequence rather than performClick.
        tap(front);
        waitFor(() -> dialogMessage() != null);
        assertEquals(scan.getString(R.string.open_the_door_message), dialogMessage());
    }

    @Test
    public void aDoorThatLeftTheRangeReportsThatOpeningTimedOut() {
        login();
        BleService.setDoorsInRange(Arrays.asList(mac(0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6, 0xA7, 0xB8, 0xC9)));
        Activity scan = openBleTab();
        RecyclerView doors = scan.findViewById(R.id.ble_open_rv);
        waitFor(() -> doors.getChildCount() > 0);
        // Emptying the range after the list is shown means the chosen door can no longer be
        // reached, which must end in the timeout message.
        BleService.setDoorsInRange(null);
        tap(doors.getChildAt(0));
        waitFor(() -> dialogMessage() != null);
        assertEquals(scan.getString(R.string.result_timeout), dialogMessage());
    }

    @After
    public void noDoorsInRange() {
        BleService.setDoorsInRange(null);
        // the Bluetooth tab polls for doors on its own thread until its screen is destroyed
        for (int i = 0; i < 10 && host.top() != null; i++) {
            host.top().finish();
            host.settle();
        }
    }

    @Test
    public void theConversationRouteOpensAPrivateChatTitledWithTheOtherUsersName() {
        login();
        Activity chat = host.launch("jmspace://cn.lanlarex.www/conversation?targetUserId=2");
        assertTrue(String.valueOf(chat), chat instanceof ConversationActivity);
        assertEquals("李四", ((TextView) chat.findViewById(R.id.head_title)).getText().toString());
    }

    /** On a Turkish device the type "private" upper-cases to a dotted I unless the case change ignores the locale. */
    @Test
    @Config(qualifiers = "tr")
    public void theConversationRouteOpensAPrivateChatOnATurkishDevice() {
        login();
        Activity chat = host.launch("jmspace://cn.lanlarex.www/conversation?targetUserId=2");
        assertTrue(String.valueOf(chat), chat instanceof ConversationActivity);
        // Same route as the test above, run under the tr qualifier with the same expected title.
        assertEquals("李四", ((TextView) chat.findViewById(R.id.head_title)).getText().toString());
    }

    /** The door-open screen on its Bluetooth tab, with what Android gives it: location on, Bluetooth on, the service bound. */
    private Activity openBleTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants location permission, turns location mode to high accuracy and turns Bluetooth on,
        // so the tab can scan without asking the user.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent service = new Intent(app, BleService.class);
        // Binding to BleService hands back the binder of a service Robolectric has created, so the
        // screen talks to a running service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, new ComponentName(app, BleService.class),
                Robolectric.setupService(BleService.class).onBind(service));
        Activity scan = host.launch("jmspace://cn.lanlarex.www/qrcode");
        // The door screen opens on its scanning view; this tap switches it to the Bluetooth tab.
        scan.findViewById(R.id.scan_open_ble_layout).performClick();
        host.settle();
        return scan;
    }

    /** Logs in, opens the door screen and shows it a QR code of text; returns the door screen. */
    private Activity scan(String text) throws Exception {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = host.launch("jmspace://cn.lanlarex.www/qrcode");
        showToCamera(scan, text);
        return scan;
    }

    /**
     * Lets the surface appear and the camera deliver one preview frame showing a QR code of text;
     * waits for a dialog or another screen.
     */
    private void showToCamera(Activity scan, String text) throws Exception {
        SurfaceView surface = scan.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied first, so one that adds or removes callbacks during
        // surfaceCreated does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        host.settle();
        Camera camera = ScanCameraManager.get().getCamera();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code takes half the shorter preview side; for 640x480 that is 240 pixels.
        int side = Math.min(size.width, size.height) / 2;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // A YUV 4:2:0 frame is a full-size luma plane followed by chroma at half that size; for
        // 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        int left = (size.width - side) / 2;
        // Centres the code; for 640x480 with side 240, left is 200 and top is 120.
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only the luma plane is written, dark modules as 0 and light ones as 255, on the
                // white background filled above.
                frame[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Chroma at 128 carries no colour, so the frame is plain grey levels.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(frame);
        // Returns on either outcome: a result dialog on the door screen, or a link that moved to
        // another screen.
        waitFor(() -> dialogMessage() != null || host.top() != scan);
    }

    private static byte[] mac(int... bytes) {
        byte[] mac = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The cast keeps the low eight bits, so 0xA1 (161) is stored as -95.
            mac[i] = (byte) bytes[i];
        }
        return mac;
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A down then an up 50 ms later at (5, 5) inside the view forms one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** The message of the dialog shown last, or null when none is showing. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        // Dialogs without the standard message view also give null.
        return message == null ? null : message.getText().toString();
    }

    /** Runs the main looper until condition holds (work on other threads: decoding, HTTP, the BLE poll). */
    private void waitFor(BooleanSupplier condition) {
        // At most 1000 settle passes; if the condition never holds, this returns quietly and the
        // next assertion fails.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            host.settle();
        }
    }

}
