/*
 * Holds a medicine's id, name and laboratory name for a list row. When bound, it writes the name
 * and the laboratory name into the row's two text views.
 */
package app.entity;

import android.view.View;

import org.galrano.vademecumvenezuela.R;

import app.model.Item;

/**
 * Medicamento. Its row shows the name and the laboratory's name; the laboratory id is not shown.
 */
public class Medicine extends Item {

	private final String name;
	private final String labName;

	public Medicine(int id, String name, String labId, String labName) {
		super(id);
		this.name = name;
		this.labName = labName;
	}

	@Override
	public void onView(View view) {
		applyText(view, R.id.toptext, name);
		applyText(view, R.id.bottomtext, labName);
	}
}
