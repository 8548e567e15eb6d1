package com.ralletor.frame.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

	/** Writes the bitmap as a JPEG to the app's files dir (context.getFileStreamPath(fileName)). */
	public static void saveImage(Context context, String fileName, Bitmap bitmap) throws IOException {
		OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
				throw new IOException("cannot encode " + fileName);
		} finally {
			out.close();
		}
	}
}
