package com.norvivel.core.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A server answer: "ret" (0 = OK), "msg" (the readable reason) and "attrs" (extra values).
 */
public class Result implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ret;

	private String msg;

	private Map<String, Object> attrs = new HashMap<String, Object>();

	/**
	 * 请求结果是否正常
	 */
	public boolean OK() {
		// ret defaults to 0, so an answer without "ret" counts as OK.
		return ret == 0;
	}

	/**
	 * 结果说明（msg）
	 */
	public String getReason() {
		// Same value as getMsg().
		return msg;
	}

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Extra values of the answer; never null.
	 */
	public Map<String, Object> getAttrs() {
		return attrs;
	}

	public void setAttrs(Map<String, Object> attrs) {
		// null becomes an empty map, keeping getAttrs() non-null.
		this.attrs = attrs == null ? new HashMap<String, Object>() : attrs;
	}
}
