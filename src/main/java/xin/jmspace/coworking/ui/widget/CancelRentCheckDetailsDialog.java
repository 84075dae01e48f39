/*
 * Keeps the values passed to its constructor and puts them on screen in onCreate, which runs when
 * the dialog is first shown. The header gets the desk type's name and count. A vertical
 * RecyclerView gets one row per detail through CancelRentCheckDetailsAdapter, which also receives
 * the desk type. The close image and a touch outside both end the dialog.
 */
package xin.jmspace.coworking.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.adapter.CancelRentCheckDetailsAdapter;
import xin.jmspace.coworking.ui.buy.models.CancelRentCheckDetailsVo;

/**
 * The desks of one desk type in a lease cancel request: name, count and each desk's number and
 * state. Laid out like RentLongStationCheckDetailsDialog.
 */
public class CancelRentCheckDetailsDialog extends Dialog {
    private final Context context;
    private final ArrayList<CancelRentCheckDetailsVo> details;
    private final String stationName;
    private final int stationNum;
    private final int stationType;

    public CancelRentCheckDetailsDialog(Context context, ArrayList<CancelRentCheckDetailsVo> details,
                                        String stationName, int stationNum, int stationType) {
        // dialog_custom is the same dialog theme CancelRentCostDialog uses.
        super(context, R.style.dialog_custom);
        this.context = context;
        this.details = details;
        this.stationName = stationName;
        this.stationNum = stationNum;
        this.stationType = stationType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // Reuses the long-lease desk layout, so the view ids below are the ones in
        // rent_long_station_dialog.
        setContentView(R.layout.rent_long_station_dialog);
        // A touch outside the window closes the dialog, just as the close icon does.
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.tv_station_name)).setText(stationName);
        ((TextView) findViewById(R.id.tv_station_amount)).setText(context.getString(R.string.station_long_num, stationNum));
        RecyclerView list = (RecyclerView) findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // stationType is passed to the adapter unchanged, and this dialog never reads it itself.
        list.setAdapter(new CancelRentCheckDetailsAdapter(details, context, stationType));
        findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing rather than cancelling means a cancel listener, if one is set, is not
                // called from this icon.
                dismiss();
            }
        });
    }
}
