/*
 * Edits an order remark: the text field starts with the "remark" extra, and the right header
 * button sends the edited text back as "remark" with RESULT_OK and closes the screen.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.base.NewBaseActivity;

public class ShopReMarkActivity extends NewBaseActivity {
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_right)
    TextView mHeadRight;
    @Bind(R.id.shop_remark_et)
    EditText shopRemarkEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_remark_layout);
        ButterKnife.bind(this);
        headTitle.setText(getString(R.string.shop_remarks_title));
        mHeadRight.setText(R.string.confirm);
        // If the extra is absent, the field starts empty.
        shopRemarkEt.setText(getIntent().getStringExtra("remark"));
    }

    /**
     * Any text, even empty, is returned as OK; leaving with back sends no result data.
     */
    @OnClick(R.id.head_right)
    public void onClick() {
        String remark = shopRemarkEt.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("remark", remark);
        setResult(RESULT_OK, intent);
        finish();
    }
}
