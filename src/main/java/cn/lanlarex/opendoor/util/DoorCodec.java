package cn.lanlarex.opendoor.util;

/**
 * Puts the door key into the form the BLE door SDK takes: hex digits, upper case, no spaces.
 */
public class DoorCodec {

    public static String encode(String key) {
        return key == null ? "" : key.replace(" ", "").toUpperCase();
    }
}
