/*
 * Concrete game dialog that supplies the dialog_gamification layout and passes saved-state
 * handling on to an InstanceStateManager.
 */
package com.teltero.hwc.widgets.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.View;

import com.teltero.hwc.R;

public class GameDialogFragment extends AbsLovelyDialog<GameDialogFragment> {

    private View addedView;

    private InstanceStateManager instanceStateManager;

    public GameDialogFragment(Context context) {
        super(context);
    }

    public GameDialogFragment(Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    @Override
    @LayoutRes
    protected int getLayout() {
        // Called from the superclass constructor, so it returns a constant instead of reading any
        // field.
        return R.layout.dialog_gamification;
    }

    /**
     * setInstanceStateManager must have been called before state is saved; the class marker is
     * written first, then the manager adds its own state.
     */
    @Override
    void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        instanceStateManager.saveInstanceState(outState);
    }

    /**
     * Reached only through setSavedInstanceState when the class marker matches, and it also needs
     * the manager to be set.
     */
    @Override
    void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        instanceStateManager.restoreInstanceState(savedInstanceState);
    }

    public GameDialogFragment setInstanceStateManager(InstanceStateManager instanceStateManager) {
        this.instanceStateManager = instanceStateManager;
        return this;
    }

    public interface InstanceStateManager {

        void saveInstanceState(Bundle outState);

        void restoreInstanceState(Bundle savedInstanceState);
    }

    public interface ViewConfigurator {
        void configureView(View view);
    }

}
