/*
 * Displays a list of ItemViewHolder items of mixed classes and keeps one selection among them.
 * Each item class gets a view type, and the first item of that class creates the holders for that
 * type. Binding is delegated to the item at each position. A click on any holder moves the
 * selected flag to its item, refreshes the old and new rows and reports the position to the
 * OnItemClickListener.
 */
package app.contact.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.scan.state.ItemViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemHolder> {

    public List<ItemViewHolder> items;
    public Map<Class<? extends ItemViewHolder>, Integer> viewTypes;
    public SparseArray<ItemViewHolder> prototypes;
    public MultiTypeAdapter.OnItemClickListener listener;


    public MultiTypeAdapter(List<ItemViewHolder> items) {
        this.items = items;
        this.viewTypes = new HashMap<>();
        this.prototypes = new SparseArray<>();
        // one view type per distinct item class, the first item of a class serves as its prototype
        int viewTypeCount = 0;
        for (ItemViewHolder vh : items) {
            if (!viewTypes.containsKey(vh.getClass())) {
                // For items [A: TextItem, B: PhotoItem, C: TextItem] this gives TextItem 0 and
                // PhotoItem 1, with A and B as prototypes; C reuses type 0.
                viewTypes.put(vh.getClass(), viewTypeCount);
                prototypes.put(viewTypeCount, vh);
                viewTypeCount++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose class was absent at construction has no entry here, so items added later
        // must use a class already present in the list.
        return viewTypes.get(items.get(position).getClass());
    }


    @Override
    public MultiTypeAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MultiTypeAdapter.ItemHolder holder = prototypes.get(viewType).createViewHolder(parent);
        // This back-reference lets the holder's click handler reach the item list and the
        // listener.
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(MultiTypeAdapter.ItemHolder holder, int position) {
        items.get(position).bind(holder);
    }


    public static abstract class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        public MultiTypeAdapter adapter;

        public ItemHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Change the selection
            MultiTypeAdapter adapter = this.adapter;
            int newPosition = getAdapterPosition();

            ItemViewHolder newItem = adapter.items.get(newPosition);
            Objects.requireNonNull(newItem);

            // Only the first selected item found is cleared, which is enough while at most one
            // item is selected at a time.
            for (int i = 0; i < adapter.items.size(); i++) {
                ItemViewHolder oldItem = adapter.items.get(i);
                if (oldItem.selected) {
                    oldItem.selected = false;
                    adapter.notifyItemChanged(i);//Update the old view
                    break;
                }
            }
            newItem.selected = true;

            adapter.notifyItemRangeChanged(newPosition, 1); //Update the new view
            if (adapter.listener != null)
                adapter.listener.onItemClick(newPosition); //Notify the listener
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
