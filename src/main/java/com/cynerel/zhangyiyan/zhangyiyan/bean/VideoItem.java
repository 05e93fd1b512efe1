/*
 * Builds a serializable video record from one media Cursor row, copying four column values into
 * public fields.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;

public class VideoItem implements Serializable {

	public String title;
	public String data;
	public long size;
	public long duration;

	/**
	 * Reads the row the cursor already points at and neither moves nor closes the cursor;
	 * getColumnIndex yields -1 when a column is missing from the projection.
	 */
	public static VideoItem fromCursor(Cursor mCursor) {
		VideoItem videoItem = new VideoItem();
		videoItem.title = mCursor.getString(mCursor
				.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
		videoItem.data = mCursor.getString(mCursor
				.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
		videoItem.size = mCursor.getLong(mCursor
				.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));
		videoItem.duration = mCursor.getLong(mCursor
				.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
		return videoItem;
	}
}
