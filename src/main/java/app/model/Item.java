package app.model;

import android.view.View;

import common.ui.view.utils.ViewUtils;

/**
 * 
 * Representa un item de una lista
 * 
 * 
 */
public class Item {

	/**
	 * Final: set once in the constructor and never changed afterwards.
	 */
	public final int value;

	public Item(int value) {
		this.value = value;
	}

	/**
	 * Se asigna en id deseado
	 */
	public void onView(View view) {
	}

	/**
	 * Se asigna el texto por medio de un id de un tipo de vista
	 */
	protected void applyText(View view, int resourceId, CharSequence text) {
		ViewUtils.setText(view, resourceId, text);
	}

}
