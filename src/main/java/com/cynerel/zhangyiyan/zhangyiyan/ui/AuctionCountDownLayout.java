/*
 * Shows the time left until an auction ends as separate hour, minute and second labels that tick
 * once a second. setTimes stores the total length, the start time and an icon view, then sends
 * message 0 to a Handler on the main looper. Each message recomputes elapsed time from the wall
 * clock, writes the zero-padded parts and posts itself again one second later. When elapsed time
 * reaches the total, it switches the icon and colour, shows zeros and stops reposting. stop()
 * makes the next tick write zeros without reposting, and detaching from the window drops any
 * pending tick.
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
 * 拍卖活动的时间倒计时
 */
public class AuctionCountDownLayout extends FrameLayout {

	/**
	 * Countdown length in milliseconds, compared directly with elapsed milliseconds; as an int it
	 * holds at most about 24.8 days.
	 */
	private int totalTime;
	private TextView tvHour;
	private TextView tvSignal;
	private TextView tvMinute;
	private TextView tvSignal1;
	private TextView tvSecond;
	private ImageView imageView;
	/**
	 * Reset to true by setTimes and cleared only by stop(); while false a tick writes zeros and
	 * schedules nothing more.
	 */
	private boolean run = true;
	/**
	 * Elapsed milliseconds since the start time; re-read from the clock on every tick.
	 */
	long Time;
	private long startTime;

	public AuctionCountDownLayout(@NonNull Context context,
			@Nullable AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.auction_time, this);
		tvHour = (TextView) findViewById(R.id.tv_hour);
		tvSignal = (TextView) findViewById(R.id.tv_signal);
		tvMinute = (TextView) findViewById(R.id.tv_minute);
		tvSignal1 = (TextView) findViewById(R.id.tv_signal1);
		tvSecond = (TextView) findViewById(R.id.tv_second);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the queued tick so the one-second chain ends once the view leaves the window; a
		// later setTimes starts it again.
		handler.removeMessages(0);
	}

	private void setTextColor(int colorOver) {
		tvHour.setTextColor(colorOver);
		tvMinute.setTextColor(colorOver);
		tvSecond.setTextColor(colorOver);
		tvSignal.setTextColor(colorOver);
		tvSignal1.setTextColor(colorOver);
	}

	/**
	 * 
	 * @param time
	 *            总时长
	 * @param mT
	 *            开始记时的时间
	 * @param imageView
	 *            随倒计时状态切换图标的图片
	 */
	@SuppressLint("NewApi")
	public void setTimes(int time, long mT, ImageView imageView) {
		this.imageView = imageView;
		this.totalTime = time;
		this.startTime = mT;
		this.run = true;
		long t2 = System.currentTimeMillis();
		// Elapsed time is taken here and on each tick. With totalTime 3600000 and mT ten minutes ago, Time is
		// 600000 and the first tick shows 00:50:00.
		Time = t2 - mT;
		// Clearing the queue first keeps a single tick chain, because a second setTimes call would
		// otherwise leave two chains reposting every second.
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
						// The finished branch does not repost, so the chain ends here until
						// setTimes is called again.
						if (mTime >= totalTime) {
							// 时间到了
							imageView
									.setImageResource(R.mipmap.auctionunselected);
							tvHour.setText("距离拍卖结束00小时");
							tvMinute.setText("00分");
							tvSecond.setText("00秒");
							setTextColor(ContextCompat.getColor(getContext(),
									R.color.colorOver));
						} else {
							// 时间没到
							long leftTime = totalTime - mTime;
							imageView.setImageResource(R.mipmap.auctionselected);
							setTextColor(ContextCompat.getColor(getContext(),
									R.color.colorCounting));

							// With leftTime 3723500, hour is 1, minute is (3723500 - 3600000) /
							// 60000 = 2 and second is 3500 / 1000 = 3; the leftover 500 ms is
							// truncated.
							long hour = leftTime / 1000 / 60 / 60;
							long minute = (leftTime - hour * 60 * 60 * 1000)
									/ 1000 / 60;
							long second = (leftTime - hour * 60 * 60 * 1000
									- minute * 60 * 1000) / 1000;

							// The nested branches pad each of hour, minute and second with "0"
							// independently when it is below 10, so the example above shows 01小时
							// 02分 03秒; hours above 99 print in full.
							if (second >= 10) {
								if (minute >= 10) {
									if (hour >= 10) {
										tvHour.setText("距离拍卖结束" + hour + "小时");
										tvMinute.setText(minute + "分");
										tvSecond.setText(second + "秒");
									} else {
										tvHour.setText("距离拍卖结束" + "0" + hour
												+ "小时");
										tvMinute.setText(minute + "分");
										tvSecond.setText(second + "秒");
									}

								} else {
									if (hour >= 10) {
										tvHour.setText("距离拍卖结束" + hour + "小时");
										tvMinute.setText("0" + minute + "分");
										tvSecond.setText(second + "秒");
									} else {
										tvHour.setText("距离拍卖结束" + "0" + hour
												+ "小时");
										tvMinute.setText("0" + minute + "分");
										tvSecond.setText(second + "秒");
									}
								}

							} else {
								if (minute >= 10) {
									if (hour >= 10) {
										tvHour.setText("距离拍卖结束" + hour + "小时");
										tvMinute.setText(minute + "分");
										tvSecond.setText("0" + second + "秒");
									} else {
										tvHour.setText("距离拍卖结束" + "0" + hour
												+ "小时");
										tvMinute.setText(minute + "分");
										tvSecond.setText("0" + second + "秒");
									}

								} else {
									if (hour >= 10) {
										tvHour.setText("距离拍卖结束" + hour + "小时");
										tvMinute.setText("0" + minute + "分");
										tvSecond.setText("0" + second + "秒");
									} else {
										tvHour.setText("距离拍卖结束" + "0" + hour
												+ "小时");
										tvMinute.setText("0" + minute + "分");
										tvSecond.setText("0" + second + "秒");
									}
								}
							}
							// Each tick reads the clock again, so a late message changes only when
							// the text updates, not the value shown.
							handler.sendEmptyMessageDelayed(0, 1000);
						}
					} else {
						// After stop() only the text is zeroed; the icon and colour from the last
						// tick stay as they were.
						tvHour.setText("距离拍卖结束00小时");
						tvMinute.setText("00分");
						tvSecond.setText("00秒");
					}
				}
				default:
					break;
			}
		};
	};

}
