/*
 * Shows a date picker dialog opened at today's date and passes the chosen date, or a cancellation,
 * to an optional listener. Nothing is reported when no listener is set.
 */
package com.teltero.hwc.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private OnDateSelectListener onDateSelectListener;

    private OnDateSelectListener getOnDateSelectListener(){
        return onDateSelectListener;
    }

    public interface OnDateSelectListener{
        /**
         * Here month is 1-based (January is 1), unlike Calendar and DatePicker.
         */
        void onDateSelected(int day, int month, int year);
        void onDateCanceled();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(getOnDateSelectListener()!=null){
            getOnDateSelectListener().onDateCanceled();
        }
        // The listener is told before the superclass handles the cancel.
        super.onCancel(dialog);
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();



        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if(getOnDateSelectListener()!=null){
            // DatePicker months are 0-based, so adding 1 turns a picked March (2) into 3.
            getOnDateSelectListener().onDateSelected(day,month+1,year);
        }
    }
}
