package syvilin.casinoslots;

/**
 * One touch as EoCanvas hands it on: action 0 press, 1 release, 2 move, at x,y.
 */
public class UserEvent {

	private int action;
	private int x;
	private int y;

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
