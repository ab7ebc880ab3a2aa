/*
 * Abstract fragment base that offers the same fragment, dialog and analytics calls as the base
 * activities. Fragment changes use the child fragment manager, so added fragments live inside this
 * fragment's own views. Dialogs go to the fragment manager that holds this fragment, with the host
 * activity as context. The session code comes from the user Paper caches under USER_KEY.
 */
package com.teltero.hwc.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.teltero.hwc.interfaces.DialogTrigger;
import com.teltero.hwc.interfaces.FragmentChangerTrigger;
import com.teltero.hwc.interfaces.IUpdatable;
import com.teltero.hwc.interfaces.IUpdatablePos;
import com.teltero.hwc.model.User;
import com.teltero.hwc.tools.ContextHelper;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.paperdb.Paper;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment implements DialogTrigger, FragmentChangerTrigger,IUpdatable,IUpdatablePos {

    private User getUserFromCache() {
        return Paper.book().read(Constants.USER_KEY);
    }


    /**
     * Returns the cached user's token, or null when no user is cached.
     */
    public String getSessionCode() {
        User user =  getUserFromCache();
        return user != null ? user.getToken() : null;
    }

    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    @Override
    public void addFragment(BaseFragment fragmentClass, int containerId) {
        // getChildFragmentManager keeps the added fragment nested in this one, so its containerId
        // must be a view inside this fragment's layout.
        ContextHelper.addFragment(getChildFragmentManager(), fragmentClass, containerId);
    }

    @Override
    public void addFragment(BaseFragment fragmentClass, int containerId, boolean addToBackStack) {
        ContextHelper.addFragment(getChildFragmentManager(), fragmentClass, containerId, addToBackStack);
    }

    @Override
    public void removeFragment(int containerId) {
        ContextHelper.removeFragment(getChildFragmentManager(), containerId);
    }

    @Override
    public InfoDialogFragment showInfo(Object title, Object message) {
        // Uses getFragmentManager rather than the child manager, so the dialog belongs to whatever
        // hosts this fragment.
        return ContextHelper.showInfo(getActivity(), getFragmentManager(), title, message, null, null, true);
    }

    @Override
    public InfoDialogFragment showInfoNotCancelable(Object title, Object message) {
        return ContextHelper.showInfo(getActivity(), getFragmentManager(), title, message, null, null, false);
    }

    @Override
    public InfoDialogFragment showInfo(Object title, Object message, Object positiveText) {
        return ContextHelper.showInfo(getActivity(), getFragmentManager(), title, message, positiveText, null, true);
    }

    @Override
    public InfoDialogFragment showInfoNotCancelable(Object title, Object message, Object positiveText) {
        return ContextHelper.showInfo(getActivity(), getFragmentManager(), title, message, positiveText, null, false);
    }

    @Override
    public InfoDialogFragment showInfo(Object title, Object message, Object positiveText, Object negativeText) {
        return ContextHelper.showInfo(getActivity(), getFragmentManager(), title, message, positiveText, negativeText, true);
    }

    @Override
    public InfoDialogFragment showInfoNotCancelable(Object title, Object message, Object positiveText, Object negativeText) {
        return ContextHelper.showInfo(getActivity(), getFragmentManager(), title, message, positiveText, negativeText, false);
    }

    /**
     * getString throws IllegalStateException when the fragment is not attached and
     * Resources.NotFoundException for an unknown id. Both are caught, printed and logged to
     * Timber.
     */
    public void sendEventAnly(int category, int action, int label) {
        try {
            WebnakAnalytics.sendEventWithoutName(getString(category), getString(action), getString(label));
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(ex, "sendEventDefault");
        }

    }

    public void sendEventAnly(int category, int action, String label) {
        try {
            WebnakAnalytics.sendEventWithoutName(getString(category), getString(action), label);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(ex, "sendEventDefault");
        }

    }


    public void sendEventAnly(String category, String action) {
        try {
            WebnakAnalytics.sendEvent(category, action);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(ex, "sendEventDefault");
        }

    }

    /**
     * Only prints the stack trace, with no Timber log.
     */
    protected void sendEventAnly(String category, String action, String name) {
        try {
            WebnakAnalytics.sendEventWithoutName(category, action, name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Nothing is caught here, so exceptions reach the caller.
     */
    public void sendScreenAnly(String name) {
        WebnakAnalytics.sendHit(name);
    }
}
