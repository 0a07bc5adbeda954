/*
 * Shows each Record as a card in a RecyclerView and reports taps by adapter position to a listener
 * the caller supplies. onCreateViewHolder inflates the card and fetches the shared StorageManager,
 * and onBindViewHolder then uses it to format the update date. RecyclerView always creates a
 * holder before binding it, and the code relies on that order. updateRecords swaps in a whole new
 * list and redraws every card.
 */
package com.zenrobex.android.haveitmade;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {
    private List<Record> records;
    private StorageManager storageManager;
    /**
     * May be null, in which case card clicks do nothing.
     */
    private OnCardClickListener listener;

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    public CardAdapter(List<Record> records, OnCardClickListener listener) {
        this.records = records;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card, parent, false);
        // This is the only place storageManager is assigned, and binding needs it to format dates.
        storageManager = StorageManager.getInstance(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Record record = records.get(position);

        holder.titleText.setText(record.getTitle());
        // For example, an itemCount of 3 gives "3 items · " followed by the formatted update date.
        holder.subtitleText.setText(record.getItemCount() + " items \u00b7 " +
                storageManager.formatDate(record.getUpdatedAt()));
        holder.iconImage.setImageResource(R.drawable.logo);

        // Handle card touch
        holder.cardView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getColor(R.color.card_pressed));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    holder.cardView.setCardBackgroundColor(holder.itemView.getContext().getColor(android.R.color.white));
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listener below still fires
            // after the press tint.
            return false;
        });

        // Handle card click
        holder.cardView.setOnClickListener(v -> {
            if (listener != null) {
                // position is the value captured when this card was last bound.
                listener.onCardClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public void updateRecords(List<Record> newRecords) {
        // Stores the given list reference without copying it; notifyDataSetChanged rebinds every
        // card because no per-item changes are computed.
        this.records = newRecords;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView iconImage;
        TextView titleText;
        TextView subtitleText;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root view of item_card must itself be a CardView, or this cast throws.
            cardView = (CardView) itemView;
            iconImage = itemView.findViewById(R.id.card_icon);
            titleText = itemView.findViewById(R.id.card_title);
            subtitleText = itemView.findViewById(R.id.card_subtitle);
        }
    }
}
