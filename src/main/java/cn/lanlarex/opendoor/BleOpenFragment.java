/*
 * Lists the Bluetooth door controllers the user may open right now, and sends an open command when
 * one is tapped. onCreate, and later requestPermissionAndBind once location access is granted,
 * bind BleService. On connection the service's key object reports results to this fragment, and a
 * PollTimer starts that repeatedly runs scanDoors on the UI thread. scanDoors matches discovered
 * device addresses against the permission list that onStart fetches, or against the cached copy
 * when the fetch fails. While Bluetooth is off, loadAuthorizedDoors lists stored permissions
 * instead. OnCompleted turns result codes 0 to 3 into a dialog and a saved log entry.
 */
package cn.lanlarex.opendoor;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.reformer.rfBleService.BleDevContext;
import cn.com.reformer.rfBleService.BleService;
import cn.com.reformer.rfBleService.OnCompletedListener;
import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.businessbase.user.beans.UserVo;
import xin.jmspace.coworking.ui.model.BluetoothPermissionsVo;
import xin.jmspace.coworking.ui.model.BluetoothVo;
import xin.jmspace.coworking.ui.model.OpenDoorLogVo;
import cn.lanlarex.opendoor.util.DoorCodec;
import cn.lanlarex.opendoor.manager.DoorManager;
import cn.lanlarex.opendoor.util.PollTimer;
import cn.lanlarex.opendoor.widget.BleSearchWidget;
import cn.lanlarex.urhttp.bean.HttpError;
import cn.lanlarex.www.utils.LogUtils;
import cn.lanlarex.www.utils.SpUtils;
import cn.lanlarex.www.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanlarex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙门禁设备
 */
public class BleOpenFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnCompletedListener {

    /**
     * Looked up in initLayout and null until it runs.
     */
    TextView statusText;
    RecyclerView deviceList;
    View coverView;
    TextView continueText;
    BleSearchWidget searchWidget;

    /**
     * Set when the service connects and cleared when it disconnects.
     */
    private BleService bleService;
    /**
     * Key object taken from the service; it stays null until the first connection, and
     * updateStatusText treats null as "no doors".
     */
    private BleService.RfBleKey rfBleKey = null;

    /**
     * Grants from the server, or the cached copy after a failed fetch; null or empty means no door
     * can match.
     */
    private List<BluetoothPermissionsVo> permissions;

    private BleOpenListAdapter listAdapter;

    /**
     * Row tapped last; saved as an opened permission only when OnCompleted reports result 0.
     */
    private BluetoothPermissionsVo selectedPermission;

    private PollTimer pollTimer;
    /**
     * Address of the last open request, written into every log entry saveOpenLog creates.
     */
    private String deviceCode;
    /**
     * Set only by requestPermissionAndBind's bindService result, not by the bind in onCreate;
     * onStop unbinds only when this is true.
     */
    private boolean bound;


