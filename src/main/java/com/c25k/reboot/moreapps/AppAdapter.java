/*
 * Shows one row per entry in three lists laid end to end: subscriptions first, then bundle pages,
 * then apps. Each bind clears the row, loads its image with Glide and shows the "new" label only
 * once that image is ready, and dims every row except the selected one. A row click passes the new
 * and old positions to the listener and records the new selection. setSelectedItemPosition changes
 * the selection from outside and rebinds all rows.
 */
package com.c25k.reboot.moreapps;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.utils.LogService;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder>
{
    private static final String TAG = "AppAdapter";

    private ArrayList<App> subscriptions;
    private ArrayList<BundlePage> pages;
    private ArrayList<App> items;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Adapter position of the highlighted row; the constructor sets it to 0, the first row.
     */
    private int selectedItemPosition;

    AppAdapter(OnItemSelectedListener onItemSelectedListener, ArrayList<BundlePage> pages, ArrayList<App> items, ArrayList<App> subscriptions) {
        this.onItemSelectedListener = onItemSelectedListener;
        this.pages = pages;
        this.items = items;
        this.subscriptions = subscriptions;
        this.selectedItemPosition = 0;
    }

    /**
     * Swaps in the new lists without any notify call, so the shown rows change only when the
     * adapter is next notified.
     */
    void update(ArrayList<BundlePage> pages, ArrayList<App> items, ArrayList<App> subscriptions)
    {
        this.pages = pages;
        this.items = items;
        this.subscriptions = subscriptions;
    }

    /* Notified when an item in the list is selected */
    public interface OnItemSelectedListener
    {
        void onItemSelected(int newPosition, int oldPosition);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the application context and without attaching to parent, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(RunningApp.getApp()).inflate(R.layout.layout_more_apps_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, final int position) {
        // Hidden first because rows are recycled; a label left from an earlier item would
        // otherwise stay until the new image finishes.
        holder.txtAlert.setVisibility(View.GONE);
        if(position < subscriptions.size())
        {
            // Drops the recycled row's old picture so it doesn't show while the new one loads.
            holder.appImage.setImageBitmap(null);
            Glide.with(RunningApp.getApp())
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(0))
                    .load(subscriptions.get(position).getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            holder.txtAlert.setVisibility(
                                    subscriptions.get(position).isNew() ? View.VISIBLE : View.GONE);

                            // Returning false lets Glide go on to set the drawable into the
                            // ImageView itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.appImage);
        }
        else if(position < pages.size() + subscriptions.size())
        {
            // Pages follow the subscriptions: with 2 subscriptions and 3 pages, position 4 maps to
            // page 4 - 2 = 2.
            final int appsPosition = position - subscriptions.size();
            holder.appImage.setImageBitmap(null);

            Glide.with(RunningApp.getApp())
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(0))
                    .load(pages.get(appsPosition).getIconUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            holder.txtAlert.setVisibility(
                                    pages.get(appsPosition).isNew() ? View.VISIBLE : View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.appImage);
        }
        else {
            holder.appImage.setImageBitmap(null);
            // Apps follow both other lists: with 2 subscriptions, 3 pages and 4 apps, position 6
            // maps to app 6 - 3 - 2 = 1.
            final int appsPosition = position - pages.size() - subscriptions.size();

            Glide.with(RunningApp.getApp())
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(0))
                    .load(items.get(appsPosition).getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            holder.txtAlert.setVisibility(
                                    items.get(appsPosition).isNew() ? View.VISIBLE : View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(holder.appImage);
        }

        // The selected row is drawn at alpha 250 of 255, and all others at 100.
        holder.appImage.setImageAlpha(position == selectedItemPosition ? 250 : 100);
    }

    @Override
    public int getItemCount() {
        // Sum of all three lists, matching the index ranges used in onBindViewHolder.
        return pages.size() + items.size() + subscriptions.size();
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.app_image)
        ImageView appImage;
        @BindView(R.id.txt_alert)
        TextView txtAlert;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Brightens the clicked row at once; other rows keep their alpha until they are bound
            // again.
            itemView.setOnClickListener((view) -> {
                appImage.setImageAlpha(250);
                LogService.log(TAG, "onClick() called with: view = [" + view + "]");
                // Without a listener, a click changes only the alpha, and the stored selection
                // stays as it was.
                if(onItemSelectedListener != null)
                {
                    // The old position is read before selectedItemPosition is overwritten, so the
                    // listener receives both.
                    onItemSelectedListener.onItemSelected(getAdapterPosition(), selectedItemPosition);

                    selectedItemPosition = getAdapterPosition();
                }
            });
        }
    }

    void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        // Rebinds every row so that the alpha of both the old and the new selection updates.
        notifyDataSetChanged();
    }
}
