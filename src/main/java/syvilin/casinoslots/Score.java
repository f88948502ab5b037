/*
 * Keeps a running score, level and lives, and paints the score as digit frames of a sprite, plus a
 * short-lived rising "+n", "-n" or life label. Setters change the total; FlyingScore or Life arms
 * one label, and each dopaint call draws it and moves it up until it expires.
 */
package syvilin.casinoslots;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Score {

	Spriteanimated ScoreSprite;
	private Paint paint = new Paint();

	int Score = 0;
	int Level;
	int Lives;

	int ScoreX;
	int ScoreY;
	int ScoreW;
	int ScoreH;

	int LevelX;
	int LevelY;
	int LevelW;
	int LevelH;

	int PlusX;
	int PlusY;
	int PlusW;
	int PlusH;
	int PlusEndY;
	int xpos;
	int ypos;
	int point = 0;
	boolean collision = false;
	private boolean plus;
	private boolean minus;
	int ypos1;
	int xpos1;
	private boolean life;
	private boolean minusscore;

	/**
	 * point is kept so the flying label can show the last change; setScore and setMinusScore do
	 * not arm the label themselves.
	 */
	public void setScore(int point) {
		this.point = point;
		Score += point;
	}

	public void setMinusScore(int point) {
		this.point = point;
		Score -= point;
	}

	public void setScoreZeros() {
		Score = 0;
	}

	public void setScoresl2() {
		Score = 500;
	}

	public void setScoresl3() {
		Score = 1000;
	}

	public void setScoresl4() {
		Score = 2000;
	}

	public void setScoresl5() {
		Score = 3000;
	}

	public void setScoresl6() {
		Score = 4000;
	}

	public void setScoresl7() {
		Score = 5000;
	}

	public void setScoresl8() {
		Score = 6000;
	}

	public void setScoresl9() {
		Score = 7000;
	}

	public int getScore() {
		return Score;
	}

	public void setLives(int c) {

		Lives = c;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public void setcurrentScore(int value) {
		Score = value;
	}

	public int getLevel() {

		return Level;
	}

	public void dopaint(Canvas g) {

		paintScore(g);

		if (collision)
			paintFlyingScore(g);
		if (life) {
			paintFlyingLife(g);
		}

	}

	private void paintScore(Canvas g) {

		String str = Score + "";

		// A total at or below zero is shown and stored as 0, so a subtraction that overshoots is
		// clamped on the next paint, not when it is applied.
		if (Score <= 0) {
			str = 0 + "";
			Score = 0;
		}

		int xpos = ScoreX;

		int ypos = ScoreY;

		// Each decimal digit selects the sprite frame of the same number and is placed ScoreW
		// further right; 305 draws frames 3, 0 and 5 at ScoreX, ScoreX+ScoreW and ScoreX+2*ScoreW.
		for (int h = 0; h < str.length(); h++) {
			int convertNo = Integer.parseInt(str.substring(h, h + 1));
			ScoreSprite.setCurrentFrame(convertNo);
			paintSprite(g, ScoreSprite, xpos, ypos);

			xpos = xpos + ScoreW;
		}

	}

	private void paintFlyingScore(Canvas g) {
		String str1 = String.valueOf(point);
		paint.setTextSize(ScoreW);
		if (minusscore) {
			paint.setColor(Color.RED);
			g.drawText("-" + str1, xpos, ypos, paint);
		} else {
			paint.setColor(Color.GREEN);
			g.drawText("+" + str1, xpos, ypos, paint);
		}
		// The label rises 5 per paint until it is more than 50 above its start; starting at y 200
		// it is drawn at 200, 195 and so on down to 145, twelve paints, and then turns off.
		if (ypos >= (ypos1) - 50) {
			ypos = ypos - 5;
		} else {
			collision = false;
		}
	}

	public void FlyingScore(int x, int y, int score, boolean status) {
		ypos1 = y;
		ypos = y;
		xpos = x;
		collision = true;
		point = score;
		minusscore = status;
		life = false;
	}

	/**
	 * Arming a life label turns the score label off, and FlyingScore does the reverse, so only one
	 * label flies at a time.
	 */
	public void Life(int x, int y, boolean plus, boolean minus) {

		ypos1 = y;
		ypos = y;
		xpos = x;
		this.plus = plus;
		this.minus = minus;
		life = true;
		collision = false;

	}

	private void paintFlyingLife(Canvas g) {
		paint.setTextSize(ScoreW);
		if (plus) {

			paint.setColor(Color.YELLOW);
			g.drawText("+Life", xpos, ypos, paint);
		} else if (minus) {
			paint.setColor(Color.RED);
			g.drawText("-Life", xpos, ypos, paint);
		}
		if (ypos >= (ypos1) - 50) {
			ypos = ypos - 5;
		} else {

			life = false;
			plus = false;
			minus = false;

		}
	}

	private void paintSprite(Canvas g, Spriteanimated sprite, int xx, int yy) {
		sprite.setPosition(xx, yy);
		sprite.draw(g);

	}

	public void setScoreZero() {
		Score = 0;
	}

	public void nullObjects() {

		// CONSTANT OBJECTS
		if (ScoreSprite != null) {
			ScoreSprite.nullObjects();
			ScoreSprite = null;
		}

		if (paint != null) {
			paint = null;
		}

	}
}
