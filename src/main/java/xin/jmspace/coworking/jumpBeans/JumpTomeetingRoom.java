/*
 * Opens URMeetingRoomListActivity with setLogin(true) set. The URL and isLanlarex are not read,
 * and no extras are added.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.meet.activity.URMeetingRoomListActivity;

public class JumpTomeetingRoom extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {

        setLogin(true);

        return new Intent(context, URMeetingRoomListActivity.class);
    }

}
