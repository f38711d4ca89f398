/*
 * Holds static state set once in the class initializer: two indices start at -1, and a
 * HistoryStore and a DataCache are created. isSupported always returns false.
 */
package com.mivorio.dev48248.app214282;

public final class ChooserUtils {
	private static int lastIndex;
	private static int lastPosition;
	private static HistoryStore historyCache;
	private static DataCache dataStore;

	static {
		ChooserUtils.lastIndex = -1;
		ChooserUtils.lastPosition = -1;
		ChooserUtils.historyCache = new HistoryStore();
		ChooserUtils.dataStore = new DataCache();
	}

	public static boolean isSupported() {
		TouchDirection direction = TouchDirection.NONE;
		return false;
	}
}
