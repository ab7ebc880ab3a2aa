package com.teltero.hwc.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.SpinnerStringAdapter;
import com.teltero.hwc.base.Injector;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.model.WBaseResponse;
import com.teltero.hwc.network.WSubscriber;
import com.teltero.hwc.network.repos.Api;

import io.paperdb.Paper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Pairs a city spinner with a district spinner. Cities come from the cached parameters; choosing
 * a city loads its districts from the server. Call init() after build().
 */
public class CityDistrictSelection {

    Api mApi;

    private final Activity mActivity;
    private final Spinner mCitySpinner;
    private final Spinner mDistrictSpinner;
    private final boolean hasPlaceHolder;

    private ArrayList<String> mCities = new ArrayList<>();
    private ArrayList<String> mDistricts = new ArrayList<>();
    private SpinnerStringAdapter mDistrictAdapter;

    private CityDistrictSelection(Builder builder) {
        this.mActivity = builder.activity;
        this.mCitySpinner = builder.citySpinner;
        this.mDistrictSpinner = builder.districtSpinner;
        this.hasPlaceHolder = builder.hasPlaceHolder;
        Injector.getInstance(mActivity).inject(this);
    }

    public static class Builder {

        private Activity activity;
        private Spinner citySpinner;
        private Spinner districtSpinner;
        private boolean hasPlaceHolder;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder citySpinner(Spinner citySpinner) {
            this.citySpinner = citySpinner;
            return this;
        }

        public Builder districtSpinner(Spinner districtSpinner) {
            this.districtSpinner = districtSpinner;
            return this;
        }

        /**
         * With a placeholder, index 0 of both spinners is a "select" row that counts as nothing
         * chosen.
         */
        public Builder hasPlaceHolder(boolean hasPlaceHolder) {
            this.hasPlaceHolder = hasPlaceHolder;
            return this;
        }

        public CityDistrictSelection build() {
            return new CityDistrictSelection(this);
        }
    }

    public void init() {
        // Cities are read from the parameters cached at start; without them only the placeholder
        // is listed.
        Parameters params = Paper.book().read("parameters:key");
        if (params != null && params.Cities != null) {
            mCities.addAll(params.Cities);
        }
        if (hasPlaceHolder) {
            mCities.add(0, mActivity.getString(R.string.city_district_city_hint));
        }
        SpinnerStringAdapter cityAdapter = new SpinnerStringAdapter(mActivity, mCities);
        cityAdapter.setType(SpinnerStringAdapter.Type.CITY);
        mCitySpinner.setAdapter(cityAdapter);

        mDistrictAdapter = new SpinnerStringAdapter(mActivity, mDistricts);
        mDistrictAdapter.setType(SpinnerStringAdapter.Type.DISTRICT);
        mDistrictSpinner.setAdapter(mDistrictAdapter);
        setDistricts(null);

        // Also called for the first selection after layout and for setSelection(0) on a form
        // reset, which clears the districts.
        mCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CustomSpinnerResult city = getCityResult();
                if (city.isPlaceHolder) {
                    setDistricts(null);
                } else {
                    srGetDistricts(city.key);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public CustomSpinnerResult getCityResult() {
        return getResult(mCitySpinner);
    }

    public CustomSpinnerResult getDistrictResult() {
        return getResult(mDistrictSpinner);
    }

    /**
     * Key and value are both the shown name. An empty spinner reports no position and counts as
     * the placeholder.
     */
    private CustomSpinnerResult getResult(Spinner spinner) {
        CustomSpinnerResult rs = new CustomSpinnerResult();
        int position = spinner.getSelectedItemPosition();
        rs.position = position;
        rs.isPlaceHolder = position == AdapterView.INVALID_POSITION || (hasPlaceHolder && position == 0);
        if (position != AdapterView.INVALID_POSITION) {
            rs.value = (String) spinner.getItemAtPosition(position);
            rs.key = rs.value;
        }
        return rs;
    }

    /**
     * Replaces the district rows and selects the first one. A null list leaves only the
     * placeholder.
     */
    private void setDistricts(ArrayList<String> districts) {
        mDistricts.clear();
        if (hasPlaceHolder) {
            mDistricts.add(mActivity.getString(R.string.city_district_district_hint));
        }
        if (districts != null) {
            mDistricts.addAll(districts);
        }
        mDistrictAdapter.notifyDataSetChanged();
        mDistrictSpinner.setSelection(0);
    }

    private void srGetDistricts(final String city) {
        // The old districts are cleared at once so none of them can be sent with the new city.
        setDistricts(null);
        mApi.districts(city)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WSubscriber<WBaseResponse<ArrayList<String>>>() {
                    @Override
                    public Context getContext() {
                        return mActivity;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(WBaseResponse<ArrayList<String>> response) {
                        // An answer for a city that is no longer selected is dropped.
                        if (city.equals(getCityResult().key)) {
                            setDistricts(response.getResult());
                        }
                    }
                });
    }
}
