/*
 * Edits a single account number and returns it to the caller. onCreate fills the field from the
 * "accountNo" extra when one is present and opens the keyboard. Tapping the header's right action
 * sends the text back as the "accountNo" result extra with RESULT_OK. An empty field shows a tip
 * toast instead and keeps the screen open.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.utils.ToastUtils;
import cn.lanlarex.www.utils.ViewUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

public class CancelAliAccountEditActivity extends NewBaseActivity {


    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.ali_account_edit)
    EditText mAliAccountEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_ali_account_edit);
        ButterKnife.bind(this);
        mHeadTitle.setText(getString(R.string.cancel_ali_account));
        mHeadRight.setText(getString(R.string.finish));
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("accountNo")))) {
            mAliAccountEdit.setText(getIntent().getStringExtra("accountNo"));

            // Putting the cursor at the end of the prefilled text lets the user keep typing after
            // it.
            mAliAccountEdit.setSelection(getIntent().getStringExtra("accountNo").length());
        }

        ViewUtils.showKeyboard(mAliAccountEdit, this);
        mAliAccountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so Enter does not run the
                // editor's default action. Other actions, and IME actions that arrive with no key
                // event, return false and get normal handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
       ViewUtils.setMaxLength(mAliAccountEdit,35);
    }

    @OnClick(R.id.head_right_layout)
    public void onViewClicked() {
        // Any non-empty text is accepted, including text made only of spaces.
        if (mAliAccountEdit.getText().length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("accountNo", mAliAccountEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.show(CancelAliAccountEditActivity.this, R.string.cancel_account_tip);
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before super.onDestroy runs.
        ViewUtils.hideSoftInput(mAliAccountEdit, this);
        super.onDestroy();


    }
}
