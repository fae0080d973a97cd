/*
 * Renders settings items as rows of one layout, choosing from each item's type which of the toggle
 * image, alert count and reset button are shown, and reports taps to a single OnItemClickListener.
 * Plain rows report through the Holder's own click listener, which plays a sound and looks the
 * item up by adapter position. Toggle rows replace it with a listener that flips isEnabled and
 * swaps the image before reporting, and reset rows report from the button. Because holders are
 * reused, each bind restores the row listener and sets every visibility before applying the item's
 * own.
 */
package com.c25k.reboot.settings.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.music.workout.SoundPoolManager;
import com.c25k.reboot.settings.model.SettingsItem;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.Holder> {

    /**
     * Replaced as a whole by updateData; rowClickListener reads it at click time, so a tap
     * resolves against the current list.
     */
    private ArrayList<SettingsItem> settingsItems;
    /**
     * Null until setItemClickListener is called.
     */
    private OnItemClickListener itemClickListener;

    public SettingsAdapter(ArrayList<SettingsItem> settingsItems) {
        this.settingsItems = settingsItems;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings, parent, false);
        SettingsAdapter.Holder holder = new SettingsAdapter.Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        SettingsItem settingsItem = settingsItems.get(position);

        // A null entry leaves the reused holder showing whatever it was last bound to.
        if (settingsItem != null) {

            holder.settingsItemIcon.setImageDrawable(ContextCompat.getDrawable(RunningApp.getApp(), settingsItem.getIcon()));
            holder.settingsItemIcon.setColorFilter(ContextCompat.getColor(RunningApp.getApp(), R.color.colorPink));
            holder.settingsItemTitle.setText(settingsItem.getTitle());
            holder.settingsItemTitle.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
            // New layout params on each bind make every row fill the width and wrap its height.
            holder.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A reused holder may still carry a toggle row's listener; rows get Holder's back.
            holder.itemView.setOnClickListener(holder.rowClickListener);
            // Item types: 0 detail, 1 on/off toggle, 2 reset button
            switch (settingsItem.getType()) {

                case 0:
                    holder.settingsItemStatusOnOff.setVisibility(View.GONE);
                    // The count shows only when above zero; INVISIBLE rather than GONE keeps the
                    // row's layout the same either way.
                    holder.alert.setVisibility(settingsItem.getAlertNumber() > 0 ? View.VISIBLE : View.INVISIBLE);
                    holder.alert.setText(String.valueOf(settingsItem.getAlertNumber()));
                    holder.reset.setVisibility(View.GONE);

                    break;
                case 2:
                    holder.settingsItemStatusOnOff.setVisibility(View.GONE);
                    holder.alert.setVisibility(View.INVISIBLE);
                    holder.reset.setVisibility(View.VISIBLE);
                    // Captures the item bound here, so a reused holder's button gets a fresh
                    // listener on each type-2 bind.
                    holder.reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemSelected(settingsItem);
                            }
                        }
                    });
                    break;
                case 1:
                    holder.alert.setVisibility(View.INVISIBLE);
                    holder.settingsItemStatusOnOff.setVisibility(View.VISIBLE);
                    holder.reset.setVisibility(View.GONE);

                    // Position 17 is the units toggle: enabled shows the mile image, disabled the
                    // km image.
                    boolean isMetric = settingsItem.getPosition() == 17;
                    if (isMetric) {

                        if (settingsItem.isEnabled()) {

                            holder.settingsItemStatusOnOff.setImageResource(R.drawable.mile_on);

                        } else {
                            holder.settingsItemStatusOnOff.setImageResource(R.drawable.km_on);

                        }
                        // Replaces the row listener set above, so toggle taps play no click sound;
                        // the state flips before the callback, so the listener reads the new
                        // value.
                        holder.itemView.setOnClickListener(view -> {
                            if (settingsItem.isEnabled()) {
                                settingsItem.setEnabled(false);
                                holder.settingsItemStatusOnOff.setImageResource(R.drawable.km_on);
                            } else {
                                settingsItem.setEnabled(true);
                                holder.settingsItemStatusOnOff.setImageResource(R.drawable.mile_on);
                            }
                            itemClickListener.onItemSelected(settingsItem);
                        });


                    } else {

                        if (settingsItem.isEnabled()) {
                            holder.settingsItemStatusOnOff.setImageResource(R.drawable.toggle_on);

                        } else {
                            holder.settingsItemStatusOnOff.setImageResource(R.drawable.toggle_off);

                        }
                        holder.itemView.setOnClickListener(view -> {
                            if (settingsItem.isEnabled()) {
                                settingsItem.setEnabled(false);
                                holder.settingsItemStatusOnOff.setImageResource(R.drawable.toggle_off);
                            } else {
                                settingsItem.setEnabled(true);
                                holder.settingsItemStatusOnOff.setImageResource(R.drawable.toggle_on);
                            }
                            itemClickListener.onItemSelected(settingsItem);
                        });

                    }

                    break;
                default:
                    holder.alert.setVisibility(View.INVISIBLE);
                    holder.settingsItemStatusOnOff.setVisibility(View.GONE);
                    holder.reset.setVisibility(View.GONE);
                    break;
            }

            // Applied for every type, even when the button is hidden.
            holder.reset.setBackgroundResource(RunningApp.getApp().getSkinData().getResetButtonDrawable());
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise its size.
        return settingsItems != null && settingsItems.size() > 0 ? settingsItems.size() : 0;
    }

    public void updateData(ArrayList<SettingsItem> settingsItems) {
        this.settingsItems = settingsItems;
        // Rebinds all rows at once, without per-item change animations.
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemSelected(SettingsItem item);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        ConstraintLayout root;
        @BindView(R.id.imgViewSettingsIcon)
        ImageView settingsItemIcon;
        @BindView(R.id.txtViewSettingsTitle)
        TextView settingsItemTitle;
        @BindView(R.id.switchSettings)
        ImageView settingsItemStatusOnOff;
        @BindView(R.id.btnReset)
        Button reset;
        @BindView(R.id.txtViewSettingsAlert)
        TextView alert;

        /**
         * Shared by every non-toggle row this holder shows: attached in the constructor and
         * attached again on each bind.
         */
        final View.OnClickListener rowClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    SoundPoolManager.getInstance().playSound();
                    // getAdapterPosition is -1 while a change is pending, and the list may have
                    // been replaced since binding; both cases are skipped.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < settingsItems.size()) {
                        itemClickListener.onItemSelected(settingsItems.get(getAdapterPosition()));
                    }
                }
            }
        };

        Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding before the row listener is
            // attached.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(rowClickListener);
        }

    }

}
