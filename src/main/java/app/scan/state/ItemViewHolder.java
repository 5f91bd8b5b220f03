/*
 * Subclasses supply two steps for one MultiTypeAdapter.ItemHolder type: createViewHolder builds a
 * T, and bind fills it.
 */
package app.scan.state;

import android.view.ViewGroup;

import app.contact.adapter.MultiTypeAdapter;

public abstract class ItemViewHolder<T extends MultiTypeAdapter.ItemHolder> {
    public boolean selected;

    public abstract T createViewHolder(ViewGroup view);

    public abstract void bind(T holder);
}
