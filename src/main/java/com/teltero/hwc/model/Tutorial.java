/*
 * Holds one tutorial page's number, title, body and step list, and can be passed between Android
 * components as a Parcelable.
 */
package com.teltero.hwc.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Tutorial implements Parcelable {

	private ArrayList<String> Steps;
	private int Page;
	private String Title;
	private String Body;
	
	public Tutorial() {}
	
	/**
	 * Reads in the order writeToParcel writes: Page, Title, Body, then Steps; reordering either
	 * side shifts every later value.
	 */
	private Tutorial(Parcel in) {
		Page = in.readInt();
		Title = in.readString();
		Body = in.readString();
		Steps = in.createStringArrayList();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	public String getBody() {
		return Body;
	}
	public int getPage() {
		return Page;
	}
	public ArrayList<String> getSteps() {
		return Steps;
	}
	public String getTitle() {
		return Title;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(Page);
		dest.writeString(Title);
		dest.writeString(Body);
		dest.writeStringList(Steps);
	
	}
	
	public static Parcelable.Creator<Tutorial> getCREATOR() {
		return CREATOR;
	}
	
	/**
	 * Android finds this static CREATOR field by name to rebuild Tutorial objects and arrays from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<Tutorial> CREATOR = new Parcelable.Creator<Tutorial>() {

		@Override
		public Tutorial createFromParcel(Parcel source) {
			return new Tutorial(source);
		}

		@Override
		public Tutorial[] newArray(int size) {
			return new Tutorial[size];
		}
	};



}
