/*
 * Serves a SQLite database that ships prebuilt in the app assets and copies it over the database
 * file when needed. prepare starts a CopyTask, which opens the database so that SQLiteOpenHelper
 * runs onCreate or onUpgrade and sets the created or upgraded flag. The task then asks the
 * subclass isValid, closes the database, copies the asset if any check demands it, and reopens.
 * The task and the query helpers share the database field; getCursor, queryString and countRows
 * reopen it lazily and return null, an empty string or 0 instead of throwing.
 */
package app.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import d.a.b.log.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Adaptador de la base de datos SQLite
 * 
 * 
 */
public abstract class AssetDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * onStart and onDone arrive on the UI thread, while onTotal and onProgress are called from
	 * copyAsset on the worker thread.
	 */
	public interface ProgressListener {

		public void onStart();

		public void onTotal(int total);

		public void onProgress(int percent);

		public void onDone();

	}

	private class CopyTask extends AsyncTask<Void, Integer, Void> {

		private ProgressListener listener = null;

		CopyTask(ProgressListener progressListener) {
			listener = progressListener;
		}

		private void copyAsset() throws IOException {
			Logger.logInfo("Intentando copiar la base de datos...");
			try (InputStream input = context.getAssets().open(assetName);
				 OutputStream output = new FileOutputStream(dbPath)) {
				byte[] buffer = new byte[1024];
				int lengthRead;
				int copied = 0;
				int percent = 0;
				// available() serves as the size estimate for progress. Example: with total 2048
				// and 1024-byte reads, percent goes 50, then 100.
				int total = input.available();
				if (listener != null) {
					listener.onTotal(total);
				}
				Logger.logInfo("Tamaño DB: " + total);
				while ((lengthRead = input.read(buffer)) > 0) {
					output.write(buffer, 0, lengthRead);
					copied = copied + lengthRead;
					percent = (int) ((copied * 100.0) / total);
					if (listener != null) {
						listener.onProgress(percent);
					}
				}
				output.flush();
			}
		}

		private boolean createIfNeeded(boolean isValid) throws IOException {
			// The flags are cleared before copying, so a later run copies again only on a new
			// trigger; a failed copy still clears them.
			if (created || upgraded || (!isValid)) {
				created = false;
				upgraded = false;
				copyAsset();
				Logger.logInfo("createDatabase database created");
				return true;
			}
			return false;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Opening first is what lets onCreate or onUpgrade set the flags that createIfNeeded
			// reads.
			database = getReadableDatabase();
			boolean isValid = isValid();
			if (!isValid) {
				Logger.logInfo("SE DEBE CREAR LA BD, YA QUE ES INVÁLIDA");
			}
			// Closed so the file is not held open while copyAsset overwrites it. The reopen below
			// then opens the copied file, and a copy error is only logged.
			close();
			try {
				createIfNeeded(isValid);
			} catch (Exception exception) {
				Logger.logException(exception);
			}
			database = getReadableDatabase();
			return null;
		}

		@Override
		protected void onCancelled(Void result) {
			// The listener gets onDone whether the task finishes or is cancelled.
			notifyDone(listener);
		}

		@Override
		protected void onPostExecute(Void result) {
			notifyDone(listener);
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (listener != null) {
				listener.onProgress(progress[0]);
			}
		}

		@Override
		protected void onPreExecute() {
			if (listener != null) {
				listener.onStart();
			}
		}
	}

	protected abstract boolean isValid();

	private String dbPath;

	private String assetName;

	private final Context context;
	private boolean created = false;
	private boolean upgraded = false;

	private SQLiteDatabase database = null;

	public AssetDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
		this.context = context;
		this.assetName = name;
		// The asset must carry the same name as the database file it replaces.
		this.dbPath = context.getDatabasePath(name).getAbsolutePath();
	}

	private void notifyDone(ProgressListener listener) {
		if (listener != null) {
			listener.onDone();
		}
	}

	private boolean ensureDatabase() {
		if (database == null || !database.isOpen()) {
			database = getReadableDatabase();
		}
		return database.isOpen();
	}

	@Override
	public synchronized void close() {
		if (database != null && database.isOpen()) {
			try {
				database.close();
			} catch (Exception exception) {
				Logger.logException(exception);
			}
		}
		try {
			super.close();
		} catch (Exception exception) {
			Logger.logException(exception);
		}
	}

	public void prepare(ProgressListener listener) {
		if (database == null || !database.isOpen()) {
			CopyTask task = new CopyTask(listener);
			task.execute((Void) null);
		} else {
			// With the database already open, the listener gets onDone at once on the calling
			// thread, without onStart.
			notifyDone(listener);
		}
	}

	protected int countRows(String tableName) {
		String query = "SELECT COUNT(*) FROM " + tableName;
		String result = queryString(query);
		int rowCount = 0;
		try {
			// An empty result from a failed query makes parseInt throw, so the count falls back to
			// 0.
			rowCount = Integer.parseInt(result);
		} catch (Exception exception) {
			Logger.logException(exception);
		}
		return rowCount;
	}

	protected Cursor getCursor(String query) {
		Cursor cursor = null;
		if (ensureDatabase()) {
			try {
				cursor = database.rawQuery(query, null);
			} catch (Exception exception) {
				try {
					Logger.logInfo("HelperDB.getCursor.1: " + exception.getMessage());
				} catch (Exception exception2) {
					Logger.logInfo("HelperDB.getCursor.2: " + exception2.getMessage());
				}
			}
		} else {
			Logger.logInfo("HelperDB.getCursor.3: " + query);
		}
		return cursor;
	}

	protected String queryString(String query) {
		Cursor cursor = getCursor(query);
		String result = "";
		if (cursor != null) {
			try {
				// A SQL NULL in the first column comes back as null; no rows or an error leave "".
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					result = cursor.getString(0);
				}
			} catch (Exception exception) {
				Logger.logError("Error en cursor", exception);
			}
			cursor.close();
		}
		return result;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// No tables are created here; the flag only tells CopyTask to copy the asset file.
		created = true;
		Logger.logInfo("SE DEBE CREAR LA BD");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgraded = true;
		Logger.logInfo("SE DEBE ACTUALIZAR LA BD: " + oldVersion + " - " + newVersion);
	}

}
