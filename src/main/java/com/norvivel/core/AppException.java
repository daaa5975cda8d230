/*
 * Wraps a failed network request as a checked exception of one of two kinds: an HTTP status
 * failure with its code, or a thrown exception kept as the cause with code 0. The private
 * constructor leaves the two http factories as the only way to create one.
 */
package com.norvivel.core;

/**
 * 应用程序异常：网络请求失败（异常或 HTTP 状态码）
 */
public class AppException extends Exception {

	private static final long serialVersionUID = 1L;

	/** HTTP 状态码错误 */
	public static final byte TYPE_HTTP_CODE = 1;

	/** 网络请求异常 */
	public static final byte TYPE_HTTP_ERROR = 2;

	private final byte type;

	private final int code;

	private AppException(byte type, int code, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
		this.code = code;
	}

	public static AppException http(int code, String message) {
		// The status is put before the message, e.g. 404 and "Not Found" give "HTTP 404: Not
		// Found".
		return new AppException(TYPE_HTTP_CODE, code, "HTTP " + code + ": " + message, null);
	}

	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e.getMessage(), e);
	}

	@Override
	public String toString() {
		return "AppException [type=" + type + ", code=" + code + "]: " + getMessage();
	}
}
