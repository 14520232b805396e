/*
 * No-op ProgressListener for callers of prepare that need no progress or completion callbacks.
 */
package app.sqlite;

public class EmptyProgressListener implements AssetDatabaseHelper.ProgressListener {

	@Override
	public void onDone() {
	}

	@Override
	public void onProgress(int percent) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onTotal(int total) {
	}

}
