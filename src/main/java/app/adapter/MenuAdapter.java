/*
 * Adapts Drug entries to menu rows of two kinds. A zero iconId marks a header. The adapter reports
 * two view types, so the list recycles a row only into a row of the same kind. getView inflates
 * the matching layout when there is nothing to reuse, sets the name on every row, and sets the
 * description and icon only on non-header rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import common.ui.view.utils.ViewUtils;

import org.galrano.vademecumvenezuela.R;

import app.model2.Drug;

/**
 * Menu rows. A Drug without an iconId is a header showing its name; the others show the icon
 * whose drawable id is their iconId, the name and the description.
 */
public class MenuAdapter extends ArrayAdapter<Drug> {

    public MenuAdapter(Context context) {
        // The resource 0 is never inflated, because getView is overridden and chooses the layout
        // for each row itself.
        super(context, 0);
    }

    private static boolean isHeader(Drug drug) {
        return drug.iconId == 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType returns, and those values must
        // lie between 0 and this count minus one.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With separate types, ListView passes getView only a convertView that came from a row of
        // the same type. A header layout therefore never arrives for an icon row.
        return isHeader(getItem(position)) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Drug drug = getItem(position);
        View row = convertView;
        if (row == null) {
            // Headers use the one-text layout. Their rows are never searched for bottomtext or
            // icon below, so that layout needs only toptext.
            int layout = isHeader(drug) ? R.layout.item_row_table_one : R.layout.item_row_menu;
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        ViewUtils.setText(row, R.id.toptext, drug.name);
        if (!isHeader(drug)) {
            ViewUtils.setText(row, R.id.bottomtext, drug.description);
            ((ImageView) row.findViewById(R.id.icon)).setImageResource(drug.iconId);
        }
        return row;
    }
}
