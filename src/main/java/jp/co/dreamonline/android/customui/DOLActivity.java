package jp.co.dreamonline.android.customui;

import android.app.Activity;

/** The base of the app's screens. */
public class DOLActivity extends Activity {
}
