/*
 * Abstract View base that forwards each standard View constructor unchanged to the superclass, so
 * subclasses can chain to any of them; the four-argument form needs API 21 and is package-private.
 */
package com.teltero.hwc.widgets.pan;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View
{
	public BaseView(Context context)
	{
		super(context);
	}

	public BaseView(Context context, AttributeSet set)
	{
		super(context, set);
	}

	public BaseView(Context context, AttributeSet set, int defStyle)
	{
		super(context, set, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}
}
