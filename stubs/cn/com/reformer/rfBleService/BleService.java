// Stand-in for the Reformer BLE door SDK (cn.com.reformer.rfBleService.BleService): the bound
// service whose key finds the doors nearby and opens them. This is a stand-in: there is no radio.
// The doors "in range" are a setting (setDoorsInRange); opening one of them reports 0 (opened),
// opening any other door reports 3 (timed out), each on the main thread.
package cn.com.reformer.rfBleService;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BleService extends Service {
    private static final List<byte[]> doorsInRange = new ArrayList<>();

    private final LocalBinder binder = new LocalBinder();
    private final RfBleKey rfBleKey = new RfBleKey();

    /** The setting: the 9-byte addresses of the doors that are in range. */
    public static synchronized void setDoorsInRange(List<byte[]> macs) {
        doorsInRange.clear();
        if (macs != null) {
            doorsInRange.addAll(macs);
        }
    }

    private static synchronized boolean inRange(byte[] mac) {
        for (byte[] door : doorsInRange) {
            if (Arrays.equals(door, mac)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public RfBleKey getRfBleKey() {
        return rfBleKey;
    }

    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    public static class RfBleKey {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private OnCompletedListener listener;

        public void init(byte[] key) {
        }

        public void setOnCompletedListener(OnCompletedListener listener) {
            this.listener = listener;
        }

        public Collection<BleDevContext> getDiscoveredDevices() {
            List<BleDevContext> devices = new ArrayList<>();
            synchronized (BleService.class) {
                for (byte[] mac : doorsInRange) {
                    devices.add(new BleDevContext(mac));
                }
            }
            return devices;
        }

        /** Opens the door at mac, waiting at most outTime seconds; the result goes to the listener. */
        public int openDoor(final byte[] mac, int outTime, String key) {
            final int result = mac != null && inRange(mac) ? 0 : 3;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnCompleted(mac, result);
                    }
                }
            });
            return 0;
        }

        public void free() {
            listener = null;
        }
    }
}
