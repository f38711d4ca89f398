/*
 * Stand-in for the analytics library's crash reporter, under the short name the app's build gave
 * it: sends an exception hit at once, then hands the crash on to the previous handler.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class s implements Thread.UncaughtExceptionHandler {
	private final bn tracker;
	private final v dispatcher;
	private final Thread.UncaughtExceptionHandler previous;

	public s(final bn tracker, final v dispatcher, final Thread.UncaughtExceptionHandler previous,
			final Context context) {
		this.tracker = tracker;
		this.dispatcher = dispatcher;
		this.previous = previous;
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable throwable) {
		this.tracker.send("exception", "description", throwable + " in thread " + thread.getName(),
				"fatal", "true");
		this.dispatcher.dispatch();
		if (this.previous != null) {
			this.previous.uncaughtException(thread, throwable);
		}
	}
}
