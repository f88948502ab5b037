// Stand-in for the game server's callback (App42).
package com.shephertz.app42.paas.sdk.android;

public interface App42CallBack {

	void onSuccess(Object response);

	void onException(Exception ex);
}
