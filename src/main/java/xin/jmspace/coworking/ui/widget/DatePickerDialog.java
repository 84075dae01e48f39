package xin.jmspace.coworking.ui.widget;

import android.content.Context;

import java.util.Calendar;

/**
 * A date picker that reports the picked day with a 1-based month (January = 1), as the
 * "yyyy-MM-dd" texts of its callers expect. Built on the platform date picker dialog.
 */
public class DatePickerDialog {
    private final Context context;
    private long date = System.currentTimeMillis();
    private long minDate;
    private OnDateSetListener onDateSetListener;

    public DatePickerDialog(Context context) {
        this.context = context;
    }

    /** The day the picker opens on, in milliseconds. */
    public void setDate(long date) {
        this.date = date;
    }

    /** The earliest day that may be picked, in milliseconds. */
    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }

    public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(context,
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                        if (onDateSetListener != null) {
                            onDateSetListener.onDateSet(year, month + 1, dayOfMonth);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate > 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }
}
