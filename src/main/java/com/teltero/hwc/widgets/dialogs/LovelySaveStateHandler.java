package com.teltero.hwc.widgets.dialogs;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

/**
 * Keeps the dialogs handed over by AbsLovelyDialog.setInstanceStateHandler, by dialog id. The
 * references are weak, so a dismissed and dropped dialog is not kept alive here.
 */
public class LovelySaveStateHandler {

    private final SparseArray<WeakReference<AbsLovelyDialog>> handledDialogs = new SparseArray<>();

    /**
     * A later dialog with the same id replaces the earlier one.
     */
    void handleDialogStateSave(int id, AbsLovelyDialog dialog) {
        handledDialogs.put(id, new WeakReference<>(dialog));
    }
}
