/*
 * A dialog fragment that shows a 24-hour time picker preset to the current time and reports the
 * outcome to an optional OnTimeSelectedListener. The fragment is itself the dialog's
 * OnTimeSetListener, so onTimeSet forwards the chosen hour and minute, while onCancel forwards a
 * cancel.
 */
package com.teltero.hwc.widgets;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener{
    private OnTimeSelectedListener onTimeSelectedListener;
    /**
     * A public no-argument constructor, which the fragment framework needs in order to recreate
     * the fragment.
     */
    public TimePickerFragment(){

    }

    private OnTimeSelectedListener getOnTimeSelectedListener() {
        return onTimeSelectedListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Notifies the listener before the base class handles the cancel; with no listener, the
        // cancel is silent.
        if(getOnTimeSelectedListener() != null)getOnTimeSelectedListener().onTimeCanceled();
        super.onCancel(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The final true selects the 24-hour view, so hours run from 0 to 23 in onTimeSet.
        return new TimePickerDialog(getActivity(), this, hour, minute, true);
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if(getOnTimeSelectedListener() != null)getOnTimeSelectedListener().onTimeSelected(hourOfDay,minute);
    }

    public interface OnTimeSelectedListener{
        void onTimeSelected(int hourOfDay,int minute);
        void onTimeCanceled();
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener){
        this.onTimeSelectedListener = listener;
    }

}
