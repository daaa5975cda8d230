/*
 * Immutable description of a fragment page: a name, a title, the fragment class to create and the
 * arguments bundle to give it.
 */
package com.xb.test8.model;

import android.os.Bundle;

public final class FragmentSpec {
	public final String name;
	public final String title;
	public final Class<?> clazz;
	public final Bundle args;

	public FragmentSpec(String name, String title, Class<?> clazz, Bundle args) {
		this.name = name;
		this.title = title;
		this.clazz = clazz;
		this.args = args;
	}
}
