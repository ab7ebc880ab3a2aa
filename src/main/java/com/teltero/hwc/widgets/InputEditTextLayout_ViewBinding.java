/*
 * InputEditTextLayout_ViewBinding finds InputEditTextLayout's four child views by id and assigns
 * them to its package-private fields. The required lookups throw if a view is missing or has the
 * wrong type. unbind nulls the target reference first and then every bound field, so a second call
 * throws IllegalStateException.
 */
package com.teltero.hwc.widgets;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltero.hwc.R;

public class InputEditTextLayout_ViewBinding implements Unbinder {
    private InputEditTextLayout target;

    /**
     * Uses the layout itself as the source, so lookups search its own children.
     */
    public InputEditTextLayout_ViewBinding(InputEditTextLayout target) {
        this(target, target);
    }

    public InputEditTextLayout_ViewBinding(InputEditTextLayout target, View source) {
        this.target = target;

        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.til = Utils.findRequiredViewAsType(source, R.id.til, "field 'til'", TextInputLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.etv_text = Utils.findRequiredViewAsType(source, R.id.etv_text, "field 'etv_text'", EditTextValidator.class);
    }

    @Override
    public void unbind() {
        InputEditTextLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call fails the null check above.
        this.target = null;

        target.iv_icon = null;
        target.til = null;
        target.ll_root = null;
        target.etv_text = null;
    }
}
