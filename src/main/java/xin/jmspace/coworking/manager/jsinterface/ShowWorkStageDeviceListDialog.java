/*
 * Shows the device list in a centered dialog sized to 80% of the screen. The constructor only
 * stores the context and items. onCreate sets the content, binds the views, sizes the window and
 * then calls setupRecyclerView, which hands the stored items to a ShowWorkStageDeviceAdapter.
 * Tapping close or touching outside the dialog dismisses it.
 */
package xin.jmspace.coworking.manager.jsinterface;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanlarex.www.recyclerview.ABaseLinearLayoutManager;
import cn.lanlarex.www.recyclerview.NoAlphaItemAnimator;

import java.util.ArrayList;

import xin.jmspace.coworking.R;

public class ShowWorkStageDeviceListDialog extends Dialog{
    @Bind(R.id.close)
    FrameLayout mClose;
    @Bind(R.id.rv_show_workstage_device_fragment)
    RecyclerView mRvShowWorkstageDeviceFragment;

    Context context;
    ArrayList<ShowWorkStageDeviceListItemJsVo> items;

    /**
     * context must be an Activity, because onCreate casts it to read the display. items is kept as
     * passed and is given to the adapter only when the dialog is first created.
     */
    public ShowWorkStageDeviceListDialog(Context context, ArrayList<ShowWorkStageDeviceListItemJsVo> items) {
        super(context,R.style.dialog_custom);
        this.context=context;
        this.items=items;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.layout_show_workstage_device_dialog);
        // Binding must come after setContentView so the ids can be found; setupRecyclerView below
        // depends on the bound recycler view.
        ButterKnife.bind(this);
        //获取当前Activity所在的屏幕
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p =  this.getWindow().getAttributes();
        // For example, on a 1080 by 1920 display the dialog becomes 864 by 1536; the int cast
        // drops any fraction.
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        p.height = (int) (d.getHeight() * 0.8);  //高度设置为屏幕的0.8
        this.getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);
        setupRecyclerView();

    }

    public void setupRecyclerView() {
        // Configure the recyclerView
        mRvShowWorkstageDeviceFragment.setItemAnimator(new NoAlphaItemAnimator());
        mRvShowWorkstageDeviceFragment.setLayoutManager(new ABaseLinearLayoutManager(context));
        ShowWorkStageDeviceAdapter adapter = new ShowWorkStageDeviceAdapter();
        adapter.setFooterState(-104);
        mRvShowWorkstageDeviceFragment.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * Reached through the ViewBinder's click listener on the close view.
     */
    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
