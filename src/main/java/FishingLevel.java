/*
 * Runs one timed level of a game. The player steers a square camera frame over a world wider and
 * taller than the screen, while items, worm chains, tiles and, on some levels, a sweeping hook
 * move around it. The constructor picks speed, meter rate and bonus time from the GameCanvas
 * setting counters. It then calls spawnEnemies to set the level's worm chains, item types, time
 * and score goal, and only after that loadLevel, which needs those types to turn the tile map into
 * items. Each frame, update moves everything, turns touch into direction keys and eases the camera
 * toward a target with a spring. On the fire key it calls checkHits to score the items inside the
 * frame, copies the best shot into static arrays and, when the meter is full, hands over to a
 * FadeScene. When time runs out or the hook finishes its catch, update checks the score and the
 * per-level special catches and, after ten frames, switches to a result, help or menu screen.
 */
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Most gameplay state is static, so values such as playerX, cameraX, timeLeft, moveSpeed and the
 * caught arrays outlive an instance. The constructor resets the ones a new level needs, while
 * bubbleMode, meterFull, inputSet and hookTransform are not touched by it and keep their last
 * values.
 */
public final class FishingLevel extends BaseScreen {

    /**
     * World coordinates of the frame's centre. playerY can go negative, because the world extends
     * above the screen. update keeps it between -(mapHeight - screenHeight) plus half the camera
     * height and screenHeight minus that half.
     */
    static int     playerX;
    static int     playerY;
    /**
     * Pixels moved per frame for each held direction: 6 with the fast setting, 2 without, and 0
     * once the hook has caught the player. Being static, the 0 lasts until the next constructor.
     */
    private static int moveSpeed = 0;

    private int mapWidth  = 1200;   // total world width
    /**
     * Only the part above the screen scrolls vertically: y runs from -(mapHeight - screenHeight)
     * up to screenHeight, so with a 320-pixel screen the world spans -180 to 320.
     */
    private int mapHeight = 500;    // total world height

    private static int targetCameraY;   // desired Y scroll offset
    public static int cameraY;          // actual (smoothed) Y scroll offset
    private static int cameraVelY;      // current vertical scroll velocity
    private static int cameraAccelY;    // vertical acceleration (spring force)

    private static int hitCount;

    private static int targetCameraX;   // desired X scroll offset
    public static int cameraX;          // actual (smoothed) X scroll offset
    private static int cameraVelX;      // current scroll velocity X
    private static int cameraAccelX;    // scroll acceleration (spring force)

    /**
     * Set at the end of each update as mapWidth - screenWidth, so the clamp on a movement frame
     * uses the value from the previous frame. For example, with a 240-pixel screen it becomes 960.
     */
    private static int maxCameraX;      // largest allowed X scroll offset

    /**
     * Indexed [col][row]. The loops only fill and draw the first mapCols by mapRows cells, 40 by
     * 15, which at 20 pixels per tile covers an 800 by 300 area from the world origin.
     */
    private byte[][] tileMap = new byte[41][26];
    static int mapCols = 40;
    private static int mapRows = 15;
    static int tileSize = 20;

    private static int hookTransform = 0;   // drawRegion transform of the hook sprite

    private static int tileFlagA  = 4;   //Tile flag bits: cells carrying them
    private static int tileFlagB  = 8;   //spawn items and are cleared
    private static int tileFlagC  = 16;  //in loadLevel()
    private static int tileFlagD  = 32;
    private static Random   random = new Random();  // used to get variations in movement of the items on the screen
    private static int[]   tileFlags; // maps a tile byte to its flag bits

    static {
        // Tile byte 0 maps to no flags, and bytes 1 to 4 each map to exactly one flag. Any other
        // byte lies outside the table, so hasTileFlag throws on it.
        int[] atileflags = new int[5];
        atileflags[1] = tileFlagA;
        atileflags[2] = tileFlagB;
        atileflags[3] = tileFlagC;
        atileflags[4] = tileFlagD;
        tileFlags = atileflags;
    }

    /**
     * Only entry 0 is ever opened, so every map-based level reads the same layout; levels differ
     * only in which item kinds the flagged cells spawn.
     */
    private String[] mapPaths = { "/map1" };

    private int mapIndex = 0; // unused

    static boolean bubbleMode;   // set when the meter is full and a shot is taken
    private Vector items = new Vector(); // live MovingSprite catch items

    /**
     * Both are cleared by every paint outside bubbleMode. checkHits raises catchCount once per
     * item in the frame and overwrites lastPoints with the last hit item's points, and the popup
     * shows them as "+ lastPoints X catchCount".
     */
    static int lastPoints  = 0;
    static int catchCount  = 0;
    /**
     * Compared against fixed per-level thresholds in update once time is up. displayScore climbs
     * toward it by one per frame, so a gain of 300 takes 300 frames to show in the HUD.
     */
    int score;
    private int displayScore;
    /**
     * Width of the camera image, used as the side of the square frame for drawing, touch zones and
     * the meter. checkHits and the clamps use the image height instead.
     */
    private int playerSize;
    private static boolean meterFull = false;   // set true when meter max reached
    /**
     * Width in pixels of the meter bar; update adds meterRate each frame until it reaches
     * playerSize - 2. With a 40-pixel camera and rate 6 it goes 6, 12, ..., 36, 42, so the meter
     * is full after seven frames.
     */
    static int meterFill;
    /**
     * Runs from 1 to 11, one past HelpScreen.startLevel. spawnEnemies, loadLevel, the hook and the
     * goal checks all switch on it.
     */
    static int level;

    /**
     * Set to 1 at level 1 once any shot holds an item of kind 8. It is never cleared during the
     * level, so one such shot is enough for the level 1 goal.
     */
    private int levelOneFlag;
    /**
     * Each is set to 1 when the matching count reaches its threshold: 2 shots at level 3, 3 at
     * level 5, 3 at level 7 and 4 at level 9.
     */
    private int levelThreePhotosDone;
    private int levelFivePhotosDone;

    private int levelSevenPhotosDone;
    private int levelNinePhotosDone;

    /**
     * Counts shots, not items, that held the level's special kind, so a shot with two special
     * items still adds one.
     */
    private int levelThreeCount;
    private int levelFiveCount;   // count of special items caught at level 5
    private int levelSevenCount;  // count of special items caught at level 7
    private int levelNineCount;   // count of special items caught at level 9

    /**
     * Per-shot markers raised inside the checkHits item loop and consumed at its end, so they are
     * always 0 between calls.
     */
    private int levelThreeFlag;

