package jp.co.dreamonline.endoscopic.society.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfManager {

	/** Copies the asset at path to the app's external files, where a viewer can read it, and opens it. */
	public static void showPdf(Context context, Activity activity, String path) {
		// path keeps its leading "/" here but drops it as an asset name: "/a.pdf" is asset
		// "a.pdf", copied to external files as a.pdf, replacing an older copy.
		File file = new File(context.getExternalFilesDir(null), path);
		try (InputStream in = context.getAssets().open(path.substring(1));
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			throw new IllegalStateException(path, e);
		}
		// Reached only after both streams are closed, so the viewer gets the whole file.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		activity.startActivity(intent);
	}
}
