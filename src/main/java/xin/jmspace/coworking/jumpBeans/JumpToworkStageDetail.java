/*
 * Supplies a plain Intent for LongRentWorkstageDetailActivity with no extras, leaving parameters,
 * flags and launch handling to the base class.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.buy.activity.LongRentWorkstageDetailActivity;

public class JumpToworkStageDetail extends JumpLanlarexVo {
    @Override
    protected Intent jump(Context context, String url, boolean redirect) {

        return new Intent(context, LongRentWorkstageDetailActivity.class);
    }
}
