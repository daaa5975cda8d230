/*
 * Sorts a link string into a type constant, plus an id or key taken from it. parseURL adds an http
 * prefix when the string lacks one, encoding it first, then checks that the result parses as a URL
 * and decodes it. It then tests the text against a download rule and the custom prefixes in a
 * fixed order. The first match sets the type, and the two private helpers cut the id or key out of
 * the text after the matched prefix. Any exception during parsing gives null.
 */
package com.xb.test8.utils;

import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * app中所使用到的URL地址的解析
 */
public class URLsUtils implements Serializable {

    private static final String SLASH = "/";
    private static final String UNDERSCORE = "_";

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String DOMAIN = "vendor.example";
    public static final String DOWNLOAD = "download";
    public static final String LOGIN_URL = "demoapp://login";
    public static final String NEWS_PREFIX = "demoapp://news/";
    public static final String JOKE_PREFIX = "demoapp://joke/";
    public static final String MEINV_PREFIX = "demoapp://meinv/";
    public static final String TOPIC_PREFIX = "demoapp://topic/";
    public static final String VIDEO_PREFIX = "demoapp://video/";
    public static final String INQUIRY_PREFIX = "demoapp://inquiry/";
    public static final String KEYWORD_PREFIX = "demoapp://keyword/";
    public static final String POST_PREFIX = "demoapp://post/";
    public static final String CATALOG_PREFIX = "demoapp://catalog/";
    public static final String PRODUCT_PREFIX = "demoapp://product/";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_NEWS = 3;
    public static final int TYPE_JOKE = 4;
    public static final int TYPE_MEINV = 5;
    public static final int TYPE_TOPIC = 6;
    public static final int TYPE_VIDEO = 7;
    public static final int TYPE_INQUIRY_CREATE = 8;
    public static final int TYPE_INQUIRY = 9;
    public static final int TYPE_KEYWORD = 16;
    public static final int TYPE_POST = 17;
    public static final int TYPE_CATALOG = 18;
    public static final int TYPE_PRODUCT = 19;

    /**
     * Stays TYPE_NONE (0), with the empty key, when no rule matches.
     */
    private int objType;// 对象类型
    private String objKey = "";// 对象所引用的KEY
    /**
     * Set only for types whose path segment is parsed as a number.
     */
    private Long objId;

    public Long getObjId() {
        return objId;
    }

