// Stand-in for the Reformer BLE door SDK (cn.com.reformer.rfBleService.BleDevContext): a door
// found nearby. This is a stand-in, not the real SDK.
package cn.com.reformer.rfBleService;

public class BleDevContext {
    /** The door's 9-byte address. */
    public byte[] mac;

    public BleDevContext(byte[] mac) {
        this.mac = mac;
    }
}
