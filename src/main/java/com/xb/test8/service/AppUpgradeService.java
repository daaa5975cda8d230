/*
 * Service that downloads a newer APK, shows its progress in a notification and then opens the
 * system installer. Each start reads downloadUrl from the intent and maps it to a file in the
 * cache's upgrade folder, named by the URL-encoded URL. If that file already exists and isValidApk
 * accepts it, installation starts right away. Otherwise a notification at 0% is posted and a
 * DownloadThread fetches the file, reporting through progressListener. Outcomes are sent to
 * handler, which shows toasts and starts the install on the thread that created the service.
 */
package com.xb.test8.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.norvivel.core.utils.CacheUtils;
import com.norvivel.core.utils.FileDownloader;
import com.xb.test8.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * 下载最新的APK文件。
 * 通过notification 显示下载的进度，完成时安装。
 */
public class AppUpgradeService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Set anew on every start; DownloadThread and the cached-file name both read it.
	 */
	private String downloadUrl = null;
	
	private NotificationManager notificationManager = null;
	
	private Notification notification = null;
	
	
	/**
	 * A single id, so each progress update replaces the same notification instead of stacking new
	 * ones.
	 */
	public static final int NOTIFICATION_ID = 100;
	
	public static final int STATUS_OK = 0;
	public static final int STATUS_PENDING = 1;
	
	/**
	 * Message codes for handler: failure cancels the notification, and success installs apkFile.
	 */
	private static final int  STATUS_FAILED = -1;

	private static final int  STATUS_SUCCESS = 0;
	
	 /* 通知栏跳转Intent */
	private PendingIntent pendingIntent = null;
	private File downloadDir =  null;
	
	private File apkFile = null;
	
	/**
	 * The no-argument Handler binds to the thread that builds the service, so toasts and
	 * installApk run there even when posted from DownloadThread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case STATUS_FAILED:
				Toast.makeText(getApplicationContext(), R.string.app_upgrade_download_fail, Toast.LENGTH_LONG).show();
				notificationManager.cancel(NOTIFICATION_ID);
				break;
			case STATUS_SUCCESS:
				Toast.makeText(getApplicationContext(), R.string.app_upgrade_download_sucess, Toast.LENGTH_LONG).show();
				installApk(apkFile);
				break;
			}
		}
	};
	@Override
	public void onCreate() {
		com.norvivel.core.utils.LogUtils.log("start AppUpgradeService onCreate----------------");
		super.onCreate();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		com.norvivel.core.utils.LogUtils.log("start AppUpgradeService onStartCommand----------------");
		// A restart after the process was killed brings no intent, so there is nothing to download.
		if(intent == null){
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		// The intent extra is the only source of the URL; it also names the cached file.
		downloadUrl = intent.getStringExtra("downloadUrl");
		// All work is conditional on mounted external storage; otherwise nothing is downloaded in
		// this start.
		if(Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
				
			downloadDir = new File(CacheUtils.getCachePath(this)+"/upgrade/");
			//已下载过有效的安装包则直接安装
			if(downloadDir.exists()){
				File apkFile =	new File(downloadDir.getPath()+"/"+URLEncoder.encode(downloadUrl));
				if(apkFile.exists() && apkFile.isFile() && isValidApk(apkFile.getPath())){
					// redirect install  
					installApk(apkFile);
					 //服务完成后销毁自己
					stopSelf();
					// Returns early, so no notification is built and no download thread starts.
					return super.onStartCommand(intent, flags, startId);
				}
			}
				 notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				 notification = new Notification();
					// 指定个性化视图
				 notification.contentView = new RemoteViews(getApplication().getPackageName(),
									R.layout.app_upgrade_notification);
					// 指定pendingintent的目标
					Intent completingIntent = new Intent();
					completingIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					completingIntent.setClass(getApplication().getApplicationContext(), AppUpgradeService.class);
					// The content intent is built for this notification; onComplete later attaches
					// it to the finished notification as well.
					pendingIntent = PendingIntent.getActivity(this, R.string.app_name, completingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					notification.icon = R.drawable.ic_launcher; // 应用的图标
					notification.tickerText = "开始下载";
					notification.contentIntent = pendingIntent;
					//初始进度
					notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false); 
					notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
					// Cancelling before notifying clears any notification left by an earlier run
					// that used the same id.
					notificationManager.cancel(NOTIFICATION_ID);
					notificationManager.notify(NOTIFICATION_ID, notification);
					//开始下载
					new DownloadThread().start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Accepts an archive only if it parses, its package name equals this app's, and it has
	 * signatures equal to those of the installed app. Any exception leaves the result false.
	 */
	public  boolean isValidApk(String path) {
        boolean isValid = false;
        
        try {
	         PackageManager pm = getPackageManager();
	         PackageInfo packageInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
	         if (packageInfo != null && getPackageName().equals(packageInfo.packageName)) {
	        	 PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
	        	 // The non-empty check matters, because without it an archive with no signatures
	        	 // could compare equal to an installed app with none.
	        	 isValid = packageInfo.signatures != null && packageInfo.signatures.length > 0
	        			 && Arrays.equals(packageInfo.signatures, installed.signatures);
	         }
        } catch (Exception e) {
        	e.printStackTrace();
		}
        return isValid;
	}
	
	/**
	 * 安装新版本apk
	 * @param file
	 */
	public void installApk(File file) {
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}
	
	// 下载APK线程
	class DownloadThread extends Thread {
		@Override
		public void run() {
			//如果SDCard 存在
			if(Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)){
					
				// Recomputed when onStartCommand did not set it, so the thread always has a folder
				// to use.
				if(downloadDir==null) {
					downloadDir = new File(CacheUtils.getCachePath(AppUpgradeService.this)+"/upgrade/");
				}
				//如果目录不存在 创建目录
				if(downloadDir.exists() || downloadDir.mkdirs()){
					// Assigned to the field, because handler and onComplete both read apkFile
					// after the download.
					apkFile =	new File(downloadDir.getPath()+"/"+URLEncoder.encode(downloadUrl));
					// A valid file left by an earlier download is installed without downloading
					// again.
					if(apkFile.exists() && apkFile.isFile() && isValidApk(apkFile.getPath())){
						// redirect install  
						installApk(apkFile);
					}else{
						try {
							//下载 通过回调显示进度条
							FileDownloader.download(downloadUrl, apkFile, false, progressListener);
						} catch (Exception e) {
							// A failure is posted to handler, so the toast and the notification
							// cancel run on handler's thread rather than here.
							Message m =handler.obtainMessage();
							m.what = STATUS_FAILED;
							handler.sendMessage(m);
							e.printStackTrace();
						}
					}
					
				}
				
			}
			 //服务完成后销毁自己
			stopSelf();
		}
	}
	
	/**
	 * Both callbacks mutate the shared notification object and re-post it under NOTIFICATION_ID.
	 */
	private FileDownloader.DownloadListener progressListener = new FileDownloader.DownloadListener() {
		@Override
		public void onProgress(int percentage) {
			//更新状态栏上的下载进度信息
			notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, percentage, false);
			notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, percentage + "%");
			notificationManager.notify(NOTIFICATION_ID, notification);
		}
		//下载完成时触发
		@Override
		public void onComplete() {
			//隐藏进度条
			notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
			// Sound plays only on the completion update, not on the progress updates.
			notification.defaults = Notification.DEFAULT_SOUND;
			//重新设置通知跳转对象
			notification.contentIntent = pendingIntent;
			//显示文字
			notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "下载完成。");
			notificationManager.notify(NOTIFICATION_ID, notification);
			
			// Success is signalled only when the finished file passes isValidApk; a download that
			// fails the check ends without any toast and without installing.
			if(apkFile.exists() && apkFile.isFile() && isValidApk(apkFile.getPath())){
				Message m =handler.obtainMessage();
				m.what = STATUS_SUCCESS;
				handler.sendMessage(m);
			}
			 //移除通知显示
			notificationManager.cancel(NOTIFICATION_ID);
		}
	};

}
