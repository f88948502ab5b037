// Stand-in for the ad service's banner (com.google.android.gms.ads): an empty view that answers
// as AdRequest does.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(listener, new Runnable() {
			public void run() {
				listener.onAdLoaded();
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
