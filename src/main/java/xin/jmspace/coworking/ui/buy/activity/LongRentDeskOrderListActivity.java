/*
 * Order list screen for long-rent desk bookings. It hosts a list fragment built with the intent's
 * companyId (0 when absent) and an overlay container for a pay fragment. showPayDialog adds or
 * reinitializes the pay fragment and makes the container visible. hidePayPanel and the back key
 * hide the container without removing the fragment.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

public class LongRentDeskOrderListActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.dialog)
    LinearLayout mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rent_desk_order_list);
        ButterKnife.bind(this);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        mHeadTitle.setText(R.string.order);
        LongRentDeskOrderListFragment fragment = new LongRentDeskOrderListFragment();
        Bundle bundle = new Bundle();
        // Forwarded as a fragment argument, which the list fragment reads from getArguments when
        // it builds its status tabs.
        bundle.putInt("companyId", getIntent().getIntExtra("companyId", 0));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever list fragment the container holds, a restored one included.
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commit();
    }

    public void showPayDialog(RentLongPayFragment payFragment) {
        FragmentManager sfm = getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        // If this same instance is already added under tag "dialog", it is only reinitialized. Any
        // other fragment is added under that tag, so the next call can find it.
        if (sfm.findFragmentByTag("dialog") == payFragment) {
            payFragment.initLayout();
        } else {
            transaction.add(R.id.dialog, payFragment, "dialog");
            transaction.commit();
        }
        mDialog.setVisibility(View.VISIBLE);
    }

    public void hidePayPanel() {
        mDialog.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible pay panel and consumes the key. Only when the panel is
        // hidden does it leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDialog.getVisibility() == View.VISIBLE) {
            hidePayPanel();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
