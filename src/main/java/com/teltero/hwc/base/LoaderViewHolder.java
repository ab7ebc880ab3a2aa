/*
 * Row holder that shows a progress bar; ButterKnife binds the progressbar field from the row view
 * when the holder is built.
 */
package com.teltero.hwc.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;

public class LoaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    public LoaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
