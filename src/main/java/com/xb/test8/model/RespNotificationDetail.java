/*
 * Message-detail answer holding one Messages, which stays null when the body has no such field.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Result;

/**
 * 消息详情返回
 */
public class RespNotificationDetail extends Result {

	private static final long serialVersionUID = 1L;

	private Messages messages;

	public Messages getMessages() {
		return messages;
	}

	public void setMessages(Messages messages) {
		this.messages = messages;
	}
}
