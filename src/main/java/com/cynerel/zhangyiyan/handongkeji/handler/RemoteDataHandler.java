/*
 * Each call runs its HTTP POST on threadPool and hands its answer to the callback through the main
 * looper. A request goes through open (server override, timeouts, content type), then the body is
 * written, then read turns the reply into text. Any IOException along the way, including a non-200
 * status, is logged and delivered as null json. serverUrl is public so that notify URLs given to
 * payment services follow the same override.
 */
package com.cynerel.zhangyiyan.handongkeji.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's server: form POSTs and multipart uploads on a shared pool, each answer handed to its
 * callback on the main thread (getJson() null when the call failed).
 * The system property zhangyiyan.server (for example http://127.0.0.1:8080) replaces the scheme and host of
 * every URL, keeping its path; unset, URLs go out as written.
 */
public class RemoteDataHandler {

    private static final String TAG = "RemoteDataHandler";
    /**
     * The property is read on every request, so setting it at runtime takes effect from the next
     * call.
     */
    public static final String SERVER_PROPERTY = "zhangyiyan.server";

    /**
     * With a cached pool, calls run in parallel with no bound on threads and no order between
     * them; idle threads are reused.
     */
    public static ExecutorService threadPool = Executors.newCachedThreadPool();

    public interface Callback {
        void dataLoaded(ResponseData data);
    }

    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // With the property unset or empty nothing is parsed, so any url string passes through
        // unchanged.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        URI uri = URI.create(url.trim());
        // Scheme, host, port and any fragment are dropped; the raw path and query are kept still
        // encoded, so a url with path /a/b.json and query x=1 becomes the server followed by
        // /a/b.json?x=1.
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        // Trailing slashes on the property are stripped, so a server ending in :8080/ still gives
        // a single slash before the path.
        return server.replaceAll("/+$", "") + rest;
    }

    /** The callers' flag changes nothing in a POST; it is accepted as given. */
    public static void asyncPost(final String url, final HashMap<String, String> params, Context context,
                                 boolean flag, final Callback callback) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = post(url, params);
                } catch (IOException e) {
                    Log.w(TAG, url + ": " + e);
                }
                // Success and IOException both reach deliver, so the callback hears about either.
                deliver(callback, json);
            }
        });
    }

    public static void asyncMultipartPost(final String url, final HashMap<String, String> params,
                                          final HashMap<String, File> files, final Callback callback) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String json = null;
                try {
                    json = multipart(url, params, files);
                } catch (IOException e) {
                    Log.w(TAG, url + ": " + e);
                }
                deliver(callback, json);
            }
        });
    }

    private static void deliver(final Callback callback, final String json) {
        // A new Handler on the main looper is made for each answer; the callback runs later on the
        // main thread, after this worker has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed, and the answer is then dropped.
                if (callback != null) {
                    callback.dataLoaded(new ResponseData(json));
                }
            }
        });
    }

    private static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are UTF-8 URL-encoded, and a null value goes out as an empty
                // string. Pair order follows HashMap iteration, not insertion.
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection conn = open(url, "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    private static String multipart(String url, Map<String, String> params, Map<String, File> files)
            throws IOException {
        // A random UUID makes the boundary unlikely to occur in any part's content.
        String boundary = "----" + UUID.randomUUID();
        HttpURLConnection conn = open(url, "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        // Text fields come first, then files; each part is --boundary, its headers, a blank line,
        // the content and CRLF.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> e : files.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"; filename=\"" + e.getValue().getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(e.getValue());
                copy(in, out);
                in.close();
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    private static HttpURLConnection open(String url, String contentType) throws IOException {
        // serverUrl is applied here, so every POST and upload follows the override.
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        // The call allows 15 s to connect and 30 s per read; a timeout ends it with an
        // IOException.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // Any status other than 200 becomes an IOException, so error bodies are never
            // delivered and the caller sees null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            copy(in, bytes);
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // disconnect runs on success and on failure alike, releasing the connection.
            conn.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
