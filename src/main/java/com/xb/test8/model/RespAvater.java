/*
 * Avatar upload answer, typed as Result over Avatar, which carries only the new avatar's URL.
 */
package com.xb.test8.model;

import java.io.Serializable;

/**
 * 头像上传返回: rs holds the new avatar's URL.
 */
public class RespAvater extends Result<RespAvater.Avatar> {

	private static final long serialVersionUID = 1L;

	/**
	 * Serializable, matching the answer that holds it.
	 */
	public static class Avatar implements Serializable {

		private static final long serialVersionUID = 1L;

		private String avatarUrl;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}
	}
}
