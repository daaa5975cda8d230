/*
 * Serializable record for one test-information item as the server returns it. It holds a title,
 * summary, HTML content, publish date, source, type, subject and province codes with names, and a
 * detail URL. It also carries a click count, audit fields, a share link and a favorite flag. The
 * only derived value is getShareDescription, which builds share text from the summary or from the
 * content. Every other member is a plain getter or setter with no checks or conversions.
 */
package com.xb.test8.model;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.HtmlUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;
import java.util.Date;

public class RespTest8 extends Entity implements Serializable{
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 摘要
	 */
	private String summary;
	/**
	 * 内容
	 */
	private String contentHtml;
	/**
	 * 发布时间
	 */
	private Date pubDate;
	/**
	 * 列表中时格式化后的时间
	 */
	private String formatPubDate;
	/**
	 * 来源
	 */
	private String source;
	/**
	 * 信息类型
	 */
	private String type;
	/**
	 * 科目编码
	 */
	private String subjectCode;
	/**
	 * 科目名称
	 */
	private String subjectName;
	/**
	 * 省编码
	 */
	private String provinceCode;
	/**
	 * 省名称
	 */
	private String provinceName;
	/**
	 * 详细URL
	 */
	private String detailUrl;

	/**
	 * Stored as a primitive, so it reads 0 when the response carries no count.
	 */
	private int clickCount;
	/**
	 * Boxed Boolean, so it can be null when unset, unlike favorite, which defaults to false.
	 */
	private Boolean flagTime;
	/**
	 * Audit fields: creation and last-update time, and who made each change; no code here reads
	 * them.
	 */
	private Date createTime;
	private String createBy;
	private Date updateTime;
	private String updateBy;
	/**
	 * Kept apart from detailUrl, so the link given to share channels can differ from the link used
	 * for the detail view.
	 */
	private String shareUrl;
	private boolean favorite;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public String getContentHtml() {
		return contentHtml;
	}
	public void setContentHtml(String contentHtml) {
		this.contentHtml = contentHtml;
	}
	
	public Date getPubDate() {
		return pubDate;
	}
	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSubjectCode() {
		return subjectCode;
	}
	public void setSubjectCode(String subjectCode) {
		this.subjectCode = subjectCode;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getDetailUrl() {
		return detailUrl;
	}
	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
	public int getClickCount() {
		return clickCount;
	}
	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}
	public Boolean getFlagTime() {
		return flagTime;
	}
	public void setFlagTime(Boolean flagTime) {
		this.flagTime = flagTime;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public String getUpdateBy() {
		return updateBy;
	}
	public void setUpdateBy(String updateBy) {
		this.updateBy = updateBy;
	}
	/**
	 * Named get rather than is, so any bean mapping that relies on the is-prefix for booleans will
	 * not see this accessor.
	 */
	public boolean getFavorite() {
		return favorite;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
	/**
	 * A ready-made display string for lists; nothing here derives it from pubDate, and the two
	 * setters are independent.
	 */
	public String getFormatPubDate() {
		return formatPubDate;
	}
	public void setFormatPubDate(String formatPubDate) {
		this.formatPubDate = formatPubDate;
	}
	
	/**
	 * Share text is the summary when present; otherwise the first 30 characters of the content as
	 * plain text.
	 */
	public String getShareDescription() {
    	// The HTML is reduced to plain text before the cut, so markup never uses up the
    	// 30-character budget.
    	return StringUtils.isEmpty(this.getSummary())? StringUtils.substring(0, 30, HtmlUtils.toPlainText(this.getContentHtml())) : this.getSummary();
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

}
