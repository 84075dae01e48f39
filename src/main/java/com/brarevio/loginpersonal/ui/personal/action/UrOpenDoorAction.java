package com.brarevio.loginpersonal.ui.personal.action;

import android.content.Context;

import cn.lanlarex.www.utils.SpUtils;

/**
 * "-mm:UrOpenDoor": turns on the "UrOpenDoorAction" flag under "MMTools", without which
 * SecretOpenDoorActivity closes at once instead of opening the door.
 */
public class UrOpenDoorAction implements Action {
    @Override
    public void execute(Context context) {
        SpUtils.put(context, "MMTools", "UrOpenDoorAction", true);
    }
}
