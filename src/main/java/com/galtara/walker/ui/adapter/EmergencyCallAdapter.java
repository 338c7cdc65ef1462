/*
 * Shows a list of emergency call options, each with an icon and a title read from resources by id.
 * Items are appended with add. A tap on any row is forwarded to the listener with the clicked view
 * and the row position captured at bind time.
 */
package com.galtara.walker.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtara.walker.R;
import com.galtara.walker.model.EmergencyCallItem;

import java.util.ArrayList;
import java.util.List;

public class EmergencyCallAdapter extends RecyclerView.Adapter<EmergencyCallAdapter.EmergencyCallViewHolder> {

    /**
     * Raw list that holds EmergencyCallItem entries in display order; it only grows.
     */
    private final List items;
    private final OnEmergencyItemClicked listener;

    public class EmergencyCallViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView titleView;

        public EmergencyCallViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.emergency_call_imageView);
            titleView = itemView.findViewById(R.id.emergency_call_title);
        }
    }

    public interface OnEmergencyItemClicked {
        void onEmergencyClicked(View v, int position);
    }

    public EmergencyCallAdapter(OnEmergencyItemClicked listener) {
        this.listener = listener;
        items = new ArrayList();
    }

    @Override
    public void onBindViewHolder(EmergencyCallAdapter.EmergencyCallViewHolder viewHolder, int position) {
        EmergencyCallItem itemInfo = (EmergencyCallItem) items.get(position);
        Context context = viewHolder.itemView.getContext();
        // getDrawableId and getTitle return resource ids rather than ready values, so both are
        // resolved through the row's context.
        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(itemInfo.getDrawableId()));
        viewHolder.titleView.setText(context.getResources().getString(itemInfo.getTitle()));
        // The listener is replaced on every bind, so a recycled row reports its newest position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEmergencyClicked(v, position);
            }
        });
    }

    @Override
    public EmergencyCallAdapter.EmergencyCallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_emergency_call, parent, false);
        return new EmergencyCallViewHolder(view);
    }

    public void add(EmergencyCallItem emergencyCallItem) {
        // Each call triggers a full refresh, so adding three items in a row redraws the list three
        // times.
        this.items.add(emergencyCallItem);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
