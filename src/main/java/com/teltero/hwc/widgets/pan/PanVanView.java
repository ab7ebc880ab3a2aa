/*
 * Draws an animated scene from four bitmaps: a sun that rises and sinks, a background and road
 * that scroll left as repeating tiles, and a truck that slides right, returns, then rests.
 * onMeasure sizes the view from the background bitmap and lays out the road, truck and sun
 * rectangles. onResume creates the truck interpolator and starts both clocks. Each onDraw then
 * positions every layer from elapsed time. mAnimDirection and mSunAnimDirection act as state
 * machines that flip when a timed phase reaches progress 1. onResume must run after measuring,
 * since the draw steps read mRectTruck and mRectSun.
 */
package com.teltero.hwc.widgets.pan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;

import com.teltero.hwc.R;

public class PanVanView extends BaseView
{

	
	/**
	 * Truck phases read by onDraw: the two vertical values bounce the truck, the GO_ON_WAY values
	 * slide it horizontally, and NONE holds it at mTruckX.
	 */
	public enum TruckAnimDirection
	{	
		NONE,
		BOTTOM_TO_TOP,
		TOP_TO_BOTTOM,
		GO_ON_WAY_BACK,
		GO_ON_WAY_NEXT
	}
	
	public enum SunAnimDirection
	{
		TOP,
		BOTTOM
	}
	
	private Bitmap mTruck;

	private RectF mRectRoad;

	private RectF mRectTruck;

	private RectF mRectSun;

	/**
	 * Resting left edge of the truck; calculateTrackPos sets it so the truck is centred in
	 * mRectTruck.
	 */
	private float mTruckX;

	/**
	 * Length in milliseconds of one truck phase, read from styled attribute index 0 with a default
	 * of 2500.
	 */
	private long mDuration;

	private boolean isRunning;

	/**
	 * Start time of the current truck phase; onDraw divides the time elapsed since it by
	 * mDuration.
	 */
	private long mLastFrame;

	private long mSunLastFrame;

	/**
	 * Uses CLEAR mode, so drawing with it erases pixels to transparent; this relies on the
	 * hardware layer set in init.
	 */
	private Paint mPaintClear;

	/**
	 * mBGNearMoveX accumulates the background scroll offset, and mBGFarMoveX is the copy that is
	 * drawn.
	 */
	private float mBGNearMoveX;
	private float mBGFarMoveX;
	
	private float mRoadNearMoveX;
	private float mRoadMoveX;
	
	private Bitmap mRoad;
	private Bitmap mBackground;
	private Bitmap mSunBack;

	/**
	 * Pixels the background and road shift each frame; init overwrites this default with a
	 * dimension resource.
	 */
	private float mXBackGravity = 3.4f;
	
	private AnticipateOvershootInterpolator truckInterpalotor;
	
	private AccelerateInterpolator backInterpolator = new AccelerateInterpolator();
	
	private TruckAnimDirection mAnimDirection = TruckAnimDirection.GO_ON_WAY_NEXT; 
	
	private SunAnimDirection mSunAnimDirection = SunAnimDirection.TOP; 
	
	private int mWidth;
	
	private int mPaddingRight;
	
	/**
	 * Counts truck landings during a bounce; the landing seen while the count is already 4 (the
	 * fifth) switches to GO_ON_WAY_BACK.
	 */
	private int mCountBounce = 0;
	
	/**
	 * Counts completed NONE phases; the truck starts sliding again only when this becomes even.
	 */
	private int mCountDirection;
	
	public PanVanView(Context context)
	{
		super(context);
		init(null);
	}

	public PanVanView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public PanVanView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PanVanView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	/**
	 * Slides the truck up to 70 px right of its rest position. The anticipate-overshoot curve
	 * gives 0 at progress 0 and 1 at progress 1, so the result runs from mTruckX to mTruckX + 70.
	 * The interpolator exists only after onResume.
	 */
	private float xTruckGoOnWay(float progress)
	{
		return mTruckX + (70)* truckInterpalotor.getInterpolation(progress) ;
	}
	
	/**
	 * Runs along an accelerating curve from 1 to 6; e.g. progress 0.5 gives 1 + 5 * 0.25 = 2.25.
	 */
	public float xBackGoOnWay(float progress)
	{
		return 1 + (5)* backInterpolator.getInterpolation(progress) ;
	}
	
	/**
	 * Raises the sun by up to 50 px above mRectSun.top with acceleration; progress 0.5 lifts it
	 * 12.5 px.
	 */
	private float ySunAnim(float progress)
	{
		float dif = 50 * backInterpolator.getInterpolation(progress);
		return (mRectSun.top - dif) ;
	}
	
