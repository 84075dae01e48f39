/*
 * Stores everything as JSON strings through SpUtils in one preferences file under three keys. Each
 * save reads the stored value, changes it and writes it back whole. Absent or empty values read
 * back as null for the Bluetooth data and as an empty list for the two lists. Every read and write
 * uses the Context returned by businessbase HttpConfig.
 */
package cn.lanlarex.opendoor.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.lanlarex.businessbase.http.HttpConfig;
import cn.lanlarex.opendoor.BleKeys;
import cn.lanlarex.www.utils.GsonUtils;
import cn.lanlarex.www.utils.SpUtils;
import xin.jmspace.coworking.ui.model.BluetoothPermissionsVo;
import xin.jmspace.coworking.ui.model.BluetoothVo;
import xin.jmspace.coworking.ui.model.OpenDoorLogVo;

/**
 * Keeps the user's offline door permissions, the doors opened over BLE and the open logs in the
 * preferences file "USER_BLUETOOTH" (the log list under "USER_BLUETOOTH_LOG", which HomeManager
 * reads back).
 */
public class DoorManager {
    private static final String FILE = "USER_BLUETOOTH";
    /**
     * The same string as the file name, used here as a key inside that file.
     */
    private static final String KEY_BLUETOOTH = "USER_BLUETOOTH";
    private static final String KEY_OPENED = "USER_BLUETOOTH_OPENED";
    private static final String KEY_LOG = "USER_BLUETOOTH_LOG";
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final DoorManager instance = new DoorManager();

    public static DoorManager getInstance() {
        return instance;
    }

    /** The key the BLE door checks, as BleKeys holds it. */
    public static String getKey() {
        return BleKeys.getBleKey();
    }

    /** A permission date ("yyyy-MM-dd HH:mm:ss") in milliseconds; 0 when it can't be read. */
    public static long toMillis(String date) {
        // Null or empty text gives 0 without parsing; so does text that doesn't fit the pattern.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            // SimpleDateFormat is not thread-safe; creating one per call shares no state between
            // callers. Parsing uses the device's default locale and time zone.
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public void saveBluetooth(BluetoothVo bluetoothVo) {
        // null is stored as an empty string, which loadBluetooth reads back as null.
        SpUtils.put(context(), FILE, KEY_BLUETOOTH, bluetoothVo == null ? "" : GsonUtils.getGson().toJson(bluetoothVo));
    }

    public BluetoothVo loadBluetooth() {
        String json = (String) SpUtils.get(context(), FILE, KEY_BLUETOOTH, "");
        return TextUtils.isEmpty(json) ? null : GsonUtils.getGson().fromJson(json, BluetoothVo.class);
    }

    /** The doors opened over BLE before, newest last. */
    public ArrayList<BluetoothPermissionsVo> loadPermissions() {
        return loadList(KEY_OPENED, new TypeToken<ArrayList<BluetoothPermissionsVo>>() {
        });
    }

    public void saveOpenedPermission(BluetoothPermissionsVo permission) {
        if (permission == null) {
            return;
        }
        ArrayList<BluetoothPermissionsVo> opened = loadPermissions();
        // List.remove drops the first entry equal to permission by BluetoothPermissionsVo.equals,
        // and the entry is then appended, so a door saved again moves to the end instead of being
        // listed twice when equals matches.
        opened.remove(permission);
        opened.add(permission);
        SpUtils.put(context(), FILE, KEY_OPENED, GsonUtils.getGson().toJson(opened));
    }

    public void saveLog(OpenDoorLogVo log) {
        ArrayList<OpenDoorLogVo> logs = loadList(KEY_LOG, new TypeToken<ArrayList<OpenDoorLogVo>>() {
        });
        // Every call reads, appends to and rewrites the whole list, so logs stay in the order they
        // were saved.
        logs.add(log);
        SpUtils.put(context(), FILE, KEY_LOG, GsonUtils.getGson().toJson(logs));
    }

    private <T> ArrayList<T> loadList(String key, TypeToken<ArrayList<T>> type) {
        String json = (String) SpUtils.get(context(), FILE, key, "");
        // The TypeToken keeps the element type for Gson. A stored JSON null also yields null,
        // which becomes an empty list below.
        ArrayList<T> list = TextUtils.isEmpty(json) ? null
                : GsonUtils.getGson().<ArrayList<T>>fromJson(json, type.getType());
        return list == null ? new ArrayList<T>() : list;
    }

    private static Context context() {
        return HttpConfig.getInstance().getContext();
    }
}
