/*
 * Downloads a URL into a local file on a blocking HTTP client, with optional resume that requests
 * only the bytes after what the file already holds. download measures any existing file and sends
 * a GET, adding a Range header when resuming. It streams the body, unzipping it when the server
 * reports gzip, and reports progress in steps of about five percent. Finally it closes the
 * streams, shuts the client down and signals completion. Everything runs synchronously on the
 * calling thread.
 */
package com.norvivel.core.utils;

import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 *
 * 标题：FileDownloader <br/>
 * 描述：文件下载器 <br/>
 *
 */
public class FileDownloader
{

    private static final int BUFFER_SIZE = 8192;
    /**
     * Ten seconds to connect, then forty seconds allowed between data reads, both in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int SOCKET_TIMEOUT = 40000;

    /**
     * onProgress receives a percent of this request's body. onComplete fires only after a 200 or
     * 206 reply has been fully read.
     */
    public interface DownloadListener
    {
        void onComplete();

        void onProgress(int progress);
    }

    /**
     * 下载一个资源文件
     * 
     * @param url 资源文件的路径url
     * @param file 资源文件的本地地址文件对象
     * @param append 如果文件已存在，true追加；false：覆盖
     * @return 下载成功的文件的长度
     * @throws Exception 下载失败时
     */
    public static long download(String url, File file, boolean append, DownloadListener listener)
            throws Exception
    {
        // bytes_sum stays at -1 unless the server answers 200 or 206, and that -1 turns into the
        // thrown Exception at the end.
        long bytes_loaded = 0;
        long bytes_sum = -1;
        int downloadFileSize = 0;
        long totalFileSize = 0;
        int progress_steps = 0;
        // When not appending, an existing regular file is deleted first. The result of delete() is
        // not checked.
        if (!append && file.exists() && file.isFile())
            file.delete();
        if (append && file.exists())
        {
            FileInputStream fileInputStream = null;
            try
            {
                fileInputStream = new FileInputStream(file);
                // At offset 0, available() gives the file length, which becomes the resume offset.
                downloadFileSize = fileInputStream.available();
            }
            catch (IOException e)
            {
                throw e;
            }
            finally
            {
                if (fileInputStream != null)
                    fileInputStream.close();
            }

        }
        HttpGet httpGet = new HttpGet(url);
        if (downloadFileSize > 0)
            httpGet.addHeader("RANGE", "bytes=" + downloadFileSize + "-");
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established
        HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);
        // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is
        // the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);
        HttpClient client = new DefaultHttpClient(httpParameters);
        InputStream in = null;
        FileOutputStream out = null;
        try
        {
            HttpResponse res = client.execute(httpGet);
            int status = res.getStatusLine().getStatusCode();
            if (status == 200 || status == 206)
            {
                in = res.getEntity().getContent();
                // This is the entity's Content-Length, which for a 206 reply covers only the
                // remaining range. percent therefore tracks this request, not the whole file.
                totalFileSize = res.getEntity().getContentLength();
                // 判断是否要解压处理
                Header contentEncoding = res.getFirstHeader("Content-Encoding");
                if (contentEncoding != null
                        && contentEncoding.getValue().equalsIgnoreCase("gzip"))
                {
                    in = new GZIPInputStream(in);
                }
                // The file is appended only when resume was asked for and the server actually
                // answered 206. A plain 200 carries the full body, so the file is rewritten from
                // the start instead of getting duplicated content.
                out = new FileOutputStream(file, append && status == 206);
                bytes_loaded = 0;
                byte[] buf = new byte[BUFFER_SIZE];
                int n = 0;
                int percent = 0;
                while ((n = in.read(buf)) > 0)
                {
                    out.write(buf, 0, n);
                    out.flush();
                    bytes_loaded += n;
                    percent = (int) (bytes_loaded * 100 / totalFileSize);
                    // The first chunk always reports and sets progress_steps to 5. After that a
                    // report needs percent > progress_steps + 5, so reports come at 11, then 16,
                    // and so on. Each report raises progress_steps by only 5, so a jump from 11 to
                    // 50 yields reports on several following chunks until the steps catch up.
                    if (progress_steps == 0 || percent - 5 > progress_steps)
                    {
                        progress_steps += 5;
                        if (listener != null)
                        {
                            listener.onProgress(percent);
                        }
                    }
                }
                // This counts only bytes written in this call. A resume from 1000 bytes that
                // fetches 3000 more returns 3000, not the file's total length.
                bytes_sum = bytes_loaded;
                if (bytes_sum < 0)
                    bytes_sum = 0;
            }
        }
        finally
        {
            // The finally block runs on every path, including exceptions from execute or read,
            // closing both streams and shutting down the client's connections.
            if (out != null)
                out.close();
            if (in != null)
                in.close();
            client.getConnectionManager().shutdown();
        }
        if (bytes_sum < 0)
            throw new Exception("Download file fail: " + url);
        if (listener != null)
        {
            listener.onComplete();
        }

        return bytes_sum;
    }
}
