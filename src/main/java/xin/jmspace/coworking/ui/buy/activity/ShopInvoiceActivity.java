/*
 * Lets the user say whether an invoice is wanted and, if so, pick personal or company and enter a
 * title, then returns the choice to the calling screen. The selected state of the two need
 * TextViews serves as the yes/no flag, and the two checkboxes hold the type. checkNeed switches
 * the flag and shows or hides the title area. checkType keeps the boxes exclusive and swaps the
 * title hint. submit checks the title and returns the extras, which use the same codes that
 * restoreInvoiceChoice reads.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;

/**
 * 功能:发票信息
 */

public class ShopInvoiceActivity extends NewBaseActivity {

    @Bind(R.id.head_title)
    TextView mHeadTitle;
    @Bind(R.id.shop_invoice_info)
    TextView mShopInvoiceInfo;
    /**
     * Together with mShopInvoiceNeedYes this acts as a two-way switch through setSelected, not a
     * checkbox. submit reads mShopInvoiceNeedYes.isSelected() as the need flag.
     */
    @Bind(R.id.shop_invoice_need_no)
    TextView mShopInvoiceNeedNo;
    @Bind(R.id.shop_invoice_need_yes)
    TextView mShopInvoiceNeedYes;
    @Bind(R.id.shop_invoice_head_rl)
    RelativeLayout mShopInvoiceHeadRl;
    @Bind(R.id.shop_invoice_head)
    TextView mShopInvoiceHead;
    @Bind(R.id.shop_invoice_personal_cb)
    CheckBox mShopInvoicePersonalCb;
    @Bind(R.id.shop_invoice_company_cb)
    CheckBox mShopInvoiceCompanyCb;
    @Bind(R.id.shop_invoice_head_content)
    EditText mShopInvoiceHeadContent;
    @Bind(R.id.head_right)
    TextView headRight;
    @Bind(R.id.head_right_layout)
    LinearLayout headRightLayout;

    /**
     * Order matters: views are bound first because setUpViews writes to them, and restoreInvoiceChoice
     * runs last so the caller's earlier choice overrides setUpViews's defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_invoice);
        ButterKnife.bind(this);
        setUpViews();
        restoreInvoiceChoice();
    }

    @Override
    public void setUpViews() {
        super.setUpViews();
        mHeadTitle.setText(R.string.shop_invoice_title);
        headRight.setText(getString(R.string.confirm));
        mShopInvoiceNeedNo.setSelected(true);
        mShopInvoiceHeadRl.setVisibility(View.GONE);
        // This call notifies the listener only if the box was unchecked before. In that case
        // checkType runs, clearing the company box and setting the personal hint.
        mShopInvoicePersonalCb.setChecked(true);
    }

    /**
     * Maps the "invoice" extra to the screen: 1 is personal, 2 is company, and any other value,
     * including a missing one (default 0), means no invoice. For example, invoice=2 with
     * invoiceTitle "Acme" selects yes, shows the title area, checks company (checkType then
     * unchecks personal), and puts "Acme" in the field. performClick is used so that checkNeed
     * sets the visibility and both selected states.
     */
    private void restoreInvoiceChoice(){
        String invoiceTitle=getIntent().getStringExtra("invoiceTitle");
        int invoice=getIntent().getIntExtra("invoice",0);
        if(invoice==1){
            mShopInvoiceNeedYes.performClick();
            mShopInvoicePersonalCb.setChecked(true);
            mShopInvoiceHeadContent.setText(invoiceTitle);
        }else if(invoice==2){
            mShopInvoiceNeedYes.performClick();
            mShopInvoiceCompanyCb.setChecked(true);
            mShopInvoiceHeadContent.setText(invoiceTitle);
        }else{
            mShopInvoiceNeedNo.performClick();
        }

    }

    @OnClick({R.id.shop_invoice_need_no, R.id.shop_invoice_need_yes})
    public void checkNeed(View view) {
        // The comparison is by reference, so any view other than the no option is handled as the
        // yes option.
        if (view == mShopInvoiceNeedNo) {
            mShopInvoiceHeadRl.setVisibility(View.GONE);
            mShopInvoiceNeedNo.setSelected(true);
            mShopInvoiceNeedYes.setSelected(false);
        } else {
            mShopInvoiceHeadRl.setVisibility(View.VISIBLE);
            mShopInvoiceNeedNo.setSelected(false);
            mShopInvoiceNeedYes.setSelected(true);
        }
    }

    @OnCheckedChanged({R.id.shop_invoice_personal_cb, R.id.shop_invoice_company_cb})
    public void checkType(CompoundButton cb, boolean isChecked) {
        // Events with isChecked false do nothing. That stops the inner setChecked(false) calls
        // from starting another round, and it also means unchecking the only checked box leaves
        // both unchecked.
        if (cb == mShopInvoicePersonalCb && isChecked) {
            mShopInvoiceCompanyCb.setChecked(false);
            mShopInvoiceHeadContent.setHint(R.string.shop_invoice_hint_personal);
        } else if (cb == mShopInvoiceCompanyCb && isChecked) {
            mShopInvoicePersonalCb.setChecked(false);
            mShopInvoiceHeadContent.setHint(R.string.shop_invoice_hint_company);
        }
    }

    @OnClick(R.id.head_right_layout)
    public void submit(View view){
        // The text is trimmed, so a title of only spaces counts as empty and is rejected below
        // when an invoice is wanted.
        String headContent=mShopInvoiceHeadContent.getText().toString().trim();
        // Validation applies only when an invoice is wanted. With no, an empty title is allowed
        // and not returned.
        if(mShopInvoiceNeedYes.isSelected() && TextUtils.isEmpty(headContent)){
            LanlaRexApp.showToastMessage(getString(R.string.shop_invoice_head_empty));
            return;
        }

        Intent data=new Intent();
        // "need" is always put, so the caller can tell no invoice apart from a missing result.
        data.putExtra("need",mShopInvoiceNeedYes.isSelected());
        if(mShopInvoiceNeedYes.isSelected()){
            // "invoice" and "invoiceTitle" are put only when "need" is true. Personal maps to 1
            // and otherwise 2, matching what restoreInvoiceChoice reads.
            data.putExtra("invoice",mShopInvoicePersonalCb.isChecked()?1:2);
            data.putExtra("invoiceTitle",headContent);
        }
        // The result reaches the caller only on this path. A failed check above returns early and
        // keeps the screen open.
        setResult(RESULT_OK,data);
        finish();

    }

    /**
     * Enter and D-pad-center events are consumed here for both press and release, before any
     * focused view sees them. Because of this the title EditText never receives them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
