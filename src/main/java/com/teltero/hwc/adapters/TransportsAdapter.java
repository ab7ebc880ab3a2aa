/*
 * Shows driver tenders as cards in a RecyclerView, all in the same dark blue scheme, with a footer
 * row for the FOOTER view type. Each bind builds a ColorTemplate from the tender's active flag. It
 * applies the template's header, color and corner icon to the card, then sets the partial state.
 * Item ids come from parsing each tender's number.
 */
package com.teltero.hwc.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.base.WRecyclerAdapter;
import com.teltero.hwc.model.ColorTemplate;
import com.teltero.hwc.model.DriverTender;
import com.teltero.hwc.widgets.ItemCardLayout;

import java.util.ArrayList;

public class TransportsAdapter extends WRecyclerAdapter<RecyclerView.ViewHolder, DriverTender> {

    public TransportsAdapter(ArrayList<DriverTender> items) {
        super(items);
    }

    // Active tenders get a documents icon in the top right corner; inactive ones get none.
    private ColorTemplate getTemplateFromBidStatus(boolean isActive) {
        // A new template is built per bind, so no template is shared between rows.
        ColorTemplate template = new ColorTemplate();
        template.resRoundedBg = R.color.card_blue_dark;
        template.resHeaderColor = R.color.card_blue_dark;
        // Every card is built as read, whatever its status.
        template.isRead = true;
        template.resIcon = isActive ? R.drawable.ic_documents : -1;
        return template;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ViewType viewType) {
        RecyclerView.ViewHolder vh;
        switch (viewType) {

            case FOOTER:
                // FOOTER gets the footer layout; any other view type gets a tender card.
                vh = new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false));
                break;
            default:
                vh = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cards, parent, false));
                break;
        }

        return vh;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, DriverTender driverTender) {

        ViewHolder vh = (ViewHolder) viewHolder;
        ColorTemplate template = getTemplateFromBidStatus(driverTender.isActive());

        vh.item_card.setTenderUi(driverTender);
        // Rounded background and header color are both card_blue_dark for active and inactive
        // tenders alike; only the icon differs.
        vh.item_card.setHeaderBack(template.resRoundedBg);
        vh.item_card.colorTemplateBuild(template.resHeaderColor);
        vh.item_card.setPartial(driverTender.isPartial());
        // Inactive tenders pass -1 here.
        vh.item_card.setTopRightDrawable(template.resIcon);

    }

    @Override
    public long getListItemId(int pos) {
        long id = 1;
        try {
            // E.g. tender number "1042" gives id 1042; a non-numeric number or a failed lookup
            // leaves 1.
            id = Long.parseLong(getItem(pos).tenderNumber());
        } catch (Exception e) {
        }
        return id;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_card)
        ItemCardLayout item_card;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
