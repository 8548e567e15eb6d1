/*
 * Short helpers for toasts, pixel conversion, hit testing and the clipboard.
 */
package com.ralletor.frame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ViewUtils {

	public static void toastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void toastMessage(Context context, int messageRes) {
		Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, so
		// 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** True if the screen point (x, y) lies inside the view's on-screen bounds. */
	public static boolean isTouchPointInView(View view, float x, float y) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Both edges are inclusive, so a point on the right or bottom edge counts as inside.
		return x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1] && y <= location[1] + view.getHeight();
	}

	public static void copyToClipboard(Context context, String text, int toastRes) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has no label; the toast confirms the copy.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
		toastMessage(context, toastRes);
	}
}
