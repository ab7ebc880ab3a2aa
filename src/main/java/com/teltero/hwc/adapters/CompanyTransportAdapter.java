package com.teltero.hwc.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltero.hwc.R;
import com.teltero.hwc.model.TransportCompany;
import com.teltero.hwc.model.TransportCompanyList;
import com.teltero.hwc.widgets.ItemCardLayout;

/**
 * List adapter for the company's transports. Each row is a dark blue card with the route, the
 * tonnage, the vehicle type and the price.
 */
public class CompanyTransportAdapter extends ArrayAdapter<TransportCompany> {

    private TransportCompanyList lists;
    private Activity context;

    public CompanyTransportAdapter(Activity context, TransportCompanyList lists) {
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

        TransportCompany transport = lists.get(position);
        ItemCardLayout item_card = (ItemCardLayout) row.findViewById(R.id.item_card);

        ((TextView) item_card.findViewById(R.id.tv_title)).setText(transport.getDeparture());
        ((TextView) item_card.findViewById(R.id.tv_title_to)).setText(transport.getArrival());
        ((TextView) item_card.findViewById(R.id.vil_tonnage)).setText(transport.getLoadTonnage() + " Ton");
        // A partial transport shows the partial_load string instead of the vehicle type.
        ((TextView) item_card.findViewById(R.id.vil_vehicle_type)).setText(transport.isPartial()
                ? context.getString(R.string.partial_load) : transport.getVehicleType());
        ((TextView) item_card.findViewById(R.id.vil_bid)).setText(transport.getPrice() + " TL");

        item_card.setHeaderBack(R.color.card_blue_dark);
        item_card.colorTemplateBuild(R.color.card_blue_dark);
        item_card.setPartial(transport.isPartial());

        return row;
    }
}
