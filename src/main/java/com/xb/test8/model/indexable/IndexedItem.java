package com.xb.test8.model.indexable;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Item for the indexable list; the index field is stored apart from the display name. Serializable
 * so that a list of them can be passed in a page's arguments.
 */
public class IndexedItem implements IndexableEntity, Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String indexField;
	private String tag;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIndexField() {
		return indexField;
	}

	public void setIndexField(String indexField) {
		this.indexField = indexField;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	
	/**
	 * Backs the same field as getIndexField, so either setter changes what the list sorts by.
	 */
	@Override
	public String getFieldIndexBy() {
		return indexField;
	}

	@Override
	public void setFieldIndexBy(String indexField) {
		this.indexField = indexField;
		
	}

	@Override
	public void setFieldPinyin(String pinyin) {
		// 拼音不保存
	}

}
