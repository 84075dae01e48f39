/*
 * Opens the system location source settings screen through ACTION_LOCATION_SOURCE_SETTINGS and
 * sets request code 1. The URL is not read.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class JumpTosystemSettings extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

        setRequestCode(1);
        return intent;
    }
}
