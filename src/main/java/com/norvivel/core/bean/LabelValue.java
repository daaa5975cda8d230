/*
 * A serializable pair of a display label and the value it stands for; toString gives the label, so
 * anything that shows items by toString displays the label.
 */
package com.norvivel.core.bean;

import java.io.Serializable;

/**
 * A label shown to the user and the value it stands for.
 */
public class LabelValue implements Serializable {

	private static final long serialVersionUID = 1L;

	private String label;

	private String value;

	public LabelValue() {
	}

	public LabelValue(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Returns null when no label has been set.
		return label;
	}
}
