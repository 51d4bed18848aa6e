/*
 * Records microphone audio to a named file as AMR narrowband at 8000 Hz, stopping by itself after
 * MAX_DURATION_MS, which is 360000 ms. startRecording builds a fresh MediaRecorder, prepares and
 * starts it, and on failure drops it and shows a busy toast; stopRecording stops, releases and
 * nulls it. The amplitude getters read the live recorder for a level meter, and the remaining
 * helpers build file names and paths.
 */
package com.garlara.secret.media;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import com.garlara.secret.api.MediaFileUtils;
import com.garlara.view.toast.IlunToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecorder {
	/**
	 * Null whenever no recording is open; the methods below check it before use.
	 */
	private MediaRecorder recorder = null;
	private Context context;

	/** 最多录6分钟 */
	public static final int MAX_DURATION_MS = 6 * 60 * 1000;
	private double smoothedAmplitude = 0;

	/** 日记录音 */
	public static final int SOUND_REC_TYPE_DIARY = 1;

	public VoiceRecorder(Context context) {
		this.context = context;
	}

	/**
	 * 开始录音 使用amr格式
	 * 
	 * @param name
	 */

	public void startRecording(String name) {
		/** 检查SD卡是否可用 */
		if (Environment.getExternalStorageState().equals("mounted")) {
			// Reached only when external storage reports "mounted"; otherwise the call returns
			// without recording or any message.
			configureRecorder(name);
			try {
				recorder.prepare();
				recorder.start();
				smoothedAmplitude = 0;
			} catch (IllegalStateException e) {
				e.printStackTrace();

				// Nulling recorder makes stopRecording and the amplitude getters treat the failed
				// start as no recording.
				recorder = null;
				new IlunToast(context).show("当前录音设备忙");
			} catch (IOException e) {
				e.printStackTrace();

				recorder = null;
				new IlunToast(context).show("当前录音设备忙");
			}catch (RuntimeException e) {
				e.printStackTrace();

				recorder = null;
				new IlunToast(context).show("当前录音设备忙");
			}
		} 
	}

	/** 配置录音 */
	private void configureRecorder(String name) {
		if (recorder == null) {
			recorder = new MediaRecorder();
		}
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setAudioSamplingRate(8000);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setMaxDuration(MAX_DURATION_MS);

		recorder.setOutputFile(name);
	}

	/**
	 * 开始录音支持监听
	 * 
	 * @param name
	 * @param listener
	 */
	public void startRecordingWithErrorListener(String name,
			MediaRecorder.OnErrorListener listener) {
		startRecording(name);
		// recorder is null after a failed start, so the listener is attached only to a running
		// recording.
		if (recorder != null) {
			recorder.setOnErrorListener(listener);
		}
	}

	/** 根据语音组装文件名 */
	public String buildFileName(String id) {
		// Example: id "7" gives "7_" plus the minute stamp, "_", the epoch milliseconds and
		// ".amr"; the milliseconds tell apart names made within one minute.
		String prefs = id + "_"
				+  new SimpleDateFormat("yyyy_MM_dd_HH_mm").format(new Date()) + "_"
				+System.currentTimeMillis();

		prefs += ".amr";
		return prefs;

	}

	/** 组装录音文件的完整路径，日记录音以 diary 开头 */
	public static String genrateFileFullPath(Context context, String name, int type) {
		String prefix = type == SOUND_REC_TYPE_DIARY ? "diary" : "voice";
		return MediaFileUtils.getSoundDirForToday() + prefix + name + ".amr";
	}

	public String createFileName(String id) {
		return buildFileName(id);
	}

	public void start(String name) {
		startRecording(name);
	}

	public void stop() {
		stopRecording();
	}

	public void release() {
		stopRecording();
	}

	/** 停止录音 */
	public void stopRecording() {
		if (recorder != null) {
			try {
				// stop throws IllegalStateException when the recorder never started; the finally
				// block still releases it.
				recorder.stop();

			} catch (IllegalStateException e) {
				e.printStackTrace();

			}finally {
				recorder.release();
				recorder = null;

			}

		}
	}

	/** 结束录音 */
	public void finish() {
		stopRecording();
	}

	/** 重置录音 */
	public void resetRecorder() {
		if (recorder != null) {
			recorder.reset();
		}
	}

	/** 停止录音 */
	public void stopRecorder() {
		if (recorder != null) {
			// Unlike stopRecording, this keeps the recorder unreleased and non-null.
			recorder.stop();
		}
	}

	/** 开始录音 */
	public void startRecorder() {
		if (recorder != null) {
			recorder.start();
		}
	}

	/** 获取此刻最大振幅，用于更新mic level */
	public double getAmplitude() {
		// getMaxAmplitude returns the peak since its previous call, scaled by 2700.0; a peak of
		// 5400 gives 2.0.
		return (recorder != null ? (recorder.getMaxAmplitude()) / 2700.0 : 0);
	}

	/**
	 * low-pass filtered,后期去动画卡顿、晃动的最佳方案
	 */
	private static final double SMOOTHING_FACTOR = 0.6;

	public double getSmoothedAmplitude() {
		// Blends 60% of the new reading with 40% of the last: from 0 with readings of 2.0 it gives
		// 1.2, then 1.68. Each call also resets the recorder's peak.
		smoothedAmplitude = SMOOTHING_FACTOR * getAmplitude()
				+ (1 - SMOOTHING_FACTOR) * smoothedAmplitude;
		return smoothedAmplitude;
	}

}
