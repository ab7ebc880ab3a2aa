/*
 * A package-private contract for widgets that return a CustomSpinnerResult from getResult.
 */
package com.teltero.hwc.widgets;

interface ICustomSpinner {

    CustomSpinnerResult getResult();
}
