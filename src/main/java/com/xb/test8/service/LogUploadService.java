/*
 * Uploads the local log file zb.log in one request when the service starts. The file is deleted
 * only after the server reports success, so after an error it stays for a later attempt. An empty
 * or unreadable log makes the service stop right away.
 */
package com.xb.test8.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sunshine.retrofit.callback.HttpCallback;
import com.norvivel.core.AppFileUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LogUploadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final File logFile = AppFileUtils.getFile("zb.log");
		// Stays null when the file is missing, so that case follows the same stop path as an empty
		// log.
		String log = null;
		try {
			log = StringUtils.readString(new FileInputStream(logFile));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if(StringUtils.isNotEmpty(log)) {
			//上传日志文件
			ApiClient.uploadLog(log, new HttpCallback() {
                @Override
                public void onSuccess(String objectName) {
                	// The file is deleted only on success, so an upload that fails keeps the log
                	// for the next start.
                	logFile.delete();
                    LogUploadService.this.stopSelf();
                }

                @Override
                public void onError(String message) {
                    // On error the service stops but keeps the file.
                    LogUploadService.this.stopSelf();
                }
            });
		}else {
			//退出service
			stopSelf();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

}
