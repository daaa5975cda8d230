/*
 * Builds the slash-separated agent string that ApiClient sends in its custom agent header. The
 * fields, in order, are channel, package name, versionName_versionCode, the fixed word Android, OS
 * release, device model, device id, a signed token and the stored user id.
 */
package com.norvivel.core.services.http;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norvivel.core.BaseAppContext;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.SystemUtils;

/** 
 * 用户代理字符串
 *  
 */
public class UserAgent {
	
	/**
	 * 获取UA
	 * @param context ApplicationContext global
	 * @return 用户代理字符串
	 */
	public static String getUserAgent(BaseAppContext context){
		
		String channel = "VENDOR.EXAMPLE";
		try {
            // The channel comes from manifest meta-data. Only a missing package is caught here,
            // and in that case the literal default stays.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		
		PackageInfo packageInfo = context.getPackageInfo();
		StringBuilder ua = new StringBuilder(channel);
		ua.append('/' + packageInfo.packageName);//应用包名
		ua.append('/' + packageInfo.versionName+"_"+packageInfo.versionCode);//应用版本
		ua.append("/Android");
		ua.append("/" + android.os.Build.VERSION.RELEASE);//系统版本
		ua.append("/" + android.os.Build.MODEL); //手机型号
		ua.append("/" + SystemUtils.getDeviceId());
		ua.append("/" + sign("disIndex"));
		ua.append("/" + context.getProperty("user.uid"));
		
		LogUtils.debug("Test8-Agent"+ua.toString());
		
		return ua.toString();
	}
	
	
	/**
	 * Returns the MD5 of the method name placed on both sides of a fixed middle part. If hashing
	 * throws it returns null, which then shows up as the text null in the agent string.
	 */
	public static String sign(String signMethod){
    	String string=signMethod+"|SALT_PLACEHOLDER|"+signMethod;
    	String md5String=null;
		try {
			md5String = StringUtils.md5(string);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return md5String;
    }
	
	

}
