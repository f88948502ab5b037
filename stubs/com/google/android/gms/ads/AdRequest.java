// Stand-in for the ad service's request (com.google.android.gms.ads): it has no ads unless a
// test's own call puts one in with putTestAd.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private static boolean testAd = false;

	/** Only a test calls this: the next answers are an ad (true) or no fill (false). */
	public static void putTestAd(boolean ad) {
		testAd = ad;
	}

	/** Answers on the main thread after loadAd returns: the ad when one was put in, else no fill. */
	void answer(final AdListener listener, final Runnable loaded) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null)
					return;
				if (testAd)
					loaded.run();
				else
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
			}
		});
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
