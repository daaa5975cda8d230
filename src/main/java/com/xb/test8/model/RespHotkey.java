/*
 * Hot-keys answer; keys starts as an empty list, so it is null only if the setter was given null.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词返回: the most searched keys first.
 */
public class RespHotkey extends Result {

	private static final long serialVersionUID = 1L;

	private List<String> keys = new ArrayList<String>();

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
	}
}
