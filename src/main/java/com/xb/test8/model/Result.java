/*
 * Generic response envelope: a status code, a message and a payload of type T; code starts at 0,
 * which OK() treats as success.
 */
package com.xb.test8.model;

import java.io.Serializable;

public class Result<T> implements Serializable{
	private int code = 0;
	private String msg;
	private T rs;
	
	/**
	 * 判断请求结果是否正常
	 */
	public boolean OK(){
		return code == 0;
	}
	
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getRs() {
		return rs;
	}

	public void setRs(T rs) {
		this.rs = rs;
	}

	
}