    public void setObjId(Long objId) {
        this.objId = objId;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public int getObjType() {
        return objType;
    }

    public void setObjType(int objType) {
        this.objType = objType;
    }

    /**
     * 解析URL
     *
     * @param url String
     * @return URLsUtils
     */
    public static final URLsUtils parseURL(String url) {
        // Empty input returns null without any parsing.
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        // A custom-scheme string such as NEWS_PREFIX followed by 123 is encoded and given the http
        // prefix so the URL constructor accepts it; the decode step below restores the original
        // text after that prefix, so the prefix checks still find it.
        url = ensureHttpPrefix(url);

        try {
            URL parsedUrl = new URL(url);
            URLsUtils urls = new URLsUtils();

            // 检查连接地址的类型
            url = URLDecoder.decode(url);
            // The download rule is checked first, so any string containing download or one of
            // these file extensions is TYPE_DOWNLOAD even when it also carries a custom prefix.
            if (StringUtils.contains(url, DOWNLOAD) || StringUtils.contains(parsedUrl.getQuery(), DOWNLOAD)
                    || StringUtils.contains(url, ".xls")
                    || StringUtils.contains(url, ".doc")
                    || StringUtils.contains(url, ".docx")
                    || StringUtils.contains(url, ".xlsx")) {

                // 下载
                urls.setObjKey(url);
                urls.setObjType(TYPE_DOWNLOAD);

            } else if (url.contains(LOGIN_URL)) {

                // 登录
                urls.setObjKey(url);
                urls.setObjType(TYPE_LOGIN);

            } else if (url.contains(NEWS_PREFIX)) {

                // 新闻
                urls.setObjId(Long.valueOf(extractPathSegment(url, NEWS_PREFIX)));
                urls.setObjKey(url);
                urls.setObjType(TYPE_NEWS);

            } else if (url.contains(JOKE_PREFIX)) {

                // 笑话
                urls.setObjId(Long.valueOf(extractPathSegment(url, JOKE_PREFIX)));
                urls.setObjKey(url);
                urls.setObjType(TYPE_JOKE);

            } else if (url.contains(MEINV_PREFIX)) {

                // 美女
                urls.setObjId(Long.valueOf(extractPathSegment(url, MEINV_PREFIX)));
                urls.setObjKey(url);
                urls.setObjType(TYPE_MEINV);

            } else if (url.contains(TOPIC_PREFIX)) {

                // 话题
                urls.setObjId(Long.valueOf(extractPathSegment(url, TOPIC_PREFIX)));
                urls.setObjKey(url);
                urls.setObjType(TYPE_TOPIC);

            } else if (url.contains(VIDEO_PREFIX)) {

                // 视频
                urls.setObjId(Long.valueOf(extractPathSegment(url, VIDEO_PREFIX)));
                urls.setObjKey(url);
                urls.setObjType(TYPE_VIDEO);

            } else if (url.contains(INQUIRY_PREFIX)) {

                // 问卷
                final String inquiryId = extractPathSegment(url, INQUIRY_PREFIX);
                // The segment create marks a new inquiry and has no numeric id; any other segment
                // must parse as a Long, or the exception handler returns null.
                if (StringUtils.equals("create", inquiryId)) {
                    urls.setObjKey(url);
                    urls.setObjType(TYPE_INQUIRY_CREATE);
                } else {
                    urls.setObjId(Long.valueOf(inquiryId));
                    urls.setObjKey(url);
                    urls.setObjType(TYPE_INQUIRY);
                }

            } else if (url.contains(KEYWORD_PREFIX)) {

                // 关键词
                urls.setObjKey(extractQueryValue(url, KEYWORD_PREFIX));
                // Keyword and catalog links keep as their key the text after the prefix up to the
                // first question mark, not the whole string.
                urls.setObjType(TYPE_KEYWORD);

            } else if (url.contains(POST_PREFIX)) {

                // 帖子
                urls.setObjId(Long.valueOf(extractPathSegment(url, POST_PREFIX)));
                urls.setObjKey(url);
                urls.setObjType(TYPE_POST);

            } else if (url.contains(CATALOG_PREFIX)) {

                // 目录
                urls.setObjKey(extractQueryValue(url, CATALOG_PREFIX));
                urls.setObjType(TYPE_CATALOG);
            } else if (url.contains(PRODUCT_PREFIX)) {

            	// 商品详情
            	urls.setObjId(Long.valueOf(extractPathSegment(url, PRODUCT_PREFIX)));
            	urls.setObjKey(url);
            	urls.setObjType(TYPE_PRODUCT);
            }

            // Also reached when no branch matched, giving an object of TYPE_NONE.
            return urls;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a malformed URL or a non-numeric id segment.
        return null;
    }

    private static final String extractPathSegment(String url, String prefix) {
        // Takes the text after the first occurrence of the prefix and keeps it up to the first
        // slash: for NEWS_PREFIX followed by 123/comments the result is 123.
        String s = url.substring(url.indexOf(prefix) + prefix.length());
        return s.contains(SLASH) ? s.split(SLASH)[0] : s;
    }

    private static final String extractQueryValue(String url, String key) {
        url = URLDecoder.decode(url);
        // Decodes once more, then keeps the text after the key up to the first question mark:
        // CATALOG_PREFIX followed by abc?page=2 yields abc.
        String v = url.substring(url.indexOf(key) + key.length());
        return v.contains("?") ? v.split("\\?")[0] : v;
    }

    private static final String ensureHttpPrefix(String url) {
        if (!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)) {
            // Encoding the whole string turns its colons and slashes into escapes, so the added
            // http prefix is the only scheme the URL parser sees.
            url = URLEncoder.encode(url);
            url = HTTP_PREFIX + url;
        }
        return url;
    }
}
