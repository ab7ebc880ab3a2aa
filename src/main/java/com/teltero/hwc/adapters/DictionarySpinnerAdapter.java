package com.teltero.hwc.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Constants;
import com.teltero.hwc.model.KeyValue;
import com.teltero.hwc.widgets.TextViewCustom;

import java.util.ArrayList;

/**
 * Spinner adapter over dictionary KeyValue items that shows each item's value. Item 0 is the
 * placeholder row CustomizedSpinners puts in front and is styled as a hint.
 */
public class DictionarySpinnerAdapter extends ArrayAdapter<KeyValue> {

    private ArrayList<KeyValue> lists;
    private Activity context;

    public DictionarySpinnerAdapter(Activity context, ArrayList<KeyValue> lists) {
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
        row.getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT;
        row.requestLayout();

        // The spinner_dropdown_item layout must have its TextView as the first child.
        TextView tv = (TextView) row.getChildAt(0);
        tv.setText(lists.get(position).getValue());

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup row = (ViewGroup) convertView;

        if (row == null) {
            row = (ViewGroup) context.getLayoutInflater().inflate(R.layout.metarial_spinner, parent, false);
        }

        TextViewCustom tv_name = ((TextViewCustom) row.findViewById(R.id.tv_name));
        tv_name.setText(lists.get(position).getValue());

        if (position == 0) {
            tv_name.setTextColor(Constants.COLOR_HINT);
            tv_name.setLight();
        } else {
            tv_name.setTextColor(Constants.COLOR_TEXT);
            tv_name.setRegularNoAlpha();
        }

        return row;
    }
}
