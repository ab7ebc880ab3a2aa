package com.teltero.hwc.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.model.TenderCompany;
import com.teltero.hwc.widgets.ItemCardLayout;

import java.util.ArrayList;

/**
 * List adapter for the company's tenders. Each row is a green card with the route, the tonnage,
 * the vehicle type and the tender status in place of a price.
 */
public class CompanyTenderAdapter extends ArrayAdapter<TenderCompany> {

    private ArrayList<TenderCompany> lists;
    private Activity context;

    public CompanyTenderAdapter(Activity context, ArrayList<TenderCompany> lists) {
        super(context, R.layout.item_cards, lists);
        this.context = context;
        this.lists = lists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            row = context.getLayoutInflater().inflate(R.layout.item_cards, parent, false);
        }

        TenderCompany tender = lists.get(position);
        ItemCardLayout item_card = (ItemCardLayout) row.findViewById(R.id.item_card);

        ((TextView) item_card.findViewById(R.id.tv_title)).setText(tender.getDeparture());
        ((TextView) item_card.findViewById(R.id.tv_title_to)).setText(tender.getArrival());
        ((TextView) item_card.findViewById(R.id.vil_tonnage)).setText(tender.getLoadTonnage() + " Ton");
        // A partial tender shows the partial_load string instead of the vehicle type.
        ((TextView) item_card.findViewById(R.id.vil_vehicle_type)).setText(tender.isPartial()
                ? context.getString(R.string.partial_load) : tender.getVehicleType());
        ((TextView) item_card.findViewById(R.id.vil_bid)).setText(tender.getStatus());

        item_card.setHeaderBack(R.color.green_card);
        item_card.colorTemplateBuild(R.color.green_card);
        item_card.setPartial(tender.isPartial());

        return row;
    }
}