    private int levelFiveFlag;
    private int levelSevenFlag;
    private int levelNineFlag;
    /**
     * Counts down one step per 30 update calls. When it would drop below zero it is held at 0 and
     * timeUp is set.
     */
    private static int    timeLeft   = 0;
    private int    frameTick;
    /**
     * Only entries 0 and 1 are created, in loadLevel. Items with mode 1 are launched toward
     * targets[0] and those with mode 2 toward targets[1].
     */
    private Cloud[] targets = new Cloud[4];
    /**
     * Set per level in spawnEnemies and read by loadLevel when it turns flagged tiles into items.
     * Each level uses four consecutive kinds, for example 2, 3, 4 and 5 at level 3.
     */
    private int typeA;
    private int typeB;  //Item types spawned
    private int typeC;  // from the tile flags

    private int typeD;
    private int[]  enemyX = new int[20];
    private int[]  enemyY = new int[20];
    /**
     * Rebuilt per level by spawnEnemies from the intro screen's per-level position and set arrays.
     * Every frame, all 20 chains are moved and painted.
     */
    private WormChain[] enemies = new WormChain[20];
    /**
     * Set when timeLeft runs below zero or the hook sequence ends. While it is set, update
     * re-evaluates the level goal on every frame until it switches screens.
     */
    private static boolean timeUp  = false;
    private boolean goalReached;
    private BubbleField bubbles;
    /**
     * Highest catchCount of any shot this level. A shot counting at least as many replaces the
     * saved photo, so a tie keeps the later shot, and a first empty shot also saves because 0 >=
     * 0.
     */
    private int    bestCatch;
    /**
     * Special kind added at odd levels 1 to 9: 8, 9, 10, 11 and 14 for levels 1, 3, 5, 7 and 9.
     * checkHits looks for the same kind.
     */
    private int itemKind;
    /**
     * 6 while the photo setting is active, 2 otherwise; it is added to meterFill each frame.
     */
    private int meterRate;
    /**
     * 60 extra units of time while the time setting is active, added to every level's timeLeft in
     * spawnEnemies.
     */
    private int timeBonus;
    /**
     * Shown in the HUD only; the goal checks in update use literal thresholds equal to these
     * values. Level 11 never sets it, so the HUD shows 0 there.
     */
    private int targetScore;

    /**
     * The hook sweeps horizontally between hookMinX and hookMaxX and switches height at each turn.
     * Leftward passes run at half the screen height and rightward ones at minus that, in the area
     * above the screen.
     */
    private int hookX;
    private int hookY;
    private int hookMaxX;
    private int hookMinX;
    /**
     * 0 moves left; 1 moves right and mirrors the sprite.
     */
    private int hookDirection;

    private int animFrame;   // current animation frame: 0-1=moving, 2-4=hit sequence
    /**
     * Cycles 0 to 9 while the hook swims. Ticks 0 to 4 show animation frame 0, and ticks 5 to 9
     * show frame 1.
     */
    private int animTick;
    private int hitFrames;   // counts up after hooking player
    /**
     * Once set, nothing in this class clears it, so the hit sequence runs to its end.
     */
    private boolean hooked;
    private int hookSpeed     = 3; // normal hook speed (px/frame)
    /**
     * Frames waited after the goal is evaluated before the screen changes. The success and failure
     * branches share it, and both act when it reaches 10.
     */
    private int transitionTick;
    /**
     * Frame counter for the leftward drift: every 10 frames the player and the camera target move
     * one pixel left.
     */
    private int tick          = 0;
    /**
     * Snapshot of the best shot. caughtItems holds the items that were in the frame. The other
     * arrays run parallel at the same length and hold each item's kind, facing, frame and position
     * relative to the frame's top-left corner.
     */
    static Vector caughtItems;
    static int[] caughtIndex;
    static int[] caughtKind;
    static int[] caughtFacing;
    static int[] caughtRelX;
    static int[] caughtRelY;
    static int[] caughtFrame;
    /**
     * Camera offset, plus the frame's top-left corner in screen coordinates, at the moment of the
     * best shot.
     */
    static int savedCameraX;
    static int savedCameraY;
    static int savedOffsetX;
    static int savedOffsetY;
    /**
     * Touch steering state. While inputSet is true, update copies keyRight, keyLeft, keyUp and
     * keyDown, each 0 or 1, into the direction slots of keyJustPressed every frame.
     */
    static boolean   inputSet    = false;
    static int keyRight;
    static int keyLeft;
    static int keyUp     ;
    static int keyDown ;

    static {
        caughtItems = new Vector();
    }

    /**
     * Builds a level from the current GameCanvas settings and HelpScreen.startLevel. The setting
     * counters only switch a boost on or off here. tickTimers lowers them once per finished level,
     * so, counting only tickTimers, a value of 2 boosts two level starts.
     */
    public FishingLevel() {

        items.removeAllElements();
        // A level ended with no shot taken saves an empty best photo, not the last level's.
        caughtIndex = new int[0];

        // Starting at level 1 resets the stored total to zero.
        if (GameCanvas.currentLevel == 1) {
            RecordStore2.saveString("total", "0");
        }

        if (GameCanvas.fastSetting > 0) {
            moveSpeed = 6;
        } else {
            moveSpeed = 2;
        }

        if (GameCanvas.photoSetting > 0) {
            meterRate = 6;
        } else {
            meterRate = 2;
        }

        // Must be set before spawnEnemies runs below, because it adds timeBonus to timeLeft.
        if (GameCanvas.timeSetting > 0) {
            timeBonus = 60;
        } else {
            timeBonus = 0;
        }

        bestCatch       = 0;
        score       = 0;
        displayScore= 0;
        cameraX      = 0;
        cameraY      = 0;
        cameraVelX      = 0;
        cameraVelY      = 0;
        targetCameraX = 0;
        targetCameraY = 0;
        levelOneFlag    = 0;
        levelThreePhotosDone    = 0;
        levelFivePhotosDone = 0;
        levelSevenPhotosDone= 0;
        levelNinePhotosDone = 0;
        levelThreeCount    = 0;
        levelFiveCount = 0;
        levelSevenCount= 0;
        levelNineCount = 0;
        level       = HelpScreen.startLevel + 1;
        goalReached = false;
        timeUp      = false;
        transitionTick = 0;
        frameTick  = 0;
        // The frame starts centred on the screen, with the camera at the world origin.
        playerX    = GameCanvas.screenWidth / 2;
        playerY    = GameCanvas.screenHeight / 2;
        meterFill      = 0;
        playerSize = ImageAssets.imageCamera.getWidth();

        bubbles = new BubbleField();

        spawnEnemies();
        loadLevel();

        //HOOK CREATION
        hooked = false;
        // The hook starts at x 1200, the right edge of the world, swimming left. At 3 pixels per
        // frame it first passes hookMinX at frame 467, since 1200 - 3n < -200 first holds at n =
        // 467.
        hookX       = 1200;
        hookY       = GameCanvas.screenHeight / 2;
        hookDirection   = 0;
        hookMinX  = -200;
        hookMaxX  = 1400;

        for (int i = 0; i < enemies.length; i++) {
            enemyX[i] = 500 + i * (10 + (this.absolute(random.nextInt(20))));
            enemyY[i] = GameCanvas.screenHeight;
        }

        if (Settings.musicOn) {
            SoundManager.stopPlayer();
            SoundManager.playMidi("/1.mid");
        }

    }

