package io.realm;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for io.realm.RealmRecyclerViewAdapter from Realm's android-adapters (not served): a
 * RecyclerView adapter over an ordered Realm collection. With autoUpdate, the list is redrawn
 * after each commit while the adapter is attached to a RecyclerView. updateData swaps the collection.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private OrderedRealmCollection<T> adapterData;
    private final boolean autoUpdate;
    private final Runnable listener = this::notifyDataSetChanged;
    private boolean attached;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        listen(true);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attached = false;
        listen(false);
    }

    /** Shows another collection; while attached, the change listener moves with it. */
    public void updateData(OrderedRealmCollection<T> data) {
        if (attached) listen(false);
        adapterData = data;
        if (attached) listen(true);
        notifyDataSetChanged();
    }

    private void listen(boolean on) {
        if (!autoUpdate || !(adapterData instanceof RealmResults)) return;
        if (on) ((RealmResults<T>) adapterData).addChangeListener(listener);
        else ((RealmResults<T>) adapterData).removeChangeListener(listener);
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null ? null : adapterData.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }
}
