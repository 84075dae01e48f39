/*
 * Lets the user choose how an Aliyun account is provided and returns that choice to the calling
 * screen. The caller's flag and aliAccount extras preselect the checkboxes, and checking one box
 * changes the others through onCheckedChanged. On save, getSelectedFlag turns the box states into
 * a flag, which is returned with aliAccount and RESULT_OK. The yes box excludes the other two,
 * while the no and count boxes check each other.
 */
package cn.lanlarex.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.company.R;
import cn.lanlarex.www.utils.ViewUtils;
import cn.lanlarex.www.utils.ToastUtils;

public class AliServiceActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView titleView;
    TextView rightView;
    CheckBox yesAccountCheck;
    CheckBox noAccountCheck;
    CheckBox countAccountCheck;
    EditText aliAccountEdit;


    private String aliAccount;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_service);
        // Binds the views, so it must run before initHeader and restoreSelection, which use
        // them.
        setUpViews();
        initHeader();
        // Read before restoreSelection, which turns them back into box states; a missing flag
        // extra counts as 1.
        flag = getIntent().getIntExtra("flag", 1);
        aliAccount = getIntent().getStringExtra("aliAccount");
        restoreSelection();
    }

    private void initHeader() {
        titleView.setText(R.string.ali_service_must);
        rightView.setText(R.string.save);
        rightView.setTextColor(getResources().getColor(R.color.company_save));
    }

    @Override
    public void setUpViews() {
        titleView = (TextView) findViewById(R.id.head_title);
        rightView = (TextView) findViewById(R.id.head_right);
        yesAccountCheck = (CheckBox) findViewById(R.id.ali_account_yes_cb);
        aliAccountEdit = (EditText) findViewById(R.id.ali_account_yes_et);
        noAccountCheck = (CheckBox) findViewById(R.id.ali_account_no_cb);
        countAccountCheck = (CheckBox) findViewById(R.id.ali_account_count_cb);

        ViewUtils.initEditText(aliAccountEdit);

        yesAccountCheck.setOnCheckedChangeListener(this);
        noAccountCheck.setOnCheckedChangeListener(this);
        countAccountCheck.setOnCheckedChangeListener(this);

        findViewById(R.id.head_right_layout).setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking a box triggers changes; unchecking one leaves the others as they are.
        // Checking no also checks count, and count's own callback then clears yes and checks no
        // again. Both already hold those values, so the chain stops there.
        int buttonId = buttonView.getId();
        if (buttonId == R.id.ali_account_yes_cb) {
            if (isChecked) {
                noAccountCheck.setChecked(false);
                countAccountCheck.setChecked(false);
            }

        } else if (buttonId == R.id.ali_account_no_cb) {

            if (isChecked) {
                yesAccountCheck.setChecked(false);
                countAccountCheck.setChecked(true);
            }

        } else if (buttonId == R.id.ali_account_count_cb) {
            if (isChecked) {
                yesAccountCheck.setChecked(false);
                noAccountCheck.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The field's text is read even when yes is unchecked, so it is returned with flags 1 and
        // 3 as well.
        aliAccount = aliAccountEdit.getText().toString();
        flag = getSelectedFlag();
        // An empty account with yes checked is reported first, then flag 2. For example, if no is
        // checked and then unchecked again, count stays checked on its own, which gives flag 2.
        if (yesAccountCheck.isChecked() && TextUtils.isEmpty(aliAccount)) {
            ToastUtils.show(AliServiceActivity.this, getString(R.string.ali_account_yes_hint));
        } else if (flag == 2) {
            ToastUtils.show(AliServiceActivity.this, getString(R.string.ali_account_no_choice));
        } else {
            Intent data = new Intent();
            data.putExtra("flag", flag);
            data.putExtra("aliAccount", aliAccount);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    // 1: Aliyun account given or to be counted, 3: no account, 2: nothing selected
    private int getSelectedFlag() {
        if (yesAccountCheck.isChecked()) {
            return 1;
        }

        if (noAccountCheck.isChecked() && countAccountCheck.isChecked()) {
            return 1;
        } else if (noAccountCheck.isChecked() && !countAccountCheck.isChecked()) {
            return 3;
        }

        return 2;
    }

    private void restoreSelection() {
        // Reverses getSelectedFlag. Flag 1 with an account selects yes and fills the field; flag 1
        // without one selects no and count. Flag 3 selects no alone, 0 and 2 select yes, and any
        // other value clears yes and no.
        switch (flag) {
            case 1:
                if (!TextUtils.isEmpty(aliAccount)) {
                    yesAccountCheck.setChecked(true);
                    aliAccountEdit.setText(aliAccount);
                } else {
                    noAccountCheck.setChecked(true);
                    countAccountCheck.setChecked(true);
                }
                break;
            case 3:
                noAccountCheck.setChecked(true);
                // Must come after checking no, because that check's callback also checks count;
                // clearing it here leaves no alone, which is flag 3.
                countAccountCheck.setChecked(false);
                break;
            case 0:
            case 2:
                yesAccountCheck.setChecked(true);
                aliAccountEdit.setText(aliAccount);
                break;
            default:
                yesAccountCheck.setChecked(false);
                noAccountCheck.setChecked(false);
                break;
        }
    }
}
