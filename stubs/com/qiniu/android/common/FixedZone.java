// Stand-in for the Qiniu cloud storage Android SDK (com.qiniu:qiniu-android-sdk): the fixed
// upload zones. Qiniu's hosts can't be reached here; every zone uploads to the stand-in server.
package com.qiniu.android.common;

/**
 * An upload region. In the stand-in all regions store with the stand-in server (see
 * com.qiniu.android.storage.UploadManager), so the zone only names the region.
 */
public class FixedZone {
    /** East China. */
    public static final FixedZone zone0 = new FixedZone("z0");
    /** North China. */
    public static final FixedZone zone1 = new FixedZone("z1");

    private final String name;

    public FixedZone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
