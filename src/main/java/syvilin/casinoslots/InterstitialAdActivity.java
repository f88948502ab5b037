/*
 * Requests an interstitial ad and shows a black full-screen loader with animated "Fetching Data"
 * text while the ad loads. The ad callbacks, the UI thread and two background threads coordinate
 * through plain fields of this activity and its loader view. When the ad loads, it is shown over
 * the loader, and the loader stops its animation at its next counted redraw. The screen finishes
 * when the ad is closed, or when the loader reaches its redraw limit without an ad. The static
 * endAd flag makes that finish end the whole process as well.
 */
package syvilin.casinoslots;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends  Activity    {

    /**
     * Created and loaded once per onCreate. Its listener ends the screen: it shows the ad when it
     * loads and finishes the screen when the ad closes.
     */
    private InterstitialAd interstitialAd;
    private static final String LOG_TAG = "InterstitialSample";
    int screenwidth, screenheight;

    /**
     * These flags are static, so every instance shares them and they outlive a single screen.
     * endfinish reads endAd to decide whether closing this screen also ends the process.
     */
    static boolean endAd=false,midAd=false;



    Paint paint = new Paint();
    private ProgressBar pb = null;
    /**
     * Set on the ad callback and read by the loader's drawLogoProgress, which stops the animation
     * at the next counted redraw once this is true.
     */
    boolean adRecived=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            // A failed load changes no state, so the loader keeps counting and closes the screen
            // itself after maxCnt counted redraws.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as it loads, over the loader, unless the loader has
                // already closed the screen.
                if (interstitialAd.isLoaded() && !isFinishing()) {
                    adRecived = true;
                    interstitialAd.show();


                }
            }
            @Override
            public void onAdClosed() {
                // Closing a shown ad is the normal exit path for this screen.
                endfinish();
            }

        });
        // The request starts before the loader view exists, so the ad callbacks can arrive at any
        // point in the loader's life, including before its first paint.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        if (pb != null) {
            pb = null;
        }

        pb = new ProgressBar(this);
        // pbstart runs before setContentView. The progress thread it starts sleeps until the
        // view's first onDraw sets pbfirstPaint.
        pb.pbstart();
        setContentView(pb);
    }
    private void endfinish() {
        // The activity is finished in every case. The process kill below only follows when the
        // static endAd is set.
        super.finish();

        if (endAd) {
           android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            getParent().finish();
        }
    }



    /**
     * Maps the four listed AdRequest error codes to short text. Any other code returns an empty
     * string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }


    /**
     * Writes the same outer size fields that the loader overwrites from its own view size in
     * onDraw and drawLogoProgress.
     */
    public void initscreenSize(int screenW, int screenH) {
        screenwidth = screenW;
        screenheight = screenH;
    }

    /**
     * Loader view whose boolean fields are shared by the UI thread, the size-polling thread and
     * the progress thread. These fields form the handshake that starts and stops the animation.
     */
    public class ProgressBar extends View {

        int progCnt = 0;
        boolean drawProgressTheme = false;
        boolean drawProgressStrTheme = false;

        boolean logoIsRunning = false;
        boolean strIsRunning = false;

        boolean pbfirstPaint = false;

        boolean logoThreadCompleted = false;
        boolean strThreadCompleted = false;

        int proX, proY, proW, proH;
        int logoX, logoY;
        private int minCnt;
        /**
         * Counted redraws before the loader closes the screen on its own. At one tick per 100 ms,
         * 75 ticks take roughly 7.5 s when no ad arrives.
         */
        private int maxCnt = 75;
        private int cnt;

        public ProgressBar(Context context) {
            super(context);
            drawProgressTheme = true;
            drawProgressStrTheme = true;
            createObject(context);
        }


        /**
         * This loop ends once onDraw has written a positive width, because getScreenW just returns
         * that field, or once the screen is closing.
         */
        public void createObject(Context ct) {
            Thread th = new Thread() {

                public void run() {
                    while (screenwidth <= 0 && !isFinishing()) {
                        try {
                            screenwidth = getScreenW();
                            screenheight = getScreenH();
                            Thread.sleep(50);
                        } catch (InterruptedException exe) {
                        }
                    }
                }
            };

            th.start();
        }

        public void pbstart() {
            logoIsRunning = true;
            logoProgressBarThread();
        }

        /**
         * Called on the UI thread from drawLogoProgress. After clearing logoIsRunning, it spins
         * until the progress thread leaves its loop and clears logoThreadCompleted, usually within
         * one 100 ms sleep.
         */
        public void pbstop() {
            logoIsRunning = false;
            drawProgressTheme = false;
            while (logoThreadCompleted) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException exe) {
                }
            }


        }

        @Override
        public void onDraw(Canvas g) {
            // The first paint captures the view size into the shared fields and fixes the text x
            // position. For example, a 1080 px width gives logoX = 1080*35/100 = 378.
            if (pbfirstPaint == false) {
                pbfirstPaint = true;
                screenwidth = this.getWidth();
                screenheight = this.getHeight();

                logoX=(screenwidth*35)/100;
                logoY = (screenheight / 2) - 25;
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                g.drawRect(0, 0, screenwidth, screenheight, paint);

            }
                // Only redraws requested by the progress thread count. Clearing the flag first
                // means a redraw from any other cause neither draws text nor advances minCnt.
                if (drawProgressTheme == true) {
                    drawProgressTheme = false;
                    minCnt++;

                    // Reaching maxCnt before the ad has stopped the loader closes the screen
                    // through endfinish.
                    if (minCnt >= maxCnt) {
                        minCnt = 0;
                        endfinish();

                    } else {
                        drawLogoProgress(g);
                    }

                }

            }

        public int getScreenW() {
            return screenwidth;
        }

        public int getScreenH() {
            return screenheight;
        }


        public void logoProgressBarThread() {
            Thread progressBarthread = new Thread() {
                public void run() {
                    progress();
                }
            };
            progressBarthread.start();
        }

        /**
         * Waits until the first paint has set the screen size, then requests one counted redraw
         * every 100 ms until pbstop clears logoIsRunning. Both loops end once the screen is
         * closing, also when the loader was covered and never drawn again.
         */
        public void progress() {
            while (pbfirstPaint == false && !isFinishing()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
            logoThreadCompleted = true;

            while (logoIsRunning && !isFinishing()) {
                drawProgressTheme = true;
                postInvalidate();
                {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException exe) {
                        exe.printStackTrace();
                    }
                }
            }

            logoThreadCompleted = false;

        }


        public void drawLogoProgress(Canvas g) {


            // The size is re-read on every counted draw, so the fill and text follow layout
            // changes.
            screenwidth = this.getWidth();
            screenheight = this.getHeight();

                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                g.drawRect(0, 0, screenwidth, screenheight, paint);


            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            // The text size is 5% of the width, for example 54 on a 1080 px view.
            paint.setTextSize((screenwidth*5)/100);
            // cnt picks the number of dots: 0–14 gives one, 15–29 gives two, and 30 and above
            // gives three. At 45 it resets to 0, and the increment below makes it 1, so later
            // cycles show one dot for 14 draws rather than 15.
            if (cnt >= 0 && cnt <= 14) {
                g.drawText("Fetching Data,.", logoX, screenheight / 2, paint);
            } else if (cnt >= 15 && cnt <= 29) {

                g.drawText("Fetching Data,..", logoX, screenheight / 2, paint);

            } else if (cnt >= 30) {
                g.drawText("Fetching Data,...", logoX, screenheight / 2, paint);
                if (cnt >= 45) {
                    cnt = 0;
                }
            }
            cnt++;

            // Once the ad has loaded, the loader stops its progress thread and clears the
            // activity's pb field.
            if(adRecived) {
                this.pbstop();
                nullobject();
                if (pb != null) {
                    pb = null;
                }
            }

        }

        private void nullobject() {

        }
    }

}
