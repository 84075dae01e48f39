/*
 * Shows three wheel pickers in a centered dialog with cancel and confirm buttons. Each wheel's
 * onSelected callback stores its position and reports it through onColumnChanged. The listener can
 * then refill a later column with setSecondItems or setThirdItems, which move that wheel back to
 * its first item and reset its stored position. Confirm passes the three stored positions to
 * onConfirm.
 */
package xin.jmspace.coworking.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.List;

import xin.jmspace.coworking.R;
import cn.lanlarex.businessbase.widget.wheel.WheelView;

public class TripleWheelDialog extends Dialog implements View.OnClickListener{
    private static int dialogStyle= R.style.Dialog;
    TextView titleView;
    WheelView firstWheel;
    WheelView secondWheel;
    WheelView thirdWheel;
    TextView cancelView;
    TextView confirmView;
    private Window window;

    private int firstSelection;
    private int secondSelection;
    private int thirdSelection;
    private TripleWheelConfirmListener listener;

    /**
     * The caller supplies the theme; views are inflated and wired here, so the setters work right
     * after construction.
     */
    public TripleWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_three_wheel);
        setWindowLayout();
        titleView = (TextView) this.findViewById(R.id.title);
        firstWheel = (WheelView) this.findViewById(R.id.wheel_first);
        secondWheel = (WheelView) this.findViewById(R.id.wheel_second);
        thirdWheel = (WheelView) this.findViewById(R.id.wheel_third);
        cancelView = (TextView) this.findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        confirmView = (TextView) this.findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);

        // The wheel reports its index plus WheelView.OFFSET; the stored selections and the
        // listener get the position in the list.
        firstWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selected, String item) {
                firstSelection = selected - WheelView.OFFSET;
                onColumnChanged(0, firstSelection, item);
            }
        });
        secondWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selected, String item) {
                secondSelection = selected - WheelView.OFFSET;
                onColumnChanged(1, secondSelection, item);
            }
        });
        thirdWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selected, String item) {
                thirdSelection = selected - WheelView.OFFSET;
                onColumnChanged(2, thirdSelection, item);
            }
        });
    }

    /**
     * Forwards only when a listener is set; changes made before setOnConfirmListener are stored
     * but not reported.
     */
    private void onColumnChanged(int column, int position, String text) {
        if (listener != null) {
            listener.onColumnChanged(column, position, text);
        }
    }

    /**
     * Returns the last position the first wheel reported, or 0 if it has not reported yet.
     */
    public int getFirstIndex() {
        return firstSelection;
    }

    /**
     * Takes 80% of the display width from getScreenWidth, e.g. 720 px gives 576 px, centered, with
     * the height set by the content.
     */
    public void setWindowLayout() {
        window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (getScreenWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Unlike the other two item setters, this does not reset firstSelection.
     */
    public void setFirstItems(List<String> s){
        firstWheel.setItems(s);
    }
    /**
     * A non-empty list moves the wheel to its first item and sets the stored position to 0
     * directly, so confirm reports a value that matches the reset wheel; a null or empty list
     * leaves secondSelection unchanged.
     */
    public void setSecondItems(List<String> s){
        secondWheel.setItems(s);
        if(s!=null&&!s.isEmpty()){
            secondWheel.setSeletion(0);
            secondSelection=0;}
    }
    public void setThirdItems(List<String> s){
        thirdWheel.setItems(s);
        if(s!=null&&!s.isEmpty()){
            thirdWheel.setSeletion(0);
            thirdSelection=0;            }
    }

    /**
     * These move only the wheel; the stored positions change through the wheels' onSelected
     * callbacks, not here.
     */
    public void setFirstSelection(int selection){
        firstWheel.setSeletion(selection);
    }
    public void setSecondSelection(int selection){
        secondWheel.setSeletion(selection);
    }    public void setThirdSelection(int selection){
        thirdWheel.setSeletion(selection);
    }

    @Override
    public void setTitle(int resId){
        titleView.setText(resId);
    }
    public void setTitleText(String title){
        titleView.setText(title);
    }

    public void setOnConfirmListener(TripleWheelConfirmListener listener){
        this.listener=listener;
    }
    /**
     * Confirm acts only with a listener set; otherwise the dialog stays open.
     */
    @Override
    public void onClick(View v) {
        if(v==cancelView){
            this.dismiss();
        }else if(v == confirmView && listener!=null){
            listener.onConfirm(firstSelection, secondSelection, thirdSelection);
            this.dismiss();
        }
    }

    /**
     * Reads the width in pixels of the default display through the WindowManager of the dialog's
     * context.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }


    public interface TripleWheelConfirmListener{
        void onConfirm(int first, int second, int third);

        /** The wheel of column (0, 1, 2) came to rest on position. */
        default void onColumnChanged(int column, int position, String text){
        }
    }
}
