/*
 * Timber tree that keeps the last 200 log lines in memory and sends each error-priority log to
 * Bugsnag, adding the stored user's name and phone when that user has a token. update copies the
 * buffered lines into a report's Log tab. Both paths lock the same deque, so logging and report
 * building on different threads see a consistent queue.
 */
package com.teltero.hwc.tools;

import android.util.Log;

import com.teltero.hwc.model.User;
import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.MetaData;

import io.paperdb.Paper;

import java.util.ArrayDeque;
import java.util.Deque;

import timber.log.Timber;

public final class BugsnagTree extends Timber.Tree {
	private static final int BUFFER_SIZE = 200;
	/**
	 * Capacity is one over the limit because log appends before trimming, so the deque briefly
	 * holds 201 lines.
	 */
	private final Deque<String> buffer = new ArrayDeque<>(BUFFER_SIZE + 1);

	private static String priorityToString(int priority) {
		String level;
		switch (priority) {
			case Log.DEBUG:
				level = "D";
				break;
			case Log.INFO:
				level = "I";
				break;
			case Log.WARN:
				level = "W";
				break;
			case Log.ERROR:
				level = "E";
				break;
			default:
				level = String.valueOf(priority);
		}
		return level;
	}

	@Override
	protected void log(int priority, String tag, String message, Throwable t) {
		String logLine = System.currentTimeMillis() + " " + priorityToString(priority) + " " + message;
		synchronized (buffer) {
			buffer.addLast(logLine);
			if (buffer.size() > BUFFER_SIZE) {
				buffer.removeFirst();
			}
		}
		if (priority == Log.ERROR) {
			User lastUser = Paper.book().read("user:key");
			MetaData metaData = new MetaData();

			if (lastUser != null && lastUser.hasToken()) {
				try {
					metaData.addToTab("User", "userName", lastUser.getFirstName() + " " + lastUser.getLastName());
					metaData.addToTab("User", "userPhone", lastUser.getPhoneNumber());
				} catch (Exception ex) {
				}
			}
			// errors logged without a throwable are still reported
			Bugsnag.notify(t == null ? new RuntimeException("Error without Exception Object") : t, metaData);
		}
	}

	public void update(com.bugsnag.android.Error report) {
		synchronized (buffer) {
			int i = 1;
			for (String line : buffer) {
				// Zero-padded keys such as 001 keep the tab entries sorted oldest first.
				report.addToTab("Log", String.format("%03d", i++), line);
			}
		}
	}
}
