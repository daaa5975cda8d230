/*
 * Static wrappers around the app's server calls. Each method builds a RequestBuilder on an
 * endpoint name relative to the server root, adds string parameters, attaches the caller's
 * HttpCallback and executes it, so results reach the caller only through that callback. Numbers
 * are sent as decimal text, so pageNo 2 becomes "2". Some calls also read app-wide state from
 * AppContext, such as the package info and the logged-in user.
 */
package com.xb.test8.service;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.sunshine.retrofit.RequestBuilder;
import com.sunshine.retrofit.callback.HttpCallback;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;
import com.xb.test8.AppContext;
import com.xiaomi.mipush.sdk.f;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiClient {

	/**
	 * 请求服务端根地址
	 */
	public static void requestDefault(HttpCallback callback){
		// The empty path makes the request go to the root address itself.
		requestRaw("", callback);
	}

	/**
	 * 重置密码（验证码 scene 2）
	 */
	public static void resetPassword(String accountType, String account, String validCode, String password, HttpCallback callback) {
		new RequestBuilder("resetPassword").param("accountType", accountType).param("account", account)
				.param("code", validCode).param("password", password).callback(callback).execute();
	}

	/**
	 * 发送验证码：scene 0 注册，2 重置密码；accountType "mobile" 或 "email"
	 */
	public static void sendCode(String account,int scene,String accountType,HttpCallback callback) {
		// The scene is sent as text, so sendCode(account, 2, "email", cb) sends scene "2".
		new RequestBuilder("sendCode").param("account", account).param("scene", String.valueOf(scene))
				.param("accountType", accountType).callback(callback).execute();
	}
	
	/**
	 * 注册（验证码 scene 0）
	 */
	public static void register(String account, String nickname, String password, String validCode, HttpCallback callback) {
		new RequestBuilder("register").param("account", account).param("nickname", nickname)
				.param("password", password).param("code", validCode).callback(callback).execute();
	}


	/**
	 * 不带参数请求一个地址（相对于服务端根地址）
	 */
	public static void requestRaw(String url, HttpCallback callback) {
		// The url is a path under the server root, and the request carries no parameters.
		new RequestBuilder(url).callback(callback).execute();
	}

	/**
	 * 上传日志
	 * @param logContent
	 */
	public static void uploadLog(String logContent,HttpCallback callback){
		// Delegates to postLog with "1" as its type argument.
		postLog(logContent,"1",callback);
	}

	private static void postLog(String logContent,String fType,HttpCallback callback) {
		// The request carries the fixed value report=android and the whole log text as content.
		new RequestBuilder("uploadLog").param("report", "android").param("content",logContent).callback(callback).execute();
	}

	/**
	 * 版本检测
	 */
	public static void checkVersion(HttpCallback callback){
		// Besides the token, it sends the running package name, the installed version code as text
		// (for example 12 becomes "12") and a fixed zh_CN locale.
		new RequestBuilder("checkVersion")
				.param("token",f.i(com.umeng.socialize.utils.b.c_3))
				.param("pn", AppContext.getInstance().getPackageInfo().packageName)
				.param("vcode", ""+ SystemUtils.getVersionCode())
				.param("lang","zh_CN")
				.callback(callback).execute();
	}

	/**
	 * 考情列表
	 * @param type
	 * @param pageNo
	 * @param callback
	 */
	public static void fetchTestList(String type, int pageNo, HttpCallback callback) {
		new RequestBuilder("testList")
				.param("type",type)
				.param("pageNo",pageNo+"").callback(callback).execute();
	}

	/**
	 * The topic is sent under the parameter name type.
	 */
	public static void fetchFavoriteList(int pageNo,String topic,HttpCallback callback) {
		new RequestBuilder("favoriteList")
				.param("type",topic)
				.param("pageNo",pageNo+""
				).callback(callback).execute();
	}

	public static void fetchTestDetail(Long id, HttpCallback callback) {
		// id must be non-null, because toString is called on it directly.
		new RequestBuilder("testDetail").param("id",id.toString()).callback(callback).execute();
	}

	/**
	 * 收藏
	 * @param id
	 * @param type
	 * @param callback
	 */
	public static void addFavorite(Long id,String type,HttpCallback callback){
		// The favorited item's id goes out as mid, the same name the message calls use.
		new RequestBuilder("favorite").param("mid",id.toString()).param("type",type).callback(callback).execute();
	}
	
	/**
	 * 取消收藏
	 * @param ids
	 * @param callback
	 */
	public static void deleteFavorites(List<Long> ids,HttpCallback callback){
		// The ids are joined with commas, so [3, 7] is sent as ids=3,7.
		new RequestBuilder("delFavorite").param("ids",StringUtils.join(ids, ",")).callback(callback).execute();
	}

	/**
	 * 提交反馈
	 * @param callback
	 */
	public static void submitFeedback(Activity activity,String content, String contact,HttpCallback callback) {
		PackageInfo pi = AppContext.getInstance().getPackageInfo();
		Map<String,String> params =new HashMap<String,String>();
		params.put("content", content);
		params.put("pn",pi.packageName);
		// The version is sent as versionName_versionCode, for example "1.2_12".
		params.put("ver",pi.versionName+"_"+pi.versionCode);
		params.put("mver",Build.VERSION.RELEASE);
		params.put("m",Build.MODEL);
		// Sent as width x height in pixels, for example "1080x1920".
		params.put("pix", SystemUtils.getScreenWidth()+"x"+SystemUtils.getScreenHeight());
		params.put("user",SystemUtils.getDeviceUser());
		params.put("contact",contact);
		params.put("type","android");
		params.put("ftype","来自android");
		User user = AppContext.getInstance().getLoginUser();
		// The nickname and username are added only when a user is logged in; anonymous feedback
		// omits both keys.
		if(user!=null) {
			params.put("name", user.getNickname());
			params.put("login", user.getUsername());
		}
		new RequestBuilder("feedback").params(params).callback(callback).execute();
	}



	/**
	 * 上传头像
	 */
	public static void uploadFile(File file,HttpCallback callback) throws FileNotFoundException {
		// A missing path or a directory throws FileNotFoundException before any request is built.
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		new RequestBuilder("uploadAvatar").file("file", file).callback(callback).execute();
	}

	/**
	 * 登录，成功后服务端会话即为该用户
	 */
	public static void login(String username, String password, HttpCallback callback) {
		new RequestBuilder("login").param("username", username).param("password", password).callback(callback).execute();
	}

	/**
	 * 修改用户信息：昵称、性别（为 null 的不修改）
	 */
	public static void updateUser(String nickname, Integer gender, HttpCallback callback) {
		// A null gender becomes a null parameter value rather than the text "null".
		new RequestBuilder("updateUser").param("nickname", nickname)
				.param("gender", gender == null ? null : gender.toString()).callback(callback).execute();
	}

	/**
	 * 退出登录，结束服务端会话
	 */
	public static void logout() {
		// No callback is attached, so the caller never learns whether logout succeeded.
		new RequestBuilder("logout").execute();
	}

	/**
	 * 获取用户信息
	 */
	public static void fetchUserInfo(HttpCallback callback) {
		new RequestBuilder("user_info").callback(callback).execute();
	}


	/**
	 * 删除消息
	 * @param id
	 * @param callback
	 */
	public static void deleteMessage(Long id, HttpCallback callback){
		// The message id is sent as mid; id must be non-null.
		new RequestBuilder("deleteCusMessage").param("mid",id.toString()).callback(callback).execute();
	}

	/**
	 * 消息详情
	 * @param id
	 * @param mGroup
	 * @param callback
	 */
	public static void fetchNotificationDetail(Long id, String mGroup,HttpCallback callback){
		new RequestBuilder("getNotificationDetail").param("mid",id.toString()).param("mGroup",mGroup).callback(callback).execute();
	}

	/**
	 * 保存自定义消息
	 * @param key
	 * @param provinceName
	 * @param subjectName
	 * @param testMonth
	 * @param callback
	 */
	public static void saveMessage(String key,String provinceName, String subjectName, String testMonth, HttpCallback callback) {
		// All four fields go into one map, even when they are null.
		Map<String,String> params =new HashMap<String,String>();
		params.put("key", key);
		params.put("provinceName",provinceName);
		params.put("subjectName",subjectName);
		params.put("testMonth",testMonth);
		new RequestBuilder("saveCusMessage").params(params).callback(callback).execute();
	}


	/**
	 * 常用搜索接口
	 * @param callback
	 */
	public static void fetchSearchIndex(HttpCallback callback) {
		new RequestBuilder("aSearchIndex").callback(callback).execute();
	}

	/**
	 * 热词
	 * @param callback
	 */
	public static void fetchHotkeys(HttpCallback callback) {
		new RequestBuilder("hotkey").callback(callback).execute();
	}


	/**
	 * 一般搜索
	 * @param key
	 * @param topic
	 * @param pageNo
	 * @param callback
	 */
	public static void searchSimple(String key, String topic,int pageNo,HttpCallback callback) {
		// Uses the same search endpoint as searchAdvanced, with only key, page and type.
		new RequestBuilder("search").param("key", key)
				.param("pageNo",pageNo+"")
				.param("type",topic)
				.callback(callback).execute();
	}

	/**
	 * 高级搜索
	 * @param type
	 * @param key
	 * @param provinceName
	 * @param subjectName
	 * @param testMonth
	 * @param pageNo
	 * @param callback
	 */
	public static void searchAdvanced(String type, String key,String provinceName,String subjectName, String testMonth, int pageNo, HttpCallback callback) {
		// The same search endpoint as searchSimple, with province, subject and month filters
		// added.
		Map<String,String> params =new HashMap<>();
		params.put("key", key);
		params.put("pageNo",pageNo+"");
		params.put("type",type);
		params.put("provinceName",provinceName);
		params.put("subjectName",subjectName);
		params.put("testMonth",testMonth);
		new RequestBuilder("search").params(params).callback(callback).execute();
	}

	/**
	 * 消息列表
	 * @param type
	 * @param callback
	 */
	public static void fetchNotificationList(String type,Long cusId,int pageNo, HttpCallback callback) {
		Map<String,String> params =new HashMap<String,String>();
		params.put("mGroup",type);
		params.put("pageNo",pageNo+"");
		// The null check comes first because comparing with 0 unboxes the Long. With cusId 0L the
		// parameter is left out, while 42L sends cusId=42.
		if(cusId!=null && cusId!=0) {
			params.put("cusId",cusId.toString());
		}
		new RequestBuilder("getNotificationList").params(params).callback(callback).execute();
	}
	
	/**
	 * 获取消息类型
	 * @param callback
	 */
	public static void fetchNotificationTypes(HttpCallback callback) {
		new RequestBuilder("getNotificationType").callback(callback).execute();
	}
	
}
