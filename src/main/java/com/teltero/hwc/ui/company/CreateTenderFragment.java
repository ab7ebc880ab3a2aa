/*
 * Collects a freight transport request (load and unload city and district, date, time, vehicle
 * type, trailer, vehicle count, and either complete-load or partial-load figures), validates it
 * and submits it through the injected Api. setUi builds the spinner helpers, sets validator ranges
 * and seeds today's date. The radio handlers switch mLoadType and the visible layout, and
 * onClickedCreateTender reads that mode to choose which fields to check and copy into the request.
 * srCreateTenders disables the submit button during the call, re-enables it in onComplete and
 * onFailure, and on success clears the form with resetFormData and shows a popup.
 */
package com.teltero.hwc.ui.company;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.teltero.hwc.R;
import com.teltero.hwc.base.Builder;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.CreateTenderModelRequest;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;
import com.teltero.hwc.tools.To;
import com.teltero.hwc.tools.WebnakAnalytics;
import com.teltero.hwc.tools.WebnakTools;
import com.teltero.hwc.widgets.CityDistrictSelection;
import com.teltero.hwc.widgets.CustomSpinnerResult;
import com.teltero.hwc.widgets.CustomizedSpinners;
import com.teltero.hwc.widgets.DatePickerFragment;
import com.teltero.hwc.widgets.EditTextValidator;
import com.teltero.hwc.widgets.MaterialSpinnerLayout;
import com.teltero.hwc.widgets.TimePickerFragment;
import com.teltero.hwc.widgets.dialogs.InfoDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * createTender fragment
 */
public class CreateTenderFragment extends CompanyHolderFragment {

	/**
	 * Selects which group of load fields is active; submit validates and sends only the fields of
	 * the current mode.
	 */
	private enum LoadType {
		COMPLETE,

		PARTIAL
	}

	/**
	 * onResume sends the screen hit only while this is false; onUpdate(0) sends the hit and sets
	 * the flag, so a later onResume does not repeat it.
	 */
	private boolean isSentScreenAnly = false;

	/**
	 * The tag holds a CreateTenderDate whose getDateFormatted output becomes the date part of the
	 * submitted LoadDate.
	 */
	@BindView(R.id.tv_date)
	MaterialSpinnerLayout tv_date;

	/**
	 * The tag holds the SelectedTime from the picker and is only checked for null on submit; the
	 * request time itself is built from the displayed text.
	 */
	@BindView(R.id.tv_time)
	MaterialSpinnerLayout tv_time;

	@BindView(R.id.et_width)
	EditTextValidator et_width;

	@BindView(R.id.et_lenght)
	EditTextValidator et_lenght;

	@BindView(R.id.et_height)
	EditTextValidator et_height;

	@BindView(R.id.et_load_tonnage)
	EditTextValidator et_load_tonnage;

	/**
	 * Complete-load fields (tonnage and volume) are inside ll_load_complete; the partial-load
	 * fields are inside ll_partial_load.
	 */
	@BindView(R.id.et_load_tonnage_complete)
	EditTextValidator et_load_tonnage_complete;

	@BindView(R.id.et_load_volume_complete)
	EditTextValidator et_load_volume_complete;

	@BindView(R.id.et_package_amount)
	EditTextValidator et_package_amount;

	@BindView(R.id.spn_vehicle_type)
	Spinner spn_vehicle_type;

	@BindView(R.id.spn_trailer_type)
	Spinner spn_trailer_type;

	@BindView(R.id.spn_vehicle_amount)
	Spinner spn_vehicle_amount;

	@BindView(R.id.ll_load_complete)
	LinearLayout ll_load_complete;

	@BindView(R.id.ll_partial_load)
	LinearLayout ll_partial_load;

	@BindView(R.id.spn_city_load)
	Spinner spn_city_load;

	@BindView(R.id.spn_districts_load)
	Spinner spn_districts_load;

	@BindView(R.id.spn_city_unload)
	Spinner spn_city_unload;

