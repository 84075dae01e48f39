/*
 * Confirmation screen shown after a lease refund request. From here the user either goes to
 * MainActivity on tab 0 or opens the refund list. The header back button and the hardware back key
 * both go to MainActivity on tab 4 instead of returning to the previous screen.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.ui.MainActivity;

public class CancelRentSuccessActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_view_back)
    LinearLayout mHeadViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_rent_success);
        ButterKnife.bind(this);
        mHeadTitle.setText(getString(R.string.apply_cancel_desk));
    }

    @OnClick({R.id.tv_tomain, R.id.tv_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tomain:
                openMainActivity(0);
                break;
            case R.id.tv_list:
                // Unlike the other exits, opening the list leaves this screen in place underneath.
                startActivity(new Intent(this, CancelRentListActivity.class));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because this is set in onStart, the listener is set again each time the screen comes
        // back to the foreground, replacing the one set before.
        mHeadViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity(4);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openMainActivity(4);
            // Returning true consumes the key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openMainActivity(int tabNo) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("ToMain", tabNo);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing MainActivity in the
        // task, and finish then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
