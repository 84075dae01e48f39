/*
 * Collects a comment and a rating for each item of an order and submits them together. The
 * "orderId" extra drives the fetch, and the results are appended to the adapter's list. The submit
 * button and the exit check both read the activity's comments list, which is also handed to the
 * adapter. Submission only goes ahead when every comment has text; on success the caller gets
 * RESULT_OK with its "position" extra echoed back. The back key and the header back button both go
 * through exitActivity, which asks for confirmation before discarding when any comment is empty.
 */
package xin.jmspace.coworking.ui.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.businessbase.callback.ResponseCallback;
import cn.lanlarex.www.utils.ToastUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.base.NewBaseActivity;
import xin.jmspace.coworking.manager.api.ProductManager;
import xin.jmspace.coworking.ui.buy.adapter.ShopCommentAdapter;
import xin.jmspace.coworking.ui.buy.models.ShopOrderCommentVo;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class ShopCommentActivity extends NewBaseActivity {
    @Bind(R.id.shop_comment_rv)
    RecyclerView shopCommentRv;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_view_back)
    LinearLayout headViewBack;
    @Bind(R.id.uw_all_bottom)
    LinearLayout uwAllBottom;

    /**
     * Handed to the adapter at construction; onClick and exitActivity read comments and ratings
     * from this list.
     */
    ArrayList<ShopOrderCommentVo> comments = new ArrayList<>();


    private int orderId;

    ShopCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_comment_layout);
        // Binding here is required because setUpViews, which runs next, uses headTitle right away.
        ButterKnife.bind(this);
        DialogManager.showLoading(this);
        // setUpViews creates the adapter, so it must run before loadComments. orderId is 0 when the
        // extra is missing.
        setUpViews();
        orderId = this.getIntent().getIntExtra("orderId", 0);
        loadComments(orderId);
    }

    @Override
    public void setUpViews() {
        headTitle.setText(this.getString(R.string.shop_send_comment));
        shopCommentRv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shopCommentRv.setLayoutManager(manager);
        adapter = new ShopCommentAdapter(this, comments);
        shopCommentRv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached on every resume; setting it again replaces the previous one.
        headViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
    }

    public void loadComments(int orderId) {
        request(ProductManager.getInstance().getProductCommentByOrderId(orderId),
                new TypeToken<ArrayList<ShopOrderCommentVo>>() {
                }.getType(),
                new ResponseCallback<ArrayList<ShopOrderCommentVo>>() {
                    @Override
                    public void onSuccess(ArrayList<ShopOrderCommentVo> shopCartProductVoArrayList) {
                        if (shopCartProductVoArrayList != null) {
                            // Results are appended to adapter.comments rather than replacing it; a
                            // null response leaves the list untouched.
                            adapter.comments.addAll(shopCartProductVoArrayList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @OnClick(R.id.uw_all_bottom)
    public void onClick() {
        int[] orderInfoIds;
        String[] contens;
        int[] ratings;
        // isAllNull stays true only when every comment has text. The first empty one sets it false
        // and stops the loop, leaving the arrays partly filled, which is harmless because they are
        // only sent when every comment is filled.
        boolean isAllNull = true;

        // The three arrays run in parallel, with index i describing comments.get(i); two items
        // give three arrays of length 2.
        orderInfoIds = new int[comments.size()];
        contens = new String[comments.size()];
        ratings = new int[comments.size()];

        for (int i = 0; i < comments.size(); i++) {
            ShopOrderCommentVo comment = comments.get(i);
            contens[i] = comment.getComments();
            orderInfoIds[i] = comment.getOrderInfoId();
            ratings[i] = comment.getmRating();
            if (TextUtils.isEmpty(comment.getComments())) {
                isAllNull = false;
                break;
            }
        }
        if (!isAllNull) {
            LanlaRexApp.showToastMessage(getString(R.string.shop_comment_warn));
        } else {
            // The button is disabled before the request starts, so repeated taps cannot submit
            // twice; it is also passed to request below.
            uwAllBottom.setEnabled(false);
            submitComments(orderInfoIds, contens, ratings);
        }
    }

    public void submitComments(final int[] orderInfoIds, final String[] contens, final int[] ratings) {
        request(ProductManager.getInstance().addProductComments(orderInfoIds, contens, ratings)
                , Object.class,
                uwAllBottom,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.show(ShopCommentActivity.this, R.string.shop_send_comment_success);
                        Intent intent = new Intent();
                        // The caller's "position" extra (0 if it was absent) is echoed back so the
                        // caller can tell which row was commented on.
                        intent.putExtra("position", getIntent().getIntExtra("position", 0));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

    }

    public void showDiscardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));
        builder.setMessage(getString(R.string.shop_comment_meesage));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the dialog discards the unsent comments by finishing without a
                // result.
                ShopCommentActivity.this.finish();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            // Returning true consumes the back key, so only exitActivity decides whether the
            // screen closes.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exitActivity() {
        boolean isAllReady = true;
        for (ShopOrderCommentVo comment : comments) {
            // This is the same emptiness test as onClick, so exiting asks for confirmation exactly
            // when submitting would be refused; with no comments loaded, the screen finishes at
            // once.
            if (TextUtils.isEmpty(comment.getComments())) {
                isAllReady = false;
                break;
            }
        }
        if (!isAllReady) {
            showDiscardDialog();
        } else {
            finish();
        }
    }
}
