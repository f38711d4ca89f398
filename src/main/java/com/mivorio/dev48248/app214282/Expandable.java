/*
 * Declares a single query for whether the implementer is expanded.
 */
package com.mivorio.dev48248.app214282;

public interface Expandable {
	public boolean isExpanded();
}
