/*
 * Describes one navigation drawer entry, made of an icon and a title, that a multi-type list
 * adapter can create and bind a row for. createViewHolder inflates the row and wraps it in
 * DrawerOptionViewHolder. bind casts the holder back and sets the text, icon and colors, choosing
 * the selected or unselected pair by the selected flag it inherits.
 */
package app.contact.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.scan.state.ItemViewHolder;

import com.ralrovo.duplicatecontact.R;

public class DrawerOptionAdapter extends ItemViewHolder {

    /**
     * The constructor does not set the four colors. They stay 0, which is fully transparent, until
     * a caller assigns them, and bind uses whatever they hold at that moment.
     */
    public int selectedTextColor;
    public int selectedIconColor;
    public int unselectedTextColor;
    public int unselectedIconColor;
    public Drawable iconDrawable;
    public String titleText;

    public DrawerOptionAdapter(Drawable iconDrawable, String titleText) {
        this.iconDrawable = iconDrawable;
        this.titleText = titleText;
    }

    @Override
    public void bind(MultiTypeAdapter.ItemHolder viewHolder) {
        // The cast expects a holder made by createViewHolder; any other holder type throws
        // ClassCastException.
        DrawerOptionViewHolder holder = (DrawerOptionViewHolder) viewHolder;
        holder.titleView.setText(this.titleText);
        holder.iconView.setImageDrawable(this.iconDrawable);
        holder.titleView.setTextColor(selected ?
                selectedTextColor : unselectedTextColor);
        // setColorFilter tints the icon, and unselected entries get their own tint instead of
        // having the filter cleared.
        holder.iconView.setColorFilter(selected ?
                selectedIconColor : unselectedIconColor);
    }

    @Override
    public MultiTypeAdapter.ItemHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_drawer_option, parent, false);
        return new DrawerOptionViewHolder(itemView);
    }

    public static class DrawerOptionViewHolder extends MultiTypeAdapter.ItemHolder {

        public ImageView iconView;
        public TextView titleView;

        public DrawerOptionViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
