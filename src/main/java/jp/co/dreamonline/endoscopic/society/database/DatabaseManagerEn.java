package jp.co.dreamonline.endoscopic.society.database;

import android.content.Context;

/** The English conference database: the same tables, English data. */
public class DatabaseManagerEn extends DatabaseManager {

	public DatabaseManagerEn(Context context) {
		// A separate file, so English bookmarks never show in Japanese.
		super(context, "society_en.db", "data_en.sql");
	}
}
