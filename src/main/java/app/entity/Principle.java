/*
 * Holds an active principle's id and name, and writes the name into the single top text view of
 * its row.
 */
package app.entity;

import android.view.View;

import org.galrano.vademecumvenezuela.R;

import app.model.Item;

/**
 * Principio activo. Its row shows the name.
 */
public class Principle extends Item {

	private final String name;

	public Principle(int id, String name) {
		super(id);
		this.name = name;
	}

	@Override
	public void onView(View view) {
		applyText(view, R.id.toptext, name);
	}
}
