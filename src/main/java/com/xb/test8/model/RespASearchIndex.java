/*
 * Holds the advanced-search options parsed from the server. groupList fixes the order of the
 * subject groups and subjects maps each group name to its subject list; getSubjectSecLabels links
 * the two by index.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高级搜索的选项: the provinces, the subject groups in order, and each group's subjects.
 */
public class RespASearchIndex extends Result {

	private static final long serialVersionUID = 1L;

	/**
	 * Start empty, so the getters return null only if a setter was given null.
	 */
	private List<String> domainsLabel = new ArrayList<String>();
	private List<String> groupList = new ArrayList<String>();
	private Map<String, List<String>> subjects = new HashMap<String, List<String>>();

	public List<String> getDomainsLabel() {
		return domainsLabel;
	}

	public void setDomainsLabel(List<String> domainsLabel) {
		this.domainsLabel = domainsLabel;
	}

	public List<String> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<String> groupList) {
		this.groupList = groupList;
	}

	public Map<String, List<String>> getSubjects() {
		return subjects;
	}

	public void setSubjects(Map<String, List<String>> subjects) {
		this.subjects = subjects;
	}

	/**
	 * The subjects of the group at groupIndex; empty for an unknown index or group.
	 */
	public List<String> getSubjectSecLabels(int groupIndex) {
		List<String> labels = null;
		// The null checks cover setters given null; with groupList [A, B], index 1 looks up
		// subjects under B, while index 2 or -1 returns a new empty list.
		if (groupList != null && subjects != null && groupIndex >= 0 && groupIndex < groupList.size()) {
			labels = subjects.get(groupList.get(groupIndex));
		}
		return labels == null ? new ArrayList<String>() : labels;
	}
}
