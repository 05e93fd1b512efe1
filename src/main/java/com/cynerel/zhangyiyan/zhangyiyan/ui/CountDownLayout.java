/*
 * Shows the time left in a lottery countdown as a minutes label and a seconds label, updated once
 * a second. setTimes records the total length, the start time and an icon view, then starts a
 * chain of message-0 ticks on a main-looper Handler. Each tick derives the remaining time from the
 * wall clock and writes zero-padded minutes and seconds. It reposts after one second until the
 * time runs out, and then swaps the icon and colour. stop() and detaching from the window end the
 * chain in the same way as in the auction countdown.
 */
package com.cynerel.zhangyiyan.zhangyiyan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerel.zhangyiyan.R;

/**
 * 抽奖活动的时间倒计时
 */
public class CountDownLayout extends FrameLayout {

	/**
	 * Countdown length in milliseconds; minutes are never folded into hours, so 90 minutes left
	 * shows as 90:00.
	 */
	private int totalTime;
	private TextView tvMinute;
	private TextView tvSignal;
	private TextView tvSecond;
	private ImageView imageView;
	private boolean run = true;
	/**
	 * Elapsed milliseconds since the start time; re-read from the clock on every tick.
	 */
	long Time;
	private long startTime;

	public CountDownLayout(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.time_count, this);
		tvMinute = (TextView) findViewById(R.id.tv_minute);
		tvSignal = (TextView) findViewById(R.id.tv_signal);
		tvSecond = (TextView) findViewById(R.id.tv_second);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Without this, the self-reposting tick would keep running against a view that is no
		// longer shown.
		handler.removeMessages(0);
	}

	private void setTextColor(int colorOver) {
		tvMinute.setTextColor(colorOver);
		tvSecond.setTextColor(colorOver);
		tvSignal.setTextColor(colorOver);
	}

	/**
	 *
	 * @param time 总时长
	 * @param mT 开始记时的时间
	 * @param imageView 随倒计时状态切换图标的图片
	 */
	@SuppressLint("NewApi")
	public void setTimes(int time, long mT, ImageView imageView) {
		this.imageView = imageView;
		this.totalTime = time;
		this.startTime = mT;
		this.run = true;
		long t2 = System.currentTimeMillis();
		// Computed from the wall clock here and on each tick; a start time in the future makes this negative and
		// the remaining time exceed totalTime.
		Time = t2 - mT;
		// Dropping pending ticks before sending a new one prevents two chains from updating the
		// labels at once.
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	public void stop() {
		this.run = false;

	}

	@SuppressLint("NewApi")
	private Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: {
					if (run) {
						Time = System.currentTimeMillis() - startTime;
						long mTime = Time;
						// Reaching the total ends the chain, because only the other branch
						// reposts.
						if (mTime >= totalTime) {
							// 时间到了
							imageView
									.setImageResource(R.mipmap.icon_huihongbao);
							tvMinute.setText("00");
							tvSecond.setText("00");
							setTextColor(ContextCompat.getColor(getContext(),
									R.color.colorOver));
						} else {
							// 时间没到
							long leftTime = totalTime - mTime;
							imageView.setImageResource(R.mipmap.icon_hongbao);
							setTextColor(ContextCompat.getColor(getContext(),
									R.color.colorCounting));

							// With leftTime 125900, minute is 125900 / 60000 = 2 and second is
							// 5900 / 1000 = 5, so the labels read "02" and "05".
							long minute = leftTime / 1000 / 60;
							long second = (leftTime - minute * 60 * 1000) / 1000;
							if (second >= 10) {
								if (minute >= 10) {
									tvMinute.setText(minute + "");
									tvSecond.setText(second + "");
								} else {
									tvMinute.setText("0" + minute);
									tvSecond.setText(second + "");
								}

							} else {
								if (minute >= 10) {
									tvMinute.setText(minute + "");
									tvSecond.setText("0" + second);
								} else {
									tvMinute.setText("0" + minute);
									tvSecond.setText("0" + second);
								}
							}
							// Because the remaining time is recomputed from the clock, a delayed
							// message does not carry its lateness into later ticks.
							handler.sendEmptyMessageDelayed(0, 1000);
						}
					} else {
						// A stopped tick only zeroes the labels; icon and colour keep their last
						// state.
						tvMinute.setText("00");
						tvSecond.setText("00");
					}
				}
				default:
					break;
			}
		};
	};

}
