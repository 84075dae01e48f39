/*
 * Builds the intent for GroupCreateNewsActivity. It marks the jump as needing login and sets
 * request code 201, and the URL is not read.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.group.activity.GroupCreateNewsActivity;

public class JumpToCreateInfo extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        Intent intent = new Intent(context,GroupCreateNewsActivity.class);


        setRequestCode(201);
        return intent;
    }
}
