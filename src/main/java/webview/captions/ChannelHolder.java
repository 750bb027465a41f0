package webview.captions;

import com.onesignal.m0_2;

import m5.e_2;

public class ChannelHolder {
	/**
	 * Object so that one holder can carry either a web view or a channel. Readers must check the
	 * type.
	 */
	public final Object target;

	public ChannelHolder(m0_2 webView) {
		this.target = webView;
	}

	public ChannelHolder(b5.a_2 executor) {
		this.target = new messaging.MessageChannel(executor, "flutter/system", e_2.a);
	}
}
