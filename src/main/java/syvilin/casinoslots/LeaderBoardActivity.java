/*
 * Shows the game's leaderboard: a loading view stays up while a background task gets a Facebook
 * access token, reads the player's name and location from the Graph "me" endpoint, saves the
 * collected dollars to an App42 scoreboard, and fetches three top-50 lists covering all time, the
 * last seven days and the last day. The SDK callbacks run apart from that task, so they talk
 * through volatile flags that the task spins on in a fixed order, and they fill three vectors that
 * the canvas later reads by index. When the task ends, onPostExecute swaps in LeaderBoardCanvas,
 * which draws the chosen list with tab buttons, rank badges, digit sprites and drag scrolling. Any
 * network failure sets switchToAlert, which paints an alert whose OK button closes the activity.
 * Back cancels the task, and every wait loop checks for that.
 */
package syvilin.casinoslots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.game.Game;
import com.shephertz.app42.paas.sdk.android.game.ScoreBoardService;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends Activity {
	/**
	 * Copied from GameScreen's statics in onCreate; the canvas sizes all its layout from them.
	 */
	private int screenWidth, screenHeight;
	LeaderBoardCanvas lbc;
	AlertBox alertBox;
	LoadingProgressBar lb;
	Bundle savedInstanceState;
	ViewGroup parent;
	CompPosition cp;
	/**
	 * Each vector gets one row per ranked score from its scoreboard callback in gettingData.
	 * dodraw reads them by index, up to the row count that the same callback stores in the canvas.
	 */
	Vector<GlobalVector> globalVector = new Vector<GlobalVector>();
	Vector<GlobalVector> sevendaysVector = new Vector<GlobalVector>();
	Vector<GlobalVector> oneDayvector = new Vector<GlobalVector>();
	String gameName = "CasinoSlot";
	/**
	 * Volatile because the last scoreboard callback sets it on another thread, while facebooklogin
	 * polls it and onPostExecute reads it.
	 */
	private volatile boolean gotData = false;

	/**
	 * 1-based rank of the row being drawn; dodraw sets it and paintRankNo turns it into digit
	 * sprites.
	 */
	private int rank = 1;
	private Paint paint = new Paint();
	Session session;
	/**
	 * Stays null until an opened session yields a token; facebooklogin spins until it is set.
	 */
	volatile String AccessToken = null;
	/**
	 * Read from the launching intent and saved as the player's score.
	 */
	int dollarsColl = 0;
	String UserName = "";
	/**
	 * Holds the profile's location name or null; gettingData appends it to UserName unless it is
	 * null or the text "null".
	 */
	String LocationName = "";
	/**
	 * 86400000 * 7 = 604,800,000 ms, seven days; the int product fits before it widens to long.
	 */
	long milliSecsFor7days = 86400000 * 7;
	/**
	 * 86,400,000 ms is one day, used as the width of the one-day window.
	 */
	long milliSecsFor1Day = 86400000 * 1;
	/**
	 * Set on any failed network step. It makes dodraw paint the alert, lets the touch handler
	 * react to the OK button, and makes onPostExecute show the canvas even without data.
	 */
	private volatile boolean switchToAlert = false;
	/**
	 * Set by the status callback when the session fails to open with an exception; it ends the
	 * token wait and makes onPostExecute close the activity.
	 */
	private volatile boolean backexception = false;

	private Activity activity;

	/**
	 * Shows a full-screen loading view and starts the task that does all the loading.
	 * requestWindowFeature must come before setContentView or the platform throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		activity = this;

		screenWidth = GameScreen.screenWidth;
		screenHeight = GameScreen.screenHeight;

		// The launching intent must carry extras; getInt gives 0 when the "dollarCol" key is
		// absent.
		dollarsColl = getIntent().getExtras().getInt("dollarCol");

		if (lb != null)
			lb = null;

		// The background steps write progress text into lb.procText while this view is showing.
		lb = new LoadingProgressBar(this);
		lb.loading = lb.toString();
		lb.setScreenSize(screenWidth, screenHeight);
		lb.LoadinginitScreen();

		setContentView(lb);

		// The task builds the canvas and runs the whole login and score flow off the UI thread;
		// onPostExecute swaps the canvas in.
		leaderLoadingTask = new LoadingTask();
		leaderLoadingTask.execute(this);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Runs on the task's thread. When the reachability check fails, it raises the alert and does
	 * nothing else; the raised flag still lets onPostExecute show the canvas. Otherwise it gets a
	 * token, loads the profile, and then runs the score flow and waits for its last callback.
	 */
	private void facebooklogin() {

		if (!checkInternet()) {
			switchToAlert = true;
			alertBox.showAlert("Network", "Check your Connection ", "Ok", "");
		} else {
			fbUpload();
			// Waits for the status callback to set AccessToken, for a failed open to set
			// backexception, or for Back to cancel the task.
			while (AccessToken == null) {
				if (backexception || leaderLoadingTask.isCancelled())
					break;
			}
			// A failed session open leaves backexception set, and onPostExecute then closes the
			// activity instead of showing the list.
			if (!backexception) {
				if (AccessToken != null) {
					sendAccessToken(AccessToken);
					// A profile that could not be fetched or read has raised the alert, and no
					// score is saved without its name.
					if (!switchToAlert) {
						gettingData();
						while (!gotData && !leaderLoadingTask.isCancelled()) {
						}
					}
				}
			}

		}

	}

	/**
	 * The URL can be replaced through the casinoslots.graphMeUrl system property, with the token
	 * appended as the last query value. It blocks on the network, so only the background thread
	 * calls it.
	 */
	public void sendAccessToken(String accessToken) {

		String url = System.getProperty("casinoslots.graphMeUrl", "https://graph.facebook.com/me?access_token=") + accessToken;
		String recivedJSONData = webServiceSync(url);
		parseJSONData(recivedJSONData, accessToken);
	}

	/**
	 * UserName must come from "name". The location is taken from "location.name" or, when that
	 * object is absent, from the first "work" entry's "location.name"; otherwise LocationName
	 * becomes null. For example, {"name":"Ann","location":{"name":"Oslo"}} gives Ann and Oslo. Any
	 * JSONException that escapes an inner catch, such as an empty reply, an empty work array or a
	 * top-level location without a name, raises the alert.
	 */
	private void parseJSONData(String recivedData, String token) {

		JSONObject json;
		JSONObject Location = null;
		JSONArray work = null;

		try {
			lb.procText = "Connecting to server";
			json = new JSONObject(recivedData);
			UserName = json.getString("name");

			try {
				Location = json.getJSONObject("location");

			} catch (JSONException e) {
				Location = null;
			}

			if (Location != null) {
				LocationName = Location.getString("name");
			} else {
				try {
					work = json.getJSONArray("work");
				} catch (JSONException e) {
					work = null;
				}

				if (work != null) {
					// Only the first work entry is consulted.
					JSONObject jsonObject = work.getJSONObject(0);
					try {
						Location = jsonObject.getJSONObject("location");
					} catch (JSONException e) {
						Location = null;
					}
					if (Location != null) {

						try {
							LocationName = Location.getString("name");
						} catch (JSONException e) {
							LocationName = null;
						}

					}
				} else {
					LocationName = null;
				}
			}
		} catch (JSONException e) {

			switchToAlert = true;
			alertBox.showAlert("Network", "Check your Connection ", "Ok", "");
		}
	}

	/**
	 * Reads the whole body one char at a time as UTF-8 into a CharArrayWriter. A non-200 reply
	 * returns "" with no alert; parseJSONData then fails on "" and raises one. An exception raises
	 * the alert, closes whatever was opened and also returns "".
	 */
	public String webServiceSync(String urlname) {
		String res = "";
		HttpURLConnection hc = null;
		CharArrayWriter bos = new CharArrayWriter();
		InputStreamReader is = null;
		try {

			URL httpurl = new URL(urlname);
			hc = (HttpURLConnection) httpurl.openConnection();
			// getResponseCode is what sends the request, so an unreachable host throws here and
			// lands in the catch.
			if (hc.getResponseCode() == HttpURLConnection.HTTP_OK) {

				is = new InputStreamReader(hc.getInputStream(), "UTF-8");
				while (true) {
					int ch = is.read();
					if (ch == -1)
						break;

					bos.write(ch);
				}
				res = bos.toString();
				if (bos != null)
					bos.close();
				if (is != null)
					is.close();
				if (hc != null)
					hc.disconnect();

			} else
				hc.disconnect();
		} catch (Exception e) {
			// Also shows the alert, because the caller cannot tell an empty result from a failure.
			switchToAlert = true;
			alertBox.showAlert("Error", "Try Again", "Ok", "");
			e.printStackTrace();
			try {
				if (bos != null)
					bos.close();
				if (is != null)
					is.close();
				if (hc != null)
					hc.disconnect();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Reachability means a 200 from the page that the casinoslots.checkUrl setting names (a public
	 * page by default); any other code or an IOException counts as offline.
	 */
	private boolean checkInternet() {
		boolean internet = false;
		HttpURLConnection urlConnection = null;
		URL url;
		try {
			url = new URL(System.getProperty("casinoslots.checkUrl", "http://www.google.com/"));
			urlConnection = (HttpURLConnection) url.openConnection();

			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				internet = true;
				urlConnection.disconnect();
			} else {
				internet = false;
				urlConnection.disconnect();
			}

		} catch (IOException e) {
			urlConnection.disconnect();

		}
		return internet;

	}

	/**
	 * If the active session is already open, the token is taken at once. Otherwise the session is
	 * created if needed and opened for publishing. The token then arrives later through callback,
	 * which facebooklogin waits on.
	 */
	public void fbUpload() {
		Session session = Session.getActiveSession();
		System.out.println("fbUpload 2==" + session);
		if (session != null && session.isOpened()) {
			lb.procText = "Connection Opened";
			AccessToken = session.getAccessToken();
		} else {
			if (session == null) {
				lb.procText = "Connection Opening";

				session = createSession();
				System.out.println("session 1==" + session);
				Session.setActiveSession(session);
			}
			// The permission list goes into the open request; openForPublish starts the login
			// screen, whose result comes back through onActivityResult.
			Session.OpenRequest or = new Session.OpenRequest(this);
			writePermissions = new ArrayList<String>();
			writePermissions.add("publish_actions");
			writePermissions.add("read_requests");
			writePermissions.add("read_mailbox");
			writePermissions.add("manage_notifications");
			or.setPermissions(writePermissions);
			or.setCallback(callback);
			session.openForPublish(or);

			// This helper's callback only changes the loading text; the token comes from the
			// separate callback field.
			lifecycleHelper = new UiLifecycleHelper(activity, new Session.StatusCallback() {
				public void call(Session session, SessionState state, Exception exception) {
					System.out.println("Connection Opening 11");
					lb.procText = "Connection Opening 11";
				}

			});

			lifecycleHelper.onCreate(savedInstanceState);
			lb.procText = "Connection Opening 12";
			System.out.println("session 12");
		}

	}

	private UiLifecycleHelper lifecycleHelper;
	List<String> writePermissions;

	/**
	 * Keeps the current active session unless it is missing or closed, in which case it builds a
	 * new one for the app id and registers it as active.
	 */
	private Session createSession() {
		Session activeSession = Session.getActiveSession();
		if (activeSession == null || activeSession.getState().isClosed()) {
			activeSession = new Session.Builder(this).setApplicationId("YOUR_FACEBOOK_APP_ID").build();
			Session.setActiveSession(activeSession);
		}
		return activeSession;
	}

	LoadingTask leaderLoadingTask;

	/**
	 * Hands the login screen's result to the active session so it can finish opening and fire
	 * callback. An active session must exist by then.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, result);
	}

	/**
	 * Runs in a fixed order: save the player's score, then read the all-time, seven-day and
	 * one-day top lists. Each step waits on the flag set by the previous callback, on success or
	 * failure, except the last, whose flag facebooklogin waits on. Back ends every wait.
	 */
	private void gettingData() {
		lb.procText = "getting data";
		// App42 is set up here on each run, before the services are built.
		App42API.initialize(getApplicationContext(), "YOUR_APP42_API_KEY", "YOUR_APP42_SECRET_KEY");
		App42API.buildGameService();
		ScoreBoardService scoreBoardService = App42API.buildScoreBoardService();
		App42API.buildScoreService();
		App42API.buildRewardService();
		BigDecimal gameScore = new BigDecimal(dollarsColl);
		// The location is stored in the saved name as "Name-Location"; the list callbacks split on
		// "-" to get both back. For example, "Ann" with "Oslo" is saved as "Ann-Oslo".
		if (LocationName != null && !LocationName.equals("null"))
			UserName = UserName.concat("-" + LocationName);
		scoreBoardService.saveUserScore(gameName, UserName, gameScore, new App42CallBack() {
			public void onSuccess(Object response) {
				lb.procText = "Saving";
				savingUser = true;

			}

			public void onException(Exception ex) {
				switchToAlert = true;
				alertBox.showAlert("Error", "Check your Connection", "Ok", "");
				savingUser = true;
			}

		});
		// Blocks until the save callback reports success or failure, so the lists are read after
		// the new score is stored.
		while (!savingUser && !leaderLoadingTask.isCancelled()) {

		}

		// getting top ranker
		scoreBoardService.getTopNRankers(gameName, max, new App42CallBack() {
			public void onSuccess(Object response) {
				lb.procText = "Getting top rankers";
				Game game = (Game) response;
				// noOfRecAvail is set too because the all-time tab is shown first, and its row
				// count is what dodraw and the scroll logic use.
				lbc.topRankHolders = game.getScoreList().size();
				lbc.noOfRecAvail = lbc.topRankHolders;
				for (int i = 0; i < game.getScoreList().size(); i++) {
					int j = 0;
					String name = game.getScoreList().get(i).getUserName();
					// Only the first two parts are used. "Ann-Oslo" gives name Ann and area Oslo,
					// and "Ann" gives a null area. Concatenating with "" below turns that null
					// into the text "null", which dodraw checks before drawing a locality.
					splitName = name.split("-");
					if (j < splitName.length) {
						splitUsername = splitName[j];
						if (splitName.length > 1) {
							j++;
							splitAreaname = splitName[j];
						} else {
							splitAreaname = null;
						}
					}

					BigDecimal score = game.getScoreList().get(i).getValue();
					globalVector.add(new GlobalVector(splitUsername + "", splitAreaname + "", score + ""));
				}
				gotTopRank = true;
			}

			public void onException(Exception ex) {
				switchToAlert = true;
				alertBox.showAlert("Error", "Check your Connection ", "Ok", "");
				gotTopRank = true;
			}

		});

		// This wait makes the all-time rows land before the seven-day request starts.
		while (!gotTopRank && !leaderLoadingTask.isCancelled()) {

		}

		// getting 7 days ranker
		long currentTimeStampfor7Days = System.currentTimeMillis();
		// The window runs from 604,800,000 ms before now up to now, passed as java.sql.Date
		// bounds.
		long startTimeStamp7Days = currentTimeStampfor7Days - milliSecsFor7days;
		java.sql.Date startDate7Days = new java.sql.Date(startTimeStamp7Days);
		java.sql.Date endDate7Days = new java.sql.Date(currentTimeStampfor7Days);
		scoreBoardService.getTopNRankers(gameName, startDate7Days, endDate7Days, max, new App42CallBack() {
			public void onSuccess(Object response) {
				lb.procText = "Getting top rankers for 7 days";
				Game game = (Game) response;
				lbc.sevenDaysRankHolders = game.getScoreList().size();
				for (int i = 0; i < game.getScoreList().size(); i++) {
					int j = 0;
					String name = game.getScoreList().get(i).getUserName();
					// Unlike the other two callbacks, this one uses a local array rather than the
					// splitName field.
					String[] splitName = name.split("-");
					if (j < splitName.length) {
						splitUsername = splitName[j];
						System.out.println("splitUsername==" + splitUsername);
						if (splitName.length > 1) {
							j++;
							splitAreaname = splitName[j];
							System.out.println("7 days splitAreaname==" + splitAreaname);
						} else {
							splitAreaname = null;
						}
					}
					BigDecimal score = game.getScoreList().get(i).getValue();
					System.out.println("name==" + score);
					sevendaysVector.add(new GlobalVector(splitUsername + "", splitAreaname + "", score + ""));
				}
				got7DaysTopRank = true;
			}

			public void onException(Exception ex) {
				switchToAlert = true;
				alertBox.showAlert("Error", "Check your Connection ", "Ok", "");
				got7DaysTopRank = true;
			}

		});
		// This wait keeps the seven-day rows ahead of the one-day request.
		while (!got7DaysTopRank && !leaderLoadingTask.isCancelled()) {

		}
		// getting 1 day ranker
		long currentTimeStampfor1Days = System.currentTimeMillis();
		// The one-day window is 86,400,000 ms back from a fresh reading of the clock.
		long startTimeStamp1Days = currentTimeStampfor1Days - milliSecsFor1Day;
		java.sql.Date startDate1Days = new java.sql.Date(startTimeStamp1Days);
		java.sql.Date endDate1Days = new java.sql.Date(currentTimeStampfor1Days);

		scoreBoardService.getTopNRankers(gameName, startDate1Days, endDate1Days, max, new App42CallBack() {

			public void onSuccess(Object response) {

				lb.procText = "Getting top rankers for 1 day ";
				Game game = (Game) response;

				// Only the row count is stored here; the one-day tab's release handler copies it
				// into noOfRecAvail.
				lbc.oneDayRankHolders = game.getScoreList().size();

				for (int i = 0; i < game.getScoreList().size(); i++) {
					int j = 0;
					String name = game.getScoreList().get(i).getUserName();
					splitName = name.split("-");
					if (j < splitName.length) {
						splitUsername = splitName[j];
						if (splitName.length > 1) {
							j++;
							splitAreaname = splitName[j];
						} else {
							splitAreaname = null;
						}
					}
					BigDecimal score = game.getScoreList().get(i).getValue();

					oneDayvector.add(new GlobalVector(splitUsername + "", splitAreaname + "", score + ""));
				}
				// gotData releases the wait in facebooklogin and lets onPostExecute show the canvas;
				// a failure sets it too, beside the alert.
				gotData = true;
			}

			public void onException(Exception ex) {
				switchToAlert = true;
				alertBox.showAlert("Error", "Check your Connection", "Ok", "");
				gotData = true;
			}

		});
	}

	/**
	 * These flags start false for each activity instance and are only set, never cleared, so each
	 * wait in gettingData passes once per run.
	 */
	private volatile boolean savingUser = false;
	private volatile boolean gotTopRank = false;
	String[] splitName = null;
	String splitAreaname = null;
	String splitUsername = null;
	private volatile boolean got7DaysTopRank = false;
	/**
	 * Row limit for each of the three scoreboard requests; it keeps ranks at one or two digits for
	 * paintRankNo.
	 */
	int max = 50;

	Session.StatusCallback callback = new Session.StatusCallback() {
		// An opened state publishes the token. A state that carries an exception clears the active
		// session and sets backexception so the token wait ends. Any other state changes nothing,
		// and the wait goes on.
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			System.out.println("state = " + state);
			if (state.isOpened()) {
				AccessToken = session.getAccessToken();

			} else if (exception != null) {
				System.out.println("state in exception = " + state);
				Session.setActiveSession(null);
				backexception = true;
			}
		}

	};

	/**
	 * cancel(true) sets the cancelled flag that every wait loop checks and interrupts the task's
	 * thread, so the background work winds down while the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		System.out.println("onbackPressed in leader board");
		leaderLoadingTask.cancel(true);
		leaderLoadingTask.isCancelled();
		super.finish();

	}

	/**
	 * Drops the references to the views and canvas before the platform tears the activity down.
	 */
	@Override
	protected void onDestroy() {
		if (lbGold != null)
			lbGold = null;
		if (lbPlatinum != null)
			lbPlatinum = null;
		if (lbSilver != null)
			lbSilver = null;
		if (lbBlue != null)
			lbBlue = null;
		if (lbc != null)
			lbc = null;
		super.onDestroy();
	}

	/**
	 * One leaderboard row held as text. The score is the BigDecimal's string form, and the area
	 * may be the text "null".
	 */
	public class GlobalVector {
		String username;
		String score;
		String areaName;

		/**
		 * Arguments are name, area, score in that order.
		 */
		GlobalVector(String username, String areaName, String score) {

			this.username = username;
			this.score = score;
			this.areaName = areaName;
		}
	}

	ImageView lbSilver;
	ImageView lbGold;
	ImageView lbPlatinum;
	ImageView lbBlue;
	ListView dynamicListView;
	AttributeSet attrs;

	// Canvas
	public class LeaderBoardCanvas extends EoCanvas {
		/**
		 * Bitmaps and sprites that readImages loads and scales to the sizes that initComposition
		 * and initThumbScroll compute.
		 */
		Bitmap bgImageLb;
		Spriteanimated globalSprite, days07, hours24, back;
		Bitmap lbRankIndiPlatinum, lbRankIndiGold, lbRankIndiSilver, lbRankIndiBlue, lbFrame;
		private int globalW, globalH, globalX, globalY;
		Spriteanimated digNoSprite1, digNoSprite2;
		private int betNoW, betNoH, DollarValueX;
		private int days07Y, hours24Y, backY;
		private int lbRankIndicatorX, lbRankIndicatorY, lbRankIndicatorW, lbRankIndicatorH;
		private int rankNoY, rankNoX1, rankNoX2, rankNoW, rankNoH;
		int scaledTextSize1, scaledTextSize2;
		/**
		 * thumbX and thumbW are the list's left edge and width. curStartY is the y of the first
		 * row, which dragging moves. totalPix is the height of every row of the current list.
		 */
		int thumbX = 0, thumbY = 0, thumbW = 0, thumbH = 0;
		int prevThumbY = 0, totalPix = 0, hiddenPix = 0, displayPix = 0, pointerPressedY = 0, pointerPressedX = 0, curStartY = 0, rectH = 0, disW = 0;
		private Vector<GlobalVector> data;
		private int strNameX = 0, strNameY = 0, strNameY1 = 0, strLocNameY = 0, strLocNameY1 = 0;
		/**
		 * noOfRecAvail is the row count of the list shown now; calcScrollParam and the drag checks
		 * use it, and each tab release resets it.
		 */
		private int noOfRecAvail = 0, noOfvalidRows = 0, maxY = 0;
		/**
		 * Taken from a zero-percent X position but used as the list's top y and as the base of the
		 * scroll limits.
		 */
		int startOfffSet;
		/**
		 * True from a press on a list longer than six rows until its release; while set, presses
		 * and releases on the tabs are ignored.
		 */
		private boolean pointerPressedYStatus = false;

		// FLAG to distinguish individual ranks

		boolean topRankDis = false;
		/**
		 * A tab release leaves exactly one of the three flags true; doInBackground starts with the
		 * all-time one.
		 */
		boolean sevenDaysRankDis = false;
		boolean oneDayRankDis = false;

		int topRankHolders = 0;
		int sevenDaysRankHolders = 0;
		int oneDayRankHolders = 0;

		String topRankersName = "";
		int rectyPosRankNo;
		String topRankersLocality = null;
		int whitePatchX, whitePatchY, whitePatchW, whitePatchH;
		String DollarEarned = "";

		public LeaderBoardCanvas(Context context) {
			super(context);
		}

		/**
		 * Layout, scroll metrics and bitmaps all come from the given size, in that order.
		 */
		public void setScreenSize(int screenW, int screenH) {
			initScreenSize(screenW, screenH);
		}

		public void initScreenSize(int scw, int sch) {

			screenWidth = scw;
			screenHeight = sch;

			initComposition();
			initThumbScroll();
			readImages();
		}

		/**
		 * Positions are percentages of the screen worked out by CompPosition. Each calc call must
		 * come right before its get, because the get returns the last computed value. The tabs sit
		 * at 3% from the left and 11.1%, 33.3%, 55.5% and 77.7% down, each 20% wide and 10% tall.
		 * The alert's button size is set here, so this must run before readImages scales the alert
		 * sprites.
		 */
		public void initComposition() {
			cp = new CompPosition(screenWidth, screenHeight);

			cp.calcX(0, "PER");
			startOfffSet = cp.getX();
			cp.calcX(3, "PER");
			globalX = cp.getX();

			cp.calcY(11.1f, "PER");
			globalY = cp.getY();

			cp.calcW(20, "PER");
			globalW = cp.getW();

			cp.calcH(10, "PER");
			globalH = cp.getH();

			cp.calcY(33.3f, "PER");
			days07Y = cp.getY();

			cp.calcY(55.5f, "PER");
			hours24Y = cp.getY();

			cp.calcY(77.7f, "PER");
			backY = cp.getY();

			alertBox.yesW = screenWidth / 3;
			cp.calcH(10, "PER");
			alertBox.yesH = cp.getH();

			cp.calcW(2, "PER");
			scaledTextSize1 = cp.getW();

			cp.calcW(2, "PER");
			scaledTextSize2 = cp.getW();

		}

		/**
		 * Rows are 15% of the screen tall, and the list is 72% wide from 28% across. Rank digits,
		 * name, locality, the white patch and the dollar value are placed relative to the row's
		 * left edge and the badge.
		 */
		private void initThumbScroll() {
			cp.calcX(1.6f, "PER");
			lbRankIndicatorX = cp.getX();

			cp.calcY(1.4f, "PER");
			lbRankIndicatorY = cp.getY();

			cp.calcW(8, "PER");
			lbRankIndicatorW = cp.getW();

			cp.calcH(11.5f, "PER");
			lbRankIndicatorH = cp.getH();

			cp.calcH(15, "PER");
			rectH = cp.getH();

			cp.calcW(72, "PER");
			disW = cp.getW();

			thumbW = disW;
			thumbH = screenHeight;
			cp.calcX(28, "PER");
			thumbX = cp.getX();
			thumbY = 0;
			prevThumbY = thumbY;
			totalPix = 0;
			hiddenPix = 0;
			displayPix = 0;
			pointerPressedY = 0;
			pointerPressedX = 0;

			cp.calcX(0, "PER");
			// Two-digit ranks start here; one-digit ranks start at rankNoX2, 2% further right.
			rankNoX1 = thumbX + lbRankIndicatorX + cp.getX();

			cp.calcX(2, "PER");
			rankNoX2 = thumbX + lbRankIndicatorX + cp.getX();

			cp.calcY(4.5f, "PER");
			rankNoY = cp.getY();

			cp.calcW(3, "PER");
			rankNoW = cp.getW();

			cp.calcH(5, "PER");
			rankNoH = cp.getH();

			cp.calcX(2, "PER");
			strNameX = thumbX + lbRankIndicatorX + lbRankIndicatorW + cp.getX();

			cp.calcY(7, "PER");
			strNameY = cp.getY();
			strNameY1 = cp.getY();

			cp.calcY(11, "PER");
			strLocNameY = cp.getY();
			strLocNameY1 = cp.getY();

			cp.calcX(74, "PER");
			whitePatchX = cp.getX();

			cp.calcY(3, "PER");
			whitePatchY = cp.getY();

			cp.calcW(25, "PER");
			whitePatchW = cp.getW();
			cp.calcH(8, "PER");
			whitePatchH = cp.getH();

			cp.calcX(85, "PER");
			DollarValueX = cp.getX();

			cp.calcW(4, "PER");
			betNoW = cp.getW();
			cp.calcH(7, "PER");
			betNoH = cp.getH();

		}

		/**
		 * Each button bitmap is scaled to twice its frame width, giving the two frames that
		 * handleUserEvents switches between on press and release. The number strip is scaled to
		 * ten digit widths, one frame per digit.
		 */
		public void readImages() {
			bgImageLb = BitmapFactory.decodeResource(getResources(), R.drawable.lbbg1);
			bgImageLb = resizeImage("backGroundLb", bgImageLb, screenWidth, screenHeight);

			Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.global);
			bmp = resizeImage("globalSprite", bmp, globalW * 2, globalH);
			globalSprite = new Spriteanimated(bmp, globalX, globalY, globalW, globalH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.days07);
			bmp = resizeImage("days07", bmp, globalW * 2, globalH);
			days07 = new Spriteanimated(bmp, globalX, globalY, globalW, globalH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.hours24);
			bmp = resizeImage("hours24", bmp, globalW * 2, globalH);
			hours24 = new Spriteanimated(bmp, globalX, globalY, globalW, globalH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.lbback);
			bmp = resizeImage("hours24", bmp, globalW * 2, globalH);
			back = new Spriteanimated(bmp, globalX, globalY, globalW, globalH);

			lbFrame = BitmapFactory.decodeResource(getResources(), R.drawable.lbframe);
			lbFrame = resizeImage("leaderBoardFrame", lbFrame, disW, rectH);

			lbRankIndiGold = BitmapFactory.decodeResource(getResources(), R.drawable.lbgold);
			lbRankIndiGold = resizeImage("lbRankIndiGold", lbRankIndiGold, lbRankIndicatorW, lbRankIndicatorH);

			lbRankIndiSilver = BitmapFactory.decodeResource(getResources(), R.drawable.lbsilver);
			lbRankIndiSilver = resizeImage("lbRankIndiSilver", lbRankIndiSilver, lbRankIndicatorW, lbRankIndicatorH);

			lbRankIndiPlatinum = BitmapFactory.decodeResource(getResources(), R.drawable.lbplatinum);
			lbRankIndiPlatinum = resizeImage("lbRankIndiPlatinum", lbRankIndiPlatinum, lbRankIndicatorW, lbRankIndicatorH);

			lbRankIndiBlue = BitmapFactory.decodeResource(getResources(), R.drawable.lbblue);
			lbRankIndiBlue = resizeImage("lbRankIndiBlue", lbRankIndiBlue, lbRankIndicatorW, lbRankIndicatorH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.numbers);
			bmp = resizeImage("digNoSprite1", bmp, rankNoW * 10, rankNoH);
			digNoSprite1 = new Spriteanimated(bmp, globalX, globalY, rankNoW, rankNoH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.numbers);
			bmp = resizeImage("digNoSprite2", bmp, rankNoW * 10, rankNoH);
			digNoSprite2 = new Spriteanimated(bmp, globalX, globalY, rankNoW, rankNoH);

			alertBox.alertHeader = BitmapFactory.decodeResource(getResources(), R.drawable.alert);
			alertBox.alertHeader = resizeImage("alert", alertBox.alertHeader, alertBox.w, alertBox.h);

			// Options Sprites
			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.alertok);
			bmp = resizeImage("alerttOk", bmp, alertBox.OkW * 2, alertBox.yesH);
			Spriteanimated optSprite3 = new Spriteanimated(bmp, 0, 0, alertBox.OkW, alertBox.yesH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.alertyes);
			bmp = resizeImage("alertYes", bmp, alertBox.yesW * 2, alertBox.yesH);
			Spriteanimated optSprite1 = new Spriteanimated(bmp, 0, 0, alertBox.yesW, alertBox.yesH);

			bmp = BitmapFactory.decodeResource(getResources(), R.drawable.alertno);
			bmp = resizeImage("alertNo", bmp, alertBox.yesW * 2, alertBox.yesH);
			Spriteanimated optSprite2 = new Spriteanimated(bmp, 0, 0, alertBox.yesW, alertBox.yesH);

			alertBox.setSprite(optSprite1, optSprite2, optSprite3);

			// Primes the alert's text; it is only drawn once switchToAlert is set.
			alertBox.showAlert("Alert", "This is a message", "Yes", "");
		}

		/**
		 * Rows start at curStartY and each one sits rectH below the last. Ranks 1, 2 and 3 get the
		 * gold, silver and platinum badges, and every lower rank gets the blue one. The alert is
		 * painted last so it covers the list.
		 */
		public void dodraw(Canvas g) {

			int rectyPos = curStartY;
			g.drawBitmap(bgImageLb, 0, 0, paint);
			paintSprite(g, globalSprite, globalX, globalY);
			paintSprite(g, days07, globalX, days07Y);
			paintSprite(g, hours24, globalX, hours24Y);
			paintSprite(g, back, globalX, backY);

			if (topRankDis) {

				// The all-time branch loops to noOfRecAvail, while the other two loop to their own
				// holder counts.
				for (int i = 0; i < noOfRecAvail; i++) {
					rank = i + 1;
					g.drawBitmap(lbFrame, thumbX, rectyPos, paint);

					if (rank == 1)
						g.drawBitmap(lbRankIndiGold, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else if (rank == 2)
						g.drawBitmap(lbRankIndiSilver, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else if (rank == 3)
						g.drawBitmap(lbRankIndiPlatinum, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else
						g.drawBitmap(lbRankIndiBlue, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					rectyPosRankNo = rectyPos;
					paintRankNo(g);
					GlobalVector val = globalVector.elementAt(i);
					topRankersName = val.username;
					topRankersLocality = val.areaName;
					DollarEarned = val.score;
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
					paint.setTextSize(scaledTextSize1);
					paint.setColor(Color.WHITE);
					g.drawText("" + topRankersName, strNameX, rectyPosRankNo + strNameY, paint);
					paint.setColor(Color.WHITE);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.WHITE);
					g.drawText("$" + DollarEarned, DollarValueX, rectyPosRankNo + strNameY, paint);
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
					paint.setTextSize(scaledTextSize2);
					paint.setColor(Color.WHITE);
					// The area field holds the text "null" when the saved name had no "-Location"
					// part, and then no locality line is drawn.
					if (!topRankersLocality.equals("null"))
						g.drawText("" + topRankersLocality, strNameX, rectyPosRankNo + strLocNameY, paint);
					rectyPos += rectH;
				}
			} else if (sevenDaysRankDis) {
				for (int i = 0; i < sevenDaysRankHolders; i++) {
					rank = i + 1;
					g.drawBitmap(lbFrame, thumbX, rectyPos, paint);

					if (rank == 1)
						g.drawBitmap(lbRankIndiGold, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else if (rank == 2)
						g.drawBitmap(lbRankIndiSilver, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else if (rank == 3)
						g.drawBitmap(lbRankIndiPlatinum, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else
						g.drawBitmap(lbRankIndiBlue, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					rectyPosRankNo = rectyPos;
					paintRankNo(g);

					GlobalVector sevenval = sevendaysVector.elementAt(i);
					topRankersName = sevenval.username;
					topRankersLocality = sevenval.areaName;
					DollarEarned = sevenval.score;
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
					paint.setTextSize(scaledTextSize1);
					paint.setColor(Color.WHITE);
					g.drawText("" + topRankersName, strNameX, rectyPosRankNo + strNameY, paint);
					paint.setColor(Color.WHITE);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.WHITE);
					g.drawText("$" + DollarEarned, DollarValueX, rectyPosRankNo + strNameY, paint);
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
					paint.setTextSize(scaledTextSize2);
					paint.setColor(Color.WHITE);
					if (!topRankersLocality.equals("null"))
						g.drawText("" + topRankersLocality, strNameX, rectyPosRankNo + strLocNameY, paint);
					rectyPos += rectH;
				}
			} else if (oneDayRankDis) {
				for (int i = 0; i < oneDayRankHolders; i++) {
					rank = i + 1;
					g.drawBitmap(lbFrame, thumbX, rectyPos, paint);

					if (rank == 1)
						g.drawBitmap(lbRankIndiGold, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else if (rank == 2)
						g.drawBitmap(lbRankIndiSilver, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else if (rank == 3)
						g.drawBitmap(lbRankIndiPlatinum, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					else
						g.drawBitmap(lbRankIndiBlue, thumbX + lbRankIndicatorX, lbRankIndicatorY + rectyPos, paint);
					rectyPosRankNo = rectyPos;
					paintRankNo(g);

					GlobalVector oneval = oneDayvector.elementAt(i);
					topRankersName = oneval.username;
					topRankersLocality = oneval.areaName;
					DollarEarned = oneval.score;
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
					paint.setTextSize(scaledTextSize1);
					paint.setColor(Color.WHITE);
					g.drawText("" + topRankersName, strNameX, rectyPosRankNo + strNameY, paint);
					paint.setColor(Color.WHITE);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.WHITE);
					g.drawText("$" + DollarEarned, DollarValueX, rectyPosRankNo + strNameY, paint);
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
					paint.setTextSize(scaledTextSize2);
					paint.setColor(Color.WHITE);
					if (!topRankersLocality.equals("null"))
						g.drawText("" + topRankersLocality, strNameX, rectyPosRankNo + strLocNameY, paint);
					rectyPos += rectH;
				}
			}

			if (switchToAlert) {
				alertBox.dopaint(g);
			}

		}

		public void vectorData(Vector<GlobalVector> data) {
			this.data = data;
		}

		/**
		 * Each digit of rank picks the matching frame of the number strip. For rank 12, frames 1
		 * and 2 are drawn at rankNoX1 and rankNoX1 + rankNoW; for rank 7, frame 7 is drawn at
		 * rankNoX2, which sits further right.
		 */
		private void paintRankNo(Canvas g) {
			int xpos1 = rankNoX1;
			int xpos2 = rankNoX2;
			int convertNo;
			String str = rank + "";

			if (str.length() == 2) {

				for (int h = 0; h < str.length(); h++) {
					convertNo = Integer.parseInt(str.substring(h, h + 1));
					digNoSprite1.setCurrentFrame(convertNo);
					paintSprite(g, digNoSprite1, xpos1, rectyPosRankNo + rankNoY);
					xpos1 = xpos1 + rankNoW;
				}
			} else if (str.length() == 1) {

				for (int h = 0; h < str.length(); h++) {
					convertNo = Integer.parseInt(str.substring(h, h + 1));
					digNoSprite1.setCurrentFrame(convertNo);
					paintSprite(g, digNoSprite1, xpos2, rectyPosRankNo + rankNoY);
					xpos2 = xpos2 + rankNoW;
				}

			}

		}

		/**
		 * The same sprite object is drawn at several places in one frame, such as once per digit,
		 * so its position is set right before each draw.
		 */
		private void paintSprite(Canvas g, Spriteanimated sprite, int x, int y) {

			sprite.setPosition(x, y);
			sprite.draw(g);
		}

		/**
		 * Press highlights a tab and release switches the list.
		 */
		public void handleUserEvents(UserEvent event) {

			// Both coordinates are saved on every event, whatever its action.
			int action = event.getAction();
			int x = event.getX();
			int y = event.getY();
			pointerPressedY = y;
			pointerPressedX = x;

			switch (action) {
			case MotionEvent.ACTION_DOWN:
				prevThumbY = y;
				// Pressing inside the alert's OK box shows that button's pressed frame.
				if (switchToAlert && (x > alertBox.OkX && x < alertBox.OkX + alertBox.OkW && y > alertBox.OkY && y < alertBox.OkY + alertBox.yesH)) {
					alertBox.optionOkSprite.setCurrentFrame(1);
				}

				if (x > globalX && x < globalX + globalW && y > globalY && y < globalY + globalH && !pointerPressedYStatus) {

					globalSprite.setCurrentFrame(1);
					days07.setCurrentFrame(0);
					hours24.setCurrentFrame(0);

				} else if (x > globalX && x < globalX + globalW && y > days07Y && y < days07Y + globalH && !pointerPressedYStatus) {
					globalSprite.setCurrentFrame(0);
					days07.setCurrentFrame(1);
					hours24.setCurrentFrame(0);
				} else if (x > globalX && x < globalX + globalW && y > hours24Y && y < hours24Y + globalH && !pointerPressedYStatus) {
					globalSprite.setCurrentFrame(0);
					days07.setCurrentFrame(0);
					hours24.setCurrentFrame(1);
				} else if (x > globalX && x < globalX + globalW && y > backY && y < backY + globalH && !pointerPressedYStatus) {
					back.setCurrentFrame(1);
				} else if (x > thumbX && x < thumbX + thumbW && y > 0 && y < screenHeight && (noOfRecAvail > 6)) {
					calcScrollParam();
					if (noOfRecAvail > 6) {
						pointerPressedYStatus = true;
					} else {
						pointerPressedYStatus = false;
					}
				}
				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				if (pointerPressedYStatus) {
					thumbY = y;

					// The finger's movement since the last event shifts the list by the same
					// number of pixels.
					int dcY = thumbY - prevThumbY;
					prevThumbY = thumbY;
					if (dcY < 0) {
						curStartY += dcY;
					} else if (dcY > 0) {
						curStartY += dcY;
					}
					// A drag may go 30 px past each end. With startOfffSet 0, a 480 px screen and
					// totalPix 720, curStartY stays between -270 and 30.
					if (curStartY > startOfffSet + 30) {
						curStartY = startOfffSet + 30;
					} else if (curStartY < -(totalPix - (screenHeight - startOfffSet - 30))) {
						curStartY = -(totalPix - (screenHeight - startOfffSet - 30));
					}
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (back.getCurrentFrame() == 1) {
					back.setCurrentFrame(0);
				} else if (switchToAlert) {
					if (alertBox.optionOkSprite.getCurrentFrame() == 1) {
						alertBox.optionOkSprite.setCurrentFrame(0);
					}
				}
				// Releasing on the alert's OK closes the leaderboard.
				if (switchToAlert && (x > alertBox.OkX && x < alertBox.OkX + alertBox.OkW && y > alertBox.OkY && y < alertBox.OkY + alertBox.yesH)) {
					switchToAlert = false;
					finish();
				}

				if (x > globalX && x < globalX + globalW && y > globalY && y < globalY + globalH && !pointerPressedYStatus) {
					sevenDaysRankDis = false;
					oneDayRankDis = false;
					topRankDis = true;
					noOfRecAvail = topRankHolders;
					calcScrollParam();
					// Switching tabs also scrolls back to the first row.
					curStartY = startOfffSet;

				} else if (x > globalX && x < globalX + globalW && y > days07Y && y < days07Y + globalH && !pointerPressedYStatus) {
					oneDayRankDis = false;
					topRankDis = false;
					sevenDaysRankDis = true;
					noOfRecAvail = sevenDaysRankHolders;
					calcScrollParam();
					curStartY = startOfffSet;

				} else if (x > globalX && x < globalX + globalW && y > hours24Y && y < hours24Y + globalH && !pointerPressedYStatus) {
					topRankDis = false;
					sevenDaysRankDis = false;
					oneDayRankDis = true;
					noOfRecAvail = oneDayRankHolders;
					calcScrollParam();
					curStartY = startOfffSet;
				} else if (x > globalX && x < globalX + globalW && y > backY && y < backY + globalH && !pointerPressedYStatus) {
					// The drawn back button leaves the leaderboard as Back does.
					onBackPressed();
				} else if (x > thumbX && x < thumbX + thumbW && y > 0 && y < screenHeight && (pointerPressedYStatus)) {
					// Release snaps the list inside the tighter bounds. In the example above,
					// curStartY ends between -240 and 0.
					pointerPressedYStatus = false;
					if (curStartY > startOfffSet) {
						curStartY = startOfffSet;
					} else if (curStartY < -(totalPix - (screenHeight - startOfffSet))) {
						curStartY = -(totalPix - (screenHeight - startOfffSet));
					}
				}
				invalidate();
				break;
			default:
				break;
			}
		}

		/**
		 * Six rows fit on screen. For example, 10 rows with rectH 72 give totalPix 720, displayPix
		 * 432 and hiddenPix 288.
		 */
		private void calcScrollParam() {
			if (noOfRecAvail > 6) {
				noOfvalidRows = 6;
			} else
				noOfvalidRows = noOfRecAvail;
			totalPix = noOfRecAvail * rectH;
			displayPix = rectH * noOfvalidRows;
			hiddenPix = totalPix - displayPix;
			maxY = totalPix + globalH;
		}

	}

	/*****************************************
	 * Builds the leaderboard canvas and loads the scores off the UI thread.
	 *****************************************/
	private class LoadingTask extends AsyncTask<Context, Void, String> {

		RelativeLayout layout1;

		/**
		 * The AlertBox must exist before the canvas, because initComposition and readImages write
		 * into it. The whole login and score flow then runs here, blocking this thread until it
		 * ends.
		 */
		protected String doInBackground(Context... params) {
			System.out.println("doin 1");
			if (lbc != null)
				lbc = null;

			if (alertBox != null)
				alertBox = null;
			alertBox = new AlertBox(screenWidth, screenHeight);

			System.out.println("doin 2" + lbc);
			if (lbc == null) {
				System.out.println("doin 3");
				lbc = new LeaderBoardCanvas(getApplicationContext());
				System.out.println("doin 4");
				lbc.setScreenSize(screenWidth, screenHeight);
				System.out.println("doin 5");
				lbc.readImages();
				System.out.println("doin 6");
				lbc.topRankDis = true;
				System.out.println("doin 7");
				lbc.globalSprite.setCurrentFrame(1);
				System.out.println("doin 8");
			}

			System.out.println("doin 9");

			facebooklogin();

			return "";
		}

		/**
		 * Runs on the UI thread. With data or with a raised alert, the loading view is stopped and
		 * replaced by the canvas. A failed login closes the activity. If neither happened, the
		 * loading view stays. After Back, the platform calls onCancelled instead.
		 */
		@Override
		protected void onPostExecute(String result) {
			if (gotData || switchToAlert) {
				lb.lpstop();
				lb.lpnullObjects();
				if (lb != null)
					lb = null;
				lbc.vectorData(globalVector);

				setContentView(lbc);
			} else {// if login cancelled
				if (backexception) {
					backexception = false;
					lb.procText = "login Cancelled";
					finish();
				}
			}
			cancel(true);
		}

		/**
		 * Runs on the UI thread instead of onPostExecute once Back has cancelled the task.
		 */
		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	}

}