    /**
     * Places the two launch targets, then spawns items. For map levels it reads the tile map and
     * spawns from flagged cells; at level 11 it adds fixed groups instead. Finally it randomises
     * every item's start direction. The map is read row by row, with the column changing fastest,
     * one byte per cell.
     */
    private void loadLevel() {

        // Targets that launched items head for
        targets[0] = new Cloud(GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2);
        targets[1] = new Cloud(600, GameCanvas.screenHeight / 2);

        // A missing resource gives null, so each read throws inside the per-cell try. The cells
        // then stay 0 and no map items appear, and the close below is guarded the same way.
        InputStream mapStream = this.getClass().getResourceAsStream(this.mapPaths[0]);

        if (level != 11) {

            for (int row = 0; row < mapRows; ++row) {
                for (int col = 0; col < mapCols; ++col) {

                    try {
                        // If hasTileFlag throws for a byte outside 0 to 4, the catch skips the
                        // remaining checks and the cell keeps that byte.
                        this.tileMap[col][row] = (byte) mapStream.read();

                        // Clearing the cell to 0 before the next check makes later checks read
                        // flags 0, so one cell spawns at most one item. Items sit 100 pixels right
                        // of their tile: column 3 gives x 160, while the tile would draw at 60.
                        if (this.hasTileFlag(col, row, tileFlagA)) {
                            this.tileMap[col][row] = 0;
                            // The last argument is the launch mode. Flag A gives 1, which sends
                            // the item toward targets[0]; flag C gives 2, toward targets[1]; flags
                            // B and D give 0, so update never launches those items.
                            this.items.addElement(new MovingSprite(100 + col * tileSize,
                                    row * tileSize, typeA, 1));
                        }

                        if (this.hasTileFlag(col, row, tileFlagB)) {
                            this.tileMap[col][row] = 0;
                            this.items.addElement(new MovingSprite(100 + col * tileSize,
                                    row * tileSize, typeB, 0));
                        }

                        if (this.hasTileFlag(col, row, tileFlagC)) {
                            this.items.addElement(new MovingSprite(100 + col * tileSize,
                                    row * tileSize, typeC, 2));
                            this.tileMap[col][row] = 0;
                        }

                        if (this.hasTileFlag(col, row, tileFlagD)) {
                            this.items.addElement(new MovingSprite(100 + col * tileSize,
                                    row * tileSize, typeD, 0));
                            this.tileMap[col][row] = 0;
                        }
                        // read errors are silently ignored
                    } catch (Exception ignored) {
                    }
                }
            }

            switch (level) {
            case 1:
                itemKind = 8;
                break;
            case 3:
                itemKind = 9;
                break;
            case 5:
                itemKind = 10;
                break;
            case 7:
                itemKind = 11;
                break;
            case 9:
                itemKind = 14;
                break;
            default:
                break;
            }


            // Four special items go on a diagonal, at x 600, 680, 760 and 840 and y 10, 50, 90 and
            // 130.
            if (level == 1 || level == 3 || level == 5 || level == 7 || level == 9) {
                for (int i = 0; i < 4; ++i) {
                    this.items.addElement(new MovingSprite(600 + i * 80, 10 + i * 40, this.itemKind, 0));
                }
            }
        } else {

            // Level 11 ignores the map and places five items each of kinds 14 to 18 on diagonals
            // 80 pixels apart in x and 40 in y. The exception is kind 14, spaced 200 apart from x
            // 100 to 900.
            for (int i = 0; i < 5; ++i) {
                this.items.addElement(new MovingSprite(100 + i * 200, 10 + i * 40, 14, 0));
            }

            for (int i = 0; i < 5; ++i) {
                this.items.addElement(new MovingSprite(100 + i * 80, 10 + i * 40, 15, 0));
            }

            for (int i = 0; i < 5; ++i) {
                this.items.addElement(new MovingSprite(350 + i * 80, 10 + i * 40, 16, 0));
            }

            for (int i = 0; i < 5; ++i) {
                this.items.addElement(new MovingSprite(600 + i * 80, 10 + i * 40, 17, 0));
            }

            for (int i = 0; i < 5; ++i) {
                this.items.addElement(new MovingSprite(750 + i * 80, 10 + i * 40, 18, 0));
            }
        }
        try {
            mapStream.close();
        } catch (Exception ignored) {
        }

        // Directions are picked at random per item; items with a non-zero mode start in state 3
        // and are later launched at a target by update().
        for (int i = 0; i < this.items.size(); ++i) {
            ((MovingSprite) this.items.elementAt(i)).goingRight = this.absolute(random.nextInt(2));
            ((MovingSprite) this.items.elementAt(i)).goingUp = this.absolute(random.nextInt(2));
            if (((MovingSprite) this.items.elementAt(i)).mode != 0) {
                ((MovingSprite) this.items.elementAt(i)).state = 3;
            }
        }
    }

