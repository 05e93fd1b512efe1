/*
 * Uploads a video in two chained requests that start in the constructor. The first POST sends the
 * file name and cover URL and expects an upload address and a video id in its "data" object.
 * upload() then sends the file as the multipart part "file", together with that video id, to the
 * returned address. Success needs status 1 and non-empty data in the second reply, and is stored
 * in isSuccess and successUrl. The progress dialog is dismissed at the end of whichever step ends
 * the chain, so callers read the fields when it closes.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.bean.UpLoadPicBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * 上传视频：构造时即开始。先向视频服务要一个上传地址（getAuth/createUploadAuth.json），再把视频
 * 作为 "file" 传到该地址；完成（成功或失败）后关闭传入的 ProgressDialog，
 * 调用者在其 OnDismissListener 里读 isSuccess / successUrl（视频的播放地址）。
 */
public class UpLoadVideoUtils {

    private static final String TAG = "UpLoadVideoUtils";

    public boolean isSuccess = false;
    public String successUrl;

    /**
     * Kept as a field because the second callback, inside upload(), runs after the constructor has
     * returned and still has to dismiss it.
     */
    private final ProgressDialog progressDialog;

    public UpLoadVideoUtils(Context context, String videoPath, String coverUrl, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        final File video = new File(videoPath);
        HashMap<String, String> params = new HashMap<>();
        params.put("filename", video.getName());
        params.put("coverurl", coverUrl);
        RemoteDataHandler.asyncPost(Constants.URL_GET_VIDEO_UPLOAD_AUTH, params, context, false, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i(TAG, "上传地址的json:" + json);
                // Both values start as null, so a null reply, bad JSON or a status other than 1
                // all end in the failure branch below.
                String uploadUrl = null;
                String videoId = null;
                if (json != null) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject auth = object.optJSONObject("data");
                        // optString with a null fallback leaves uploadUrl null when
                        // "uploadAddress" is absent, and the emptiness check below treats that as
                        // failure.
                        if (object.optInt("status") == 1 && auth != null) {
                            uploadUrl = auth.optString("uploadAddress", null);
                            // An absent videoId is sent as an empty "videoid" parameter rather
                            // than stopping the upload.
                            videoId = auth.optString("videoId", "");
                        }
                    } catch (JSONException e) {
                        Log.w(TAG, "createUploadAuth: " + e);
                    }
                }
                // Without an address the chain stops here, and the dialog closes with isSuccess
                // still false.
                if (TextUtils.isEmpty(uploadUrl)) {
                    progressDialog.dismiss();
                } else {
                    upload(uploadUrl, videoId, video);
                }
            }
        });
    }

    /**
     * Called only with a non-empty address. Its reply decides the result fields, and it always
     * closes the dialog, including when Gson throws, because the dismiss call comes after the try
     * block.
     */
    private void upload(String uploadUrl, String videoId, File video) {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoid", videoId);
        HashMap<String, File> files = new HashMap<>();
        files.put("file", video);
        RemoteDataHandler.asyncMultipartPost(uploadUrl, params, files, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i(TAG, "上传视频的json:" + json);
                if (json != null) {
                    try {
                        UpLoadPicBean bean = new Gson().fromJson(json, UpLoadPicBean.class);
                        if (bean != null && bean.getStatus() == 1 && !TextUtils.isEmpty(bean.getData())) {
                            successUrl = bean.getData();
                            isSuccess = true;
                        }
                    } catch (JsonParseException e) {
                        Log.w(TAG, "upload: " + e);
                    }
                }
                progressDialog.dismiss();
            }
        });
    }
}
