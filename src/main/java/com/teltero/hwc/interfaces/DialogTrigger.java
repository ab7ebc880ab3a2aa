/*
 * Callback contract for showing an InfoDialogFragment: each showInfo overload has a
 * showInfoNotCancelable twin with the same parameters, and every method returns the dialog it
 * shows. Parameters are typed Object, so each implementation decides which value types it accepts.
 */
package com.teltero.hwc.interfaces;

import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

public interface DialogTrigger {

  InfoDialogFragment showInfo(Object header, Object message);

  InfoDialogFragment showInfo(Object message, Object buttonText, Object isHideButton);

  InfoDialogFragment showInfo(Object header, Object message, Object buttonText, Object isHideButton);

  InfoDialogFragment showInfoNotCancelable(Object header,  Object message);

  InfoDialogFragment showInfoNotCancelable(Object message, Object buttonText, Object isHideButton);

  InfoDialogFragment showInfoNotCancelable(Object header, Object message, Object buttonText, Object isHideButton);
}
