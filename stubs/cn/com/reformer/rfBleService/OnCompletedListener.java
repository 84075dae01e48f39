// Stand-in for the Reformer BLE door SDK (cn.com.reformer.rfBleService.OnCompletedListener).
// This is a stand-in, not the real SDK.
package cn.com.reformer.rfBleService;

public interface OnCompletedListener {
    /** result: 0 opened, 1 wrong key, 2 connection lost, 3 timed out. */
    void OnCompleted(byte[] devAddr, int result);
}
