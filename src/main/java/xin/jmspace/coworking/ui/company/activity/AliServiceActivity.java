/*
 * Screen for choosing an Ali account option with three check boxes and one text field. onCreate
 * binds the views, reads the "flag" and "aliAccount" extras and ticks the boxes to match in
 * restoreSelection. The three check handlers keep the boxes consistent with each other.
 * onRightClick turns the box state back into a flag with getAccountType, checks it, and returns
 * flag and field text as the activity result.
 */
package xin.jmspace.coworking.ui.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.lanlarex.www.utils.ToastUtils;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;
import cn.lanlarex.www.utils.ViewUtils;

public class AliServiceActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.head_right)
    TextView head_right;
    @Bind(R.id.ali_account_yes_cb)
    CheckBox mAliAccountYesCb;
    @Bind(R.id.ali_account_yes_et)
    EditText mAliAccountYesEt;
    @Bind(R.id.ali_account_no_cb)
    CheckBox mAliAccountNoCb;
    @Bind(R.id.ali_account_count_cb)
    CheckBox mAliAccountCountCb;
    /**
     * Flag values handled here are 0 to 3; getAccountType only ever produces 1, 2 or 3.
     */
    private int accountFlag;//从上一个传过来的支付宝账号的标志
    private String aliAccount;//支付宝账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_service);
        ButterKnife.bind(this);
        initHeader();
        setUpViews();
        // A missing "flag" extra defaults to 1, so with no account passed the screen opens with
        // the no and count boxes ticked.
        accountFlag = getIntent().getIntExtra("flag", 1);
        aliAccount = getIntent().getStringExtra("aliAccount");
        // Has to run after ButterKnife.bind and after both extras are read, because it calls
        // setChecked on bound views and its listeners apply the cross rules during restoration.
        restoreSelection();
    }

    private void initHeader() {
        mHeadTitle.setText(R.string.ali_service_must);
        head_right.setText(R.string.save);
        head_right.setTextColor(getResources().getColor(R.color.title_text_color));
    }

    @Override
    public void setUpViews() {
        ViewUtils.initEditText(mAliAccountYesEt);
    }

    /**
     * 有支付宝账号被选中
     */
    @OnCheckedChanged(R.id.ali_account_yes_cb)
    public void onAliYesChanged(boolean isChecked) {
        if (isChecked) {
            mAliAccountNoCb.setChecked(false);
            mAliAccountCountCb.setChecked(false);
        }
    }

    /**
     * 申请开通支付宝账号被选中
     */
    @OnCheckedChanged(R.id.ali_account_no_cb)
    public void onAliNoChanged(boolean isChecked) {
        // Checking no also checks count, whose handler re-checks no; that is already checked, so
        // the chain stops there and no and count end up ticked together. Unchecking no changes
        // nothing else.
        if (isChecked) {
            mAliAccountYesCb.setChecked(false);
            mAliAccountCountCb.setChecked(true);
        }
    }

    /**
     * 不收取支付宝信息
     */
    @OnCheckedChanged(R.id.ali_account_count_cb)
    public void onAliCountChanged(boolean isChecked) {
        // Mirrors onAliNoChanged, so ticking either of no or count ticks both; the user can still
        // untick no afterwards to leave count alone.
        if (isChecked) {
            mAliAccountYesCb.setChecked(false);
            mAliAccountNoCb.setChecked(true);
        }
    }

    @OnClick(R.id.head_right_layout)
    public void onRightClick() {
        // The field text is read whichever box is ticked, so the result carries whatever is typed
        // even when flag 1 comes from the no and count pair.
        aliAccount = mAliAccountYesEt.getText().toString();
        accountFlag = getAccountType();
        // The empty-field check comes first, so with yes ticked and an empty field the user sees
        // the account hint rather than the no-choice message.
        if (mAliAccountYesCb.isChecked() && TextUtils.isEmpty(aliAccount)) {//当有支付宝账号选中时候，且输入框为空，提示用户输入支付宝账号
            ToastUtils.show(AliServiceActivity.this, getString(R.string.ali_account_yes_hint));
        }
        //既没有选中有支付宝账号，也没有勾选申请
        else if (accountFlag == 2) {
            ToastUtils.show(AliServiceActivity.this, getString(R.string.ali_account_no_choice));
        } else {
            Intent intent = new Intent();
            intent.putExtra("flag", accountFlag);
            intent.putExtra("aliAccount", aliAccount);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 根据三个CheckBox,决定自己的标志位
     */
    private int getAccountType() {
        // Yes gives 1; no with count gives 1; no without count gives 3; anything else, including
        // nothing ticked or count alone, gives 2, which onRightClick rejects.
        if (mAliAccountYesCb.isChecked()) {
            return 1;
        } else if (mAliAccountNoCb.isChecked() && mAliAccountCountCb.isChecked()) {
            return 1;
        } else if (mAliAccountNoCb.isChecked() && !mAliAccountCountCb.isChecked()) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * 根据accountFlag判断当前几个checkbox的显示
     */
    private void restoreSelection() {
        switch (accountFlag) {
            case 0:
            case 2:
                mAliAccountYesCb.setChecked(true);//默认有支付宝账号
                mAliAccountYesEt.setText(aliAccount);
                break;
            case 1:
                // With an empty account, ticking no runs onAliNoChanged, which unticks yes and
                // ticks count; the next line then finds count already ticked, so no further
                // callback fires.
                if (!TextUtils.isEmpty(aliAccount)) {//当支付宝账号不为空时
                    mAliAccountYesCb.setChecked(true);
                    mAliAccountYesEt.setText(aliAccount);
                } else {//当支付宝账号为空时，申请支付宝账号与不收取支付宝信息都被勾选
                    mAliAccountNoCb.setChecked(true);
                    mAliAccountCountCb.setChecked(true);
                }
                break;
            case 3:
                // Ticking no first makes its handler tick count, so the next line has to untick
                // it; onAliCountChanged(false) does nothing, leaving no alone ticked, which
                // getAccountType maps back to 3.
                mAliAccountNoCb.setChecked(true);
                mAliAccountCountCb.setChecked(false);
                break;
            default:
                // Count is not touched here, so it keeps its layout default.
                mAliAccountYesCb.setChecked(false);
                mAliAccountNoCb.setChecked(false);
                break;
        }
    }
}
