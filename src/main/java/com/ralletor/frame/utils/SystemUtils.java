/*
 * Small queries against the platform's system services. exit and activityRunning both walk
 * getAppTasks, which lists only this app's own tasks.
 */
package com.ralletor.frame.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

public class SystemUtils {

	/** The app's own package info. */
	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Callers get null instead of an exception and must check for it.
			return null;
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network yields null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/** Closes all of the app's tasks, then ends its process. */
	public static void exit(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.AppTask task : manager.getAppTasks())
			task.finishAndRemoveTask();
		// Runs after the tasks are finished, so no task of the app remains when the process ends.
		Process.killProcess(Process.myPid());
	}

	/** True if an activity of cls is the root or the top of one of the app's tasks. */
	public static boolean activityRunning(Context context, Class<?> cls) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.AppTask task : manager.getAppTasks()) {
			ActivityManager.RecentTaskInfo info = task.getTaskInfo();
			// Only the root and top activities are checked; an activity in the middle of a task's
			// stack is not found.
			if (is(info.baseActivity, cls) || is(info.topActivity, cls))
				return true;
		}
		return false;
	}

	private static boolean is(ComponentName component, Class<?> cls) {
		// Compares fully qualified class names, so a subclass of cls does not match.
		return component != null && component.getClassName().equals(cls.getName());
	}
}
