/*
 * Fills an Android Spinner with one of four kinds of choice lists and reads the current selection
 * back. A Builder collects the activity, spinner, type and optional placeholder. init() then picks
 * the data source by type: a generated list of quarter-hour times, a string-array resource of
 * counts, or vehicle or trailer dictionaries read from the Paper store under "parameters:key".
 * When a placeholder is set it is inserted as row 0, and getResult() reports that row as a
 * placeholder. The adapter is attached only in init(), so init() must run after build() and before
 * getResult() returns anything but a position.
 */
package com.teltero.hwc.widgets;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.teltero.hwc.R;
import com.teltero.hwc.adapters.DictionarySpinnerAdapter;
import com.teltero.hwc.adapters.SpinnerStringAdapter;
import com.teltero.hwc.model.KeyValue;
import com.teltero.hwc.model.Parameters;
import com.teltero.hwc.tools.WebnakTools;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomizedSpinners implements ICustomSpinner {

    /**
     * Key given to the placeholder KeyValue in dictionary lists.
     */
    private static final String FIRST_ROW_KEY="FirstRow";

    private final Activity mActivity;

    private Spinner mWithSpinner;
    private boolean isHideKeyboardOnTouch;
    private String mPlaceHolderMessage;
    private Type mType;

    public enum Type{
        VEHICLE_TYPE,
        TRAILER_TYPE,
        VEHICLE_COUNT,
        CUSTOM_TIME;
    }

    private CustomizedSpinners(Builder builder){
        this.mType=builder.type;
        this.mWithSpinner=builder.withSpinner;
        this.mActivity=builder.activity;
        this.mPlaceHolderMessage=builder.placeHolderMessage;
        this.isHideKeyboardOnTouch=builder.isHideKeyboardOnTouch;
    }

    public static class Builder{

        private Type type;
        private Spinner withSpinner;
        /**
         * Defaults to true, so init() installs the keyboard-closing touch listener unless the
         * caller turns it off.
         */
        private boolean isHideKeyboardOnTouch=true;
        private Activity activity;
        private String placeHolderMessage;
        private boolean isCacheSetEnable;

        public Builder(Activity activity){
            this.activity=activity;
        }

        public Builder setPlaceHolder(String message){
            this.placeHolderMessage=message;
            return this;
        }

        public CustomizedSpinners build(){

            return  new CustomizedSpinners(this);

        }

        public Builder hideKeyboardOnTouch(boolean isHideKeyboardOnTouch){
            this.isHideKeyboardOnTouch=isHideKeyboardOnTouch;
            return this;
        }

        public Builder isSetFromCacheEnable(boolean isCacheSetEnable){
            this.isCacheSetEnable=isCacheSetEnable;
            return this;
        }

        public Builder withSpinner(Spinner withSpinner){
            this.withSpinner=withSpinner;
            return this;
        }

        public Builder setType(Type type){
            this.type=type;
            return this;
        }


    }

    /**
     * Inserts the placeholder at index 0 of the given list itself, shifting real entries down by
     * one, and does nothing when no placeholder was set. isSpecial picks a KeyValue row for
     * DictionarySpinnerAdapter over a plain string row for SpinnerStringAdapter.
     */
    private void checkAndAddFirstRow(ArrayList list,boolean isSpecial) {
        if( mPlaceHolderMessage!=null ){
                if(isSpecial){
                    KeyValue keyValue=new KeyValue();
                    keyValue.setKey(FIRST_ROW_KEY);
                    keyValue.setValue(mPlaceHolderMessage);
                    list.add(0,keyValue);
                }else{
                    list.add(0,mPlaceHolderMessage);
                }
        }
    }



    private void hideKeyboardOnTouch(){
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown
        // after the keyboard closes.
        mWithSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebnakTools.closeKeyboard(mActivity);
                return false;
            }
        });
    }

    private void initTrailerType(Parameters params) {
        ArrayList<KeyValue> list=params.TenderTrailerDictionary;
        if(list==null){
            list=new ArrayList<>();
        }
        checkAndAddFirstRow(list,true);
        DictionarySpinnerAdapter adapter=new DictionarySpinnerAdapter(mActivity,list);
        mWithSpinner.setAdapter(adapter);
    }

    private void initVehicleType(Parameters params) {
        ArrayList<KeyValue> list=params.TenderVehicleDictionary;
        if(list==null){
            list=new ArrayList<>();
        }
        checkAndAddFirstRow(list,true);

        DictionarySpinnerAdapter adapter=new DictionarySpinnerAdapter(mActivity,list);
        mWithSpinner.setAdapter(adapter);
    }


    /**
     * Both dictionaries must be non-null. If either one is missing, neither a vehicle nor a
     * trailer spinner receives an adapter.
     */
    private boolean isVehicleTrailerTypesNotNull(Parameters params) {
        boolean rs=false;
        if(params!=null){
            try{
                if(params.TenderVehicleDictionary!=null
                        && params.TenderTrailerDictionary!=null){
                    rs=true;
                }
            }catch (Exception e){
                rs=false;
            }

        }
        return rs;
    }

    private void rpParams(Parameters params) {
        // Only the two dictionary types are handled here; any other type sets no adapter.
        switch (mType){
            case VEHICLE_TYPE:
                initVehicleType(params);
                break;
            case TRAILER_TYPE:
                initTrailerType(params);
                break;
        }
    }

    private void srGetParameters(){
        // Returns null when nothing is stored under this key, which isVehicleTrailerTypesNotNull
        // treats as no data.
        Parameters params= Paper.book().read("parameters:key");
        if(isVehicleTrailerTypesNotNull(params)){
            rpParams(params);
        }
    }


    private void srGetTimes() {
        ArrayList<String> list=new ArrayList<>();


        // Hour runs from 0 to 24 inclusive and minutes step 0, 15, 30, 45, giving 25 × 4 = 100
        // entries before any placeholder.
        for(int hour=0;hour<=24;hour++){
            StringBuilder strTime=new StringBuilder();

            if(hour<10){
                strTime.append("0").append(hour).append(":");
            }else{
                strTime.append(hour).append(":");
            }

            for(int mnt=0;mnt<=45;mnt+=15){

                StringBuilder sbTimeMnt=new StringBuilder();
                if(mnt==0){
                    // For minute 0 this builds "00:", so hour 3 yields "03:00:00", and minute 15
                    // yields "03:15:00".
                    sbTimeMnt.append(mnt).append("").append(mnt).append(":");
                }else{
                    sbTimeMnt.append(mnt).append(":");
                }
                sbTimeMnt.append("00");

                list.add(strTime+ sbTimeMnt.toString());
            }

        }

        if(list==null){
            list=new ArrayList<>();
        }
        checkAndAddFirstRow(list,false);
        SpinnerStringAdapter adapter=new SpinnerStringAdapter(mActivity,list);
        mWithSpinner.setAdapter(adapter);
    }

    private void srGetVehicleCounts() {
        String[] vehicleCount=mActivity.getResources().getStringArray(R.array.vehicle_count);
        ArrayList list=new ArrayList<>();

        // The placeholder goes in before the resource strings, which keeps it at position 0.
        checkAndAddFirstRow(list,false);
        list.addAll(Arrays.asList(vehicleCount));


        SpinnerStringAdapter adapter=new SpinnerStringAdapter(mActivity,list);
        adapter.setType(SpinnerStringAdapter.Type.COUNTER);
        mWithSpinner.setAdapter(adapter);
    }



    @Override
    public CustomSpinnerResult getResult() {
        CustomSpinnerResult rs=new CustomSpinnerResult();
        int currentPosition=mWithSpinner.getSelectedItemPosition();
        // Row 0 counts as the placeholder only when a non-empty placeholder was configured;
        // otherwise row 0 is real data.
        rs.isPlaceHolder=currentPosition==0 && !TextUtils.isEmpty(mPlaceHolderMessage);
        // Before init() attaches an adapter, only the position is filled in.
        if(mWithSpinner.getAdapter()==null){
            rs.position=currentPosition;
            return rs;
        }
        // Tries the dictionary adapter first. A ClassCastException means a string adapter is
        // attached, and then the string serves as both key and value.
        try{
            KeyValue keyValue=((DictionarySpinnerAdapter)mWithSpinner.getAdapter()).getItem(currentPosition);
            rs.position=currentPosition;
            rs.value=keyValue.getValue();
            rs.key=keyValue.getKey();
        }catch (java.lang.ClassCastException e){
            String object=((SpinnerStringAdapter)mWithSpinner.getAdapter()).getItem(currentPosition);
            rs.position=currentPosition;
            rs.value=object;
            rs.key=object;
        }
        return rs;
    }

    public void init() {
        switch (mType){
            case CUSTOM_TIME:
                srGetTimes();
                break;
            case VEHICLE_COUNT:
                srGetVehicleCounts();
                break;
            case VEHICLE_TYPE:
                srGetParameters();
                break;
            case TRAILER_TYPE:
                srGetParameters();
                break;
        }

        // Runs after the adapter is set, whatever the type.
        if(isHideKeyboardOnTouch){
            hideKeyboardOnTouch();
        }


    }
}
