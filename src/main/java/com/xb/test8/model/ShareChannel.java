/*
 * String keys naming the three share channels the app supports.
 */
package com.xb.test8.model;

/**
 * 分享支持的渠道
 */
public class ShareChannel {
	public static final String QQ = "qq";
	public static final String WEIBO = "weibo";
	public static final String WECHAT = "wechat";
}
