package com.xb.test8.model;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * One message of a notification group (system or a saved search); getId is the row id used for
 * the read state, getMid the id the detail request takes.
 */
public class Messages extends Entity {

	/**
	 * Fixed at 1, so serialized copies stay readable while fields change compatibly; changing it
	 * breaks those already written.
	 */
	private static final long serialVersionUID = 1L;

	private Long mid;
	private String title;
	private String content;
	private Date sendTime;
	/**
	 * Attachment URL; empty when the message has none.
	 */
	private String file;
	private String mbtype;
	private String mgroup;
	private String mgroupName;
	private String mtype;
	private String uri;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getSendTime() {
		return sendTime;
	}

	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getMbtype() {
		return mbtype;
	}

	public void setMbtype(String mbtype) {
		this.mbtype = mbtype;
	}

	public String getMgroup() {
		return mgroup;
	}

	public void setMgroup(String mgroup) {
		this.mgroup = mgroup;
	}

	public String getMgroupName() {
		return mgroupName;
	}

	public void setMgroupName(String mgroupName) {
		this.mgroupName = mgroupName;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
