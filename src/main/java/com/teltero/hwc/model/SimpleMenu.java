/*
 * Builds a menu shown in a ListView. A Builder gathers the activity, items, list view, optional
 * row layout, redirect-icon flag and selection listener, and build copies them into a SimpleMenu.
 * init then makes a SimpleMenuAdapter, installs it on the list view and registers the menu as the
 * click listener. Each click forwards the clicked item to the selection listener when one is set.
 */
package com.teltero.hwc.model;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.teltero.hwc.adapters.SimpleMenuAdapter;

import java.util.ArrayList;

public class SimpleMenu implements
		AdapterView.OnItemClickListener {

	private Activity mActivity;
	private ArrayList<MenuItem> mMenuItems;
	private ListView mListView;
	private boolean mIsHideRedirectIcons;
	private Integer mBindLayout;
	private OnMenuItemSelectListener onMenuItemSelectListener;
	
	// Builder Class
	public static class Builder {

		private Activity activity;
		private ArrayList<MenuItem> menuItems;
		private ListView withListView;
		private boolean isHideRedirectionIcon;
		private Integer bindLayout;
		private OnMenuItemSelectListener onMenuItemSelectListener;

		/**
		 * 
		 * @param activity
		 *            The {@link Activity} which this menu belongs to.
		 */
		public Builder(Activity activity) {
			this.activity = activity;
		}
		
		/**
		 * Add an item to the menu.
		 * 
		 * @param menuItem
		 *            {@link MenuItem}
		 * @return {@link Builder}
		 */
		public Builder addItem(MenuItem menuItem) {

			// The list is created on the first add, so a Builder with no added items gives the
			// menu a null list.
			if (menuItems == null)
				menuItems = new ArrayList<MenuItem>();

			menuItems.add(menuItem);
			
			return this;

		}
		
		public Builder bindWithLayout(Integer layoutId) {

			bindLayout = layoutId;
			
			return this;

		}
		
		/**
		 * Constructs and returns menu object.
		 * 
		 * @return {@link SimpleMenu}
		 */
		public SimpleMenu build() {

			SimpleMenu simpleMenu = new SimpleMenu(this);

			return simpleMenu;
		}
		
		public Builder isInvisibleRedirectIcon(boolean isHideRedirectIcon) {

			isHideRedirectionIcon = isHideRedirectIcon;
			
			return this;
		}
		
		/**
		 * Remove specified menu item from list.
		 * 
		 * @param item
		 * @return {@link Builder}
		 */
		public Builder removeItem(MenuItem item) {

			// Does nothing before any add; otherwise remove drops only the first element equal to
			// item.
			if (menuItems != null) {
				menuItems.remove(item);
				menuItems.trimToSize();
			}
			

			return this;
		}
		
		public Builder setMenuItemSelectListener(OnMenuItemSelectListener listener) {

			onMenuItemSelectListener = listener;
			return this;
		}
		
		public Builder withListView(ListView listView) {

			this.withListView = listView;
			return this;

		}
		
	}
	//Constructor
	private SimpleMenu(Builder builder) {

		this.mActivity = builder.activity;
		// Shares the Builder's list object rather than a copy.
		this.mMenuItems = builder.menuItems;
		this.mListView = builder.withListView;
		this.mIsHideRedirectIcons = builder.isHideRedirectionIcon;
		this.onMenuItemSelectListener = builder.onMenuItemSelectListener;
		this.mBindLayout = builder.bindLayout;
		
	}

	/**
	 * withListView must have been set before build, because this calls methods on mListView
	 * directly.
	 */
	public void init() {

	    SimpleMenuAdapter adapter;
	    // A layout of null and a layout of 0 both select the adapter without a layout, e.g. after
	    // bindWithLayout(0).
	    if(mBindLayout != null && mBindLayout != 0) {
	    	 adapter = new SimpleMenuAdapter(mActivity, mMenuItems, mBindLayout);
	    }else{
	    	 adapter = new SimpleMenuAdapter(mActivity, mMenuItems);
	    }
	   
		adapter.setIsInvisibleRedirect(mIsHideRedirectIcons);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (onMenuItemSelectListener != null) {

			// The adapter's getItem result is cast to MenuItem, so the adapter must return
			// MenuItem objects.
			onMenuItemSelectListener
					.onSelectedMenuItem((MenuItem) parent.getAdapter().getItem(position));
		}

	}
	
	 public interface OnMenuItemSelectListener {
	        void onSelectedMenuItem(MenuItem item);
	 }

}
