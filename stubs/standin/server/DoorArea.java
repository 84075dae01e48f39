// Stand-in for the app's backend: door opening. The doors, who may open them and when, opening
// by QR code or by card, and the open logs, kept in memory.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A door's QR code is its 9-byte BLE address as 18 hex characters (what the app's DoorQrHandler
 * reads); card readers know a door by doorCodeId and projectId.
 * GET reformer/getOfflinePermissions (login; uid = mobile, sIndex, limit): the user's door
 * permissions as the app's BluetoothVo reads them: {version, permissions: [{mac, name, startDate,
 * stopDate}]} (dates "yyyy-MM-dd HH:mm:ss").
 * GET reformer/scanOpenDoor (login; mobile, qrcode, openType): opens the door of that code when the
 * user holds a permission valid now; answers the open result {deviceCode, name, openStatus,
 * openResult} and logs the attempt (refused: unknown code, or no valid permission).
 * GET card/appOpenDoor (login; doorCodeId, doorInOut, projectId): the same by card reader id.
 * GET activityTicketsApp/isCanEntrance (login; activityId): whether the user holds a ticket of
 * that activity (seeded: user 1 for activity 1).
 * POST reformer/addDeviceOpenLog (login; logs = JSON list of the app's OpenDoorLogVo): adds the
 * logs of doors opened over Bluetooth.
 * GET reformer/getOpenLogs (login): the user's open logs, newest first, each {mobile, deviceCode,
 * openType (3 QR code, 4 Bluetooth, 5 card), openStatus (0 opened, 1 failed), openResult,
 * openTimeLong}.
 */
public class DoorArea implements Area {

    static class Door {
        final String mac;
        final String name;
        final String doorCodeId;
        final String projectId;

        Door(String mac, String name, String doorCodeId, String projectId) {
            this.mac = mac;
            this.name = name;
            this.doorCodeId = doorCodeId;
            this.projectId = projectId;
        }
    }

    static class Permission {
        final String mobile;
        final Door door;
        final long start;
        final long stop;

        Permission(String mobile, Door door, long start, long stop) {
            this.mobile = mobile;
            this.door = door;
            this.start = start;
            this.stop = stop;
        }
    }

    static class OpenLog {
        String mobile;
        String deviceCode;
        int openType;
        int openStatus;
        String openResult;
        long openTimeLong;
    }

    private static final long DAY = 24L * 3600 * 1000;

    private final List<Door> doors = new ArrayList<>();
    private final List<Permission> permissions = new ArrayList<>();
    private final List<OpenLog> logs = new ArrayList<>();
    private final Map<String, List<String>> tickets = new LinkedHashMap<>();

    public DoorArea() {
        Door front = new Door("A1B2C3D4E5F6A7B8C9", "静安寺社区 前门", "100160", "f27b77e74e8bb1b7014e8bb7296c0001");
        Door meeting = new Door("0102030405060708A0", "静安寺社区 会议室", "100161", "f27b77e74e8bb1b7014e8bb7296c0001");
        Door office = new Door("FF00EE11DD22CC33BB", "静安寺社区 办公区", "100162", "f27b77e74e8bb1b7014e8bb7296c0001");
        Door storage = new Door("1234567890ABCDEF12", "徐家汇社区 储物间", "200101", "a11b22c33d44e55f66a77b88c99d0001");
        doors.add(front);
        doors.add(meeting);
        doors.add(office);
        doors.add(storage);
        long now = System.currentTimeMillis();
        // user 1 may open three doors now; its permission for the storage room has run out
        permissions.add(new Permission("13800000001", front, now - 30 * DAY, now + 365 * DAY));
        permissions.add(new Permission("13800000001", meeting, now - 30 * DAY, now + 365 * DAY));
        permissions.add(new Permission("13800000001", office, now - 30 * DAY, now + 365 * DAY));
        permissions.add(new Permission("13800000001", storage, now - 60 * DAY, now - DAY));
        // user 2 may open the front door only
        permissions.add(new Permission("13800000002", front, now - 30 * DAY, now + 365 * DAY));
        List<String> holders = new ArrayList<>();
        holders.add("13800000001");
        tickets.put("1", holders);
    }

