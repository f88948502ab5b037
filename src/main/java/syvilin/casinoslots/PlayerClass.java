/*
 * Holds one player's position, destination, cell indexes, enable flags and score as plain fields
 * behind get and set pairs.
 */
package syvilin.casinoslots;

public class PlayerClass {

	int CurrentX;
	int CurrentY;
	int DestX;
	int DestY;
	int currentCellPosition;
	boolean PlayerEnable;
	boolean PlayerBallMoveEnable;
	int DestCellPosition;
	int PlayerScore;

	/**
	 * No setter checks its value or updates another field, so callers must keep the coordinates,
	 * currentCellPosition and DestCellPosition in step themselves; every field starts at 0 or
	 * false.
	 */
	public void setCurrentX(int Value) {
		this.CurrentX = Value;

	}

	public int getCurrentX() {
		return CurrentX;

	}

	public void setCurrentY(int Value) {
		this.CurrentY = Value;

	}

	public int getCurrentY() {
		return CurrentY;

	}

	public void setDestX(int Value) {
		this.DestX = Value;

	}

	public int getDestX() {
		return DestX;

	}

	public void setDestY(int Value) {
		this.DestY = Value;

	}

	public int getDestY() {
		return DestY;

	}

	public void setCurrentCellPosition(int Value) {
		this.currentCellPosition = Value;

	}

	public int getCurrentCellPosition() {
		return currentCellPosition;

	}

	public void setPlayerEnable(boolean Value) {
		this.PlayerEnable = Value;

	}

	public boolean getPlayerEnable() {
		return PlayerEnable;

	}

	public void setPlayerBallMoveEnable(boolean Value) {
		this.PlayerBallMoveEnable = Value;

	}

	public boolean getPlayerBallMoveEnable() {
		return PlayerBallMoveEnable;

	}

	public void setDestCellPosition(int Value) {
		this.DestCellPosition = Value;

	}

	public int getDestCellPosition() {
		return DestCellPosition;

	}

	public void setPlayerScore(int Value) {
		this.PlayerScore = Value;

	}

	public int getPlayerScore() {
		return PlayerScore;

	}
}