	/**
	 * The linear interpolator returns its input, so progress 0.5 gives top - 15. The result equals
	 * mRectTruck.top exactly at 0, which doTruckAnimated uses to detect a landing.
	 */
	private float yBounceCalculate(float progress)
	{
		if(progress >= 0)
			return (mRectTruck.top - 30  * (new LinearInterpolator().getInterpolation(progress)));
		else
		{
			return mRectTruck.top + 30 * (new LinearInterpolator().getInterpolation(progress));
		}
	}

	private void calculateTrackPos()
	{
		// Does nothing before the first measure, because mRectTruck is still null.
		if(mRectTruck != null)
			mTruckX = mRectTruck.centerX() - (mTruck.getWidth() / 2);
	}
	
	private void doDrawRunning(Canvas canvas)
	{
		mBGFarMoveX = mBGNearMoveX - mXBackGravity;
		mBGNearMoveX = mBGNearMoveX - mXBackGravity;
		// Left edge of the trailing copy, placed mPaddingRight beyond the first. For example, with
		// width 1000, padding 100 and offset -300, it is 800. Once it reaches 0, both offsets
		// reset to 0.
		float secondLeft = (mBackground.getWidth() + mPaddingRight) - (-mBGFarMoveX);
		if(secondLeft <= 0)
		{
			mBGFarMoveX = 0;
			mBGNearMoveX = 0;
			canvas.drawBitmap(mBackground, mBGFarMoveX, 0, null);
		}
		else
		{
			canvas.drawBitmap(mBackground, mBGFarMoveX, 0, null);
			// Draw second bitmap
			canvas.drawBitmap(mBackground, secondLeft  , 0, null);
		}
	}
	
	private void doDrawRunningRoad(Canvas canvas)
	{
		mRoadMoveX = mRoadNearMoveX - mXBackGravity;
		mRoadNearMoveX = mRoadNearMoveX - mXBackGravity;
		// Same tiling as the background without padding; both copies are bottom-aligned to
		// mRectRoad.bottom.
		float secondLeft = mRoad.getWidth() - (-mRoadMoveX);
		if(secondLeft <= 0)
		{
			mRoadMoveX = 0;
			mRoadNearMoveX = 0;
			canvas.drawBitmap(mRoad, mRoadMoveX, mRectRoad.bottom - mRoad.getHeight(), null);
		}
		else
		{
			canvas.drawBitmap(mRoad, mRoadMoveX, mRectRoad.bottom - mRoad.getHeight(), null);
			// Draw second bitmap
			canvas.drawBitmap(mRoad, secondLeft  , mRectRoad.bottom - mRoad.getHeight(), null);
		}
		
		// Erases strips half a truck wide at both horizontal edges, spanning 10 px above and below
		// the road line, so the road ends look cut off.
		canvas.drawRect(new RectF(0, mRectRoad.top - 10, mTruck.getWidth() / 2, mRectRoad.bottom + 10), mPaintClear);
		canvas.drawRect(new RectF(mWidth - (mTruck.getWidth() / 2), mRectRoad.top - 10, mWidth, mRectRoad.bottom + 10), mPaintClear);
	}

	
	private void doSunAnim(Canvas canvas, float progress)
	{
		float y = 0;
		// The BOTTOM half reverses progress, so the sun sinks back along the same curve it rose
		// on.
		if(mSunAnimDirection == SunAnimDirection.BOTTOM)
			y = ySunAnim(1 - progress);
		else
			y = ySunAnim(progress);
		canvas.drawBitmap(mSunBack, mRectSun.left, y, null);
	}
	
	private void doTruckAnimated(Canvas canvas, float progress)
	{
		float y;
		if(mAnimDirection == TruckAnimDirection.TOP_TO_BOTTOM)
		{
			// TOP_TO_BOTTOM feeds 1 - progress, so the truck starts lifted and lands at progress
			// 1.
			y = yBounceCalculate(Math.abs(progress - 1));
		}
		else
		{
			y = yBounceCalculate(Math.abs(progress));
		}
		
		canvas.drawBitmap(mTruck, mRectTruck.left, y, null); 
		// This exact float comparison holds only when the lift is exactly zero.
		if(y == mRectTruck.top)
		{
			if(mCountBounce >= 4)
			{
				mAnimDirection = TruckAnimDirection.GO_ON_WAY_BACK;
			}
			mCountBounce++;
		}
		
	}
	private void doTruckAnimatedGoOnWay(Canvas canvas, float progress)
	{
		// Clears the bounce counter so a later bounce phase starts counting from zero.
		mCountBounce = 0;
		float x = 0;
		// BACK replays the slide in reverse with 1 - progress, returning the truck to mTruckX.
		if(mAnimDirection == TruckAnimDirection.GO_ON_WAY_BACK)
			x = xTruckGoOnWay(1 - progress);
		else
			x = xTruckGoOnWay(progress);
		canvas.drawBitmap(mTruck, x, mRectTruck.top, null);
		
		if(mTruckX >= mWidth)
		{
			mTruckX = -mTruck.getWidth() + 10;
		}
		
		// x equals mTruckX whenever the interpolation is 0, for example at the end of a BACK
		// phase. That ends the slide and puts the truck at rest.
		if(x == mTruckX)
		{
			mAnimDirection = TruckAnimDirection.NONE;
		}
	}

