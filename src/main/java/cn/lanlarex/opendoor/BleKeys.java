/*
 * Holds the key used for BLE door opening: it starts as the value ApiConfig.decodeKey builds from
 * keyPartsB when the class loads, and setBleKey replaces it for the whole process and logs the
 * change.
 */
package cn.lanlarex.opendoor;

import cn.lanlarex.businessbase.http.ApiConfig;
import cn.lanlarex.www.utils.LogUtils;

public class BleKeys {
    public static final String[] keyPartsA = {"D22512BADA6DA387C006C505373102", "DA9BF6FE5458747BD7B7B", "570E3FF1643DA9BF6FE5458", "747BD7B7B570E3FF164303"};

    public static final String[] keyPartsB = {"D22512BADA6DA387C006C505373102", "EAB5B29AD8ADB104AA", "4F9ECB1F38B75A8DA27F87", "ADBA20CBB4A6A6D9536E809903"};
    private static String bleKey = ApiConfig.decodeKey(keyPartsB);

    public static String getBleKey() {
        return bleKey;
    }

    public static void setBleKey(String bleKey) {
        BleKeys.bleKey = bleKey;
        LogUtils.log("ble key updated");
    }
}
