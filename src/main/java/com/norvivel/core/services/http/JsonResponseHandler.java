/*
 * Turns a text response body into a typed object with fastjson and hands it to overridable
 * callbacks. The target type comes from the Class constructor or, if none was given, from the
 * first generic type argument of the runtime subclass; it is resolved on the first success and
 * kept after that. Parse errors and null results both end in onFailure(String). A parsed value
 * goes to onSuccessWithArgs when extra args were supplied, otherwise to onSuccess(int, T).
 */
package com.norvivel.core.services.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.utils.GenericTypeUtils;
import com.norvivel.core.utils.LogUtils;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * UTF-8 string javascript object notation returns response handler<br>
 * 需要重写 {@link #onSuccess(int, Object)} 方法<br>
 * 如果需要设置数据类型请使用 {@link #JsonResponseHandler(Class)}
 *
 */
public class JsonResponseHandler<T> extends TextHttpResponseHandler {

	public static final int KIND_NONE = 0;

	public static final int KIND_SPLIT = 1;

	private Object[] args;

	private Class targetClass;

	public JsonResponseHandler() {
		super();
	}

	public JsonResponseHandler(Class targetClass) {
		super();
		this.targetClass = targetClass;
	}

	public JsonResponseHandler(Object... args) {
		super();
		this.args = args;
	}

	@Override
	public void onSuccess(final int statusCode, final Header[] headers, final String content) {
		LogUtils.debug(content);

		if (targetClass == null) {
			targetClass = GenericTypeUtils.getFirstTypeArgument(getClass());
		}

		Object result;
		try {
			// True for List and for its supertypes such as Collection or Object, which all take
			// the array path with the element type from GenericTypeUtils.
			if (targetClass.isAssignableFrom(List.class)) {
				result = JSON.parseArray(content,
						GenericTypeUtils.getValueType(targetClass));
			} else {
				result = JSON.parseObject(content, targetClass);
			}
		} catch (JSONException e) {
			onFailure(statusCode, headers, content, e);
			return;
		}

		// fastjson returns null for a body such as the literal null, and this reports that case as
		// a failure with a fixed message.
		if (result == null) {
			onFailure("\u8fd4\u56de\u5bf9\u8c61\u4e3a\u7a7a.");
		} else if (args != null) {
			onSuccessWithArgs(statusCode, (T) result, args);
		} else {
			onSuccess(statusCode, (T) result);
		}

	}

	public void onSuccessWithArgs(int statusCode, T t, Object... args) {
		
	}

	public void onSuccess(int statusCode, T t) {
		
	}

	/**
	 * Also receives HTTP and network failures from the base handler and reduces each one to its
	 * exception message.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
		e.printStackTrace();
		onFailure(e.getMessage());
	}
	
	public void onFailure(String msg){
		
	}
}
