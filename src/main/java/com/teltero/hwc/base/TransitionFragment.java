package com.teltero.hwc.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment counterpart of TransitionActivity: inflates getLayoutResource, binds the views, then
 * runs setUi and sends the screen hit of getAnalyticHintName. A null or empty name sends no hit.
 */
public abstract class TransitionFragment extends BaseFragment {

    protected abstract int getLayoutResource();

    protected abstract void setUi(Bundle savedInstanceState);

    public abstract String getAnalyticHintName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUi(savedInstanceState);
        if (!isEmpty(getAnalyticHintName())) {
            sendScreenAnly(getAnalyticHintName());
        }
    }

    @Override
    public void onUpdate() {
    }
}
