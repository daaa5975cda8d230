package com.xb.test8;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.http.ApiClient;
import com.sunshine.retrofit.RequestBuilder;
import com.xb.test8.service.LogUploadService;
import com.xiaomi.mipush.sdk.f;

/**
 * The application: at start it points both HTTP clients at the API base URL (string resource
 * api_base_url), registers for pushes when notifications are on and starts the log upload. It
 * keeps the settings, the login user and shows toasts.
 */
public class AppContext extends BaseAppContext {

    private static final String PREF_SETTINGS = "app_settings";
    private static final String KEY_USER = "user.info";
    private static final String PUSH_APP_ID = "2882303761517000000";
    private static final String PUSH_APP_KEY = "5561700000000";

    /**
     * This is set in onCreate, and the static helpers below read it, so they cannot run before the
     * application is created.
     */
    public static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String base = getString(R.string.api_base_url);
        ApiClient.initialize(this);
        // ApiClient takes the base with a %s placeholder appended; RequestBuilder takes the plain
        // base.
        ApiClient.setBaseUrl(base + "%s");
        RequestBuilder.setBaseUrl(base);
        // The share library runs in the application context.
        com.umeng.socialize.utils.b.c_3 = this;
        // Push registration defaults to on; it is skipped only when KEY_NOTIFICATION is stored as
        // false.
        if (getBoolean("KEY_NOTIFICATION", true)) {
            initPush();
        }
        startService(new Intent(this, LogUploadService.class));
    }

    public static AppContext getInstance() {
        return instance;
    }

    public void initPush() {
        f.registerPush(this, PUSH_APP_ID, PUSH_APP_KEY);
    }

    private static SharedPreferences settings() {
        // Settings live in their own private preferences file, apart from the properties read by
        // getProperty.
        return instance.getSharedPreferences(PREF_SETTINGS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return settings().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        settings().edit().putBoolean(key, value).apply();
    }

    public static String getPreference(String key, String defValue) {
        return settings().getString(key, defValue);
    }

    public static void setPreference(String key, String value) {
        settings().edit().putString(key, value).apply();
    }

    public static String getProperty(String key, String defValue) {
        String value = getProperty(key);
        // The default is used only when the property is unset.
        return value == null ? defValue : value;
    }

    /** Records when the list cached under key was last loaded. */
    public static void setRefreshTime(String key, String time) {
        // The prefix gives each cached list its own refresh time.
        setPreference("refresh_time." + key, time);
    }

    public static void setLoadImage(boolean on) {
        putBoolean("KEY_LOAD_IMAGE", on);
    }

    /** True when the device runs at least the given SDK level. */
    public static boolean isSdkAtLeast(int sdkLevel) {
        return Build.VERSION.SDK_INT >= sdkLevel;
    }

    public static void showToast(String message) {
        if (message != null && message.length() > 0) {
            // This toast is not posted to the main thread, so the caller must be on a looper
            // thread.
            Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(int resId) {
        showToast(instance.getString(resId));
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showToastMessage(String message) {
        showToast(message);
    }

    public boolean isLogin() {
        return getLoginUser() != null;
    }

    /** The logged-in user, or null. */
    public User getLoginUser() {
        String json = getProperty(KEY_USER);
        // The user is stored as JSON under user.info; there is no user when the property is unset.
        return json == null ? null : JSON.parseObject(json, User.class);
    }

    public void saveUserInfo(User user) {
        setProperty(KEY_USER, JSON.toJSONString(user));
        // The id and avatar are also kept as separate properties; a null id stores null.
        setProperty("user.uid", user.getId() == null ? null : user.getId().toString());
        setProperty("user.avatar", user.getAvatar());
    }

    public void logout() {
        // Clears every stored user property and the cookies of both clients.
        setProperty(KEY_USER, null);
        setProperty("user.uid", null);
        setProperty("user.avatar", null);
        setProperty("cookie", null);
        ApiClient.clearCookie();
        com.xb.test8.service.ApiClient.logout();
        // The drawer header shows the logged-out prompt again.
        sendBroadcast(new Intent("com.unipus.training.notify.view.refresh.avater"));
    }
}
