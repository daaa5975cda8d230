/*
 * Search answer holding one Page of RespTest8 items; test8Page stays null when the body has no
 * such field.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Page;
import com.norvivel.core.bean.Result;

/**
 * 搜索返回: one page of matching items.
 */
public class RespSearch extends Result {

	private static final long serialVersionUID = 1L;

	private Page<RespTest8> test8Page;

	public Page<RespTest8> getTest8Page() {
		return test8Page;
	}

	public void setTest8Page(Page<RespTest8> test8Page) {
		this.test8Page = test8Page;
	}
}
