/*
 * Edits a bank account made of company name, account number and bank name, and returns all three
 * to the caller. onCreate prefills the fields from the intent when an account number is present,
 * opens the keyboard on the company field and stops Enter from acting in each field. Tapping the
 * header's right action copies the texts into the three instance fields. Only when none is empty
 * are they returned as "accountNo", "accountName" and "bankName" extras with RESULT_OK; otherwise
 * a tip toast appears and the screen stays open.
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

public class CancelRentAccountActivity extends NewBaseActivity {


    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.company_name)
    EditText mCompanyName;
    @Bind(R.id.bank_account)
    EditText mBankAccount;
    @Bind(R.id.bank_name)
    EditText mBankName;
    /**
     * Refilled from the edit fields on every submit tap, and the result intent is built from these
     * values.
     */
    private String accountNo;
    private String accountName;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_rent_account);
        ButterKnife.bind(this);
        mHeadTitle.setText(getString(R.string.cancel_account));
        mHeadRight.setText(getString(R.string.finish));
        // Only the accountNo extra decides whether to prefill. The name and bank extras are then
        // used as given, and the length of each text places its cursor at the end.
        if (!(TextUtils.isEmpty(getIntent().getStringExtra("accountNo")))) {
            mCompanyName.setText(getIntent().getStringExtra("accountName"));
            mBankAccount.setText(getIntent().getStringExtra("accountNo"));
            mBankName.setText(getIntent().getStringExtra("bankName"));

            mCompanyName.setSelection(getIntent().getStringExtra("accountName").length());
            mBankAccount.setSelection(getIntent().getStringExtra("accountNo").length());
            mBankName.setSelection(getIntent().getStringExtra("bankName").length());
        }
        ViewUtils.showKeyboard(mCompanyName, this);

        mCompanyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are consumed in all three fields, so Enter does nothing in any
                // of them; the three listeners behave the same.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mBankAccount.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        mBankName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // The same limit of 35 is applied to each of the three fields.
        ViewUtils.setMaxLength(mCompanyName,35);
        ViewUtils.setMaxLength(mBankAccount,35);
        ViewUtils.setMaxLength(mBankName,35);

    }

    @OnClick(R.id.head_right_layout)
    public void onViewClicked() {
         accountNo = mBankAccount.getText().toString();
         accountName = mCompanyName.getText().toString();
         bankName = mBankName.getText().toString();

        // All three fields must be non-empty. For example, a filled account number with an empty
        // bank name shows the tip and returns nothing.
        if (accountNo.length()>0&&accountName.length()>0&&bankName.length()>0){
            Intent intent = new Intent();
            intent.putExtra("accountNo",accountNo);
            intent.putExtra("accountName",accountName);
            intent.putExtra("bankName",bankName);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            ToastUtils.show(CancelRentAccountActivity.this,R.string.cancel_account_tip);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtils.hideSoftInput(mCompanyName, this);
        ViewUtils.hideSoftInput(mBankAccount, this);
        ViewUtils.hideSoftInput(mBankName, this);

    }
}
