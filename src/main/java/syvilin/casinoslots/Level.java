/*
 * Lays out and draws a two-page level-selection screen with six theme blocks, three per page. The
 * screen also has forward and backward arrows, a total-dollars badge, and share and leaderboard
 * buttons, and it draws dollar amounts with a single digit sprite. The caller fills in the image,
 * coordinate and screen-size fields, then calls initBut, which wraps each image in a Buttons and
 * releases the image field. On each frame, blockdomovement advances the buttons and sets theme
 * frames from the GameScreen flags, then blockdoPaint draws the page chosen by curScreen.
 * themeWiseDollarDet supplies the per-theme amounts and their total, and the null methods drop
 * button references, so initBut must run again before the buttons are used after that.
 */
package syvilin.casinoslots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Level {

    Buttons blockBG;
    Buttons tdollarButton, fshareButton, lboardButton;
    Bitmap level1ButtonImage = null;
    Buttons forwardButton, backwardButton;
    Buttons block_1, block_2, block_3, block_4, block_5, block_6;
    Bitmap starlevel1ButtonImage = null;
    Bitmap blockBgImage = null;
    Bitmap tdollarImage = null, fshareImage = null, lboardImage = null;
    /**
     * Source images for the six blocks. initBut hands each one to its Buttons and nulls the field,
     * so these fields hold nothing after setup.
     */
    Bitmap block_1_Image = null, block_2_Image = null, block_3_Image = null, block_4_Image = null, block_5_Image = null, block_6_Image = null;
    Bitmap forwardImage = null, backwardImage = null;
    Bitmap dolleralone = null;
    /**
     * A single digit sprite shared by every number on screen. paintNo repositions it and sets its
     * frame before each draw.
     */
    Spriteanimated block_1_noSprite = null;
    Buttons block_1_noSpriteButton, block_2_noSpriteButton, block_3_noSpriteButton;
    Buttons block_4_noSpriteButton, block_5_noSpriteButton, block_6_noSpriteButton;
    /**
     * T2–T6 record that a theme's active frame has already been applied. This lets
     * ThemeHandleLevel call ShowHover3frame(0) only the first time that theme is seen active.
     */
    int T1 = 0, T2 = 0, T3 = 0;
    /**
     * Per-theme amounts set by themeWiseDollarDet and shown on active theme blocks.
     */
    int theme1Dol = 0, theme2Dol = 0, theme3Dol = 0, theme4Dol = 0, theme5Dol = 0, theme6Dol = 0;
    /**
     * Sum of theme1Dol through theme6Dol, recomputed only by themeWiseDollarDet.
     */
    int totalDollarsFromBlocks;
    int tDollarsFromBlocksX, tDollarsFromBlocksY;

    int theme1dollars = 0, theme2dollars = 0, theme3dollars = 0, theme4dollars = 0, theme5dollars = 0, theme6dollars = 0;


    int totalDollars = 0;
    int levelsCompleted = 0;
    int screenHeight, screenWidth;
    ParseXml px;
    /**
     * Block positions and sizes set by the caller before initBut. Only block 1's width and height
     * are read, and they are used for all six blocks.
     */
    int block1ButtonX, block1ButtonY, block1ButtonEndX, block1ButtonW, block1ButtonH;
    int block2ButtonX, block2ButtonY, block2ButtonEndX, block2ButtonW, block2ButtonH;
    int block3ButtonX, block3ButtonY, block3ButtonEndX, block3ButtonW, block3ButtonH;
    int block4ButtonX, block4ButtonY, block4ButtonEndX, block4ButtonW, block4ButtonH;
    int block5ButtonX, block5ButtonY, block5ButtonEndX, block5ButtonW, block5ButtonH;
    int block6ButtonX, block6ButtonY, block6ButtonEndX, block6ButtonW, block6ButtonH;
    int levelNumButtonW, levelNumButtonH;
    int forwardBtnX, forwardBtnY, forwardBtnEndX, forwardBtnW, forwardBtnH;
    int backwardBtnX, backwardBtnY, backwardBtnEndX, backwardBtnW, backwardBtnH;
    int totalDolX, totalDolY, totalDolEndX, totalDolW, totalDolH;
    int lboardButtonX, lboardButtonY, lboardButtonEndX, lboardButtonW, lboardButtonH;
    int fshareButtonX, fshareButtonY, fshareButtonEndX, fshareButtonW, fshareButtonH;
    int themebgButtonY, themebgButtonEX, blockbgButtonX;
    /**
     * Digit-row layout. block_1_noW is the step between digits for every number drawn, and each
     * block's noEndX is passed to paintNo as that number's starting x.
     */
    int block_1_noY, block_1_noEndX, block_1_noW, block_1_noH, block_1_noSrartX;
    int block_2_noY, block_2_noEndX, block_2_noSrartX;
    int block_3_noY, block_3_noEndX, block_3_noSrartX;
    int block_4_noY, block_4_noEndX, block_4_noSrartX;
    int block_5_noY, block_5_noEndX, block_5_noSrartX;
    int block_6_noY, block_6_noEndX, block_6_noSrartX;


    Buttons block_1_dollarsButton, block_2_dollarsButton, block_3_dollarsButton;
    Buttons block_4_dollarsButton, block_5_dollarsButton, block_6_dollarsButton;
    int block_1_dollarsY, block_1_dollarsEndX, block_1_dollarsW, block_1_dollarsH, block_1_dollarsStartX;
    int block_2_dollarsY, block_2_dollarsEndX, block_2_dollarsStartX;
    int block_3_dollarsY, block_3_dollarsEndX, block_3_dollarsStartX;
    int block_4_dollarsY, block_4_dollarsEndX, block_4_dollarsStartX;
    int block_5_dollarsY, block_5_dollarsEndX, block_5_dollarsStartX;
    int block_6_dollarsY, block_6_dollarsEndX, block_6_dollarsStartX;

    /**
     * A curScreen of 1 shows blocks 1–3 and the forward arrow. Any other value shows the backward
     * arrow and blocks 4–6.
     */
    int totalScreen = 2, curScreen = 1;
    private Paint paint = new Paint();
    Bitmap dollarShowImage;
    Spriteanimated exitSprite = null;

    /**
     * x positions of the dollar icon drawn beside each number. The icon uses the same y as its
     * number.
     */
    int dollaralone_tot_X, dollaralone_tot_Y;
    int dolleralone_1_X,dolleralone_1_Y;
    int dolleralone_2_X,dolleralone_2_Y;
    int dolleralone_3_X,dolleralone_3_Y;
    int dolleralone_4_X,dolleralone_4_Y;
    int dolleralone_5_X,dolleralone_5_Y;
    int dolleralone_6_X,dolleralone_6_Y;

    int T4, T5, T6;
    Bitmap num1ButtonImage = null;
    Bitmap levelBgImage = null;
    Bitmap greenlevelBgImage = null;
    Bitmap redlevelBgImage = null;

    public Level() {

    }

    /**
     * Must run after the image, coordinate and size fields are set. Each image field is nulled
     * right after its Buttons is built, so a second call without reloading the images builds
     * buttons with null images. Blocks 2–6 reuse block 1's size, the share button uses the
     * leaderboard size, and each button gets the same y for its start and end.
     */
    public void initBut() {
        // The background button spans the full screen size, starting at y 0 and x blockbgButtonX.
        blockBG = new Buttons(blockBgImage, blockbgButtonX, 0, 0, 0, screenWidth, screenHeight, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        blockBgImage = null;
        block_1 = new Buttons(block_1_Image, block1ButtonX, block1ButtonY, block1ButtonEndX, block1ButtonY, block1ButtonW, block1ButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        block_1_Image = null;
        block_2 = new Buttons(block_2_Image, block2ButtonX, block2ButtonY, block2ButtonEndX, block2ButtonY, block1ButtonW, block1ButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        block_2_Image = null;
        block_3 = new Buttons(block_3_Image, block3ButtonX, block3ButtonY, block3ButtonEndX, block3ButtonY, block1ButtonW, block1ButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        block_3_Image = null;
        block_4 = new Buttons(block_4_Image, block4ButtonX, block4ButtonY, block4ButtonEndX, block4ButtonY, block1ButtonW, block1ButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        block_4_Image = null;
        block_5 = new Buttons(block_5_Image, block5ButtonX, block5ButtonY, block5ButtonEndX, block5ButtonY, block1ButtonW, block1ButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        block_5_Image = null;
        block_6 = new Buttons(block_6_Image, block6ButtonX, block6ButtonY, block6ButtonEndX, block6ButtonY, block1ButtonW, block1ButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        block_6_Image = null;
        forwardButton = new Buttons(forwardImage, forwardBtnX, forwardBtnY, forwardBtnEndX, forwardBtnY, forwardBtnW, forwardBtnH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        forwardImage = null;
        backwardButton = new Buttons(backwardImage, backwardBtnX, backwardBtnY, backwardBtnEndX, backwardBtnY, backwardBtnW, backwardBtnH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        backwardImage = null;
        tdollarButton = new Buttons(tdollarImage, totalDolX, totalDolY, totalDolEndX, totalDolY, totalDolW, totalDolH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        tdollarImage = null;
        fshareButton = new Buttons(fshareImage, fshareButtonX, fshareButtonY, fshareButtonEndX, fshareButtonY, lboardButtonW, lboardButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        fshareImage = null;
        lboardButton = new Buttons(lboardImage, lboardButtonX, lboardButtonY, lboardButtonEndX, lboardButtonY, lboardButtonW, lboardButtonH, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
        lboardImage = null;

    }

    public void initscreenSize(int screenW, int screenH) {
        screenWidth = screenW;
        screenHeight = screenH;

    }

    /**
     * Called once per frame. It needs every button built by initBut, because ThemeHandleLevel,
     * which runs between the arrows and the bottom buttons, dereferences block_2 to block_6.
     */
    public void blockdomovement() {
        blockBG.doMovement();
        block_1.doMovement();
        block_2.doMovement();
        block_3.doMovement();
        block_4.doMovement();
        block_5.doMovement();
        block_6.doMovement();
        forwardButton.doMovement();
        backwardButton.doMovement();
        ThemeHandleLevel();
        tdollarButton.doMovement();
        fshareButton.doMovement();
        lboardButton.doMovement();


    }

    /**
     * Covers blocks 2–6. An active theme sets frame 0 only once, guarded by its T flag, while an
     * inactive theme gets frame 1 on every call. A theme that becomes inactive therefore falls
     * back to frame 1, and since its flag is already set, it is not switched back to frame 0 if it
     * becomes active again.
     */
    public void ThemeHandleLevel() {
        if (GameScreen.Theme6Activate) {
            if (T6 == 0) {
                T6 = 1;
                block_6.ShowHover3frame(0);
            }

        } else {
            block_6.ShowHover3frame(1);
        }
        if (GameScreen.Theme5Activate) {
            if (T5 == 0) {
                T5 = 1;
                block_5.ShowHover3frame(0);
            }

        } else {
            block_5.ShowHover3frame(1);
        }
        if (GameScreen.Theme4Activate) {
            if (T4 == 0) {
                T4 = 1;

                block_4.ShowHover3frame(0);


            }

        } else {
            block_4.ShowHover3frame(1);
        }

        if (GameScreen.Theme3Activate) {
            if (T3 == 0) {
                T3 = 1;
                block_3.ShowHover3frame(0);


            }


        } else {
            block_3.ShowHover3frame(1);
        }


        if (GameScreen.Theme2Activate) {


            if (T2 == 0) {
                T2 = 1;

                block_2.ShowHover3frame(0);


            }


        } else {
            block_2.ShowHover3frame(1);
        }

    }


    /**
     * The paint order sets the stacking: the background first, then the current page's blocks,
     * then the numbers and bottom buttons on top.
     */
    public void blockdoPaint(Canvas g) {
        blockBG.doPaint(g);
        if (curScreen == 1) {
            block_1.doPaint(g);
            block_2.doPaint(g);
            block_3.doPaint(g);
            forwardButton.doPaint(g);
        } else {
            backwardButton.doPaint(g);
            block_4.doPaint(g);
            block_5.doPaint(g);
            block_6.doPaint(g);
        }
        // Theme 1 shows a number only while active. Themes 2–6 show their earned amount while
        // active, and a fixed figure otherwise: 5000, 10000, 13000, 16000 and 20000 for themes 2
        // to 6.
        if (GameScreen.Theme1Activate) {
            if (curScreen == 1) {
                g.drawBitmap(dolleralone,dolleralone_1_X,block_1_noY,paint);
                paintNo(g, theme1Dol, block_1_noEndX, block_1_noY);
            }
        }
        if (GameScreen.Theme2Activate) {
            if (curScreen == 1) {
                g.drawBitmap(dolleralone,dolleralone_2_X,block_2_noY,paint);
                paintNo(g, theme2Dol, block_2_noEndX, block_2_noY);
            }

        } else {
            if (curScreen == 1) {
                g.drawBitmap(dolleralone,dolleralone_2_X,block_2_noY,paint);
                paintNo(g,5000, block_2_noEndX, block_2_noY);
            }
        }
        if (GameScreen.Theme3Activate) {
            if (curScreen == 1) {
                g.drawBitmap(dolleralone,dolleralone_3_X,block_3_noY,paint);
                paintNo(g, theme3Dol, block_3_noEndX, block_3_noY);
            }

        } else {
            if (curScreen == 1) {
                g.drawBitmap(dolleralone,dolleralone_3_X,block_3_noY,paint);
                paintNo(g,10000, block_3_noEndX, block_3_noY);
            }
        }
        if (GameScreen.Theme4Activate) {
            if (curScreen == 2) {
                g.drawBitmap(dolleralone,dolleralone_4_X,block_4_noY,paint);
                paintNo(g, theme4Dol, block_4_noEndX, block_4_noY);
            }

        } else {
            if (curScreen == 2) {
                g.drawBitmap(dolleralone,dolleralone_4_X,block_4_noY,paint);
                paintNo(g,13000, block_4_noEndX, block_4_noY);
            }
        }
        if (GameScreen.Theme5Activate) {
            if (curScreen == 2) {
                g.drawBitmap(dolleralone,dolleralone_5_X,block_5_noY,paint);
                paintNo(g, theme5Dol, block_5_noEndX, block_5_noY);
            }

        } else {
            if (curScreen == 2) {
                g.drawBitmap(dolleralone,dolleralone_5_X,block_5_noY,paint);
                paintNo(g,16000, block_5_noEndX, block_5_noY);
            }
        }
        if (GameScreen.Theme6Activate) {
            if(curScreen==2) {
            g.drawBitmap(dolleralone,dolleralone_6_X,block_6_noY,paint);
            paintNo(g,theme6Dol, block_6_noEndX, block_6_noY);
        }
        }
        else {

            if (curScreen == 2) {
                g.drawBitmap(dolleralone,dolleralone_6_X,block_6_noY,paint);
                paintNo(g,20000, block_6_noEndX, block_6_noY);
            }

        }
        // The share, total and leaderboard buttons, and the total amount, are drawn on both pages.
        fshareButton.doPaint(g);

        tdollarButton.doPaint(g);

        g.drawBitmap(dolleralone,dollaralone_tot_X,tDollarsFromBlocksY,paint);
        paintNo(g, totalDollarsFromBlocks, tDollarsFromBlocksX, tDollarsFromBlocksY);

        lboardButton.doPaint(g);



    }

    /**
     * Draws val as a row of digit sprites, stepping x by block_1_noW for each digit. With a step
     * of 20, the value 5000 draws 5, 0, 0, 0 at X, X+20, X+40 and X+60. A zero draws nothing, and
     * val must be non-negative because a minus sign would make parseInt throw.
     */
    private void paintNo(Canvas g, int val, int X, int y) {

        String str;
        if (val == 0) {
            str = "";
        } else {
            str = "" + val;
        }
        int xpos = X;
        for (int h = 0; h < str.length(); h++) {


            int convertNo = Integer.parseInt(str.substring(h, h + 1));

            // The digit is used as the frame index, so frame n of the sprite is what appears for
            // digit n.
            block_1_noSprite.setCurrentFrame(convertNo);
            paintSprite(g, block_1_noSprite, xpos, y);

            xpos = xpos + block_1_noW;


        }

    }

    /**
     * The sprite is shared, so its position is set immediately before each draw.
     */
    private void paintSprite(Canvas g, Spriteanimated sprite, int x, int y) {
        sprite.setPosition(x, y);
        sprite.draw(g);
    }

    /**
     * For example, 100, 250 and four zeros give a total of 350. The sum is plain int addition and
     * wraps on overflow.
     */
    public void themeWiseDollarDet(int val1, int val2, int val3, int val4, int val5, int val6) {

        theme1Dol = val1;
        theme2Dol = val2;
        theme3Dol = val3;
        theme4Dol = val4;
        theme5Dol = val5;
        theme6Dol = val6;

        totalDollarsFromBlocks = theme1Dol + theme2Dol + theme3Dol + theme4Dol + theme5Dol + theme6Dol;

    }

    /**
     * Drops the block and bottom buttons but not the arrows or the background. blockdomovement and
     * blockdoPaint dereference these buttons, so initBut must run again before either method is
     * called.
     */
    public void themenullObjects() {
        if (tdollarButton != null) {
            tdollarButton = null;
        }
        if (fshareButton != null) {
            fshareButton = null;
        }
        if (lboardButton != null) {
            lboardButton = null;
        }
        if (block_1 != null) {
            block_1 = null;
        }
        if (block_2 != null) {
            block_2 = null;
        }
        if (block_3 != null) {
            block_3 = null;
        }
        if (block_4 != null) {
            block_4 = null;
        }
        if (block_5 != null) {
            block_5 = null;
        }
        if (block_6 != null) {
            block_6 = null;
        }
    }

    /**
     * Drops the background button and exitSprite. blockdoPaint paints blockBG first, so the same
     * rule applies: run initBut again before painting.
     */
    public void nullObjects() {
        if (blockBG != null) {
            blockBG = null;
        }
        if (exitSprite != null) {
            exitSprite = null;
        }
    }
}
