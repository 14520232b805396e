/*
 * Reads a prebuilt drug database of medicines, laboratories, active principles, pharmacological
 * groups and their link tables through the asset-backed helper it extends. Queries are built as
 * SQL text, with user values placed inside quoted literals after escapeLiteral doubles their
 * single quotes. Single-record lookups run on the calling thread and return an entity or a Cursor.
 * List searches run in a QueryTask on an AsyncTask worker and pass their List<Item> to a
 * ResultListener on the UI thread.
 */
package app.repository;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import util.Strings;
import app.entity.Laboratory;
import app.entity.Medicine;
import app.entity.Principle;
import app.model.Item;
import app.sqlite.AssetDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.galrano.vademecumvenezuela.app.App;

public class DrugRepository extends AssetDatabaseHelper {

	public DrugRepository(App app) {
		// The asset file and the database file share the name vademecum.db, and getDbVersion
		// returns the same version 8 given here.
		super(app, "vademecum.db", 8);
	}

	@Override
	public boolean isValid() {
		// Stops at the first empty table. countRows yields 0 when a table is missing or its count
		// fails, so a missing table also counts as invalid and makes CopyTask copy the asset
		// again.
		return countRows("farmacologicos") > 0
				&& countRows("laboratorios") > 0
				&& countRows("medicinas") > 0
				&& countRows("principios") > 0
				&& countRows("medicinas_x_farmacologicos") > 0
				&& countRows("medicinas_x_principios") > 0;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL
	 */
	private static String escapeLiteral(String value) {
		// Example: o'neil becomes o''neil, which can sit between the single quotes the callers
		// add; null passes through as null.
		return value == null ? null : value.replace("'", "''");
	}

	private String getLastUpdate(String tableName) {
		// MAX over an empty table gives one row holding NULL, which queryString returns as null,
		// and a failed query gives an empty string; both end up as "".
		String lastUpdate = queryString("SELECT MAX(fecha) FROM " + tableName);
		return lastUpdate == null ? "" : lastUpdate;
	}

	public String getDataVersion() {
		// Folds the latest fecha of all six tables through nested Strings.maxString calls; a table
		// without dates adds "".
		return Strings.maxString(getLastUpdate("farmacologicos"),
				Strings.maxString(getLastUpdate("laboratorios"),
				Strings.maxString(getLastUpdate("medicinas"),
				Strings.maxString(getLastUpdate("principios"),
				Strings.maxString(getLastUpdate("medicinas_x_farmacologicos"),
						getLastUpdate("medicinas_x_principios"))))));
	}

	private String buildFromClause() {
		StringBuilder query = new StringBuilder();
		query.append("FROM medicinas m");
		query.append(" LEFT JOIN laboratorios l ON (m.id_laboratorio = l.id)");
		query.append(" LEFT JOIN medicinas_x_principios mp ON (m.id = mp.id_medicina)");
		query.append(" LEFT JOIN principios p ON (mp.id_principio = p.id)");
		query.append(" LEFT JOIN medicinas_x_farmacologicos mf ON (m.id = mf.id_medicina)");
		query.append(" LEFT JOIN farmacologicos f ON (mf.id_farmacologico = f.id)");
		return query.toString();
	}

	private String buildQuery(String selectClause, String whereClause, String orderByClause, String limitClause) {
		StringBuilder query = new StringBuilder();
		// Left joins keep medicines that have no laboratory, principle or group, but they repeat a
		// medicine once per principle or group; DISTINCT collapses rows whose selected columns are
		// equal. Example: buildOrderedQuery("m.id", "(m.id = '3')", "m.medicina") gives SELECT
		// DISTINCT m.id FROM medicinas m LEFT JOIN ... WHERE (m.id = '3') ORDER BY m.medicina.
		// Empty or null clauses are left out entirely.
		query.append("SELECT DISTINCT ").append(selectClause).append(" ").append(buildFromClause());
		if (!TextUtils.isEmpty(whereClause)) {
			query.append(" WHERE ").append(whereClause);
		}
		if (!TextUtils.isEmpty(orderByClause)) {
			query.append(" ORDER BY ").append(orderByClause);
		}
		if (!TextUtils.isEmpty(limitClause)) {
			query.append(" LIMIT ").append(limitClause);
		}
		return query.toString();
	}

	private String buildSimpleQuery(String selectClause, String whereClause) {
		return buildQuery(selectClause, whereClause, null, null);
	}

	private String buildOrderedQuery(String selectClause, String whereClause, String orderByClause) {
		return buildQuery(selectClause, whereClause, orderByClause, null);
	}

	public Laboratory getLaboratory(String id) {
		Laboratory laboratory = null;
		StringBuilder query = new StringBuilder();
		query.append("SELECT id, laboratorio, ciudad, telefono, direccion, fecha FROM laboratorios");
		query.append(" WHERE (id  = '").append(escapeLiteral(id)).append("')");
		Cursor cursor = getCursor(query.toString());
		if (cursor != null) {
			// Only an exact single match builds a Laboratory; zero rows, several rows or a failed
			// query return null.
			if (cursor.getCount() == 1 && cursor.moveToFirst()) {
				laboratory = new Laboratory(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor
						.getString(3), cursor.getString(4));
			}
			cursor.close();
		}
		return laboratory;
	}

	/**
	 * The caller owns the returned Cursor and must close it; it is null when the query fails, and
	 * it holds several rows when the medicine has more than one pharmacological group.
	 */
	public Cursor getMedicineDetail(String id) {
		String selectClause = "m.*, l.id AS id_lab, l.laboratorio, f.farmacologico";
		String whereClause = "(m.id = '" + escapeLiteral(id) + "')";
		String query = buildSimpleQuery(selectClause, whereClause);
		return getCursor(query);
	}

	public void loadMedicinesByName(String name, ResultListener listener) {
		String selectClause = "m.id AS _id, m.medicina, l.id AS id_lab, l.laboratorio";
		String orderByClause = "m.medicina, l.laboratorio, m.id";
		// An empty or null name drops the WHERE clause and lists every medicine; otherwise LIKE
		// '%name%' matches the name anywhere in the text.
		String query = TextUtils.isEmpty(name) ? buildOrderedQuery(selectClause, null, orderByClause)
				: buildOrderedQuery(selectClause, "(m.medicina LIKE '%" + escapeLiteral(name) + "%')", orderByClause);
		QueryTask task = new QueryTask(QueryTask.QUERYTYPE_SEARCHMEDICINE, listener);
		task.execute(query);
	}

	public void loadMedicinesByLaboratory(String id, ResultListener listener) {
		String selectClause = "m.id AS _id, m.medicina, l.id AS id_lab, l.laboratorio";
		String orderByClause = "m.medicina, l.laboratorio, m.id";
		String whereClause = "(l.id ='" + escapeLiteral(id) + "')";
		String query = buildOrderedQuery(selectClause, whereClause, orderByClause);
		QueryTask task = new QueryTask(QueryTask.QUERYTYPE_SEARCHMEDICINE_LAB, listener);
		task.execute(query);
	}

	public void loadMedicinesByPrinciple(String id, ResultListener listener) {
		// queryMedicines reads columns by position, so every medicine select must keep the order
		// id, name, lab id, lab name.
		String selectClause = "m.id, m.medicina, l.id AS id_lab, l.laboratorio";
		String orderByClause = "m.medicina, l.laboratorio, m.id";
		String whereClause = "(p.id ='" + escapeLiteral(id) + "')";
		String query = buildOrderedQuery(selectClause, whereClause, orderByClause);
		QueryTask task = new QueryTask(QueryTask.QUERYTYPE_SEARCHMEDICINE_PRINCIPLE, listener);
		task.execute(query);
	}

	/**
	 * Unlike the medicine loaders, this passes the raw term, and searchPrinciples builds the SQL
	 * on the worker thread.
	 */
	public void findPrinciples(String term, ResultListener listener) {
		QueryTask task = new QueryTask(QueryTask.QUERYTYPE_SEARCHPRINCIPLE, listener);
		task.execute(term);
	}

	private List<Item> queryMedicines(String query) {
		List<Item> items = new ArrayList<Item>();
		Cursor cursor = getCursor(query);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// An empty result or a failed query gives an empty list, never null.
					Item medicine = new Medicine(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor
							.getString(3));
					items.add(medicine);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return items;
	}

	private List<Item> searchPrinciples(String term) {
		List<Item> items = new ArrayList<Item>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT id, principio FROM principios WHERE (principio LIKE '%").append(escapeLiteral(term))
				.append("%')");
		query.append(" ORDER BY principio");
		Cursor cursor = getCursor(query.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					Item principle = new Principle(cursor.getInt(0), cursor.getString(1));
					items.add(principle);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return items;
	}

	/**
	 * The term goes to the task as in findPrinciples, and searchLaboratories builds the query in
	 * the background.
	 */
	public void findLaboratories(String term, ResultListener listener) {
		QueryTask task = new QueryTask(QueryTask.QUERYTYPE_SEARCHLAB, listener);
		task.execute(term);
	}

	private List<Item> searchLaboratories(String term) {
		List<Item> items = new ArrayList<Item>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT id, laboratorio, ciudad FROM laboratorios WHERE (laboratorio LIKE '%")
				.append(escapeLiteral(term)).append("%')");
		query.append(" ORDER BY laboratorio");
		Cursor cursor = getCursor(query.toString());
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					// Uses the three-value Laboratory constructor with id, name and city, unlike
					// the five-column read in getLaboratory.
					Item laboratory = new Laboratory(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
					items.add(laboratory);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return items;
	}

	public int getCount() {
		// Each failed count adds 0 to the sum.
		return countRows("farmacologicos") + countRows("laboratorios") + countRows("medicinas")
				+ countRows("principios") + countRows("medicinas_x_farmacologicos")
				+ countRows("medicinas_x_principios");
	}

	public int getDbVersion() {
		return 8;
	}

	public interface ResultListener {

		/**
		 * Called on the UI thread from onPostExecute; items is null only when the task type
		 * matches no case.
		 */
		public void onResult(List<Item> items);

	}

	/**
	 * Each instance runs once; depending on the query type, execute receives either finished SQL
	 * or a raw search term.
	 */
	private class QueryTask extends AsyncTask<String, Void, List<Item>> {

		private static final int QUERYTYPE_SEARCHLAB = 1;
		private static final int QUERYTYPE_SEARCHMEDICINE = 2;
		private static final int QUERYTYPE_SEARCHMEDICINE_LAB = 3;
		private static final int QUERYTYPE_SEARCHMEDICINE_PRINCIPLE = 4;
		private static final int QUERYTYPE_SEARCHPRINCIPLE = 5;

		private int queryType;
		private ResultListener listener;

		QueryTask(int queryType, ResultListener listener) {
			this.queryType = queryType;
			this.listener = listener;
		}

		@Override
		protected List<Item> doInBackground(String... args) {
			// Types 2 to 4 receive prebuilt SQL and share queryMedicines; types 1 and 5 receive a
			// search term.
			switch (queryType) {
			case QUERYTYPE_SEARCHMEDICINE: {
				return queryMedicines(args[0]);
			}
			case QUERYTYPE_SEARCHLAB: {
				return searchLaboratories(args[0]);
			}
			case QUERYTYPE_SEARCHMEDICINE_LAB: {
				return queryMedicines(args[0]);
			}
			case QUERYTYPE_SEARCHMEDICINE_PRINCIPLE: {
				return queryMedicines(args[0]);
			}
			case QUERYTYPE_SEARCHPRINCIPLE: {
				return searchPrinciples(args[0]);
			}
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<Item> items) {
			if (listener != null) {
				listener.onResult(items);
			}
		}

	}

}
