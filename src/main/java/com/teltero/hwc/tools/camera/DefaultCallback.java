/*
 * Gives empty bodies for the cancel and picker-error callbacks, so subclasses implement only the
 * EasyImage.Callbacks methods left abstract.
 */
package com.teltero.hwc.tools.camera;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    // EasyImage.Callbacks interface:

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {}

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {}
}
