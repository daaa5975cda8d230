/*
 * Model of the logged-in user, extending Entity with profile strings and an integer gender code.
 * getGenderString turns that code into the Chinese word for male or female.
 */
package com.norvivel.core.bean;

/**
 * 登录用户
 */
public class User extends Entity {

	private static final long serialVersionUID = 1L;

	/** 性别：未知 */
	public static final int GENDER_UNKNOWN = 0;
	/** 性别：男 */
	public static final int GENDER_MALE = 1;
	/** 性别：女 */
	public static final int GENDER_FEMALE = 2;

	private String username;

	private String nickname;

	private String openId;

	private String avatar;

	private String schoolName;

	/**
	 * Starts as GENDER_UNKNOWN (0). setGender takes any int without checking it against the three
	 * constants.
	 */
	private int gender = GENDER_UNKNOWN;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	/**
	 * 性别文字："男"、"女"，未知时为空串
	 */
	public String getGenderString() {
		switch (gender) {
		case GENDER_MALE:
			return "男";
		case GENDER_FEMALE:
			return "女";
		// Any code other than 1 or 2, including 0 and out-of-range values such as 5, gives the
		// empty string.
		default:
			return "";
		}
	}
}
