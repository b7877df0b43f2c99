// Stand-in for the analytics service, which is not here: it only logs each screen view.
package jp.co.dreamonline.android.util;

import android.app.Activity;
import android.util.Log;

public class AnalyticsManager {

	public static void sendView(String viewName, Activity activity) {
		Log.i("AnalyticsManager", viewName);
	}
}
