/*
 * Contract for swapping BaseFragment screens with an animation resource; one addFragment overload
 * also takes a back-stack flag.
 */
package com.teltero.hwc.interfaces;

import com.teltero.hwc.base.BaseFragment;

public interface FragmentChangerTrigger {

  void addFragment(BaseFragment baseFragment, int leftResAnim);

  void addFragment(BaseFragment baseFragment, int leftResAnim, boolean addToBackStack);

  void removeFragment(int leftResAnim);
}