    /**
     * Builds the 20 worm chains for the current level from the intro screen's per-level position
     * and set arrays, and sets that level's item kinds, time and score goal. The level-wide values
     * do not depend on index, so each pass writes the same ones again; only the enemies entry
     * changes.
     */
    private void spawnEnemies() {

        IntroScreen introScreen = GameCanvas.introScreen;

        for (int index = 0; index < enemies.length; index++) {
            switch (level) {

            case 1:
                enemies[index]
                        = new WormChain(introScreen.wormXs1[index], GameCanvas.screenHeight,
                                introScreen.wormSets1[index], 1);
                typeA        = 0;
                typeB        = 1;
                typeC        = 2;
                typeD        = 3;
                timeLeft  = 60 + timeBonus;
                targetScore = 300;
                break;

            case 2:
                enemies[index]
                        = new WormChain(introScreen.wormXs2[index], GameCanvas.screenHeight,
                                introScreen.wormSets2[index], 1);
                typeA        = 1;
                typeB        = 2;
                typeC        = 3;
                typeD        = 4;
                timeLeft  = 80 + timeBonus;
                targetScore = 500;
                break;

            case 3:
                enemies[index]
                        = new WormChain(introScreen.wormXs3[index], GameCanvas.screenHeight,
                                introScreen.wormSets3[index], 2);
                typeA        = 2;
                typeB        = 3;
                typeC        = 4;
                typeD        = 5;
                timeLeft  = 100 + timeBonus;
                targetScore = 600;
                break;

            case 4:
                enemies[index]
                        = new WormChain(introScreen.wormXs4[index], GameCanvas.screenHeight,
                                introScreen.wormSets4[index], 2);
                typeA        = 3;
                typeB        = 4;
                typeC        = 5;
                typeD        = 6;
                timeLeft  = 100 + timeBonus;
                targetScore = 800;
                break;

            case 5:
                enemies[index]
                        = new WormChain(introScreen.wormXs5[index], GameCanvas.screenHeight,
                                introScreen.wormSets5[index], 1);
                typeA        = 4;
                typeB        = 5;
                typeC        = 6;
                typeD        = 7;
                timeLeft  = 100 + timeBonus;
                targetScore = 1000;
                break;

            case 6:
                enemies[index]
                        = new WormChain(introScreen.wormXs6[index], GameCanvas.screenHeight,
                                introScreen.wormSets6[index], 1);
                typeA        = 5;
                typeB        = 6;
                typeC        = 7;
                typeD        = 8;
                timeLeft  = 120 + timeBonus;
                targetScore = 1300;
                break;

            case 7:
                enemies[index]
                        = new WormChain(introScreen.wormXs7[index], GameCanvas.screenHeight,
                                introScreen.wormSets7[index], 2);
                typeA        = 7;
                typeB        = 8;
                typeC        = 9;
                typeD        = 10;
                timeLeft  = 120 + timeBonus;
                targetScore = 1500;
                break;

            case 8:
                enemies[index]
                        = new WormChain(introScreen.wormXs8[index], GameCanvas.screenHeight,
                                introScreen.wormSets8[index], 2);
                typeA        = 8;
                typeB        = 9;
                typeC        = 10;
                typeD        = 11;
                timeLeft  = 120 + timeBonus;
                targetScore = 2000;
                break;

            case 9:
                enemies[index]
                        = new WormChain(introScreen.wormXs9[index], GameCanvas.screenHeight,
                                introScreen.wormSets9[index], 1);
                typeA        = 10;
                typeB        = 11;
                typeC        = 12;
                typeD        = 13;
                timeLeft  = 130 + timeBonus;
                targetScore = 2500;
                break;

            case 10:
                enemies[index]
                        = new WormChain(introScreen.wormXs10[index], GameCanvas.screenHeight,
                                introScreen.wormSets10[index], 2);
                typeA        = 11;
                typeB        = 12;
                typeC        = 13;
                typeD        = 14;
                timeLeft  = 160 + timeBonus;
                targetScore = 3000;
                break;

            // Level 11 reuses the level 9 worm data, gets level 10's time and keeps no score goal;
            // its items come from loadLevel, not from the type values.
            case 11:
                enemies[index]
                        = new WormChain(introScreen.wormXs9[index], GameCanvas.screenHeight,
                                introScreen.wormSets9[index], 2);
                timeLeft  = 160 + timeBonus;
                break;

            default:
                break;
            }
        }
    }

    /**
     * Returns value when it is positive and its negation otherwise, so 0 stays 0 and -5 gives 5.
     */
    public final int absolute(int value) {
        return value > 0 ? value : -value;
    }

    /**
     * True only when every bit of flagMask is set in the tile's flag entry. Tile 2 maps to 8, so a
     * mask of 8 matches and a mask of 4 does not.
     */
    private boolean hasTileFlag(int col, int row, int flagMask) {
        return (tileFlags[this.tileMap[col][row]] & flagMask) == flagMask;
    }

    /**
     * Draws the world back to front through a translation by the camera offset: background, items,
     * hook, worms, frame border, tiles, then the camera sprite and meter. Because of that order,
     * tiles cover items and worms. The HUD is drawn last, after the translation is undone.
     */
    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(-cameraX, -cameraY);

        // In bubbleMode the clip shrinks to the frame plus 5 pixels on each side, so only what the
        // shot captured and its border are visible.
        if (bubbleMode) {
            g.setColor(14351458);
            g.setClip(
                    FishingLevel.playerX - playerSize / 2 - 5,
                    FishingLevel.playerY - playerSize / 2 - 5, playerSize + 10,
                    playerSize + 10);
        } else {
            // Otherwise the clip is wide enough for the whole world, including the negative y area
            // above the screen.
            g.setClip(0, -1000, 2000, 2000);
        }

        GameCanvas.introScreen.paint(g);

        for (int i = 0; i < items.size(); i++) {
            ((MovingSprite) items.elementAt(i)).paint(g);
        }

        // The hook appears only on levels 4, 7 and 10, the same levels on which update moves it.
        // Each animation frame is a 128 by 56 strip stacked vertically in the image, drawn centred
        // on hookX, hookY.
        if (level == 4 || level == 7 || level == 10) {
            g.drawRegion(ImageAssets.imageSh, 0, animFrame * 56, 128, 56, hookTransform,
                    hookX - 64, hookY - 28, 0);
        }

        for (int i = 0; i < enemies.length; i++) {
            enemies[i].paintSegments(g);
        }

        if (bubbleMode) {
            // Draw frame rings centred on the player
            g.setColor(15526634);

            // Five rectangles, each one pixel larger per side, form a five-pixel border just
            // outside the frame. The height uses the image width, which keeps it square.
            int sprite = 1;

            while (sprite <= 5) {
                g.drawRect(
                        FishingLevel.playerX - playerSize / 2 - sprite,
                        FishingLevel.playerY - playerSize / 2 - sprite,
                        playerSize + (sprite << 1),
                        ImageAssets.imageCamera.getWidth() + (sprite << 1));
                sprite++;
            }
        }

        int j = 0;

        // Tile value t is drawn from the strip at y (t - 1) * tileSize of the tile image. Tile 1
        // uses the top 20 pixels and tile 2 the next 20, while 0 means empty.
        while (j < mapRows) {
            for (int k = 0; k < mapCols; k++) {
                //Draw the tile map
                byte tile = this.tileMap[k][j];

                if (tile != 0) {
                    g.drawRegion(ImageAssets.imageFishTile, 0, (tile - 1) * tileSize, tileSize,
                            tileSize, Sprite.TRANS_NONE, k * tileSize,
                            j * tileSize, 0);
                }
            }
            j++;
        }

        // Outside bubbleMode the popup counters are cleared on every paint, so the counts a shot
        // produces survive only while bubbleMode is set.
        if (!bubbleMode) {
            // Reset catch display variables
            lastPoints = 0;
            catchCount = 0;
            // Draw the camera sprite at the player position
            g.drawImage(ImageAssets.imageCamera,
                    FishingLevel.playerX - playerSize / 2,
                    FishingLevel.playerY - playerSize / 2, 0);

            // The meter sits 10 pixels below the frame. It is a 6-pixel-high outline as wide as
            // the frame, with a bar inset by one pixel whose width is meterFill, and it disappears
            // once meterFull is set.
            if (!FishingLevel.meterFull) {
                // Draw the progress meter below the player
                g.setColor(16777215);
                g.drawRect(
                        FishingLevel.playerX - playerSize / 2,
                        FishingLevel.playerY + playerSize / 2 + 10,
                        playerSize, 6);
                g.setColor(5044291);
                g.fillRect(FishingLevel.playerX - playerSize / 2 + 1, FishingLevel.playerY + playerSize / 2 + 11, FishingLevel.meterFill, 5);
            }
        }

        // Draw floating "+points X count" popup below (or above) the player
        g.setClip(-100, -1000, 2000, 2000);

