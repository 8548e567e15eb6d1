package com.ralletor.frame.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

	private static final int REQUEST_STORAGE = 0x5701;

	/**
	 * True if the app may read the user's images (and write storage below Android 13). Otherwise
	 * the missing permissions are requested and false is returned.
	 */
	public static boolean requestStoragePermissions(Activity activity) {
		String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[] { Manifest.permission.READ_MEDIA_IMAGES }
				: new String[] { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions)
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
				missing.add(permission);
		if (missing.isEmpty())
			return true;
		ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_STORAGE);
		return false;
	}
}
