package com.teltero.hwc.adapters;

import android.app.Activity;

import com.teltero.hwc.model.KeyValue;

import java.util.ArrayList;

/**
 * Spinner adapter over dictionary KeyValue items, drawn as SpinnerAdapterCustom draws them. Item 0 is the
 * placeholder row CustomizedSpinners puts in front, shown as a hint.
 */
public class DictionarySpinnerAdapter extends SpinnerAdapterCustom {

    public DictionarySpinnerAdapter(Activity context, ArrayList<KeyValue> lists) {
        super(context, lists);
    }
}
