/*
 * Lists the abstracts of one room whose start lies in a time span, one row each as start～end and
 * title. The room number and the span come from intent extras, and the database is chosen by
 * locale as in the other screens.
 */
package jp.draderel.jos2022;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import jp.co.dreamonline.endoscopic.society.database.AbstractBasicData;
import jp.co.dreamonline.endoscopic.society.database.DatabaseManager;
import jp.co.dreamonline.endoscopic.society.logic.LanguageManager;

/** Search type 12: the abstracts in one room whose start lies in a time span. */
public class SearchSubListExpandAnimeActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("INTENT_TITLE_TEXT"));
		SocietyApplication app = (SocietyApplication) getApplication();
		DatabaseManager dbManager = LanguageManager.getLanguage(getApplicationContext()) == 0
				? app.getDatabaseManager() : app.getDatabaseManagerEn();
		ArrayList<String> items = new ArrayList<String>();
		// INTENT_SEARCH_TEXT carries the room number as an int, and a missing extra gives room 0.
		// Start and end are compared as text against the stored start, so they must use the same
		// yyyy/MM/dd HH:mm form.
		for (AbstractBasicData data : dbManager.selectAbstractInRoom(intent.getIntExtra("INTENT_SEARCH_TEXT", 0),
				intent.getStringExtra("INTENT_SEARCH_STARTTIME"), intent.getStringExtra("INTENT_SEARCH_ENDTIME"))) {
			items.add(data.mAbstractStartTime.substring(11, 16) + "\uff5e"
					+ data.mAbstractEndTime.substring(11, 16) + " " + data.mAbstractTitle);
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}
}
