/*
 * Robolectric tests of the analytics path. Each test resets the singletons, drives
 * AnalyticsHelper, AnalyticsTracker or SettingsActivity, and then reads the hits that v writes to
 * the log under the tag Analytics. The tests cover the dispatch period, storing the opt-out answer
 * as ENABLE_ANALYTICS, the hits sent on start and stop, the event label, an unchecked preference
 * surviving a restart, and the crash handler chain.
 */
package com.mivorio.dev48248.app214282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.v;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Saved and restored so the handler set in the crash test does not leak into other tests.
	 */
	private Thread.UncaughtExceptionHandler handlerBefore;

	/** The app's and the library's singletons start afresh, as in a new process. */
	private static void newProcess() throws Exception {
		for (final Class<?> type : new Class<?>[] { ap.class, v.class }) {
			final Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		for (final String name : new String[] { "context", "analytics", "defaultTracker" }) {
			final Field field = AnalyticsTracker.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(AnalyticsTracker.getInstance(), null);
		}
	}

	/** The hits sent once the dispatch period has passed. */
	private static List<String> sentHits() {
		// Advances the paused main looper by 300 seconds so that v's delayed runnable can log and
		// clear the kept hits.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
		final List<String> hits = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			hits.add(item.msg);
		}
		return hits;
	}

	@Before
	public void setUp() throws Exception {
		this.handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
		newProcess();
	}

	@After
	public void tearDown() {
		Thread.setDefaultUncaughtExceptionHandler(this.handlerBefore);
	}

	@Test
	public void initTrackerSendsKeptHitsEachDispatchPeriodAndStoresTheOptOutAnswer() {
		AnalyticsHelper.initAnalytics(this.context);
		AnalyticsTracker.getInstance().sendScreen("Home");
		// After 299 seconds nothing has been logged, so a kept hit waits for the dispatch period
		// instead of going out at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299));
		assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
		final List<String> hits = sentHits();
		assertEquals(1, hits.size());
		// The fields set on the tracker come first, because the tracker copies its LinkedHashMap
		// into each hit before adding the hit type and screen name.
		assertTrue(hits.get(0), hits.get(0).contains("trackingId=UA-00000000-0, flag=true, "
				+ "appVersion=3.0.10, hitType=screen, screenName=Home"));
		// The library's answer of "not opted out" is stored inverted, as ENABLE_ANALYTICS true.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
				"ENABLE_ANALYTICS", false));
	}

	@Test
	public void storedOptOutIsPersistedAsAnalyticsDisabledAndNoHitIsSent() {
		// Stores optOut true in the library's own preferences before init, as an earlier opt-out
		// would have.
		ap.a(this.context).b(true);
		AnalyticsHelper.initAnalytics(this.context);
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(this.context));
		AnalyticsHelper.sendEvent("Menu", "Open");
		// Nothing is logged, because the tracker's send returns early while opted out.
		assertTrue(sentHits().isEmpty());
	}

	@Test
	public void screenHitOnStartAndHeartbeatOnStop() {
		final ActivityController<SettingsActivity> controller = Robolectric
				.buildActivity(SettingsActivity.class).setup();
		// setup runs create, start and resume, and stop then runs onStop. The two expected hits
		// are the screen hit from onStart and an event with empty fields and value 0.
		controller.stop();
		final List<String> hits = sentHits();
		assertEquals(2, hits.size());
		assertTrue(hits.get(0), hits.get(0).endsWith("hitType=screen, screenName=Settings}"));
		assertTrue(hits.get(1), hits.get(1).endsWith(
				"hitType=event, category=, action=, label=, value=0}"));
	}

	@Test
	public void eventLabelIsThePackageName() {
		AnalyticsHelper.initAnalytics(this.context);
		AnalyticsHelper.sendEvent("Menu", "Open");
		final List<String> hits = sentHits();
		assertEquals(1, hits.size());
		// value=null comes from String.valueOf on a null Long.
		assertTrue(hits.get(0), hits.get(0).endsWith("hitType=event, category=Menu, action=Open, "
				+ "label=com.mivorio.dev48248.app214282, value=null}"));
	}

	@Test
	public void uncheckingOptsOutForGoodAndTheCheckboxFollowsAfterARestart() throws Exception {
		final SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
		// Position 0 is the analytics checkbox; the click leaves it unchecked.
		activity.getListView().performItemClick(null, 0, 0);
		assertFalse(((CheckBoxPreference)activity.findPreference("ENABLE_ANALYTICS")).isChecked());
		AnalyticsHelper.sendEvent("Menu", "Open");
		assertTrue(sentHits().isEmpty());
		// Simulates a restart: the singletons are rebuilt while the stored preferences remain.
		newProcess();
		final SettingsActivity restarted = Robolectric.setupActivity(SettingsActivity.class);
		assertFalse(((CheckBoxPreference)restarted.findPreference("ENABLE_ANALYTICS")).isChecked());
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(restarted));
		assertTrue(sentHits().isEmpty());
		AnalyticsHelper.setAnalyticsEnabled(restarted, true);
		assertTrue(AnalyticsHelper.isAnalyticsEnabled(restarted));
		// A null context counts as disabled rather than throwing.
		assertFalse(AnalyticsHelper.isAnalyticsEnabled(null));
	}

	@Test
	public void crashSendsAnExceptionHitAtOnceThenReachesThePreviousHandler() {
		final List<Throwable> previous = new ArrayList<Throwable>();
		// Installed before init so that the crash handler created by init keeps it as the previous
		// handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> previous.add(throwable));
		AnalyticsHelper.initAnalytics(this.context);
		final IllegalStateException crash = new IllegalStateException("boom");
		// Calling the handler directly logs the exception hit at once, with no looper idling,
		// because the crash handler dispatches immediately.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		final List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
		assertEquals(1, hits.size());
		assertTrue(hits.get(0).msg, hits.get(0).msg.contains(
				"hitType=exception, description=java.lang.IllegalStateException: boom"));
		assertEquals(1, previous.size());
		assertSame(crash, previous.get(0));
	}
}
