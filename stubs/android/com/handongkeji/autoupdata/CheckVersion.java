// Stand-in for the handongkeji update checker. update() POSTs checkUrl (through RemoteDataHandler.serverUrl; the
// URL's query goes as the form body) on a background thread and reads
//   {"status":1,"data":{"versionCode":2,"versionName":"1.1","content":"...","url":"http://.../app.apk"}}
// When data.versionCode is above the app's own versionCode it offers the update in a dialog (更新 opens data.url in
// the browser, 取消 closes it); otherwise, or on any failure, it stays quiet.
package com.handongkeji.autoupdata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckVersion {
    public static String checkUrl;

    public static void update(final Activity activity) {
        final String url = checkUrl;
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject answer = new JSONObject(post(url));
                    JSONObject data = answer.optJSONObject("data");
                    int current = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionCode;
                    if (answer.optInt("status") != 1 || data == null || data.optInt("versionCode") <= current) {
                        return;
                    }
                    final String content = data.optString("content");
                    final String download = data.optString("url");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            offer(activity, content, download);
                        }
                    });
                } catch (Exception e) {
                    Log.w("CheckVersion", "update check failed: " + e);
                }
            }
        }).start();
    }

    private static void offer(final Activity activity, String content, final String download) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(RemoteDataHandler.serverUrl(download))));
                        } catch (ActivityNotFoundException e) {
                            Log.w("CheckVersion", "no app opens " + download);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static String post(String url) throws Exception {
        int q = url.indexOf('?');
        String body = q < 0 ? "" : url.substring(q + 1);
        HttpURLConnection conn = (HttpURLConnection) new URL(
                RemoteDataHandler.serverUrl(q < 0 ? url : url.substring(0, q))).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
