/*
 * Builds the tap targets of a home-screen widget. Two targets open ScanActivity with a type extra
 * of 1 or 2, one opens WebActivity on the rent index URL with sharing off, and one opens the
 * meeting room list. onUpdate rebuilds the RemoteViews for each widget id the system passes and
 * pushes them through AppWidgetManager, keeping no state between calls.
 */
package xin.jmspace.coworking;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import cn.lanlarex.opendoor.ScanActivity;

import xin.jmspace.coworking.order.ServerUrls;
import xin.jmspace.coworking.ui.meet.activity.URMeetingRoomListActivity;
import xin.jmspace.coworking.ui.utility.WebActivity;

public class LanlaRexWidget extends AppWidgetProvider {

    /**
     * Each call creates a new RemoteViews, so every click binding is attached again. The widget
     * layout must contain all four view ids bound below.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.lanlarex_widget);
        bindScanClick(context, views);
        bindBleClick(context, views);
        bindDeskClick(context, views);
        bindRoomClick(context, views);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    private static void bindScanClick(Context context, RemoteViews views) {
        Intent scanIntent = new Intent(context, ScanActivity.class);
        scanIntent.putExtra("type",1);
        // Request codes 1 to 4 keep the four PendingIntents distinct. Without them, the two
        // ScanActivity intents, which differ only in extras, would match, and FLAG_UPDATE_CURRENT
        // would give both the extras of whichever was created last.
        PendingIntent scanPendingIntent = PendingIntent.getActivity(context, 1, scanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_uw_widget_scan, scanPendingIntent);
    }

    private static void bindBleClick(Context context, RemoteViews views) {
        Intent bleIntent = new Intent(context, ScanActivity.class);
        bleIntent.putExtra("type",2);
        PendingIntent blePendingIntent = PendingIntent.getActivity(context, 2, bleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_uw_widget_ble, blePendingIntent);
    }

    private static void bindDeskClick(Context context, RemoteViews views) {
        Intent deskIntent = new Intent(context, WebActivity.class);
        // The URL is read from ServerUrls when the widget is updated, so a changed value reaches
        // the widget only on its next update.
        deskIntent.putExtra("url", ServerUrls.rentIndexUrl);
        deskIntent.putExtra("isShare",false);
        PendingIntent deskPendingIntent = PendingIntent.getActivity(context, 3, deskIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_uw_widget_desk, deskPendingIntent);
    }

    private static void bindRoomClick(Context context, RemoteViews views) {
        Intent roomIntent = new Intent(context, URMeetingRoomListActivity.class);
        PendingIntent roomPendingIntent = PendingIntent.getActivity(context, 4, roomIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_uw_widget_room, roomPendingIntent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Empty: nothing is set up when the first widget is placed or cleaned up when the last one is
     * removed.
     */
    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
