package jp.co.dreamonline.android.customui;

import android.app.Activity;

/** Keeps the selected tab for the screens that share a tab bar. This app has no other tab screens, so no bar is drawn. */
public class TabBarHelper {

	/**
	 * Static, so every screen sees the same selected tab.
	 */
	public static int mSelectedTabNo = 0;

	public TabBarHelper(Activity activity) {
	}
}
