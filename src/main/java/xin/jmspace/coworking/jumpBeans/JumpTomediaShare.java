package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.utility.MediaShareActivity;

/**
 * Route "mediaShare" (the library's BrowseActivity): the share sheet. The caller's extras (isSend,
 * thumbnailImage, url, title, desc) reach it; the caller gives the request code.
 */
public class JumpTomediaShare extends JumpLanlarexVo {

    @Override
    protected Intent jump(Context context, String url, boolean redirect) {
        return new Intent(context, MediaShareActivity.class);
    }
}
