/*
 * ItemCardLayout is a card showing a route as two titles and three icon-labelled values: tonnage,
 * vehicle type and price. It inflates item_card_layout and binds its views first, then applies the
 * icon and header resource ids from XML. After that, setBidsUi or setTenderUi fills the texts from
 * a DriverBid or DriverTender. setPartial, setTopRightDrawable and the header methods restyle the
 * card afterwards.
 */
package com.teltero.hwc.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.DriverBid;
import com.teltero.hwc.model.DriverTender;

public class ItemCardLayout extends LinearLayout {
    @BindView(R.id.card_view)
    CardView cardView;

    @BindView(R.id.vil_tonnage)
    TextViewCustom vil_tonnage;
    @BindView(R.id.vil_vehicle_type)
    TextViewCustom vil_vehicle_type;
    @BindView(R.id.vil_bid)
    TextViewCustom vil_bid;
    @BindView(R.id.ll_header)
    ImageView ll_header;
    @BindView(R.id.tv_title)
    TextViewCustom tv_title;
    @BindView(R.id.tv_title_to)
    TextViewCustom tv_title_to;

    public ItemCardLayout(Context context) {
        super(context);
        init(null);
    }

    public ItemCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ItemCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemCardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Binding comes before setAttrsValues because that method's setters use the bound views.
     */
    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.item_card_layout, this);
        ButterKnife.bind(this, view);
        setAttrsValues(attrs);
    }

    /**
     * Only non-zero resource ids are applied; 0 means the attribute is absent, so the layout's own
     * icon stays.
     */
    private void setAttrsValues(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemCardLayout, 0, 0);
            int resIdTonnage = a.getResourceId(1, 0);
            int resIdVehicleType = a.getResourceId(2, 0);
            int resIdBid = a.getResourceId(3, 0);
            int resHeader = a.getResourceId(0, 0);

            // don't forget to recycle attributes
            a.recycle();
            // The ids are copied out before recycle, so these setters can run after the TypedArray
            // is released.
            if (resIdTonnage != 0) setFirstIcon(resIdTonnage);
            if (resIdVehicleType != 0) setSecondIcon(resIdVehicleType);
            if (resIdBid != 0) setThirdIcon(resIdBid);
            if (resHeader != 0) setHeaderBack(resHeader);
        }
    }

    /**
     * This int overload places the drawable on the left; 0 for the other sides removes any top,
     * right or bottom drawable.
     */
    private void setFirstIcon(int resId) {
        vil_tonnage.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private void setSecondIcon(int resId) {
        vil_vehicle_type.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private void setThirdIcon(int resId) {
        vil_bid.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * templateType must be a colour resource id, since it is resolved through
     * ContextCompat.getColor; both titles get the same colour.
     */
    public void colorTemplateBuild(int templateType) {
        int color = ContextCompat.getColor(getContext(), templateType);
        tv_title.setTextColor(color);
        tv_title_to.setTextColor(color);
    }

    /**
     * For example, a tonnage of 20 and a price of 1500 give "20 Ton" and "1500 TL". For a partial
     * bid the vehicle type text is set and then replaced by the partial_load string.
     */
    public void setBidsUi(final DriverBid bid) {
        String loadTonnage = String.valueOf(bid.getLoadTonnage()) + " Ton";
        String vehicleType = bid.getVehicleType();
        String price = String.valueOf(bid.getPrice()) + " TL";
        tv_title.setText(bid.getDeparture());
        tv_title_to.setText(bid.getArrival());
        vil_tonnage.setText(loadTonnage);
        vil_vehicle_type.setText(vehicleType);
        vil_bid.setText(price);
        if (bid.isPartial())
            vil_vehicle_type.setText(getContext().getResources().getString(R.string.partial_load));
    }

    /**
     * Takes a colour resource id and sets the ImageView's background, which is separate from its
     * image drawable.
     */
    public void setHeaderBack(int colorResId) {
        ll_header.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * Clears only the image; any background colour from setHeaderBack stays.
     */
    public void setHeaderEmpty() {
        ll_header.setImageDrawable(null);
    }

    /**
     * Resets all three icons at once. vil_bid gets only its left icon, so any right drawable added
     * by setTopRightDrawable is removed.
     */
    public void setPartial(boolean isPartial) {
        if (isPartial)
            vil_vehicle_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_partial_load, 0, 0, 0);
        else
            vil_vehicle_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_truck, 0, 0, 0);

        vil_bid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_money, 0, 0, 0);
        vil_tonnage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_mass, 0, 0, 0);
    }

    /**
     * Same text mapping as setBidsUi, taken from a DriverTender.
     */
    public void setTenderUi(final DriverTender tender) {
        String loadTonnage = String.valueOf(tender.getLoadTonnage()) + " Ton";
        String vehicleType = tender.getVehicleType();
        String price = String.valueOf(tender.getPrice()) + " TL";
        tv_title.setText(tender.getDeparture());
        tv_title_to.setText(tender.getArrival());
        vil_tonnage.setText(loadTonnage);
        vil_vehicle_type.setText(vehicleType);
        vil_bid.setText(price);
        if (tender.isPartial())
            vil_vehicle_type.setText(getContext().getResources().getString(R.string.partial_load));

    }

    public void setTopRightDrawable(int drawableResId) {
        // the tag records whether a right-hand drawable is shown
        if (drawableResId <= 0) {
            vil_bid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_money, 0, 0, 0);
            vil_bid.setTag(false);
        } else {
            vil_bid.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_money, 0, drawableResId, 0);
            vil_bid.setTag(true);
        }

    }
}
