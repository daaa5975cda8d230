package com.xb.test8.model;

import com.norvivel.core.bean.User;

/**
 * 登录、用户信息返回: rs is the user.
 */
public class RespLogon extends Result<User> {

	/**
	 * Fixed at 1, so serialized copies stay readable.
	 */
	private static final long serialVersionUID = 1L;
}
