/*
 * Opens FieldMapActivity with setLogin(true) and passes a fixed string as the APP_ID extra. The
 * URL and isLanlarex are not read.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.map.FieldMapActivity;

public class JumpTofieldMap extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);
        Intent intent = new Intent(context, FieldMapActivity.class);
        intent.putExtra("APP_ID", "WECHAT_APP_ID_PLACEHOLDER");
        return intent;
    }
}
