package com.norvivel.core.bean;

import java.io.Serializable;

/**
 * Base of the model objects parsed from the server's JSON: the id, and the answer's "ret"
 * (0 = OK) and "msg" when the object is a whole answer.
 */
public class Entity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private int ret;

	private String msg;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
	 * 请求结果是否正常
	 */
	public boolean OK() {
		// Any non-zero ret is a failure; ret stays 0 when the JSON has no "ret", so a bare object
		// counts as OK.
		return ret == 0;
	}
}
