/*
 * Shows two wheel pickers in a centered dialog, 80% of the screen wide, with cancel and confirm
 * buttons. Callers fill the wheels with setFirstItems and setSecondItems. Each wheel's onSelected
 * callback stores the adjusted index and passes it on to the listener, and confirm hands the two
 * stored indexes to onConfirm. A wheel that never reports keeps its index at 0.
 */
package xin.jmspace.coworking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanlarex.businessbase.widget.wheel.WheelView;

import java.util.ArrayList;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.utils.ScreenUtils;

public class DoubleWheelDialog extends Dialog implements View.OnClickListener{
    private static int dialogStyle= R.style.Dialog;
    TextView titleView;
    WheelView firstWheel;
    WheelView secondWheel;
    TextView cancelView;
    TextView confirmView;
    private Window window;
    private ArrayList<String> firstItems;
    private ArrayList<String> secondItems;
    private int firstSelection;
    private int secondSelection;
    private DoubleWheelConfirmListener listener;
    /**
     * Inflates and wires the views in the constructor, so setTitle and the item setters can be
     * called on a new instance right away.
     */
    public DoubleWheelDialog(Context context) {
        super(context, dialogStyle);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_double_wheel);
        ButterKnife.bind(getContext(), this);
        setWindowLayout();
        titleView = (TextView) findViewById(R.id.title);
        firstWheel = (WheelView) findViewById(R.id.double_wheel_first);
        secondWheel = (WheelView) findViewById(R.id.double_wheel_second);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);

        firstWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selected, String item) {
                onFirstWheelChanged(selected, item);
            }
        });
        secondWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selected, String item) {
                onSecondWheelChanged(selected, item);
            }
        });
    }

    /**
     * Sizes the window after setContentView: e.g. a 1080 px wide screen gives an 864 px wide
     * dialog, with the height following the content.
     */
    public void setWindowLayout() {
        window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setFirstItems(ArrayList<String> s){
        firstItems =s;
        firstWheel.setItems(firstItems);
    }
    public void setSecondItems(ArrayList<String> s){
        secondItems =s;
        secondWheel.setItems(secondItems);
    }

    /**
     * Stores the reported index minus one, so a report of 1 becomes 0; onConfirm and the
     * listener's onFirstSelected / onSecondSelected get these adjusted values.
     */
    protected void onFirstWheelChanged(int selected, String item){
        firstSelection=selected-WheelView.OFFSET;
        if(listener!=null){
            listener.onFirstSelected(firstSelection, item);
        }
    }
    protected void onSecondWheelChanged(int selected, String item){
        secondSelection=selected-WheelView.OFFSET;
        if(listener!=null){
            listener.onSecondSelected(secondSelection, item);
        }
    }

    /**
     * Writes into the layout's own title view rather than the window title.
     */
    @Override
    public void setTitle(int resId){
        titleView.setText(resId);
    }

    public void setOnConfirmListener(DoubleWheelConfirmListener listener){
        this.listener=listener;
    }
    /**
     * Confirm does nothing while no listener is set, so the dialog stays open; cancel always
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        if(v==cancelView){
            this.dismiss();
        }else if(v == confirmView && listener!=null){
            listener.onConfirm(firstSelection, secondSelection);
            this.dismiss();
        }
    }

    /**
     * onConfirm is the only method implementers must write; the per-wheel callbacks default to
     * no-ops.
     */
    public interface DoubleWheelConfirmListener{
        void onConfirm(int first, int second);

        /** A wheel came to rest on another item. */
        default void onFirstSelected(int first, String firstStr){
        }

        default void onSecondSelected(int second, String secondStr){
        }
    }}
