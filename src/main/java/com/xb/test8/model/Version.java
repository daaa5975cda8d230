/*
 * Client version information returned by the version check. It carries the build number and
 * version name, the package name, the download URL, whether a newer version exists, the change
 * notes, the update text and two open flags. The id field is declared here and exposed through
 * overrides of Entity's id accessors.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 客户端版本信息类
 */
public class Version extends Entity {

	/**
	 * Fixed serial id, so serialized instances stay readable after compatible edits to the fields.
	 */
	private static final long serialVersionUID = 6431476674961977102L;

	/**
	 * Protected so that subclasses can reach it directly; the overrides below route Entity's id
	 * accessors to this field.
	 */
	protected Long id;
	
	/**
	 * Boxed and initialised to 0, so an unset build number reads 0, but setVcode(null) can still
	 * make it null.
	 */
	private Integer vcode = 0;
	private String packageName;
    private Date createTime;
    //下载地址
    private String upurl;
    //是否有新版本
    private boolean newVer;
	//更新内容
	private String improved;
	//版本号
	private String ver;
	
	private String updated;
	
	/**
	 * Plain booleans with no behaviour attached here; both default to false when the response
	 * omits them.
	 */
	private boolean open;
	private boolean openMonitor;
	
	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public Integer getVcode() {
		return vcode;
	}

	public void setVcode(Integer vcode) {
		this.vcode = vcode;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getUpurl() {
		return upurl;
	}

	public void setUpurl(String upurl) {
		this.upurl = upurl;
	}

	public boolean isNewVer() {
		return newVer;
	}

	public void setNewVer(boolean newVer) {
		this.newVer = newVer;
	}

	public String getImproved() {
		return improved;
	}

	public void setImproved(String improved) {
		this.improved = improved;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public boolean isOpenMonitor() {
		return openMonitor;
	}

	public void setOpenMonitor(boolean openMonitor) {
		this.openMonitor = openMonitor;
	}

	/**
	 * Prints only newVer, improved, ver and updated; id, vcode, the URL and the flags are left
	 * out.
	 */
	@Override
	public String toString() {
		return "Version [newVer=" + newVer + ", improved=" + improved + ", ver="
				+ ver + ", updated=" + updated + "]";
	}
	
	
}
