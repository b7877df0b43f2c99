/*
 * Builds a SQLite database on first creation by running each statement of schema.sql and then each
 * statement of the data asset. Reads return plain data objects: app settings, abstracts joined
 * with their sessions, and My Schedule rows. Writes set bookmark flags and save or delete My
 * Schedule entries. The two-argument-plus-name constructor lets a subclass give its own file name
 * and data asset, so each language gets a separate database file built from the same schema.
 */
package jp.co.dreamonline.endoscopic.society.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The Japanese conference database. It is created from the asset schema.sql and a data asset whose
 * statements each end with ";" at a line end.
 */
public class DatabaseManager extends SQLiteOpenHelper {

	/**
	 * This is the shared head of every abstract query, and callers append only the WHERE
	 * condition. Its column order fixes the cursor indexes 0 to 11 that selectAbstracts reads, so
	 * the two must change together.
	 */
	private static final String ABSTRACT_SELECT = "SELECT a.abstract_no, a.title, a.start_time,"
			+ " a.end_time, a.bookmark, s.session_no, s.session_name, s.start_date, s.end_date,"
			+ " s.room_no, s.room_name, s.bookmark FROM abstract a"
			+ " JOIN session s ON a.session_no = s.session_no WHERE ";

	private final Context mContext;
	private final String mDataFile;

	public DatabaseManager(Context context) {
		this(context, "society.db", "data.sql");
	}

	protected DatabaseManager(Context context, String name, String dataFile) {
		super(context, name, null, 1);
		mContext = context;
		mDataFile = dataFile;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The schema runs first so that its tables exist before the data statements insert into
		// them.
		for (String file : new String[] { "schema.sql", mDataFile }) {
			try (InputStream in = mContext.getAssets().open(file)) {
				// The split point is a semicolon followed by optional whitespace and then a
				// newline or the end of input. A semicolon with more text after it on the same
				// line does not end a statement, so one statement may span several lines.
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*(\\n|$)");
				while (scanner.hasNext()) {
					db.execSQL(scanner.next());
				}
			} catch (IOException e) {
				// A missing or unreadable asset stops database creation, with the file name as the
				// message.
				throw new IllegalStateException(file, e);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<AppSettingInfo> selectAppSettingInfoData() {
		ArrayList<AppSettingInfo> list = new ArrayList<AppSettingInfo>();
		try (Cursor c = getReadableDatabase().rawQuery("SELECT conference_start_date,"
				+ " conference_end_date, start_time, end_time FROM app_setting", null)) {
			while (c.moveToNext()) {
				AppSettingInfo info = new AppSettingInfo();
				info.mConferenceStartDate = c.getString(0);
				info.mConferenceEndDate = c.getString(1);
				info.mStartTimeHourOfDay = c.getString(2);
				info.mEndTimeHourOfDay = c.getString(3);
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Search type 6, the bookmark search, is the only one: each session whose own flag or one of
	 * whose abstracts' flags is LIKE text, keyed by session no, with all of its abstracts.
	 */
	public HashMap<Integer, ArrayList<AbstractBasicData>> selectAbstractLikeSearchText(String text, int type) {
		HashMap<Integer, ArrayList<AbstractBasicData>> map = new HashMap<Integer, ArrayList<AbstractBasicData>>();
		// The same text fills both placeholders. Rows come from the shared join ordered by start,
		// so each session's list is in start order and also holds abstracts whose own flag does
		// not match.
		for (AbstractBasicData data : selectAbstracts("s.bookmark LIKE ? OR s.session_no IN"
				+ " (SELECT session_no FROM abstract WHERE bookmark LIKE ?)", text, text)) {
			// The first row of a session creates its list and later rows append to it, so the map
			// holds one list per matching session no.
			if (!map.containsKey(data.mSessionNo)) {
				map.put(data.mSessionNo, new ArrayList<AbstractBasicData>());
			}
			map.get(data.mSessionNo).add(data);
		}
		return map;
	}

	/** The abstracts in the room whose start lies in [start, end), in start order. */
	public ArrayList<AbstractBasicData> selectAbstractInRoom(int roomNo, String start, String end) {
		return selectAbstracts("s.room_no = ? AND a.start_time >= ? AND a.start_time < ?",
				String.valueOf(roomNo), start, end);
	}

	private ArrayList<AbstractBasicData> selectAbstracts(String where, String... args) {
		ArrayList<AbstractBasicData> list = new ArrayList<AbstractBasicData>();
		// The args fill the ? placeholders of where in order, and every query sorts by abstract
		// start.
		try (Cursor c = getReadableDatabase().rawQuery(ABSTRACT_SELECT + where + " ORDER BY a.start_time", args)) {
			while (c.moveToNext()) {
				AbstractBasicData data = new AbstractBasicData();
				data.mAbstractNo = c.getInt(0);
				data.mAbstractTitle = c.getString(1);
				data.mAbstractStartTime = c.getString(2);
				data.mAbstractEndTime = c.getString(3);
				// Flags are read as text, and only "1" counts as set, so "0" or null both give
				// false.
				data.mIsBookmarked = "1".equals(c.getString(4));
				data.mSessionNo = c.getInt(5);
				data.mSessionName = c.getString(6);
				data.mStartDate = c.getString(7);
				data.mEndDate = c.getString(8);
				data.mRoomNo = c.getInt(9);
				data.mRoomName1 = c.getString(10);
				data.mIsSessionBookmarked = "1".equals(c.getString(11));
				list.add(data);
			}
		}
		return list;
	}

	/** Sets or clears the bookmark of session no (type 1) or abstract no (type 0). */
	public void writeBookmarkAtNo(int no, boolean on, String startDate, String actionTime, int type) {
		ContentValues values = new ContentValues();
		values.put("bookmark", on ? "1" : "0");
		values.put("action_time", actionTime);
		// Type 1 updates the session table by session_no, and any other type updates the abstract
		// table by abstract_no.
		getWritableDatabase().update(type == 1 ? "session" : "abstract", values,
				(type == 1 ? "session_no" : "abstract_no") + " = ?", new String[] { String.valueOf(no) });
	}

	public ArrayList<MyScheduleData> MyScheduleGet() {
		ArrayList<MyScheduleData> list = new ArrayList<MyScheduleData>();
		// With yyyy/MM/dd HH:mm text, ordering by start_date as a string matches time order.
		try (Cursor c = getReadableDatabase().rawQuery(
				"SELECT no, title, start_date, end_date, place FROM my_schedule ORDER BY start_date", null)) {
			while (c.moveToNext()) {
				MyScheduleData data = new MyScheduleData();
				data.nNo = c.getInt(0);
				data.mTitle = c.getString(1);
				data.mStartDate = c.getString(2);
				data.mEndDate = c.getString(3);
				data.mRoomName = c.getString(4);
				list.add(data);
			}
		}
		return list;
	}

	/** Inserts a new personal entry (nNo 0) or updates entry nNo. */
	public void MyScheduleSave(MyScheduleData data) {
		ContentValues values = new ContentValues();
		values.put("title", data.mTitle);
		values.put("start_date", data.mStartDate);
		values.put("end_date", data.mEndDate);
		values.put("place", data.mRoomName);
		// A no of 0 or below inserts a new row, and the generated no is not copied back into data.
		if (data.nNo > 0) {
			getWritableDatabase().update("my_schedule", values, "no = ?", new String[] { String.valueOf(data.nNo) });
		} else {
			getWritableDatabase().insert("my_schedule", null, values);
		}
	}

	public void DeleteMySchedule(int no) {
		getWritableDatabase().delete("my_schedule", "no = ?", new String[] { String.valueOf(no) });
	}
}