	@BindView(R.id.spn_districts_unload)
	Spinner spn_districts_unload;

	@BindView(R.id.btn_create_tender)
	Button btn_create_tender;

	@BindView(R.id.et_comments)
	EditTextValidator et_comments;

	/**
	 * Set to COMPLETE in setUi and changed afterwards only by showCompleteLayout and
	 * showPartialLayout.
	 */
	private LoadType mLoadType;

	private CustomizedSpinners mVehicleTypeSpinners;

	private CustomizedSpinners mTrailerSpinners;

	private CustomizedSpinners mVehicleCountSpinner;

	private CityDistrictSelection mLoadCityDistrict;

	private CityDistrictSelection mUnLoadCityDistrict;

	/**
	 * Assigned by CreateTenderFragment_MembersInjector when onCreate runs the injector, so it is
	 * set before any submit can happen.
	 */
	@Inject
	Api api;

	@Override
	public String getAnalyticHintName() {
		return null;
	}

	@Override
	public void onUpdate() {
		// stub
	}

	@Override
	public void onUpdate(int pos) {

		// Position 0 sends the screen hit and marks it as sent, so the next onResume skips it.
		if (pos == 0) {
			isSentScreenAnly = true;
			WebnakAnalytics.sendHit(getString(R.string.anly_vehicle_from));

		}

	}

	public static CreateTenderFragment create() {
		return new CreateTenderFragment();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_create_tender;
	}

	@Override
	protected void setUi(Bundle savedInstanceState) {

		// Each helper pairs a city spinner with its district spinner, and init runs right after
		// build. Submit reads getCityResult and getDistrictResult from these helpers.
		mLoadCityDistrict = new CityDistrictSelection.Builder(getActivity())
				.citySpinner(spn_city_load).districtSpinner(spn_districts_load)
				.hasPlaceHolder(true).build();

		mLoadCityDistrict.init();

		mUnLoadCityDistrict = new CityDistrictSelection.Builder(getActivity())
				.citySpinner(spn_city_unload)
				.districtSpinner(spn_districts_unload).hasPlaceHolder(true)
				.build();

		mUnLoadCityDistrict.init();

		// The vehicle type placeholder is treated as missing input on submit. The trailer
		// placeholder ("doesn't matter") is accepted, and in that case TrailerType is simply left
		// unset.
		mVehicleTypeSpinners = new CustomizedSpinners.Builder(getActivity())
				.isSetFromCacheEnable(true).setType(CustomizedSpinners.Type.VEHICLE_TYPE)
				.withSpinner(spn_vehicle_type)
				.setPlaceHolder(getString(R.string.pls_vehicle_type)).build();

		mVehicleTypeSpinners.init();

		mTrailerSpinners = new CustomizedSpinners.Builder(getActivity())
				.isSetFromCacheEnable(true).setType(CustomizedSpinners.Type.TRAILER_TYPE)
				.withSpinner(spn_trailer_type)
				.setPlaceHolder(getString(R.string.doesnt_matter)).build();

		mTrailerSpinners.init();

		mVehicleCountSpinner = new CustomizedSpinners.Builder(getActivity())
				.setType(CustomizedSpinners.Type.VEHICLE_COUNT).withSpinner(spn_vehicle_amount)
				.build();

		mVehicleCountSpinner.init();

		// Calendar.MONTH is zero-based, so one is added. For example, March reads as 2 and is
		// stored as 3.
		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);

		CreateTenderDate date = new CreateTenderDate(day,
				(month + 1), year);

		tv_date.setText(date.getDateString());
		tv_date.setTag(date);

		// COMPLETE is the starting mode, so the complete-load fields are the ones validated until
		// the partial radio button is checked.
		mLoadType = LoadType.COMPLETE;

		// ready validation fields
		et_package_amount.setValidator(1D, 1000D,
				getString(R.string.err_partial_amount), true);
		et_package_amount
				.setErrEmpty(getString(R.string.pls_empty_partial_amount));

