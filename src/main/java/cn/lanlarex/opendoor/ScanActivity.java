/*
 * Hosts the QR and BLE scanning fragments in one container and switches between them. setUpViews
 * binds the tabs, gets or creates both fragments, and reads the "type" extra into scanType;
 * setupTabs then picks the title, the tab bar visibility and the first fragment. Tab clicks, and a
 * result with request code 1 and RESULT_OK, call showFragment, which hides the current fragment
 * and adds or shows the new one, passing it the intent extras.
 */
package cn.lanlarex.opendoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;

public class ScanActivity extends BaseActivity implements View.OnClickListener {
    protected QrOpenFragment qrFragment;
    protected BleOpenFragment bleFragment;
    protected Fragment currentFragment;
    TextView titleView, qrTab, bleTab;
    LinearLayout tabBar;
    private String typeExtra;
    /**
     * 0 shows both tabs starting on QR, 1 is QR only, 2 shows both tabs starting on BLE, 3 is QR
     * only with its own title; any other value selects no fragment.
     */
    private int scanType = 1;
    private static final String TAG_QR = "scan_qr_fragment";
    private static final String TAG_BLE = "scan_ble_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setUpViews();
    }

    @Override
    public void setUpViews() {
        titleView = findViewById(R.id.head_title);
        qrTab = findViewById(R.id.scan_open_qr);
        bleTab = findViewById(R.id.scan_open_ble);
        tabBar = findViewById(R.id.scan_open_ll);
        findViewById(R.id.scan_open_qr_layout).setOnClickListener(this);
        findViewById(R.id.scan_open_ble_layout).setOnClickListener(this);
        createFragments();

        // "type" may arrive as a String or an int: a String such as "2" is parsed to 2, an
        // unparsable one becomes 0, and when no String is present the int extra is read with
        // default 0.
        typeExtra = getIntent().getStringExtra("type");
        if (typeExtra == null) {
            scanType = getIntent().getIntExtra("type", 0);
        } else {
            try {
                scanType = Integer.valueOf(typeExtra);
            } catch (Exception e) {
                scanType = 0;
            }
        }
        // Storing 3 back as an int lets QrOpenFragment see it, since it gets these extras as
        // arguments and reads them with Bundle.getInt, which returns its default when the stored
        // value is a String.
        if (scanType == 3) {
            scanType = 3;
            getIntent().putExtra("type", 3);
        }
        setupTabs();
    }

    /**
     * Creates both fragments, or reuses restored ones, and it must run
     * before setupTabs.
     */
    protected void createFragments() {
        qrFragment = (QrOpenFragment) getSupportFragmentManager().findFragmentByTag(TAG_QR);
        if (qrFragment == null) {
            qrFragment = new QrOpenFragment();
        }
        bleFragment = (BleOpenFragment) getSupportFragmentManager().findFragmentByTag(TAG_BLE);
        if (bleFragment == null) {
            bleFragment = new BleOpenFragment();
        }
    }

    private void setupTabs() {
        switch (scanType) {
            case 0:
                titleView.setText(R.string.scan_open_title_both);
                tabBar.setVisibility(View.VISIBLE);
                selectFragment(qrFragment);
                break;
            case 1:
                titleView.setText(R.string.qrcode);
                tabBar.setVisibility(View.GONE);
                selectFragment(qrFragment);
                break;
            case 2:
                titleView.setText(R.string.scan_open_ble);
                tabBar.setVisibility(View.VISIBLE);
                selectFragment(bleFragment);
                break;
            case 3:
                titleView.setText(R.string.scan_canon_title);
                tabBar.setVisibility(View.GONE);
                selectFragment(qrFragment);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.scan_open_qr_layout) {
            showQrFragment();
        } else if (id == R.id.scan_open_ble_layout) {
            showBleFragment();
        }
    }

    public void showQrFragment() {
        selectFragment(qrFragment);
    }

    public void showBleFragment() {
        selectFragment(bleFragment);
    }

    /**
     * Skips the fragment already on screen, so reselecting the current tab runs no transaction.
     */
    private void selectFragment(Fragment fragment) {
        if (currentFragment == fragment) return;
        showFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK switches to the BLE fragment whichever fragment is
        // showing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showFragment(bleFragment);
        }
    }

    public void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment);
            }
            // After recreation currentFragment is null while both restored fragments may already
            // be added, so the one not being shown is hidden.
            Fragment other = fragment == qrFragment ? bleFragment : qrFragment;
            if (currentFragment == null && other.isAdded()) {
                ft.hide(other);
            }
            // Arguments are set only before the first add; intent extras are merged over existing
            // arguments, e.g. a "type" extra overrides the fragment's own "type".
            if (!fragment.isAdded()) {
                Bundle args = fragment.getArguments();
                Bundle intentExtras = getIntent().getExtras();
                if (args == null) {
                    args = intentExtras;
                } else if (intentExtras != null) {
                    args.putAll(intentExtras);
                }
                fragment.setArguments(args);
                ft.add(R.id.scan_content, fragment, fragment == qrFragment ? TAG_QR : TAG_BLE);
            } else {
                ft.show(fragment);
            }
            // commitAllowingStateLoss lets the switch run even after state is saved, e.g. from
            // onActivityResult, at the cost of losing it if the activity is then destroyed.
            ft.commitAllowingStateLoss();

            currentFragment = fragment;
        }

        // The tab highlight follows currentFragment and is refreshed even when no switch happened.
        if (currentFragment == qrFragment) {
            qrTab.setSelected(true);
            bleTab.setSelected(false);
        } else {
            qrTab.setSelected(false);
            bleTab.setSelected(true);
        }
    }

}
