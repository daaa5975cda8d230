/*
 * Cache-related helpers. They pick a cache directory on external storage, falling back to the
 * internal cache; match a URL against lists of fragments; hex-encode MD5 and SHA-1 digests; and
 * format decimals. The methods are independent static functions with no shared state; only
 * getCachePath builds on getExternalCachePath.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 标题：CacheUtils <br/>
 * 描述：缓存工具类 <br/>
 *
 */
public class CacheUtils
{

    /** 获取缓存目录 */
    public static File getCachePath(Context context)
    {
        File cacheDir = new File(getExternalCachePath(context.getPackageName()));
        // 检查文件夹
        if (cacheDir.exists() || cacheDir.mkdirs())
        {
            LogUtils.log("[InfoUtil]" + "->getCachePath:" + cacheDir.getPath());
        }
        else
        {
            LogUtils.log("[InfoUtil]" + "->getCachePath noExternalStorageDirectory:"
                    + context.getCacheDir().getPath());
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    public static String getExternalCachePath(String packageName)
    {
        // For example, with storage root /sdcard and package p.q, this gives
        // /sdcard/Android/data/p.q/cache.
        return Environment.getExternalStorageDirectory() + File.separator
                + "Android" + File.separator
                + "data" + File.separator
                + packageName + File.separator
                + "cache";
    }

    /**
     * Returns the key of the first entry whose list holds a fragment u for which
     * StringUtils.contains(url, u) holds, or null if none does. HashMap iteration order is
     * unspecified, so when several keys match, which one wins is not fixed.
     */
    public static String findKeyContaining(HashMap<String, List<String>> hashMap, String url)
    {
        for (Map.Entry<String, List<String>> stringListEntry : hashMap.entrySet())
        {
            for (String u : stringListEntry.getValue())
            {
                if (StringUtils.contains(url, u))
                {
                    return stringListEntry.getKey();
                }
            }
        }
        return null;
    }

    /**
     * 计算md5
     * 
     * @param b
     * @return 加密后的字符串
     */
    public static final String md5(byte[] b)
    {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' }; // 用来将字节转换成 16 进制表示的字符
        String resultString = null;
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            // 获得密文
            byte[] md_bytes = md.digest();

            int j = md_bytes.length;
            // MD5 yields 16 bytes, so the hex string is 32 characters, two per byte.
            char str[] = new char[j * 2];
            int k = 0;
            // 把密文转换成十六进制的字符串形式
            for (int i = 0; i < j; i++)
            {
                byte byte0 = md_bytes[i];
                // The byte is sign-extended to int before the shift, and & 0xf keeps only one
                // nibble. For example, byte 0xAB (-85) becomes 0xFFFFFFAB; >>> 4 & 0xf gives 0xA,
                // written as 'a', and the low nibble 0xB gives 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            resultString = new String(str);
        }
        catch (Exception e)
        {
        }
        // Any exception is swallowed, so a failure returns null.
        return resultString;
    }

    /**
     * 计算字符串的sha1
     * 
     * @param spec 字符串
     * @return 加密后的字符串
     */
    public static String sha1(String spec)
    {
        String resultString = null;
        // Unlike md5, null or empty input returns null without hashing.
        if (spec == null || spec.length() == 0)
            return null;
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' }; // 用来将字节转换成 16 进制表示的字符
        try
        {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            md.update(spec.getBytes());
            // 获得密文
            byte[] md_bytes = md.digest();
            int j = md_bytes.length;
            // SHA-1 yields 20 bytes, giving a 40-character hex string through the same nibble
            // lookup as md5.
            char str[] = new char[j * 2];
            int k = 0;
            // 把密文转换成十六进制的字符串形式
            for (int i = 0; i < j; i++)
            {
                byte byte0 = md_bytes[i];

                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            resultString = new String(str);
        }
        catch (Exception e)
        {

        }
        return resultString;
    }

    public static String formatDecimal(BigDecimal bigdecimal)
    {
        // At most one fraction digit, no grouping, and no forced zeros, rounded by DecimalFormat's
        // default HALF_EVEN. For example, 12.34 gives "12.3", 3.0 gives "3", and 0.5 gives ".5".
        DecimalFormat format = new DecimalFormat("####.#");
        return format.format(bigdecimal);
    }

}
