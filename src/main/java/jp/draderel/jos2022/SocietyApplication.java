/*
 * Lazily creates one database manager per language and keeps it on the application, so every
 * screen that asks gets the same instance.
 */
package jp.draderel.jos2022;

import android.app.Application;

import jp.co.dreamonline.endoscopic.society.database.DatabaseManager;
import jp.co.dreamonline.endoscopic.society.database.DatabaseManagerEn;

/** Holds one database manager per language. */
public class SocietyApplication extends Application {

	private DatabaseManager mDatabaseManager;
	private DatabaseManagerEn mDatabaseManagerEn;

	public DatabaseManager getDatabaseManager() {
		// Built on the first call and returned unchanged afterwards.
		if (mDatabaseManager == null) {
			mDatabaseManager = new DatabaseManager(this);
		}
		return mDatabaseManager;
	}

	public DatabaseManagerEn getDatabaseManagerEn() {
		if (mDatabaseManagerEn == null) {
			mDatabaseManagerEn = new DatabaseManagerEn(this);
		}
		return mDatabaseManagerEn;
	}
}