        // The popup goes 10 pixels below the frame when a point 25 pixels below the frame still
        // lies above screenHeight; otherwise it goes 30 pixels above the frame.
        if (bubbleMode && catchCount != 0) {
            if (FishingLevel.playerY + ImageAssets.imageCamera.getHeight() / 2 + 25
                    < GameCanvas.screenHeight) {
                Fonts.bigFont.drawText(g, "+ " + FishingLevel.lastPoints + " X " + FishingLevel.catchCount,
                        FishingLevel.playerX,
                        FishingLevel.playerY + playerSize / 2 + 10, 3);
            } else {
                Fonts.bigFont.drawText(g, "+ " + FishingLevel.lastPoints + " X " + FishingLevel.catchCount,
                        FishingLevel.playerX,
                        FishingLevel.playerY - playerSize / 2 - 30, 3);
            }
        }

        // Translating by minus the current translation returns the origin to the screen corner, so
        // the bubbles and HUD ignore the camera.
        g.translate(-g.getTranslateX(), -g.getTranslateY());

        bubbles.paint(g);

        // Draw score and target in the top-left HUD
        Fonts.bigFont.drawText(g, "ĐIỂM :", 10, 10, 0);
        // The HUD shows displayScore, which lags behind score, against targetScore, and the
        // remaining time next to the clock near the right edge.
        Fonts.smallFont.drawText(g, String.valueOf(displayScore), 60, 11, 0);
        Fonts.smallFont.drawText(g, "/", 70, 11, 0);
        Fonts.smallFont.drawText(g, String.valueOf(targetScore), 80, 11, 0);
        g.drawImage(ImageAssets.imageClock, GameCanvas.screenWidth - 70, 10, 0);
        Fonts.smallFont.drawText(g, String.valueOf(timeLeft),
                GameCanvas.screenWidth - 40, 10, 0);

        // While hitFrames is 48 or 49 the whole screen is filled with one colour. This gives a
        // two-frame flash just before the hook sequence ends at 51.
        if (hitFrames > 47 && hitFrames < 50) {
            g.setColor(16711680);
            g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
    }

    /**
     * True if any direction key (2, 4, 6 or 8) or the fire key 5 was just pressed, if fire is
     * held, or if the pointer is down.
     */
    public static boolean anyInputHeld() {
        return GameCanvas.keyJustPressed[2] || GameCanvas.keyJustPressed[8]
        || GameCanvas.keyJustPressed[4]
        || GameCanvas.keyJustPressed[6]
        || GameCanvas.keyJustPressed[5]
        || GameCanvas.keyHeld[5] || GameCanvas.pointerDown;
    }

    /**
     * Counts each active boost down by one, never below zero. update calls it once when a level
     * ends, on success or failure, so each counter is the number of further level starts it still
     * boosts.
     */
    private static void tickTimers() {
        if (GameCanvas.fastSetting != 0) {
            GameCanvas.fastSetting--;
        }

        if (GameCanvas.photoSetting != 0) {
            GameCanvas.photoSetting--;
        }

        if (GameCanvas.timeSetting != 0) {
            GameCanvas.timeSetting--;
        }

        if (GameCanvas.gunSetting != 0) {
            GameCanvas.gunSetting--;
        }
    }

    /**
     * Scores one shot. Each item whose position lies within the frame around the player is marked
     * active, counted in catchCount and sets lastPoints, and the per-level special flags are
     * raised. Afterwards, each raised flag adds one to its level's count.
     */
    private void checkHits() {
        for (int i = 0; i < items.size(); i++) {
            int itemX          = ((MovingSprite) items.elementAt(i)).posX;
            int itemY          = ((MovingSprite) items.elementAt(i)).posY;
            int kind           = ((MovingSprite) items.elementAt(i)).typeIndex;
            // The test uses the camera height on both axes, with strict comparisons. With height
            // 40 and an item at (100, 100), playerX must lie from 81 to 119, so an item exactly 20
            // pixels off misses.
            int spriteHeight   = ImageAssets.imageCamera.getHeight();

            // Hit when the player's centre lies within a camera-sized box around the item
            boolean hitFlag = FishingLevel.playerX > itemX - spriteHeight / 2
                    && FishingLevel.playerX < itemX + spriteHeight / 2
                    && FishingLevel.playerY > itemY - spriteHeight / 2
                    && FishingLevel.playerY < itemY + spriteHeight / 2;

            if (hitFlag) {
                ((MovingSprite) items.elementAt(i)).isActive = true;

                ++FishingLevel.catchCount;

                // Points per kind: 0 and 1 give 10; 2 to 5 give 20; 6 to 8 give 30; 9 and 10 give
                // 40; 11 and 12 give 50; 13 and 14 give 60. Every other kind, such as the level 11
                // kinds 15 to 18, gives 100.
                if (kind != 0 && kind != 1) {
                    if (kind == 2 || kind == 3 || kind == 4 || kind == 5) {
                        FishingLevel.lastPoints = 20;
                    } else if (kind == 6 || kind == 7 || kind == 8) {
                        FishingLevel.lastPoints = 30;
                    } else if (kind == 9 || kind == 10) {
                        FishingLevel.lastPoints = 40;
                    } else if (kind == 11 || kind == 12) {
                        FishingLevel.lastPoints = 50;
                    } else if (kind == 13 || kind == 14) {
                        FishingLevel.lastPoints = 60;
                    } else {
                        FishingLevel.lastPoints = 100;
                    }
                } else {
                    FishingLevel.lastPoints = 10;
                }

                // A special kind counts only at its own level; kind 8 caught at level 3, for
                // instance, sets nothing.
                if (level == 1 && kind == 8) {
                    levelOneFlag = 1;
                }
                if (level == 3 && kind == 9) {
                    levelThreeFlag = 1;

                }

                if (level == 5 && kind == 10) {
                    levelFiveFlag = 1;
                }

                if (level == 7 && kind == 11) {
                    levelSevenFlag = 1;
                }

                if (level == 9 && kind == 14) {
                    levelNineFlag = 1;
                }
            }
        }

        // Level 3 needs two separate shots containing kind 9. The first raises the count to 1, and
        // the second raises it to 2 and sets levelThreePhotosDone.
        if (levelThreeFlag == 1) {
            levelThreeFlag = 0;
            levelThreeCount++;
            if(levelThreeCount>=2){
                levelThreePhotosDone = 1;
            }
        }
        if (levelFiveFlag == 1) {
            levelFiveFlag = 0;
            levelFiveCount++;
            if(levelFiveCount>=3){
                levelFivePhotosDone = 1;
            }
        }

        if (levelSevenFlag == 1) {
            levelSevenFlag = 0;
            levelSevenCount++;

            if(levelSevenCount>=3){
                levelSevenPhotosDone= 1;
            }
        }

        if (levelNineFlag == 1) {
            levelNineFlag  = 0;
            levelNineCount++;
            if(levelNineCount>= 4){
                levelNinePhotosDone = 1;
            }
        }
        System.out.println("flagfish2 "+levelThreePhotosDone);
    }

