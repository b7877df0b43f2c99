package jp.co.dreamonline.endoscopic.society.logic;

import android.content.Context;

import java.util.Locale;

public class LanguageManager {

	/** 0 when the context's locale is Japanese, else 1 (English). */
	public static int getLanguage(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Any other language, such as French, gets 1 and so the English data.
		return Locale.JAPANESE.getLanguage().equals(locale.getLanguage()) ? 0 : 1;
	}
}
