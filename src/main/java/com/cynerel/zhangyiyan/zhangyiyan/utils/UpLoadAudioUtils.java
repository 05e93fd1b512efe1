/*
 * Uploads one audio file as the multipart part "file" to the voice upload URL as soon as the
 * object is constructed, then records the outcome in two public fields. The reply is parsed with
 * Gson into UpLoadPicBean, and only status 1 with a non-empty data string counts as success. The
 * progress dialog is dismissed on every reply that reaches the callback, so a caller can read the
 * fields once it closes.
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

import java.io.File;
import java.util.HashMap;

/**
 * 上传语音：构造时即开始上传，完成（成功或失败）后关闭传入的 ProgressDialog，
 * 调用者在其 OnDismissListener 里读 isSuccess / successUrl。
 */
public class UpLoadAudioUtils {

    /**
     * Stays false on a null reply, JSON that Gson cannot parse, a status other than 1 or an empty
     * data string.
     */
    public boolean isSuccess = false;
    public String successUrl;

    public UpLoadAudioUtils(Context context, String audioPath, final ProgressDialog progressDialog) {
        HashMap<String, File> files = new HashMap<>();
        files.put("file", new File(audioPath));
        RemoteDataHandler.asyncMultipartPost(Constants.URL_UPLOAD_VOICE, null, files, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.i("test111", "上传语音的json:" + json);
                if (json != null) {
                    UpLoadPicBean bean = null;
                    try {
                        bean = new Gson().fromJson(json, UpLoadPicBean.class);
                    } catch (JsonParseException e) {
                        Log.e("test111", "上传语音的json解析失败", e);
                    }
                    if (bean != null && bean.getStatus() == 1 && !TextUtils.isEmpty(bean.getData())) {
                        successUrl = bean.getData();
                        isSuccess = true;
                    }
                }
                // This sits outside the json check, so a failed or empty reply also closes the
                // dialog and the caller is never left waiting.
                progressDialog.dismiss();
            }
        });
    }
}