    @Override
    public void register(Routes routes, final Store store) {
        routes.get("reformer/getOfflinePermissions", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                String mobile = call.param("uid") == null ? user.getMobile() : call.param("uid");
                if (!mobile.equals(user.getMobile())) {
                    return Reply.refused("只能查看自己的门禁权限");
                }
                return Reply.ok(permissionsOf(mobile, call.intParam("sIndex", 0),
                        call.intParam("limit", Integer.MAX_VALUE)));
            }
        });
        routes.get("reformer/scanOpenDoor", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                String code = call.param("qrcode");
                Door door = null;
                synchronized (DoorArea.this) {
                    for (Door d : doors) {
                        if (d.mac.equalsIgnoreCase(code == null ? "" : code.trim())) {
                            door = d;
                        }
                    }
                }
                return open(user, door, 3);
            }
        });
        routes.get("card/appOpenDoor", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                Door door = null;
                synchronized (DoorArea.this) {
                    for (Door d : doors) {
                        if (d.doorCodeId.equals(call.param("doorCodeId")) && d.projectId.equals(call.param("projectId"))) {
                            door = d;
                        }
                    }
                }
                return open(user, door, 5);
            }
        });
        routes.get("activityTicketsApp/isCanEntrance", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                List<String> holders;
                synchronized (DoorArea.this) {
                    holders = tickets.get(call.param("activityId"));
                }
                if (holders == null || !holders.contains(user.getMobile())) {
                    return Reply.refused("没有该活动的门票");
                }
                return Reply.ok("欢迎入场");
            }
        });
        routes.post("reformer/addDeviceOpenLog", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                String json = call.param("logs");
                if (json == null) {
                    return Reply.refused("没有开门记录");
                }
                JsonElement parsed = new JsonParser().parse(json);
                if (!parsed.isJsonArray()) {
                    return Reply.refused("开门记录格式错误");
                }
                JsonArray array = parsed.getAsJsonArray();
                Gson gson = new Gson();
                synchronized (DoorArea.this) {
                    for (JsonElement element : array) {
                        OpenLog log = gson.fromJson(element, OpenLog.class);
                        log.mobile = user.getMobile();
                        logs.add(log);
                    }
                }
                return Reply.ok(null);
            }
        });
        routes.get("reformer/getOpenLogs", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                List<OpenLog> mine = new ArrayList<>();
                synchronized (DoorArea.this) {
                    for (int i = logs.size() - 1; i >= 0; i--) {
                        if (user.getMobile().equals(logs.get(i).mobile)) {
                            mine.add(logs.get(i));
                        }
                    }
                }
                return Reply.ok(mine);
            }
        });
    }

    private synchronized Map<String, Object> permissionsOf(String mobile, int from, int limit) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Permission permission : permissions) {
            if (permission.mobile.equals(mobile)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("mac", permission.door.mac);
                item.put("name", permission.door.name);
                item.put("startDate", format.format(new Date(permission.start)));
                item.put("stopDate", format.format(new Date(permission.stop)));
                list.add(item);
            }
        }
        int start = Math.min(Math.max(from, 0), list.size());
        int end = (int) Math.min((long) start + Math.max(limit, 0), list.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", String.valueOf(list.size()));
        data.put("permissions", new ArrayList<>(list.subList(start, end)));
        return data;
    }

    /** Opens door for user when a permission of the user's is valid now, and logs the attempt. */
    private synchronized Reply open(Store.User user, Door door, int openType) {
        if (door == null) {
            return Reply.refused("无效的门禁");
        }
        long now = System.currentTimeMillis();
        boolean allowed = false;
        for (Permission permission : permissions) {
            if (permission.door == door && permission.mobile.equals(user.getMobile())
                    && permission.start <= now && now <= permission.stop) {
                allowed = true;
            }
        }
        OpenLog log = new OpenLog();
        log.mobile = user.getMobile();
        log.deviceCode = door.mac;
        log.openType = openType;
        log.openStatus = allowed ? 0 : 1;
        log.openResult = allowed ? "开门成功" : "没有该门禁的权限";
        log.openTimeLong = now;
        logs.add(log);
        if (!allowed) {
            return Reply.refused(log.openResult);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceCode", door.mac);
        data.put("name", door.name);
        data.put("openStatus", log.openStatus);
        data.put("openResult", log.openResult);
        return Reply.ok(data);
    }
}