	private void doTruckNotAnimated(Canvas canvas)
	{
		canvas.drawBitmap(mTruck, mTruckX, mRectTruck.top, null);
	}
	
	private void init(AttributeSet attrs)
	{
		TypedArray a = null;
		mRectRoad = new RectF();
		
		try
		{
			// The TypedArray is recycled in finally whether or not decoding succeeds.
			a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PanVanView, 0, 0);
			mDuration = a.getInteger(0, 2500);
			mRoad = BitmapFactory.decodeResource(getResources(), R.drawable.icon_intro_road);
			mTruck = BitmapFactory.decodeResource(getResources(), R.drawable.icon_intro_truck);
			mBackground = BitmapFactory.decodeResource(getResources(), R.drawable.icon_intro);
			mSunBack = BitmapFactory.decodeResource(getResources(), R.drawable.icon_intro_sun_back);
			
			mPaddingRight = getResources().getDimensionPixelSize(R.dimen._60sdp);
			mXBackGravity = getResources().getDimensionPixelSize(R.dimen.unit2);
			
			// A hardware layer makes the CLEAR paint erase only within this view's layer.
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
			mPaintClear = new Paint();
			mPaintClear.setColor(getResources().getColor(android.R.color.transparent));
			mPaintClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		}
		catch (Exception e)
		{
			return;
		}
		finally
		{
			if (a != null)
			{
				a.recycle();
			}
		}
	}

	private void start()
	{
		// Resets both clocks so the first frame starts with truck and sun progress at 0.
		mLastFrame = System.currentTimeMillis();
		mSunLastFrame = System.currentTimeMillis();
		isRunning = true;
	}

	private void stop()
	{
		isRunning = false;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (!isRunning)
		{
			super.onDraw(canvas);
		}
		else
		{
			// Fraction of the truck phase elapsed, clamped to 0..1; 1250 ms into a 2500 ms phase
			// gives 0.5.
			float progress = Math.max(0, Math.min(1, (float) (System.currentTimeMillis() - mLastFrame) / mDuration));
			// The sun uses a fixed 5000 ms half-cycle that is independent of mDuration.
			float sunProgress = Math.max(0, Math.min(1, (float) (System.currentTimeMillis() - mSunLastFrame) / 5000));
			
			doSunAnim(canvas, sunProgress);
			
			// The background is drawn after the sun, and the road after the background; this order
			// sets which layer covers which.
			doDrawRunning(canvas);
			
			doDrawRunningRoad(canvas);
			

			// Only the GO_ON_WAY states slide the truck. Any other non-NONE state bounces it, and
			// NONE draws it still.
			if(mAnimDirection == TruckAnimDirection.GO_ON_WAY_BACK || mAnimDirection == TruckAnimDirection.GO_ON_WAY_NEXT)
			{
				doTruckAnimatedGoOnWay(canvas, progress);
			}
			else if(mAnimDirection != TruckAnimDirection.NONE)
			{
				doTruckAnimated(canvas, progress);
			}
			else
			{
				doTruckNotAnimated(canvas);
			}

			
			// At the end of each sun half-cycle, the direction flips and the sun clock restarts.
			if (sunProgress == 1f)
			{
				mSunLastFrame = System.currentTimeMillis();
				if(mSunAnimDirection == SunAnimDirection.TOP)
				{
					mSunAnimDirection = SunAnimDirection.BOTTOM;
				}
				else if(mSunAnimDirection == SunAnimDirection.BOTTOM)
				{
					mSunAnimDirection = SunAnimDirection.TOP;
				}
				
			}
			else if(!(sunProgress < 5000))
			{
				mSunLastFrame = System.currentTimeMillis();
			}
			
			// When a truck phase completes, onDraw picks the next state and restarts the truck
			// clock.
			if (progress == 1f)
			{
				// end of animation
				if(mAnimDirection == TruckAnimDirection.GO_ON_WAY_BACK)
				{
					mAnimDirection = TruckAnimDirection.GO_ON_WAY_NEXT;
				}
				else if(mAnimDirection == TruckAnimDirection.GO_ON_WAY_NEXT)
				{
					mAnimDirection = TruckAnimDirection.GO_ON_WAY_BACK;
				}
				else if(mAnimDirection == TruckAnimDirection.BOTTOM_TO_TOP)
				{
					mAnimDirection = TruckAnimDirection.TOP_TO_BOTTOM;
				}
				else if(mAnimDirection == TruckAnimDirection.TOP_TO_BOTTOM)
				{
					mAnimDirection = TruckAnimDirection.BOTTOM_TO_TOP;
				}
				else if(mAnimDirection == TruckAnimDirection.NONE)
				{
					// The BACK phase switches to NONE on its final frame, which increments this
					// counter to an odd value. The next completed phase makes it even, so the
					// truck rests for one full phase before sliding again.
					mCountDirection++;
					if(mCountDirection % 2 == 0)
					{
						mAnimDirection = TruckAnimDirection.GO_ON_WAY_NEXT;
					}

				}
				
				mLastFrame = System.currentTimeMillis();
			}
			else if(!(progress < mDuration))
			{
				mLastFrame = System.currentTimeMillis();
			}
			
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int desiredWidth = 0;
		int desiredHeight = 0;
		// Without a background bitmap, the desired size stays 0 × 0.
		if (mBackground != null)
		{
			desiredWidth = mBackground.getWidth();
			desiredHeight = mBackground.getHeight();
		}

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width;
		int height;

		// Measure Width
		if (widthMode == MeasureSpec.EXACTLY)
		{
			// Must be this size
			width = widthSize;
		}
		else if (widthMode == MeasureSpec.AT_MOST)
		{
			// Can't be bigger than...
			width = Math.min(desiredWidth, widthSize);
		}
		else
		{
			// Be whatever you want
			width = desiredWidth;
		}

		// Measure Height
		if (heightMode == MeasureSpec.EXACTLY)
		{
			// Must be this size
			height = heightSize;
		}
		else if (heightMode == MeasureSpec.AT_MOST)
		{
			// Can't be bigger than...
			height = Math.min(desiredHeight, heightSize);
		}
		else
		{
			// Be whatever you want
			height = desiredHeight;
		}

		mWidth = width;
		
		// The background scroll begins half the view width to the right.
		mBGFarMoveX = width/2;
		mBGNearMoveX = width/2;
		
		mRoadMoveX = 0;
		mRoadNearMoveX = 0;
		
		
		int left = (width / 2) - (mRoad.getWidth() / 2);
		int right = (width / 2) + (mRoad.getWidth() / 2);
		// The road is a zero-height line half a truck height below the given height. For example,
		// a height of 400 with a 100 px truck puts it at 450.
		int top = (int) (height + mTruck.getHeight() / 2);
		int bottom = top;
		mRectRoad.set(left, top, right, bottom);
		
		left = (width / 2) - (mTruck.getWidth() / 2);
		right = (width / 2) + (mTruck.getWidth() / 2);
		// The truck sits on the road line, so in that example its top is 350.
		top = (int) (mRectRoad.bottom - mTruck.getHeight());
		bottom = top + mTruck.getHeight();
		mRectTruck = new RectF(left, top, right, bottom);
		
		
		left = (width / 2) - (mSunBack.getWidth() / 2);
		right = (width / 2) + (mSunBack.getWidth() / 2);
		// The sun is centred vertically on the truck's top edge, so it appears to rise from behind
		// the truck.
		top = (int) (mRectTruck.top - mSunBack.getHeight() / 2);
		bottom = (int) mRectTruck.top + mSunBack.getHeight() / 2;
		mRectSun = new RectF(left, top, right, bottom);

		// The reported height is the road line, not the height chosen above.
		setMeasuredDimension(width, (int) mRectRoad.bottom);
		calculateTrackPos();
	}

	public void onResume()
	{
		// Recomputes the rest position, which needs the rectangles from onMeasure, then posts the
		// first animation frame.
		calculateTrackPos();
		truckInterpalotor = new AnticipateOvershootInterpolator(0, 4);
		start();
		ViewCompat.postInvalidateOnAnimation(PanVanView.this);
	}

	public void onStop()
	{
		// After stopping, onDraw only runs the base View drawing.
		stop();
	}
	
	public interface PanVanListener
	{
		void onPanVanLoop();
		
		void onPanVanEnd(PanVanListener listener);
	}
}
