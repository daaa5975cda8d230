package com.norvivel.core.utils;

/**
 * A test on one item of a collection (CollectionUtil).
 */
public interface ItemPredicate {

	/**
	 * True when the item passes the test.
	 */
	boolean matches(Object item);
}
