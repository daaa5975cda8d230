/*
 * Message-type list answer for the notification screen. The list starts empty and the setter turns
 * null into a new empty list, so the getter never returns null, whether the field is missing or
 * set to null. Each NotificationType carries its group code, saved-search id, title, subject name,
 * and the title and date of its latest message.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息类型返回: the system type first, then one type per saved search.
 */
public class RespNotificationType extends Result {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty so the never-null rule also holds when the body has no list field.
	 */
	private List<NotificationType> notificationTypeList = new ArrayList<NotificationType>();

	/**
	 * Never null.
	 */
	public List<NotificationType> getNotificationTypeList() {
		return notificationTypeList;
	}

	public void setNotificationTypeList(List<NotificationType> notificationTypeList) {
		// Null is replaced by a new list rather than stored.
		this.notificationTypeList = notificationTypeList == null ? new ArrayList<NotificationType>() : notificationTypeList;
	}

	/**
	 * One message type: code is the group ("system" or "custom"), mid the saved search's id (0 for
	 * the system type).
	 */
	public static class NotificationType extends Entity {

		private static final long serialVersionUID = 1L;

		private String code;
		/**
		 * A boxed Long that stays null when the field is absent, so unboxing it or comparing it
		 * with == needs care.
		 */
		private Long mid;
		private String title;
		private String subjectName;
		private String latestNotificationTitle;
		private Date latestNotificationDate;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public Long getMid() {
			return mid;
		}

		public void setMid(Long mid) {
			this.mid = mid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubjectName() {
			return subjectName;
		}

		public void setSubjectName(String subjectName) {
			this.subjectName = subjectName;
		}

		public String getLatestNotificationTitle() {
			return latestNotificationTitle;
		}

		public void setLatestNotificationTitle(String latestNotificationTitle) {
			this.latestNotificationTitle = latestNotificationTitle;
		}

		public Date getLatestNotificationDate() {
			return latestNotificationDate;
		}

		public void setLatestNotificationDate(Date latestNotificationDate) {
			this.latestNotificationDate = latestNotificationDate;
		}
	}
}
