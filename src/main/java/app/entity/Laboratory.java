/*
 * Holds a laboratory's id, name, city, phone and address, and passes the id to Item. When a list
 * binds its row, it writes the name and city into the row's two text views.
 */
package app.entity;

import android.view.View;

import org.galrano.vademecumvenezuela.R;

import app.model.Item;

/**
 * Laboratorio. Its row shows the name and the city.
 */
public class Laboratory extends Item {

	public final String name;
	public final String city;
	public final String phone;
	public final String address;

	/**
	 * phone and address are stored as public fields for readers of the entity, but onView never
	 * shows them.
	 */
	public Laboratory(int id, String name, String city, String phone, String address) {
		super(id);
		this.name = name;
		this.city = city;
		this.phone = phone;
		this.address = address;
	}

	/**
	 * For search rows, which read no phone or address: both are left empty.
	 */
	public Laboratory(int id, String name, String city) {
		this(id, name, city, "", "");
	}

	@Override
	public void onView(View view) {
		applyText(view, R.id.toptext, name);
		applyText(view, R.id.bottomtext, city);
	}
}
