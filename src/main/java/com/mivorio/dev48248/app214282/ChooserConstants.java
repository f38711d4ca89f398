/*
 * Empty class with no members.
 */
package com.mivorio.dev48248.app214282;

public final class ChooserConstants {
}
