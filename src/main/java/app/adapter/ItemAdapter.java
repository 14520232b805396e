/*
 * Adapts a list of Item objects to list rows. updateItems replaces the contents. getView inflates
 * a row from the single layout, or reuses one, and hands it to the item's onView to fill.
 * getItemId reports each item's value, so a list's click callbacks receive that value as the id.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import app.model.Item;

/**
 * Rows of Items, each inflated from one row layout and filled by its item. A row's id is the
 * item's value.
 */
public class ItemAdapter extends ArrayAdapter<Item> {

    private final int rowLayout;

    public ItemAdapter(Context context, int rowLayout) {
        // The layout id also goes to the superclass, but getView is overridden and inflates it
        // here, so only this class ever uses it.
        super(context, rowLayout);
        this.rowLayout = rowLayout;
    }

    /**
     * Replaces the rows; null leaves the list empty.
     */
    public void updateItems(List<? extends Item> items) {
        // Clearing first means a null argument leaves zero rows rather than keeping the old ones.
        // With ArrayAdapter's default notify-on-change, both clear and addAll tell the list to
        // redraw.
        clear();
        if (items != null) {
            addAll(items);
        }
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        // A reused row still shows the previous item's text, so each onView has to set every view
        // it uses.
        getItem(position).onView(row);
        return row;
    }
}
