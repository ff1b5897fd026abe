// Stand-in for Tencent XG push's local notification, which is not served.
package com.tencent.android.tpush;

/**
 * Keeps the text and time strings without checks, only for toString.
 */
public class XGLocalMessage {
	private String title, content, date, hour, min;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setMin(String min) {
		this.min = min;
	}

	@Override
	public String toString() {
		return title + " / " + content + " at " + date + " " + hour + ":" + min;
	}
}
