/*
 * Lists a Tutorial in a RecyclerView as one text row per step, with the tutorial body as an extra
 * first row when it has text.
 */
package com.teltero.hwc.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltero.hwc.R;
import com.teltero.hwc.model.Tutorial;
import com.teltero.hwc.widgets.TextViewCustom;

import java.util.ArrayList;

public class GameTutorialAdapter extends RecyclerView.Adapter<GameTutorialAdapter.ViewHolder>
{
    private final ArrayList<String> steps;
    private final String body;

    /**
     * steps must not be null, since getItemCount calls size on it.
     */
    public GameTutorialAdapter(Tutorial tutorial) {
        this.steps=tutorial.getSteps();
        this.body=tutorial.getBody();
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as no body; e.g. a body with 3 steps
     * gives 4 rows, and no body gives 3.
     */
    @Override
    public int getItemCount() {
        return TextUtils.isEmpty(body)?steps.size():(steps.size() + 1);
    }


    @Override
    public void onBindViewHolder(GameTutorialAdapter.ViewHolder holder, int i) {
        if(TextUtils.isEmpty(body)){
            // Without a body, positions map straight onto steps.
            holder.tv_item.setText(steps.get(i));
        }else{
            if(i==0){
                holder.tv_item.setText(body);
            }else{
                // Rows after the body shift back by one, so position 2 shows steps.get(1).
                holder.tv_item.setText(steps.get(i-1));
            }
        }
    }

    @Override
    public GameTutorialAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tutorial_step, viewGroup, false);
        GameTutorialAdapter.ViewHolder vh =new ViewHolder(v);
        return vh;
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_item) TextViewCustom tv_item;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public Context getContext(){
            return itemView.getContext();
        }

    }

}
