/*
 * Shows an order's delivery status by placing a status fragment in the content frame and handing
 * it the order detail that the launching intent carries under "shopOrderDetailVo".
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.buy.models.ShopOrderDetailVo;

public class DeliveryActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;
    private ShopOrderDetailVo detailVo;
    private ShopOrderDetailStatusFragment orderStatusFragmnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        head_title.setText(getString(R.string.check_delivery));
        detailVo=getIntent().getParcelableExtra("shopOrderDetailVo");
        orderStatusFragmnet = new ShopOrderDetailStatusFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, orderStatusFragmnet).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, after onCreate committed the replace transaction, and again on
        // every later start. When the extra is missing, the fragment gets no detail.
        if (detailVo!=null){
            orderStatusFragmnet.bindDetail(detailVo);
        }
    }
}
