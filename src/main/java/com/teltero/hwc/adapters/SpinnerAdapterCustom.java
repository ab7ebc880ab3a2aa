/*
 * Renders KeyValue entries in a spinner, showing each entry's value text. The closed spinner uses
 * one layout and colors position 0 with the hint color. The open dropdown uses a row layout with
 * no per-position styling. Both views read from the same list handed to the ArrayAdapter base, so
 * changes to that list show up in both.
 */
package com.teltero.hwc.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.model.KeyValue;

import java.util.ArrayList;

public class SpinnerAdapterCustom extends ArrayAdapter<KeyValue> {

    /**
     * Same list object given to the base adapter; rows index into it directly, so position must be
     * below its size.
     */
    private ArrayList<KeyValue> lists;
    private Activity context;

    public SpinnerAdapterCustom(Activity context, ArrayList<KeyValue> lists) {
        super(context, R.layout.metarial_spinner, lists);
        this.context = context;
        this.lists = lists;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) convertView;


        if (row == null) {
            // Inflated with the parent for layout params but not attached; the spinner attaches
            // it.
            row = (ViewGroup) context.getLayoutInflater().inflate(R.layout.metarial_spinner_row, parent, false);
        }

        // Forces each reused row visible with wrap-content height, whatever state the recycled
        // view had.
        row.setVisibility(View.VISIBLE);
        row.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        row.requestLayout();

        TextView tv_name = ((TextView) row.findViewById(R.id.tv_name));
        tv_name.setText(lists.get(position).getValue());
        // Clears all four compound drawables so a reused row shows text only.
        tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);


        return row;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) convertView;


        if (row == null) {
            row = (ViewGroup) context.getLayoutInflater().inflate(R.layout.metarial_spinner, parent, false);
        }


        TextView tv_name = ((TextView) row.findViewById(R.id.tv_name));
        tv_name.setText(lists.get(position).getValue());

        // Position 0 is drawn as a placeholder in the hint color; e.g. index 0 gets COLOR_HINT,
        // index 3 gets COLOR_TEXT.
        if(position==0)
            tv_name.setTextColor(Constants.COLOR_HINT);
        else
            tv_name.setTextColor(Constants.COLOR_TEXT);


        return row;
    }


}
