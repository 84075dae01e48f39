/*
 * Shows a ShowWorkStageDeviceListDialog built from a JSON device list carried in the URL's
 * deviceList parameter. It returns an isEndJump intent, because no screen is opened.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import cn.lanlarex.www.utils.HandlerUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.router.Router;

import java.util.ArrayList;
import java.util.HashMap;

import xin.jmspace.coworking.manager.jsinterface.ShowWorkStageDeviceListDialog;
import xin.jmspace.coworking.manager.jsinterface.ShowWorkStageDeviceListItemJsVo;

public class JumpToshowWorkStageDeviceList extends JumpLanlarexVo {

    @Override
    protected Intent jump(final Context context, final String url, boolean isLanlarex) {

        // Parsing and showing are posted to the HandlerUtils handler, so they run after jump has
        // already returned its intent.
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = Router.getInstance().parseParams(url);
                String deviceList = params.get("deviceList");

                // Gson maps the JSON array string into a list of ShowWorkStageDeviceListItemJsVo.
                ArrayList<ShowWorkStageDeviceListItemJsVo> list = new Gson().fromJson(deviceList, new TypeToken<ArrayList<ShowWorkStageDeviceListItemJsVo>>() {
                }.getType());

                new ShowWorkStageDeviceListDialog(context, list)
                        .show();
            }
        });
        return new Intent().putExtra("isEndJump", true);
    }
}
