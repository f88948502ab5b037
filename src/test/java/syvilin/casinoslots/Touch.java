/*
 * Sends synthetic touches to a view: send dispatches one MotionEvent, tap sends a down then an up
 * at one point, and the button form taps the button's centre.
 */
package syvilin.casinoslots;

import android.view.MotionEvent;
import android.view.View;

/** Touches as a finger gives them to a view. */
class Touch {

	static void send(View view, int action, int x, int y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(View view, int x, int y) {
		send(view, MotionEvent.ACTION_DOWN, x, y);
		send(view, MotionEvent.ACTION_UP, x, y);
	}

	static void tap(View view, Buttons button) {
		tap(view, button.getX() + button.getW() / 2, button.getY() + button.getH() / 2);
	}
}
