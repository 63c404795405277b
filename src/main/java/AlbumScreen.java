/*
 * Runs the album screen as a small state machine with three views: a two-entry menu, a
 * horizontally scrolling strip of unlockable pictures (photoMode) and a pager over eleven LevelMap
 * pages (detailMode). update is called each tick. It derives the unlocked count from
 * GameCanvas.savedLevel, advances the shared 10-tick animation and the swaying menu labels, and
 * consumes GameCanvas.keyHeld flags, clearing each one so that a press acts once. paint reads the
 * same fields to draw the view that the two mode flags select, and both flags false means the
 * menu.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class AlbumScreen extends BaseScreen {
    private String[] albumNames = {"ALBUM CÁ", "ALBUM ẢNH ĐẸP"};
    /**
     * Current x of each menu label; update sways each one a pixel every two ticks around the band
     * set by rangeMin and rangeMax.
     */
    private int[] itemX = new int[2];
    int[] itemY = new int[2];
    /**
     * Sway band for the labels, 10 px either side of the screen centre.
     */
    private int rangeMin = GameCanvas.screenWidth / 2 - 10;
    private int rangeMax = GameCanvas.screenWidth / 2 + 10;
    /**
     * X of the first picture slot in photoMode; slot k sits at scrollX + k * 70, and scrollX
     * ranges from the screen centre down to centre - 1260, which puts slot 18 at the centre.
     */
    private int scrollX;
    private boolean[] movingRight = new boolean[2];
    private boolean photoMode = false;
    private boolean detailMode = false;
    private int frameIndex;
    /**
     * Eleven pages shown one at a time in detailMode, indexed by pageIndex 0..10.
     */
    private LevelMap[] pages;
    private int unlockLevel;
    private int pageIndex;
    private int animPhase;
    /**
     * Static, so it carries over to new AlbumScreen instances; update overwrites it only when
     * savedLevel matches a levelKeys entry, and paint shows pictures in slots 0..stage-2 and locks
     * from slot stage-1 on.
     */
    private static int stage = 0;
    /**
     * Parallel arrays: savedLevel levelKeys[i] selects stage levelStages[i], so for example level
     * 3 gives stage 7 and six open pictures.
     */
    private int[] levelKeys = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    private int[] levelStages = {5, 6, 7, 8, 9, 10, 12, 13, 15, 16, 20};
    private int[] rightTicks = new int[2];
    private int[] leftTicks = new int[2];
    private int tick;
    private boolean scrollingLeft;
    private boolean scrollingRight;
    private int scrollStep;

    int cursorY;
    public AlbumScreen() {
        this.scrollX = GameCanvas.screenWidth / 2;
        for (int i = 0; i < albumNames.length; i++) {
            // The labels start 8 px apart (i << 3 gives 0 and 8), so they reach the band edges at
            // different times and sway out of step.
            this.itemX[i] = GameCanvas.screenWidth / 2 + (i << 3);
            this.movingRight[i] = true;
        }
        pageIndex = 0;
        // The rows are 20 px apart, which equals one cursor step, so the cursor has exactly two
        // positions.
        itemY[0] = GameCanvas.screenHeight / 2 - 10;
        itemY[1] = GameCanvas.screenHeight / 2 + 10;
        cursorY = itemY[0];
        unlockLevel = GameCanvas.savedLevel;
        System.out.println(unlockLevel);
        // Each page is named h1..h11 and placed in the 90 x 90 box centred on screen that paint
        // frames.
        pages = new LevelMap[11];
        for (int i = 0; i < pages.length; i++) {
            String pageName = "h" + (i + 1);
            System.out.println(pageName);
            pages[i] = new LevelMap(GameCanvas.screenWidth / 2 - 45, GameCanvas.screenHeight / 2 - 45, pageName);
        }
    }

    /**
     * Clears to black and draws the shared loading screen first, then draws the view chosen by
     * photoMode and detailMode on top.
     */
    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.loadingScreen.paint(graphics);
        if (!this.photoMode && !detailMode) {
            graphics.setColor(0x11f4);
            // Highlight bar 20 px tall at cursorY; its outline starts at x -1 and is screenWidth +
            // 1 wide, so its side edges fall off screen.
            graphics.fillRect(0, cursorY, GameCanvas.screenWidth, 20);
            graphics.setColor(0xffffff);
            graphics.drawRect(-1, cursorY - 1, GameCanvas.screenWidth + 1, 21);
            for (int i = 0; i < 2; i++) {
                Fonts.fontMain.drawText(graphics, albumNames[i], itemX[i], itemY[i], 3);
            }
            Fonts.fontButton.drawText(graphics, "Chọn", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
            Fonts.fontButton.drawText(graphics, "Trở lại", 5, GameCanvas.screenHeight - 20, 0);
        }
        if (this.photoMode) {
            // The 100 x 100 clip keeps the strip, including the full-screen blue fill, inside the
            // picture window around the centre.
            graphics.setClip(GameCanvas.screenWidth / 2 - 50, GameCanvas.screenHeight / 2 - 50, 100, 100);
            graphics.setColor(0x1f31dd);
            graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            // Each numbered image holds three frames side by side, and animPhase picks frame 0 or
            // 1, centred on its slot; slot i uses image i + 1, so with stage 7 slots 0..5 show
            // images 1..6.
            for (int i = 0; i < stage - 1; i++) {
                int widthSlice = ImageAssets.numberedImages[i + 1].getWidth() / 3;
                int imgHeight = ImageAssets.numberedImages[i + 1].getHeight();
                graphics.drawRegion(ImageAssets.numberedImages[i + 1], animPhase * widthSlice, 0, widthSlice, imgHeight, Sprite.TRANS_NONE, scrollX + i * 70 - widthSlice / 2, GameCanvas.screenHeight / 2 - imgHeight / 2, 0);
            }
            // Locks fill slot stage-1 through slot 18 (slot i - 1 for i = stage..19), so pictures
            // and locks together cover 19 slots that end at scrollX + 1260.
            for (int i = stage; i <= 19; i++) {
                graphics.drawImage(ImageAssets.imageLock, scrollX + (i - 1) * 70 - 45, GameCanvas.screenHeight / 2 - 45, 0);
            }
            // Widens the clip to 1000 x 1000 so that the frame, arrows and label below are not cut
            // to the picture window.
            graphics.setClip(0, 0, 1000, 1000);
            graphics.setColor(0xeceaea);
            // Five nested outlines one pixel apart frame the 90 x 90 window used by both pictures
            // and pages.
            for (int i = 1; i <= 5; i++) {
                graphics.drawRect(GameCanvas.screenWidth / 2 - 45 - i, GameCanvas.screenHeight / 2 - 45 - i, 90 + (i << 1), 90 + (i << 1));
            }
            // The arrow left of the window stays until the strip reaches its limit with slot 18 at
            // the centre.
            if (scrollX + 1260 > GameCanvas.screenWidth / 2) {
                graphics.drawRegion(ImageAssets.imageLrIcon, 0, frameIndex * 24, 24, 24, Sprite.TRANS_NONE, GameCanvas.screenWidth / 2 - 40 - 24, GameCanvas.screenHeight / 2 - 12, 0);
            }
            // The mirrored arrow on the right appears once the strip has moved more than 60 px
            // from its start.
            if (scrollX < GameCanvas.screenWidth / 2 - 60) {
                graphics.drawRegion(ImageAssets.imageLrIcon, 0, frameIndex * 24, 24, 24, Sprite.TRANS_MIRROR, GameCanvas.screenWidth / 2 + 40, GameCanvas.screenHeight / 2 - 12, 0);
            }
            Fonts.fontButton.drawText(graphics, "Trở lại", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
        }
        if (detailMode) {
            graphics.setColor(0xeceaea);
            for (int i = 1; i <= 5; i++) {
                graphics.drawRect(GameCanvas.screenWidth / 2 - 45 - i, GameCanvas.screenHeight / 2 - 45 - i, 90 + (i << 1), 90 + (i << 1));
            }
            pages[pageIndex].paint(graphics);
            Fonts.fontButton.drawText(graphics, "Trở lại", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
            // The left arrow shows while a later page exists (key 4 moves forward in update), and
            // the right one while an earlier page exists (key 6 moves back).
            if (pageIndex < 10) {
                graphics.drawRegion(ImageAssets.imageLrIcon, 0, frameIndex * 24, 24, 24, Sprite.TRANS_NONE, GameCanvas.screenWidth / 2 - 40 - 24, GameCanvas.screenHeight / 2 - 12, 0);
            }
            if (pageIndex < 11 && pageIndex > 0) {
                graphics.drawRegion(ImageAssets.imageLrIcon, 0, frameIndex * 24, 24, 24, Sprite.TRANS_MIRROR, GameCanvas.screenWidth / 2 + 40, GameCanvas.screenHeight / 2 - 12, 0);
            }
            Fonts.fontHeader.drawText(graphics, "MÀN:" + (pageIndex + 1), GameCanvas.screenWidth / 2, 20, 3);
        }
    }

    public final void update() {
        // Stage is re-derived every tick, so a newly saved level shows up without recreating the
        // screen.
        int cur = GameCanvas.savedLevel;
        for (int i = 0; i < levelKeys.length; i++) {
            if (cur == levelKeys[i]) {
                stage = levelStages[i];
            }
        }
        // tick cycles 0..9; the first five ticks select frame 0 and the last five frame 1, for
        // both the arrow icon and the pictures.
        this.tick++;
        if (this.tick == 10) {
            this.tick = 0;
        }
        if (this.tick < 5) {
            this.frameIndex = 0;
            this.animPhase = 0;
        } else {
            this.animPhase = 1;
            this.frameIndex = 1;
        }
        GameCanvas.loadingScreen.update();
        // A label reverses once it passes the band edge by one pixel, so with screenWidth 240 it
        // turns at 131 and at 109.
        for (int i = 0; i < itemX.length; i++) {
            if (movingRight[i]) {
                rightTicks[i]++;
                if (rightTicks[i] == 2) {
                    rightTicks[i] = 0;
                    itemX[i]++;
                }
                if (itemX[i] > rangeMax) {
                    movingRight[i] = false;
                }
            } else {
                leftTicks[i]++;
                if (leftTicks[i] == 2) {
                    leftTicks[i] = 0;
                    itemX[i]--;
                }
                if (itemX[i] < rangeMin) {
                    movingRight[i] = true;
                }
            }
        }
        // The cursor moves in 20 px steps (key 2 up, key 8 down) and is clamped to the two rows,
        // so extra presses at an end do nothing.
        if (GameCanvas.keyHeld[2]) {
            GameCanvas.keyHeld[2] = false;
            cursorY -= 20;
            if (cursorY < itemY[0]) {
                cursorY = itemY[0];
            }
        }
        if (GameCanvas.keyHeld[8]) {
            GameCanvas.keyHeld[8] = false;
            cursorY += 20;
            if (cursorY > itemY[1]) {
                cursorY = itemY[1];
            }
        }
        // Key 5 opens the highlighted entry from the menu; from either sub-view it returns to the
        // menu and resets the strip to its start.
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            if (!this.photoMode && !detailMode) {
                if (cursorY == itemY[0]) {
                    this.photoMode = true;
                    detailMode = false;
                }
                if (cursorY == itemY[1]) {
                    this.photoMode = false;
                    detailMode = true;
                }
            } else {
                this.photoMode = false;
                detailMode = false;
                scrollStep = 0;
                scrollX = GameCanvas.screenWidth / 2;
            }
        }
        // Key 12 leaves for the gameplay screen only from the menu; in a sub-view it is cleared
        // and ignored.
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            if (!this.photoMode && !detailMode) {
                GameCanvas.currentScreen = GameCanvas.gameplayScreen;
            }
        }
        if (detailMode) {
            if (GameCanvas.keyHeld[4]) {
                GameCanvas.keyHeld[4] = false;
                if (pageIndex < 10) {
                    pageIndex++;
                }
            }
            if (GameCanvas.keyHeld[6]) {
                GameCanvas.keyHeld[6] = false;
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        }
        if (this.photoMode) {
            if (GameCanvas.keyHeld[4]) {
                GameCanvas.keyHeld[4] = false;
                // A new direction is accepted only while the other one is idle, so a slide in
                // progress is not reversed midway.
                if (!scrollingRight) {
                    scrollingLeft = true;
                }
            }
            if (GameCanvas.keyHeld[6]) {
                GameCanvas.keyHeld[6] = false;
                if (!scrollingLeft) {
                    scrollingRight = true;
                }
            }
            // A slide is 14 steps of 5 px, 70 px or exactly one slot, so the strip comes to rest
            // with a slot centred; scrollStep serves both directions and is reset on leaving
            // photoMode.
            if (scrollingLeft) {
                scrollingRight = false;
                scrollX -= 5;
                scrollStep++;
                if (scrollStep == 14) {
                    scrollStep = 0;
                    scrollingLeft = false;
                }
            }
            if (scrollingRight) {
                scrollingLeft = false;
                scrollX += 5;
                scrollStep++;
                if (scrollStep == 14) {
                    scrollStep = 0;
                    scrollingRight = false;
                }
            }
            // Clamps the strip between slot 0 centred and slot 18 centred; a slide that pushes
            // against a limit still runs its 14 steps but stays put.
            if (scrollX > GameCanvas.screenWidth / 2) {
                scrollX = GameCanvas.screenWidth / 2;
            }
            if (scrollX + 1260 < GameCanvas.screenWidth / 2) {
                scrollX = GameCanvas.screenWidth / 2 - 1260;
            }
        }
    }
}