    /**
     * Runs one frame, in an order that matters. The goal check sees a timeUp set on an earlier
     * frame, and touch is turned into direction keys before movement reads them. The player is
     * clamped before this frame's movement and the camera target after it. The fire key is handled
     * after movement, so a shot uses the new position.
     */
    public final void update() {
        bubbles.update();

        // --- Victory / fail when time runs out ---
        if (FishingLevel.timeUp) {
            // Levels 1, 3, 5, 7 and 9 need the score and their special catches; levels 2, 4, 6, 8
            // and 10 need the score alone. Every check assigns goalReached afresh on each frame.
            if (level == 1 ) {
                if ((this.score >= 300 && this.levelOneFlag == 1)) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }

            }

            if (level == 2) {
                if (this.score >= 500) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }
            }


            if (level == 3) {
                if ((this.score >= 600 && this.levelThreePhotosDone == 1)) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }

            }


            if (level == 4) {
                if (this.score >= 800) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }
            }

            if (level == 5) {
                if ((this.score >= 1000 && this.levelFivePhotosDone== 1)) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }

            }


            if (level == 6) {
                if (this.score >= 1300) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }
            }

            if (level == 7) {
                if ((this.score >= 1500 && this.levelSevenPhotosDone== 1)) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }

            }


            if (level == 8) {
                if (this.score >= 2000) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }
            }

            if (level == 9) {
                if ((this.score >= 2500 && this.levelNinePhotosDone== 1)) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }

            }


            // The island, level 11, ends reached; its mission sets no score.
            if (level == 10 || level == 11) {
                if (this.score >= 3000 || level == 11) {
                    goalReached = true;
                } else {
                    goalReached = false;
                }
            }

            // Success waits until transitionTick reaches 10, ten frames after time ran out. It
            // then resets the flags, raises savedLevel by one if it is below this level, counts
            // down the boosts and shows the result scene.
            if (this.goalReached) {
                ++this.transitionTick;
                if (this.transitionTick == 10) {
                    //LEVEL SUCCESS
                    this.transitionTick = 0;
                    this.goalReached = false;
                    timeUp = false;
                    if (GameCanvas.savedLevel < level) {
                        GameCanvas.savedLevel++;
                    }
                    tickTimers();
                    GameCanvas.levelResultScene = new LevelResultScene();
                    GameCanvas.currentScreen = GameCanvas.levelResultScene;
                }
            } else {
                // Failure waits the same ten frames, then takes a life if any remain. With no
                // lives left the menu is shown; otherwise the help screen is shown.
                if (this.transitionTick < 10) {
                    ++this.transitionTick;
                }
                if (this.transitionTick == 10) {
                    this.transitionTick = 0;
                    if (GameCanvas.lifeCount != 0) {
                        GameCanvas.lifeCount--;
                    }
                    tickTimers();
                    if (GameCanvas.lifeCount == 0) {
                        GameCanvas.menuScreen = new MenuScreen();
                        GameCanvas.currentScreen = GameCanvas.menuScreen;
                    } else {
                        if (GameCanvas.lifeCount > 0) {
                            GameCanvas.helpScreen = new HelpScreen();
                            GameCanvas.currentScreen = GameCanvas.helpScreen;
                        }
                    }
                }
            }
        }

        // One time unit is 30 frames. Level 1 without bonus starts at 60 and reaches 0 after 1800
        // frames. It sets timeUp on frame 1830, when timeLeft would go to -1.
        ++this.frameTick;
        if (this.frameTick == 30) {
            this.frameTick = 0;
            --FishingLevel.timeLeft;
        }

        if (FishingLevel.timeLeft < 0) {
            FishingLevel.timeLeft = 0;
            FishingLevel.timeUp = true;
        }
        if (level == 4 || level == 7 || level == 10) {

            // The hook catches the player when it passes close by
            if (hookX <= playerX + 45 && hookX >= playerX - 45 && hookY >= playerY - 45 && hookY <= playerY + 45 && GameCanvas.gunSetting == 0) {
                // A hook within 45 pixels of the player on both axes catches the player, but only
                // while gunSetting is 0, so an active gun boost makes the player immune.
                hooked = true;
            }

            if (!hooked) {
                ++this.animTick;
                if (this.animTick == 10) {
                    this.animTick = 0;
                }

                if (this.animTick < 5) {
                    this.animFrame = 0;
                } else {
                    this.animFrame = 1;
                }
                // Without the gun boost, the hook moves a steady 3 pixels per frame. With it,
                // hookSpeed jumps to 13 whenever the hook comes within 90 pixels horizontally and
                // 45 vertically of the player. It falls back to 3 only after the hook passes the
                // far edge.
                if (this.hookDirection == 1) {
                    FishingLevel.hookTransform = Sprite.TRANS_MIRROR;
                    if (GameCanvas.gunSetting == 0) {
                        this.hookX += 3;
                    } else {
                        this.hookX += hookSpeed;
                        if (hookX <= playerX + 90 && hookX >= playerX - 90 && hookY >= playerY - 45 && hookY <= playerY + 45) {
                            hookSpeed = 13;
                        } else {
                            if (hookX > hookMaxX) {
                                hookSpeed = 3;
                            }
                        }
                    }

                    // Passing hookMaxX turns the hook left at half the screen height, and passing
                    // hookMinX turns it right at minus that, so consecutive passes alternate
                    // heights.
                    if (this.hookX > this.hookMaxX) {
                        this.hookY = GameCanvas.screenHeight / 2;
                        this.hookDirection = 0;
                    }
                } else {
                    FishingLevel.hookTransform = Sprite.TRANS_NONE;
                    if (GameCanvas.gunSetting == 0) {
                        this.hookX -= 3;
                    } else {
                        this.hookX -= hookSpeed;
                        if (hookX <= playerX + 90 && hookX >= playerX - 90 && hookY >= playerY - 45 && hookY <= playerY + 45) {
                            hookSpeed = 13;
                        } else {
                            if (hookX < hookMinX) {
                                hookSpeed = 3;
                            }
                        }
                    }

                    if (this.hookX < this.hookMinX) {
                        this.hookY = -GameCanvas.screenHeight / 2;
                        this.hookDirection = 1;
                    }
                }
            } else {
                // Hit sequence: the player is frozen, and hitFrames picks the picture, frame 2 for
                // counts 1 to 9, frame 3 for 10 to 14 and frame 4 from 15. From 51 it sets timeUp
                // with goalReached false, and the goal check runs from the next frame.
                moveSpeed = 0;
                ++this.hitFrames;
                if (this.hitFrames < 10) {
                    this.animFrame = 2;
                }

                if (this.hitFrames >= 10 && this.hitFrames < 15) {
                    this.animFrame = 3;
                }

                if (this.hitFrames >= 15 && this.hitFrames < 50) {
                    this.animFrame = 4;
                }

                if (this.hitFrames > 50) {
                    this.goalReached = false;
                    FishingLevel.timeUp = true;
                }
            }
        }

        // Touch: a held pointer steers toward the side of the camera frame it is on, letting go
        // stops, and a tap in the top-right corner works as the soft key.
        if (GameCanvas.pointerDown) {
            // Each axis compares the pointer with the frame's on-screen edges, found by
            // subtracting the camera offset. With a 40-pixel frame centred at screen x 120, x
            // above 140 steers right, x below 100 steers left, and anything between steers neither
            // way.
            FishingLevel.inputSet = true;
            FishingLevel.keyRight = GameCanvas.pointerX > playerX - cameraX + playerSize / 2 ? 1 : 0;
            FishingLevel.keyLeft = GameCanvas.pointerX < playerX - cameraX - playerSize / 2 ? 1 : 0;
            FishingLevel.keyUp = GameCanvas.pointerY < playerY - cameraY - playerSize / 2 ? 1 : 0;
            FishingLevel.keyDown = GameCanvas.pointerY > playerY - cameraY + playerSize / 2 ? 1 : 0;
        } else if (GameCanvas.pointerReleased) {
            // Releasing the pointer clears all four directions and stops steering. A release
            // inside the 40 by 40 corner at the top right sets keyHeld[12], which opens the
            // continue menu later in this frame.
            GameCanvas.keyJustPressed[2] = GameCanvas.keyJustPressed[4] = GameCanvas.keyJustPressed[6] = GameCanvas.keyJustPressed[8] = false;
            FishingLevel.inputSet = false;
            if (GameCanvas.pointerX > GameCanvas.screenWidth - 40 && GameCanvas.pointerY < 40) {
                GameCanvas.keyHeld[12] = true;
            }
        }

        // While touch steering is on, its result overwrites the four direction slots each frame,
        // taking precedence over keypad input.
        if (FishingLevel.inputSet) {
            if (FishingLevel.keyRight == 1) {
                GameCanvas.keyJustPressed[6] = true;
            } else {
                GameCanvas.keyJustPressed[6] = false;
            }

            if (FishingLevel.keyLeft == 1) {
                GameCanvas.keyJustPressed[4] = true;
            } else {
                GameCanvas.keyJustPressed[4] = false;
            }

            if (FishingLevel.keyUp == 1) {
                GameCanvas.keyJustPressed[2] = true;
            } else {
                GameCanvas.keyJustPressed[2] = false;
            }

            if (FishingLevel.keyDown == 1) {
                GameCanvas.keyJustPressed[8] = true;
            } else {
                GameCanvas.keyJustPressed[8] = false;
            }
        }

        // A frame centre within 10 pixels of the world origin clears all directions and ends touch
        // steering.
        if (FishingLevel.playerX < 10 && FishingLevel.playerX > -10
                && FishingLevel.playerY > -10 && FishingLevel.playerY < 10) {
            GameCanvas.keyJustPressed[8] = false;
            GameCanvas.keyJustPressed[2] = false;
            GameCanvas.keyJustPressed[4] = false;
            GameCanvas.keyJustPressed[6] = false;
            FishingLevel.inputSet = false;
        }

        for (int i = 0; i < enemies.length; i++) {
            enemies[i].moveSegments();
        }

        GameCanvas.introScreen.update();

        for (int i = 0; i < targets.length; i++) {
            targets[0].move();
            targets[1].move();
        }

        if (displayScore < score) {
            ++displayScore;
        }

        ++tick;

        if (FishingLevel.meterFill < playerSize - 2) {
            FishingLevel.meterFill += meterRate;
        }

        if (FishingLevel.meterFill >= playerSize - 2) {
            FishingLevel.meterFull = true;
        } else {
            FishingLevel.meterFull = false;
        }

        // The drift pulls the frame and the camera target one pixel left every 10 frames. Only the
        // target gets a floor here; the player clamp below keeps the frame inside the world.
        if (tick == 10) {
            tick = 0;
            --FishingLevel.playerX;
            --FishingLevel.targetCameraX;

            if (FishingLevel.targetCameraX < 0) {
                FishingLevel.targetCameraX = 0;
            }
        }

        // Spring step: the acceleration is 4 times the gap and is added to the velocity. The
        // camera moves by velocity / 16, and the velocity keeps only its low 4 bits as a
        // remainder. From camera 0 toward target 100: the velocity becomes 400, so the camera
        // moves 25 and the velocity returns to 0. The next gap of 75 gives 300, a move of 18 and a
        // remainder of 12, so about a quarter of the gap closes per frame. Small gaps build up in
        // the remainder until they make a whole pixel.
        if (cameraX != targetCameraX) {

            cameraAccelX
                    = (targetCameraX - cameraX) << 2;
            cameraVelX += cameraAccelX;
            cameraX += cameraVelX >> 4;
            cameraVelX &= 15;
        }

        // The same spring on the vertical axis, where the target runs from -(mapHeight -
        // screenHeight) to 0.
        if (cameraY != targetCameraY) {

            cameraAccelY
                    = (targetCameraY - cameraY) << 2;
            cameraVelY += cameraAccelY;
            cameraY += cameraVelY >> 4;
            cameraVelY &= 15;
        }

        int camWidth  = ImageAssets.imageCamera.getWidth();

        int camHeight = ImageAssets.imageCamera.getHeight();

        // Keeps the frame inside the world: x from half the camera width to mapWidth minus that, y
        // from the top of the area above the screen to the screen's bottom. This runs before the
        // key movement below, so a step past a bound is corrected on the following frame.
        if (FishingLevel.playerX - camWidth / 2 < 0) {
            FishingLevel.playerX = camWidth / 2;
        }

        if (FishingLevel.playerX + camWidth / 2 > mapWidth) {
            FishingLevel.playerX = mapWidth - camWidth / 2;
        }

        if (FishingLevel.playerY + camHeight / 2 > GameCanvas.screenHeight) {
            FishingLevel.playerY = GameCanvas.screenHeight - camHeight / 2;
        }

        if (FishingLevel.playerY - camHeight / 2 < -(mapHeight - GameCanvas.screenHeight)) {
            FishingLevel.playerY = -(mapHeight - GameCanvas.screenHeight)
                    + camHeight / 2;
        }

        boolean keyPressed = false;

        // The camera target follows rightward movement only once the frame's centre is at or past
        // half a screen width, so near the left edge the frame moves across a still view.
        if (GameCanvas.keyJustPressed[6]) {

            if (FishingLevel.playerX >= GameCanvas.screenWidth / 2) {
                FishingLevel.targetCameraX += moveSpeed;
            }

            keyPressed = true;
            FishingLevel.playerX += moveSpeed;
        }

        if (GameCanvas.keyJustPressed[4]) {

            // Leftward movement scrolls only while the centre is at or left of half a screen
            // before the world's right edge.
            if (FishingLevel.playerX <= mapWidth - GameCanvas.screenWidth / 2) {
                FishingLevel.targetCameraX -= moveSpeed;
            }

            keyPressed = true;
            FishingLevel.playerX -= moveSpeed;
        }

        // Moving up scrolls only while the centre is at or above the middle of the screen height.
        if (GameCanvas.keyJustPressed[2]) {
            if (FishingLevel.playerY <= GameCanvas.screenHeight / 2) {
                FishingLevel.targetCameraY -= moveSpeed;
            }

            keyPressed = true;
            FishingLevel.playerY -= moveSpeed;
        }

        if (GameCanvas.keyJustPressed[8]) {

            // Moving down scrolls while the centre is at or below -(mapHeight - 1.5 *
            // screenHeight); with a 320-pixel screen that is -(500 - 320 - 160) = -20.
            if (FishingLevel.playerY >= -(mapHeight - GameCanvas.screenHeight - GameCanvas.screenHeight / 2)) {
                FishingLevel.targetCameraY += moveSpeed;
            }

            keyPressed = true;
            FishingLevel.playerY += moveSpeed;
        }

        // Targets are clamped only on frames with movement: y to the range -(mapHeight -
        // screenHeight) through 0, and x to 0 through maxCameraX.
        if (keyPressed) {
            if (FishingLevel.targetCameraY > 0) {
                FishingLevel.targetCameraY = 0;
            }

            if (FishingLevel.targetCameraY < -(mapHeight - GameCanvas.screenHeight)) {
                FishingLevel.targetCameraY = -(mapHeight - GameCanvas.screenHeight);
            }
        }

        if (keyPressed) {
            if (FishingLevel.targetCameraX > maxCameraX) {
                FishingLevel.targetCameraX = maxCameraX;
            }

            if (FishingLevel.targetCameraX < 0) {
                FishingLevel.targetCameraX = 0;
            }
        }

        // The fire key is consumed here, so one press fires once. catchCount was cleared by the
        // last paint outside bubbleMode, so after checkHits it counts only this shot's items.
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            System.out.println("flags fish" + levelOneFlag);
            checkHits();
            FadeScene.state = 1;
            System.out.println(catchCount + "  " + 0);

            // A shot at least as good as the best so far replaces the snapshot. The active items
            // are copied, and the parallel arrays are rebuilt at the new size.
            if (catchCount >= bestCatch) {
                bestCatch = FishingLevel.catchCount;
                FishingLevel.caughtItems.removeAllElements();

                for (int sprite = 0; sprite < items.size(); sprite++) {
                    if (((MovingSprite) items.elementAt(sprite)).isActive) {
                        FishingLevel.caughtItems.addElement(items.elementAt(sprite));
                    }
                }
                FishingLevel.caughtIndex = new int[FishingLevel.caughtItems.size()];
                FishingLevel.caughtKind = new int[FishingLevel.caughtItems.size()];
                FishingLevel.caughtFacing = new int[FishingLevel.caughtItems.size()];
                FishingLevel.caughtRelX = new int[FishingLevel.caughtItems.size()];
                FishingLevel.caughtRelY = new int[FishingLevel.caughtItems.size()];
                FishingLevel.caughtFrame = new int[FishingLevel.caughtItems.size()];

                for (int i = 0; i < caughtIndex.length; i++) {
                    // Positions are stored relative to the frame's top-left corner. With the
                    // centre at (200, 150) and size 40 the corner is (180, 130), so an item at
                    // (195, 140) is saved as (15, 10).
                    caughtRelX[i] = ((MovingSprite) caughtItems.elementAt(i)).posX - (playerX - playerSize / 2);
                    caughtRelY[i] = ((MovingSprite) caughtItems.elementAt(i)).posY - (playerY - playerSize / 2);
                    caughtKind[i] = ((MovingSprite) caughtItems.elementAt(i)).typeIndex;
                    caughtFacing[i] = ((MovingSprite) caughtItems.elementAt(i)).facing;
                    caughtFrame[i] = ((MovingSprite) caughtItems.elementAt(i)).frame;
                    System.out.println(caughtRelX[i] + " " + caughtRelY[i]);
                }

                FishingLevel.savedCameraX = FishingLevel.cameraX;
                FishingLevel.savedCameraY = FishingLevel.cameraY;
                // The frame's top-left in screen coordinates is its world corner minus the camera
                // offset.
                FishingLevel.savedOffsetX = FishingLevel.playerX - playerSize / 2 - cameraX;
                FishingLevel.savedOffsetY = FishingLevel.playerY - playerSize / 2 - cameraY;
                System.out.println(FishingLevel.savedCameraX + " " + FishingLevel.savedCameraY + " " + FishingLevel.savedOffsetX + "  " + FishingLevel.savedOffsetY);
            }

            // Only a full meter turns the shot into a photo: bubbleMode is set and the fade scene
            // takes over. With a partial meter the hits are still counted and the snapshot still
            // updated, but play continues.
            if (FishingLevel.meterFull) {
                FishingLevel.bubbleMode = true;
                GameCanvas.fadeScene = new FadeScene();
                GameCanvas.currentScreen = GameCanvas.fadeScene;
            }
        }

        // Keys 12 and 13, or a tap in the top-right touch corner, open the continue menu. Both
        // keys are cleared, so the menu opens once per press.
        if (GameCanvas.keyHeld[12] || GameCanvas.keyHeld[13]) {
            GameCanvas.keyHeld[12] = false;
            GameCanvas.keyHeld[13] = false;
            GameCanvas.continueMenu = new ContinueMenu();
            GameCanvas.currentScreen = GameCanvas.continueMenu;
        }

        FishingLevel.hitCount  = 0;
        FishingLevel.maxCameraX= mapWidth - GameCanvas.screenWidth;

        // Items move first. Then each item with a non-zero mode counts launchTicks; once the count
        // exceeds its own delay, it restarts and the item is launched toward targets[0] for mode 1
        // or targets[1] for mode 2.
        for (int i = 0; i < items.size(); i++) {
            ((MovingSprite) items.elementAt(i)).update();
        }

        for (int i = 0; i < items.size(); i++) {
            if (((MovingSprite) items.elementAt(i)).mode != 0) {
                ++((MovingSprite) items.elementAt(i)).launchTicks;
                if (((MovingSprite) items.elementAt(i)).launchTicks
                        > ((MovingSprite) items.elementAt(i)).delay) {
                    ((MovingSprite) items.elementAt(i)).launchTicks = 0;

                    if (((MovingSprite) items.elementAt(i)).mode == 1) {
                        ((MovingSprite) items.elementAt(i)).launchAt(targets[0].x, targets[0].y);
                    }

                    if (((MovingSprite) items.elementAt(i)).mode == 2) {
                        ((MovingSprite) items.elementAt(i)).launchAt(targets[1].x, targets[1].y);
                    }
                }

            }
        }
    }
}
