/*
 * Shows a date picker limited to a range from today to about three months ahead and reports the
 * outcome to the caller's Handler. Confirm sends what 1281 with the picked date in milliseconds as
 * obj, cancel sends what 1286, and both then dismiss. All content, bounds and listeners are set up
 * in the constructor, so the dialog is ready as soon as it is built; the Handler must not be null
 * by the time a button is pressed.
 */
package xin.jmspace.coworking.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.utils.ScreenUtils;

public class DatePickerDialog extends Dialog{
    private Window window ;
    private static int theme = R.style.Dialog;
    private DatePicker datePicker;
    private TextView confirmButton;
    private TextView cancelButton;
    private Handler handler;

    public DatePickerDialog(Context context, Handler handler,long time) {
        super(context, theme);
        this.handler = handler;
        initContent(time);
    }

    /**
     * The preset date is applied with init only after the minimum and maximum dates are set. A
     * time of 0 leaves the picker on its default date.
     */
    private void initContent(final long time){
        setContentView(R.layout.uw_date_dialog_layout);
        setupWindow();
        datePicker = (DatePicker) findViewById(R.id.uwTimePickerYear);
        Calendar calendar = Calendar.getInstance();

        // On KITKAT_WATCH and older the minimum is one day back. The calendar keeps that shift, so
        // on those releases the maximum ends three months minus one day from now, against three
        // months on newer releases.
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT_WATCH){
            calendar.add(Calendar.DATE,-1);
            datePicker.setMinDate(calendar.getTimeInMillis());
        }else {
            datePicker.setMinDate(System.currentTimeMillis());
        }

        calendar.add(Calendar.MONTH,3);
        datePicker.setMaxDate(calendar.getTimeInMillis());
        if (time != 0) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(time);
            datePicker.init(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH), null);
        }

        confirmButton = (TextView) findViewById(R.id.confirm);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = 1286;
                handler.sendMessage(message);
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                Calendar cal = Calendar.getInstance();
                // cal keeps the current time of day from getInstance, so obj is the picked day at
                // the present clock time, boxed as a Long.
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                message.obj = cal.getTimeInMillis();
                message.what = 1281;
                handler.sendMessage(message);
                dismiss();
            }
        });
    }
    public void setupWindow(){
        window = this.getWindow(); // 得到对话框
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The later width wins: 80% of the screen width, e.g. 864 px on a 1080 px screen, centred,
        // with the height wrapping the content.
        wl.width= (int) (ScreenUtils.getScreenWidth()*0.8);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }
}
