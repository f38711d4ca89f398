/*
 * Lists three touch direction values: NONE, DOWN and UP.
 */
package com.mivorio.dev48248.app214282;

public enum TouchDirection {
	NONE,
	DOWN,
	UP;
}
