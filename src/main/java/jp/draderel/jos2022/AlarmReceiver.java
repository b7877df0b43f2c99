package jp.draderel.jos2022;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Shows a personal entry when its alarm fires. The intent's type is the entry's start. */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// The type holds the start, so a toast reads e.g. "Lunch" over "2022/11/18 12:00".
		Toast.makeText(context, intent.getStringExtra("title") + "\n" + intent.getType(),
				Toast.LENGTH_LONG).show();
	}
}
