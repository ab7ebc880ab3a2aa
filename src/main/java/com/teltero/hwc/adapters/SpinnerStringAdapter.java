/*
 * Shows plain strings in a spinner, with an optional Type that decides whether the first entry
 * looks like a hint. The closed view styles position 0 as a hint only after setType has been
 * called with CITY or DISTRICT. The dropdown shows every entry the same way. The list is shared
 * with the ArrayAdapter base and read by index in both views.
 */
package com.teltero.hwc.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.widgets.TextViewCustom;

import java.util.ArrayList;

public class SpinnerStringAdapter extends ArrayAdapter<String> {

    public enum Type{
        CITY,
        DISTRICT,
        COUNTER
    }

    private ArrayList<String> lists;
    private Activity context;
    /**
     * Null until setType is called; the constructor does not set it.
     */
    private Type type;

    public SpinnerStringAdapter(Activity context, ArrayList<String> lists) {
        super(context, R.layout.metarial_spinner, lists);
        this.context = context;
        this.lists = lists;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) convertView;


        if (row == null) {
            row = (ViewGroup) context.getLayoutInflater().inflate(R.layout.spinner_dropdown_item, parent, false);
        }

        row.setVisibility(View.VISIBLE);
        // Each reused dropdown row is forced visible with wrap-content height.
        row.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        row.requestLayout();

        // Takes the first child of the row layout as the text view rather than looking it up by
        // id.
        TextView tv = (TextView)row.getChildAt(0);
        tv.setText(lists.get(position));


        return row;

    }

    public Type getType() {
        return type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) convertView;


        if (row == null) {
            row = (ViewGroup) context.getLayoutInflater().inflate(R.layout.metarial_spinner, parent, false);
        }


        TextViewCustom tv_name = ((TextViewCustom) row.findViewById(R.id.tv_name));
        tv_name.setText(lists.get(position));
        try {
            // Hint style needs all three: position 0, a type set, and that type not COUNTER; e.g.
            // type null or COUNTER leaves position 0 in the normal text style.
            if (position == 0 && getType() !=null&& getType() != Type.COUNTER) {
                tv_name.setTextColor(Constants.COLOR_HINT);
                tv_name.setLight();

            } else {
                tv_name.setTextColor(Constants.COLOR_TEXT);
                tv_name.setRegularNoAlpha();
            }
        }catch (Exception e){
            tv_name.setTextColor(Constants.COLOR_TEXT);
        }


        return row;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
