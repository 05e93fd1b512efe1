/*
 * Records microphone audio into a time-named .m4a under Constants.CACHE_VOICE. While recording, it
 * polls the level on a main-thread Handler. startRecord and stopRecord bracket one recording, and
 * a non-null mediaRecorder marks one in progress. updateStatus stops rescheduling once the
 * recorder is null. stopRecord hands the finished path, or null, to the listener synchronously.
 */
package com.cynerel.zhangyiyan.zhangyiyan.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynerel.zhangyiyan.zhangyiyan.common.Constants;

import java.io.File;
import java.io.IOException;

/**
 * 录音：MediaRecorder 录成 AAC（.m4a）存在 Constants.CACHE_VOICE，录音中每 100 ms 报一次音量和时长。
 */
public class AudioRecoderUtils {

    private static final String TAG = "AudioRecoderUtils";
    private static final int UPDATE_INTERVAL = 100;

    private MediaRecorder mediaRecorder;
    private String filePath;
    private long startTime;
    private OnAudioStatusUpdateListener listener;
    /**
     * Bound to the main looper, so updateStatus and its listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable updateStatus = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            int amplitude = mediaRecorder.getMaxAmplitude();
            // Converts the peak amplitude to decibels relative to 1, e.g. 32767 gives about 90.3;
            // 0 or 1 give 0 rather than a log of zero.
            double db = amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
            if (listener != null) {
                listener.onUpdate(db, System.currentTimeMillis() - startTime);
            }
            // Reschedules itself; removeCallbacks in stopRecord and the null check above end the
            // loop.
            handler.postDelayed(this, UPDATE_INTERVAL);
        }
    };

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A second call while recording is ignored, so the running file is not replaced.
        if (mediaRecorder != null) {
            return;
        }
        filePath = Constants.CACHE_VOICE + "/" + System.currentTimeMillis() + ".m4a";
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs source, format, encoder, output file, prepare, then start in
            // this order; a wrong order throws IllegalStateException, which the catch handles.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(filePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Taken after start(), so reported durations leave out setup time.
            startTime = System.currentTimeMillis();
            handler.post(updateStatus);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "startRecord: " + e);
            // Releasing and resetting the fields lets a later startRecord try again; the partial
            // file is removed.
            mediaRecorder.release();
            mediaRecorder = null;
            new File(filePath).delete();
            filePath = null;
        }
    }

    /**
     * Stops and tells the listener at once (before returning) with the file, or null when nothing
     * was recorded.
     */
    public void stopRecord() {
        // Removed first so no update fires after onStop.
        handler.removeCallbacks(updateStatus);
        String path = null;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
                // The path is kept only when stop succeeds; otherwise the listener receives null.
                path = filePath;
            } catch (RuntimeException e) {
                // stop() right after start() has no data to write
                Log.w(TAG, "stopRecord: " + e);
                new File(filePath).delete();
            }
            // Released whether or not stop succeeded.
            mediaRecorder.release();
            mediaRecorder = null;
            filePath = null;
        }
        // The listener hears onStop even when nothing was recording, with null.
        if (listener != null) {
            listener.onStop(path);
        }
    }

    public interface OnAudioStatusUpdateListener {
        /**
         * db as computed in updateStatus; time in ms since recording started.
         */
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }
}
