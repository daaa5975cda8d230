/* Stand-in for the sunshine retrofit request builder (library not served): POSTs the parameters
 * form-urlencoded (multipart/form-data when a file is added) to base URL + path on a background
 * thread, keeps the cookies the server sets (the login session) and sends them back, and calls the
 * callback on the main thread. */
package com.sunshine.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.sunshine.retrofit.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {

    private static volatile String baseUrl;
    /** Cookie name to value, as last set by the server. */
    private static final Map<String, String> cookies = new LinkedHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "RequestBuilder");
        t.setDaemon(true);
        return t;
    });

    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private HttpCallback callback;

    /** The base URL every path is appended to, e.g. "http://127.0.0.1:8080/api/". */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public RequestBuilder(String path) {
        this.path = path;
    }

    /** A form parameter; a null value is left out. */
    public RequestBuilder param(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestBuilder params(Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            param(e.getKey(), e.getValue());
        }
        return this;
    }

    /** A file part; the request is then sent as multipart/form-data. */
    public RequestBuilder file(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RequestBuilder callback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        final String base = baseUrl;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String body = null;
            String error = null;
            try {
                if (base == null) {
                    throw new IOException("base URL not set");
                }
                body = post(base + path);
            } catch (IOException | RuntimeException e) {
                error = e.toString();
            }
            final String answer = body;
            final String reason = error;
            if (callback != null) {
                mainHandler.post(() -> {
                    if (reason == null) {
                        callback.onSuccess(answer);
                    } else {
                        callback.onError(reason);
                    }
                });
            }
        });
    }

    private String post(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            synchronized (cookies) {
                if (!cookies.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (Map.Entry<String, String> c : cookies.entrySet()) {
                        sb.append(sb.length() == 0 ? "" : "; ").append(c.getKey()).append('=').append(c.getValue());
                    }
                    conn.setRequestProperty("Cookie", sb.toString());
                }
            }
            byte[] out;
            if (files.isEmpty()) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                out = formBody();
            } else {
                String boundary = "----RequestBuilder" + UUID.randomUUID().toString().replace("-", "");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                out = multipartBody(boundary);
            }
            conn.setFixedLengthStreamingMode(out.length);
            try (OutputStream os = conn.getOutputStream()) {
                os.write(out);
            }
            int code = conn.getResponseCode();
            keepCookies(conn.getHeaderFields());
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), "UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private byte[] formBody() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    private byte[] multipartBody(String boundary) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : params.entrySet()) {
            buf.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            buf.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + e.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(e.getValue())) {
                buf.write(readAll(in));
            }
            buf.write("\r\n".getBytes("UTF-8"));
        }
        buf.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return buf.toByteArray();
    }

    private static void keepCookies(Map<String, List<String>> headers) {
        synchronized (cookies) {
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if (!"Set-Cookie".equalsIgnoreCase(h.getKey())) {
                    continue;
                }
                for (String header : h.getValue()) {
                    for (HttpCookie c : HttpCookie.parse(header)) {
                        if (c.hasExpired()) {
                            cookies.remove(c.getName());
                        } else {
                            cookies.put(c.getName(), c.getValue());
                        }
                    }
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
