/*
 * Declares no members of its own beyond ChooserBase.
 */
package com.mivorio.dev48248.app214282;

public final class ChooserHistoryProvider extends ChooserBase {
}