    /**
     * Posts to the UI thread because scanDoors updates views; it skips the scan once the activity
     * is finishing or the fragment is detached.
     */
    private PollTimer.TickListener tickListener = new PollTimer.TickListener() {
        @Override
        public void onTick(PollTimer timer) {
            if (getParentActivity() != null && !getParentActivity().isFinishing()) {
                getParentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded())
                            scanDoors();
                    }
                });
            }
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            bleService = ((BleService.LocalBinder) binder).getService();
            rfBleKey = bleService.getRfBleKey();
            rfBleKey.init(null);
            // Routes open results to OnCompleted.
            rfBleKey.setOnCompletedListener(BleOpenFragment.this);

            // The service can connect more than once, since both onCreate and
            // requestPermissionAndBind bind it. The old timer is stopped so that only one timer
            // keeps rescanning.
            if (pollTimer != null)
                pollTimer.setRunning(false);
            pollTimer = new PollTimer(200L, tickListener);
            pollTimer.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only the service reference is dropped; rfBleKey and the timer are kept.
            bleService = null;
        }
    };


    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // STATE_OFF lists stored authorized doors without scanning, and STATE_ON scans.
            // Turning-on and turning-off states fall through unhandled.
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            loadAuthorizedDoors();
                            break;
                        case BluetoothAdapter.STATE_ON:
                            scanDoors();
                            break;

                    }
                    break;
            }
        }
    };

    /**
     * 获取当前的定位服务状态
     *
     * @return true: 开启, false: 未开启
     */
    public boolean isLocationEnabled() {
        // KitKat and later read LOCATION_MODE, and a missing setting counts as off. Older versions
        // treat a non-empty allowed-providers string as on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Settings.Secure.getInt(getContext().getContentResolver(),
                        Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Built on the first call and reused, so later calls keep the first context's button target.
     */
    AlertDialog locationDialog = null;

    private void showLocationDialog(final Context context) {
        if (locationDialog == null)
            locationDialog = new AlertDialog.Builder(context).setTitle(context.getString(R.string.prompt))
                    .setMessage(context.getString(R.string.wifi_location_not_open))
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    }).create();
        // Prevents stacking a second copy when onStart runs again while the dialog is open.
        if (!locationDialog.isShowing())
            locationDialog.show();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds through the application context without setting bound; this binding is released
        // only in onDestroy.
        Intent intent = new Intent(getParentActivity().getApplicationContext(), BleService.class);
        getParentActivity().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, getLayoutRes(R.layout.fragment_ble_open));
    }

    @Override
    public void onFirstCreate() {
        initLayout();
    }

    @Override
    public void initLayout() {
        statusText = (TextView) getView().findViewById(R.id.ble_open_click_door);
        deviceList = (RecyclerView) getView().findViewById(R.id.ble_open_rv);
        coverView = getView().findViewById(R.id.ble_open_rv_cover);
        continueText = (TextView) getView().findViewById(R.id.ble_open_continue);
        searchWidget = new BleSearchWidget(getView().findViewById(R.id.ble_open_search));

        // getItemRes() may return 0, in which case the adapter uses its default row layout.
        listAdapter = new BleOpenListAdapter(getItemRes());
        listAdapter.setOnItemClickListener(this);

        deviceList.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));
        deviceList.setAdapter(listAdapter);

        searchWidget.setOnClickListener(this);
    }


    /**
     * 刷新
     */
    private void refreshPermissions() {
        fetchPermissions();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it retries the permission and bind path if that never
        // succeeded; otherwise it refreshes the status, which also scans.
        if (!hidden) {
            if (!bound)
                requestPermissionAndBind();
            else
                updateStatusText();
        }

    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so state changes are handled only while the
        // fragment is started.
        getParentActivity().registerReceiver(stateReceiver, createStateFilter());

        refreshPermissions();

        // The location-permission bind runs only when location is on. Otherwise the user gets the
        // dialog and binding waits for a later onStart or onHiddenChanged.
        if (!isLocationEnabled()) {
            showLocationDialog(getContext());
        } else {
            requestPermissionAndBind();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        getParentActivity().unregisterReceiver(stateReceiver);
        // Releases only the binding made by requestPermissionAndBind; the one from onCreate stays
        // until onDestroy.
        if (bound) {
            getParentActivity().getApplicationContext().unbindService(serviceConnection);
            bound = false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 获取所有门禁列表
    ///////////////////////////////////////////////////////////////////////////

    private void fetchPermissions() {
        String moblie = UserVo.get(getActivity()).getMobile();
        // Page 0 with a size of Integer.MAX_VALUE asks for every grant in one response. Both
        // callbacks end in ensureBluetoothEnabled, so the list refreshes whether the fetch
        // succeeds or fails.
        getParentActivity().request(DoorApi.getInstance().queryOfflinePermissions(moblie,0,Integer.MAX_VALUE), BluetoothVo.class, false,
                new ResponseCallback<BluetoothVo>() {
                    @Override
                    public void onSuccess(BluetoothVo result) {
                        DoorManager.getInstance().saveBluetooth(result);
                        permissions = result == null ? null : result.getPermissions();

                        ensureBluetoothEnabled();
                    }

                    @Override
                    public boolean handleError(HttpError error) {
                        // Error code -1 clears the stored "USER_BLUETOOTH" preference and leaves
                        // permissions as they were; any other error falls back to the cached
                        // BluetoothVo.
                        if (error.getCode() == -1) {
                            SpUtils.put(getActivity(), "USER_BLUETOOTH", "USER_BLUETOOTH", "");
                        } else {
                            BluetoothVo bluetoothVo = DoorManager.getInstance().loadBluetooth();
                            permissions = bluetoothVo == null ? null : bluetoothVo.getPermissions();
                        }

                        ensureBluetoothEnabled();
                        return true;
                    }
                });
    }


    /**
     * 确保蓝牙开启
     */
    private void ensureBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without a Bluetooth adapter nothing is shown or requested.
        if (adapter == null)
            return;
        if (!adapter.isEnabled()) {
            // Lists stored doors at once, then asks the user to switch Bluetooth on; the STATE_ON
            // broadcast then triggers scanDoors.
            loadAuthorizedDoors();
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enableIntent);
        } else {
            updateStatusText();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 门禁列表处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 显示状态文本
     */
    private void updateStatusText() {
        // Scanning needs both the service key and at least one grant; otherwise the "no door" text
        // is shown.
        if (rfBleKey == null || permissions == null || permissions.isEmpty()) {
            statusText.setText(R.string.scan_ble_no_door);
        } else {
            statusText.setText(R.string.scan_ble_door);
            scanDoors();
        }
    }

    /**
     * 更新门禁列表
     */
    private void updateDoorList(ArrayList<BluetoothPermissionsVo> doors) {
        // 只有新旧不一致时才更新列表
        boolean updateList = true;
        // Same size and every current item found by equals counts as unchanged, so the poll does
        // not rebind the list on every tick. Order is ignored: [A,B] then [B,A] does not update.
        // Duplicates can hide a change: [A,A] then [A,B] does not update either, because A is
        // found. A null doors clears the list, since getItemCount treats null as 0.
        if (doors != null && doors.size() == listAdapter.getItemCount()) {
            updateList = false;
            for (BluetoothPermissionsVo door : listAdapter.getItems()) {
                if (doors.indexOf(door) == -1) {
                    updateList = true;
                    break;
                }
            }
        }
        if (updateList) {
            listAdapter.setItems(doors);
            listAdapter.notifyDataSetChanged();
        }
        // The status text is set on every call, even when the list itself is left alone.
        if (doors == null || doors.isEmpty()) {
            statusText.setText(R.string.scan_ble_no_door);
            return;
        }
        statusText.setText(R.string.scan_ble_door);
    }


    /**
     * 加载有效授权门禁
     */
    private void loadAuthorizedDoors() {
        // 找到门禁信息
        ArrayList<BluetoothPermissionsVo> doors = new ArrayList<>();
        // Takes each stored permission's MAC and keeps the grant that is valid now in permissions.
        // A MAC that appears in several stored entries is added once per entry.
        ArrayList<BluetoothPermissionsVo> permissionVos = DoorManager.getInstance().loadPermissions();
        if (permissionVos != null) {
            for (BluetoothPermissionsVo permission : permissionVos) {
                BluetoothPermissionsVo door = findValidPermission(permission.getMac());
                if (door != null) {
                    doors.add(door);
                }
            }
        }
        updateDoorList(doors);
    }

    /**
     * 扫描门禁广播
     */
    private void scanDoors() {
        // 找到门禁信息
        ArrayList<BluetoothPermissionsVo> doors = new ArrayList<>();
        // Copies the key's discovered devices before converting each 9-byte address and matching
        // it against the grants. Requires rfBleKey to be set.
        ArrayList<BleDevContext> discoveredDevices = new ArrayList<>(rfBleKey.getDiscoveredDevices());
        if (discoveredDevices != null) {
            for (BleDevContext devContext : discoveredDevices) {
                BluetoothPermissionsVo door = findPermissionByBytes(devContext.mac);
                if (door != null) {
                    doors.add(door);
                }
            }
        }
        updateDoorList(doors);
    }

    /**
     * 根据某个门禁的mac找到当前有效授权
     */
    private BluetoothPermissionsVo findValidPermission(String mac) {
        // Returns the first grant whose MAC equals this string exactly and whose start-to-stop
        // window contains now, both ends included. Because toMacString upper-cases, scanned
        // devices match only grants whose MAC is stored in upper case.
        if (TextUtils.isEmpty(mac))

            return null;
        // 授权信息
        if (permissions == null || permissions.isEmpty())
            return null;
        for (BluetoothPermissionsVo permission : permissions) {
            if (!mac.equals(permission.getMac()))
                continue;

            long start = DoorManager.toMillis(permission.getStartDate());
            long stop = DoorManager.toMillis(permission.getStopDate());
            long now = System.currentTimeMillis();
            if (now > stop || now < start)
                continue;
            return permission;
        }
        return null;
    }

    /**
     * 根据某个门禁的mac找到当前有效授权
     */
    private BluetoothPermissionsVo findPermissionByBytes(byte[] mac) {
        return findValidPermission(toMacString(mac));
    }

    /**
     * 将门禁的9字节地址转为大写十六进制字符串
     */
    private String toMacString(byte[] mac) {
        // Requires at least 9 bytes. Negative bytes widen to eight hex digits, and padHex keeps
        // the last two: (byte)0xAB gives "ffffffab" and then "ab", while 0x05 gives "5" and then
        // "05". The whole string is upper-cased at the end.
        return new StringBuffer().append(padHex(Integer.toHexString(mac[0]), 2)).append(padHex(Integer.toHexString(mac[1]), 2))
                .append(padHex(Integer.toHexString(mac[2]), 2)).append(padHex(Integer.toHexString(mac[3]), 2))
                .append(padHex(Integer.toHexString(mac[4]), 2)).append(padHex(Integer.toHexString(mac[5]), 2))
                .append(padHex(Integer.toHexString(mac[6]), 2)).append(padHex(Integer.toHexString(mac[7]), 2))
                .append(padHex(Integer.toHexString(mac[8]), 2)).toString().toUpperCase();
    }


    /**
     * 发送打开指定门禁的请求
     */
    private void openDoor(String mac) {
        // hexToBytes returns null unless the MAC has exactly 18 hex characters.
        deviceCode = mac;
        rfBleKey.openDoor(hexToBytes(mac), 60, DoorCodec.encode(DoorManager.getKey()));
    }

    /**
     * 点击了某个门禁列表项
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If Bluetooth is off, checkAdapter asks the user to switch it on and the open attempt
        // does not go ahead.
        if (!checkAdapter())
            return;
        ToastUtils.show(getParentActivity(), R.string.result_opening);
        // Kept so that OnCompleted can record which grant was opened.
        selectedPermission = listAdapter.getItem(position);
        openDoor(selectedPermission.getMac());
    }

    /**
     * 点击了搜索区域
     */
    @Override
    public void onClick(View v) {
        // Tapping the search area re-checks Bluetooth, which either asks to enable it or refreshes
        // the status and scans.
        ensureBluetoothEnabled();
    }

    /**
     * 检查适配器
     */
    private boolean checkAdapter() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            ToastUtils.show(getParentActivity(), R.string.result_not_support);
            return false;
        }
        if (!btAdapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return false;
        }
        return true;
    }

    /**
     * 对十六进制字符串左补零
     */
    public static String padHex(String src, int fillByteNum) {
        // Keeps at most the last two characters, then left-pads with zeros up to fillByteNum when
        // that is within 0 to 16. For example, "5" with 2 gives "05", "ab" with 4 gives "00ab",
        // and "ffffffab" with 2 gives "ab".
        String tmpSrc = null;
        if (src.length() > 2)
            tmpSrc = src.substring(src.length() - 2);
        else
            tmpSrc = src;

        return fillByteNum > tmpSrc.length() && fillByteNum <= 16 && fillByteNum >= 0 ? "0000000000000000".substring(0, fillByteNum - tmpSrc.length()) + tmpSrc : tmpSrc;
    }


    public void showResultDialog(String message, int action) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getParentActivity()).setTitle(getString(R.string.prompt)).setMessage(message);
        DialogInterface.OnClickListener listener = null;
        // Only action 0 (success) gets a button that opens the homePage route; for other codes the
        // null listener just closes the dialog.
        if (action == 0) {
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Router.getInstance().open(
                            getParentActivity(),
                            Router.getInstance().getBaseUrl() + "homePage");
                }
            };
        }
        builder.setPositiveButton(getString(R.string.confirm), listener).show();
    }

    /**
     * hex to bytes
     */
    public static byte[] hexToBytes(String hexString) {
        // Exactly 18 characters become 9 bytes, and any other length returns null. Pairs above
        // 0x7F are shifted into the signed range: "AB" is 171, and 171 - 255 - 1 = -85, which is
        // (byte)0xAB. Non-hex pairs throw NumberFormatException.
        if (hexString.length() != 18) {
            return null;
        }
        byte[] bts = new byte[hexString.length() / 2];
        for (int i = 0; i < bts.length; i++) {
            String tmpStr = hexString.substring(2 * i, 2 * i + 2);
            if (Integer.valueOf(tmpStr, 16) > 0x7F) {
                bts[i] = (byte) (Integer.valueOf(tmpStr, 16) - 0xFF - 1);
            } else {
                bts[i] = Byte.valueOf(tmpStr, 16);
            }
        }
        return bts;
    }


    /**
     * 开门结果
     */
    @Override
    public void OnCompleted(byte[] devAddr, final int result) {

        // Runs on the UI thread because it shows dialogs. Codes 0 to 3 each produce a log entry of
        // type 4, with status 0 only for success, and the message is followed by the code. Codes
        // outside 0 to 3 are ignored.
        getParentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String mobile = UserVo.get(getActivity()).getMobile();
                switch (result) {
                    case 0:
                        //打开门禁成功提示（可以做对话框提示或者toast提示）
                        showResultDialog(getString(R.string.open_the_door_message), 0);
                        //保存开门记录
                        saveOpenLog(mobile, 4, 0, formatResult(getString(R.string.open_the_door_message), 0));
                        DoorManager.getInstance().saveOpenedPermission(selectedPermission);
                        break;
                    case 1:
                        //参数校验失败提示（可以做对话框提示或者toast提示）
                        saveOpenLog(mobile, 4, 1, formatResult(getString(R.string.result_password_error), 1));
                        showResultDialog(getString(R.string.result_password_error), 1);
                        break;
                    case 2:
                        //连接断开提示（可以做对话框提示或者toast提示）
                        saveOpenLog(mobile, 4, 1, formatResult(getString(R.string.result_bluetooth_break), 2));
                        showResultDialog(getString(R.string.result_bluetooth_break), 2);
                        break;
                    case 3:
                        //超时提示（可以做对话框提示或者toast提示）
                        saveOpenLog(mobile, 4, 1, formatResult(getString(R.string.result_timeout), 3));
                        showResultDialog(getString(R.string.result_timeout), 3);
                        break;
                }
            }
        });
    }

    private String formatResult(String message, int result) {
        // For example, a timeout becomes "<timeout text>(3)".
        return TextUtils.concat(message, "(", String.valueOf(result), ")").toString();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the key, then releases the remaining binding.
        if (rfBleKey != null)
            rfBleKey.free();
        try {
            // unbindService throws IllegalArgumentException when this connection is no longer
            // bound.
            getParentActivity().getApplicationContext().unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            // The connection was already released in onStop.
        }
        // Stops the timer so that no further ticks try to scan.
        if (pollTimer != null) {
            pollTimer.setRunning(false);
        }
    }

    /**
     * 保存开门日志
     */
    private void saveOpenLog(String mobile, int type, int status, String result) {
        OpenDoorLogVo vo = new OpenDoorLogVo();
        vo.setMobile(mobile);
        vo.setDeviceCode(deviceCode);
        vo.setOpenTimeLong(System.currentTimeMillis());
        vo.setOpenStatus(status);
        vo.setOpenType(type);
        vo.setOpenResult(result);
        // deviceCode is the last requested address, not the devAddr reported with the result.
        DoorManager.getInstance().saveLog(vo);
    }

    private IntentFilter createStateFilter() {
        IntentFilter filter = new IntentFilter();
        // Only adapter on/off changes are listened for.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }


    public void requestPermissionAndBind() {
        // Binds only when ACCESS_FINE_LOCATION is granted. On denial, bound stays false, so the
        // next onHiddenChanged retries; each grant binds the same serviceConnection again.
        new RxPermissions(getParentActivity()).requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    LogUtils.log(Manifest.permission.ACCESS_FINE_LOCATION);
                    Intent intent = new Intent(getParentActivity().getApplicationContext(), BleService.class);
                    bound = getParentActivity().getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            }
        });

    }
}