		// These bounds are what isValid checks at submit: volume 0.01 to 100, tonnage 0.01 to 30
		// in both modes, width and height 1 to 300, length 1 to 1500, and package amount 1 to 1000
		// (set just above).
		et_load_volume_complete.setValidator(0.01D, 100D,
				getString(R.string.err_volume), true);

		et_load_tonnage_complete.setValidator(0.01D, 30D,
				getString(R.string.err_tonnage), true);

		et_load_tonnage.setValidator(0.01D, 30D,
				getString(R.string.err_tonnage), true);

		et_width.setValidator(1D, 300D, getString(R.string.err_tender_width),
				true);
		et_height.setValidator(1D, 300D,
				getString(R.string.err_tender_height), true);
		et_lenght.setValidator(1D, 1500D,
				getString(R.string.err_tender_length), true);

		// The package amount empty-message is set above; these cover the remaining validated
		// fields.
		et_width.setErrEmpty(getString(R.string.pls_empty_width));
		et_lenght.setErrEmpty(getString(R.string.pls_empty_lenght));
		et_height.setErrEmpty(getString(R.string.pls_empty_height));

		et_load_tonnage.setErrEmpty(getString(R.string.pls_empty_tonnage));
		et_load_tonnage_complete
				.setErrEmpty(getString(R.string.pls_empty_tonnage));
		et_load_volume_complete
				.setErrEmpty(getString(R.string.pls_empty_volume));

	}

	/**
	 * Both radio callbacks act only on the button that became checked, so the unchecking of the
	 * other button does not switch the mode back.
	 */
	@OnCheckedChanged(R.id.rb_load_complete)
	void onCheckedLoadComplete(boolean isChecked) {

		if (isChecked) {
			showCompleteLayout();
		}
	}

	@OnCheckedChanged(R.id.rb_partial_load)
	void onCheckedPartialLoad(boolean isChecked) {

		if (isChecked) {
			showPartialLayout();
		}
	}

	@OnClick(R.id.tv_time)
	void onClicked(View v) {

		TimePickerFragment dialog = new TimePickerFragment();
		dialog.setOnTimeSelectedListener(new TimePickerFragment.OnTimeSelectedListener() {

			@Override
			public void onTimeSelected(int hour, int minute) {

				SelectedTime date = new SelectedTime(hour,
						minute);
				// The picked time is rounded before it is shown. The displayed text, not the tag,
				// supplies the HH:mm part of the request date.
				date.roundHourAndMinute();

				tv_time.setTag(date);
				tv_time.setText(date.getRoundedString());
			}

			@Override
			public void onTimeCanceled() {
				// stub
			}
		});

		dialog.show(getFragmentManager(), "TimePicker");

	}

	@Override
	public void onResume() {
		super.onResume();

		// Sends the hit on the first resume only, unless onUpdate(0) has already sent it.
		if (!isSentScreenAnly) {
			isSentScreenAnly = true;
			WebnakAnalytics.sendHit(getString(R.string.anly_vehicle_from));
		}

	}

	/**
	 * Runs after a successful submit. The time text and tag are cleared, so the next request must
	 * pick a time again. The date goes back to today, and every spinner returns to index 0.
	 */
	private void resetFormData() {

		et_comments.setText("");

		et_height.setText("");
		et_lenght.setText("");
		et_width.setText("");

		et_load_tonnage.setText("");

		et_load_tonnage_complete.setText("");
		et_package_amount.setText("");
		et_load_volume_complete.setText("");

		tv_time.setText("");
		tv_time.setTag(null);

		Calendar calendar = Calendar.getInstance();
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);

		CreateTenderDate date = new CreateTenderDate(day,
				(month + 1), year);

		tv_date.setText(date.getDateString());
		tv_date.setTag(date);

		spn_city_load.setSelection(0);
		spn_city_unload.setSelection(0);
		spn_districts_load.setSelection(0);
		spn_districts_unload.setSelection(0);

		spn_trailer_type.setSelection(0);
		spn_vehicle_amount.setSelection(0);
		spn_vehicle_type.setSelection(0);

	}

	/**
	 * Runs its steps in a fixed order, and each failure returns early after reporting the message
	 * through sendEventAnly. It reads the city and district results into the model, builds the
	 * date string, checks the selections and date and time, and requires a future moment. It then
	 * validates the fields for the current load mode, checks vehicle type and count, copies the
	 * values and sends the request.
	 */
	@OnClick(R.id.btn_create_tender)
	void onClickedCreateTender() {

		CreateTenderModelRequest model = new CreateTenderModelRequest();

		CustomSpinnerResult load_city = mLoadCityDistrict.getCityResult();
		model.LoadCity = load_city.key;

		CustomSpinnerResult load_district = mLoadCityDistrict
				.getDistrictResult();
		model.LoadCounty = load_district.key;

		CustomSpinnerResult unload_city = mUnLoadCityDistrict.getCityResult();
		model.DownloadCity = unload_city.key;

		CustomSpinnerResult unload_district = mUnLoadCityDistrict
				.getDistrictResult();
		model.DownloadCounty = unload_district.key;

		CustomSpinnerResult vehicle_spinner = mVehicleTypeSpinners.getResult();

		CustomSpinnerResult load_amount = mVehicleCountSpinner.getResult();

		String date_format = null;

		// A missing tag or a tag that is not a CreateTenderDate throws here, and the exception is
		// swallowed, leaving date_format null. The tag check below then rejects a missing date.
		try {
			date_format = ((CreateTenderDate) tv_date.getTag())
					.getDateFormatted();
		} catch (Exception e) {
			// stub
		}

		// For example, a displayed "14:30" becomes "14:30:00", completing the HH:mm:ss half of the
		// pattern parsed below.
		String time = tv_time.getText().toString() + ":00";

		String date_string = date_format + " " + time;

		String errorMessage = null;

		// Only the first missing selection in this order is reported; any later ones surface on
		// the next attempt.
		if (load_city.isPlaceHolder) {
			errorMessage = getString(R.string.err_load_city);
		} else if (load_district.isPlaceHolder) {
			errorMessage = getString(R.string.err_load_district);
		} else if (unload_city.isPlaceHolder) {
			errorMessage = getString(R.string.err_unload_city);
		} else if (unload_city.isPlaceHolder) {
			errorMessage = getString(R.string.err_unload_district);
		} else if (unload_district.isPlaceHolder) {
			errorMessage = getString(R.string.err_unload_district);
		} else if (tv_date.getTag() == null) {
			errorMessage = getString(R.string.err_load_date);
		} else if (tv_time.getTag() == null) {
			errorMessage = getString(R.string.err_load_time);
		}

		if (!isEmpty(errorMessage)) {
			To.toastLong(getActivity(), errorMessage);

			sendEventAnly(getString(R.string.anly_vehicle_request_form),
					getString(R.string.anly_error), errorMessage);

			return;
		}

		// The pattern must match both getDateFormatted and the time text; the same date_string is
		// later stored unchanged in model.LoadDate.
		SimpleDateFormat formatter = new SimpleDateFormat("MM.dd.yyyy HH:mm:ss");

		Date date = null;

		try {
			date = formatter.parse(date_string);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Long unix_time = date.getTime();

		// Both values are epoch milliseconds. A time equal to now counts as not in the future.
		Long now = System.currentTimeMillis();

		// the load date must lie in the future
		if (unix_time <= now) {

			String message = getString(R.string.err_before_date);
			To.toastLong(getActivity(), message);

			sendEventAnly(getString(R.string.anly_vehicle_request_form),
					getString(R.string.anly_error), message);

			return;

		}

		// complete
		if (mLoadType == LoadType.COMPLETE) {

			// Complete mode checks volume before tonnage, and only the first failing field's
			// message is kept.
			if (!et_load_volume_complete.isValid()) {
				errorMessage = et_load_volume_complete.getErrorMessage();
			} else if (!et_load_tonnage_complete.isValid()) {
				errorMessage = et_load_tonnage_complete.getErrorMessage();
			}

		}
		// partial
		else {

			// Partial mode checks width, length, height, package amount and tonnage in that order,
			// keeping only the first failure.
			if (!et_width.isValid()) {
				errorMessage = et_width.getErrorMessage();
			} else if (!et_lenght.isValid()) {
				errorMessage = et_lenght.getErrorMessage();
			} else if (!et_height.isValid()) {
				errorMessage = et_height.getErrorMessage();
			} else if (!et_package_amount.isValid()) {
				errorMessage = et_package_amount.getErrorMessage();
			} else if (!et_load_tonnage.isValid()) {
				errorMessage = et_load_tonnage.getErrorMessage();
			}

		}

		// Only the vehicle type and count errors set this flag. Field validation messages are
		// reported to analytics without a toast in this branch.
		boolean toastError = false;

		// The vehicle checks run only when every field passed. An earlier non-empty message would
		// already have returned, so errorMessage is empty or null here.
		if (errorMessage == null && vehicle_spinner.isPlaceHolder) {
			errorMessage = getString(R.string.err_vehicle_type);
			toastError = true;

		} else if (errorMessage == null && load_amount.isPlaceHolder) {
			errorMessage = getString(R.string.err_vehicle_amount);
			toastError = true;
		}

		if (!isEmpty(errorMessage)) {

			if (toastError) {
				To.toastLong(getActivity(), errorMessage);
			}

			sendEventAnly(getString(R.string.anly_vehicle_request_form),
					getString(R.string.anly_error), errorMessage);

			return;
		}

		// LoadDate is filled only after every check has passed.
		model.LoadDate = date_string;

		// All fields are read regardless of mode, but only those of the current mode are parsed
		// into the model below.
		String width = et_width.getText().toString();
		String height = et_height.getText().toString();
		String length = et_lenght.getText().toString();

		String tonnage = et_load_tonnage.getText().toString();

		String tonnage_complete = et_load_tonnage_complete.getText().toString();
		String volume_complete = et_load_volume_complete.getText().toString();
		String package_amount = et_package_amount.getText().toString();
		String comment = et_comments.getText().toString();

		// complete
		if (mLoadType == LoadType.COMPLETE) {

			model.IsLoadComplete = true;

			// Text here has already passed the range validator. An empty field is skipped and
			// leaves the model property at its default.
			if (!TextUtils.isEmpty(tonnage_complete)) {
				model.LoadTonnage = Double.valueOf(tonnage_complete);
			}

			if (!TextUtils.isEmpty(volume_complete)) {
				model.LoadVolume = Double.valueOf(volume_complete);
			}

		}
		// partial
		else {

			if (!TextUtils.isEmpty(width)) {
				model.PackageWidth = Double.valueOf(width);
			}

			if (!TextUtils.isEmpty(height)) {
				model.PackageHeight = Double.valueOf(height);
			}

			if (!TextUtils.isEmpty(length)) {
				model.PackageLength = Double.valueOf(length);
			}

			if (!TextUtils.isEmpty(tonnage)) {
				model.LoadTonnage = Double.valueOf(tonnage);
			}

			if (!TextUtils.isEmpty(package_amount)) {
				// Package amount is parsed as an Integer, unlike the other numeric fields, which
				// are Doubles.
				model.PackageAmount = Integer.valueOf(package_amount);
			}

		}

		model.VehicleType = vehicle_spinner.key;
		model.CreateQuantity = load_amount.key;
		model.Comment = comment;

		CustomSpinnerResult trailer_type = mTrailerSpinners.getResult();

		// A placeholder trailer result means no preference, so TrailerType is sent unset.
		if (!trailer_type.isPlaceHolder) {
			model.TrailerType = mTrailerSpinners.getResult().key;
		}

		// The keyboard is closed before the request starts and the progress dialog appears.
		WebnakTools.closeKeyboard(getActivity());

		srCreateTenders(model);

	}

	/**
	 * Used by the success popup. The positive button casts the host activity to CompanyActivity
	 * and calls onTriggerTenders, so the fragment must be hosted by CompanyActivity.
	 */
	private InfoDialogFragment.OnClickDialogButtonsListener mOnClickSuccessCreateTender = new InfoDialogFragment.OnClickDialogButtonsListener() {

		@Override
		public void onClickedPositive(DialogInterface dialog,
				AlertDialog alertDialog) {

			((CompanyActivity) getActivity()).onTriggerTenders();

		}

		@Override
		public void onClickedNegative(DialogInterface dialog,
				AlertDialog alertDialog) {
			// stub
		}

	};

	private void srCreateTenders(CreateTenderModelRequest model) {

		// Disabling the button prevents a second request while this one is running.
		btn_create_tender.setEnabled(false);

		// The request runs on the io scheduler, and callbacks return on the main thread because
		// they touch views.
		api.createTender(model).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new WSubscriber<WBaseResponse<ArrayList<Long>>>() {

					@Override
					public Context getContext() {
						// Gives WSubscriber the hosting activity as its Context.
						return CreateTenderFragment.this.getActivity();
					};

					@Override
					public void onComplete() {

						// The button is re-enabled before the base onComplete runs.
						btn_create_tender.setEnabled(true);

						super.onComplete();
					}

					@Override
					public void onFailure(Throwable e) {

						// Failure is reported to analytics with the exception message, and the
						// button is re-enabled; no toast is shown here.
						WebnakAnalytics.sendEvent(getString(R.string.anly_vehicle_request_form), getString(R.string.anly_error), e.getMessage());
						
						btn_create_tender.setEnabled(true);
					}

					@Override
					public void onSuccess(WBaseResponse<ArrayList<Long>> response) {

						// The result holds the ids of the created entries. One analytics event is
						// sent per id, and the loop is wrapped so that an exception in it does not
						// prevent the popup.
						ArrayList<Long> transportProductIds = response.getResult();

						// The form is cleared before the popup, so dismissing it leaves a fresh
						// form.
						resetFormData();

						if (transportProductIds != null) {

							try {

								for (final Long productId : transportProductIds) {

									sendEventAnly(
											getString(R.string.anly_vehicle_request_form),
											getString(R.string.anly_vehicle_request_form),
											String.valueOf(productId));

								}

							} catch (Exception e) {
								// stub
							}

						}

						showPopup(getString(R.string.thank_you),
								response.resultMessage, true,
								mOnClickSuccessCreateTender);

					}

					@Override
					public Builder showProgress(Builder builder) {

						// The progress dialog cannot be dismissed while the request is running.
						builder.setCancelable(false);

						return super.showProgress(builder);
					};

				});

	}

	@OnClick(R.id.tv_date)
	void onClickedDate() {

		DatePickerFragment dialog = new DatePickerFragment();
		dialog.setOnDateSelectListener(new DatePickerFragment.OnDateSelectListener() {

			@Override
			public void onDateSelected(int day, int month, int year) {

				CreateTenderDate date = new CreateTenderDate(day,
						month, year);

				// The new date replaces the tag that submit formats and checks for null.
				tv_date.setTag(date);
				tv_date.setText(date.getDateString());
			}

			@Override
			public void onDateCanceled() {
				// stub
			}
		});

		dialog.show(getFragmentManager(), "TimePicker");
	}

	/**
	 * Switches to complete mode; the partial fields are hidden and ignored on submit but keep
	 * their text.
	 */
	private void showCompleteLayout() {

		ll_load_complete.setVisibility(View.VISIBLE);
		ll_partial_load.setVisibility(View.GONE);

		mLoadType = LoadType.COMPLETE;

	}

	private void showPartialLayout() {

		ll_load_complete.setVisibility(View.GONE);
		ll_partial_load.setVisibility(View.VISIBLE);

		mLoadType = LoadType.PARTIAL;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must happen here, before any view callback can reach api.
		Injector.getInstance(getContext()).inject(this);

	}

	@Override
	public String getTitle() {
		return getString(R.string.create_tender_form_title);
	}

}
