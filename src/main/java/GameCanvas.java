/*
 * Game canvas that owns the main loop, the shared input state and the static references to every
 * screen. The constructor restores saved settings from RecordStore2 into static fields, builds the
 * first screens and uses a stored flag to choose between the Settings screen and the register
 * screen. start() launches a thread that updates, post-updates and repaints the current screen
 * every 50 ms; paint clears to black and then delegates to it. Key and pointer callbacks write
 * into static arrays and fields that screens poll and clear.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas
extends Canvas
implements Runnable {
    public static int screenWidth;
    public static int screenHeight;
    private boolean running = false;
    /**
     * The two arrays share fourteen input slots: 0–9 hold the digit keys, 10 star, 11 pound, 12
     * codes -6 and -21, and 13 codes -7 and -22. Slots 2, 4, 5, 6 and 8 also take UP, LEFT, FIRE,
     * RIGHT and DOWN. keyHeld is polled while a key is down; keyJustPressed marks that a press
     * happened.
     */
    static boolean[] keyHeld;
    static boolean[] keyJustPressed;
    public static BaseScreen currentScreen;
    public static FishingLevel level;
    public static PauseScreen pauseScreen;
    public static MissionScreen missionScreen;
    public static TransitionScene transitionScene;
    public static LevelResultScene levelResultScene;
    public static LoadingScreen loadingScreen;
    private static Settings trialScreen;
    public static GameplayScreen gameplayScreen;
    public static FadeScene fadeScene;
    public static HelpScreen helpScreen;
    public static AlbumScreen albumScreen;
    public static boolean pointerDown;
    public static boolean pointerReleased;
    public static IntroScreen introScreen;
    public static OptionsScreen optionsScreen;
    public static MenuScreen menuScreen;
    public static HighScoreScreen highScoreScreen;
    public static NameScreen nameScreen;
    public static ContinueMenu continueMenu;
    public static HelpScene helpScene;
    public static MenuScreen2 menuScreen2;
    public static int pointerX;
    public static int pointerY;
    private static Random random;
    public static int savedLevel;
    public static int currentLevel;
    public static int lifeCount;
    public static int bonusScore;
    public static int fastSetting;
    public static int photoSetting;
    public static int gunSetting;
    public static int timeSetting;
    public static int landSetting;
    public static int regStatus;
    private RegisterScreen registerScreen;

    public GameCanvas() {
        // Each stored value is a decimal string written by saveSettings or saveProgress. A missing
        // key keeps its static default, while a non-numeric one makes Integer.parseInt throw
        // NumberFormatException out of the constructor. Only "lf" is read back, so currentLevel
        // starts at 1 even though saveProgress also stores "level".
        if (RecordStore2.readString("lf") != null) {
            savedLevel = Integer.parseInt(RecordStore2.readString("lf"));
        } else {
            savedLevel = 0;
        }
        if (RecordStore2.readString("life") != null) {
            lifeCount = Integer.parseInt(RecordStore2.readString("life"));
        }
        if (RecordStore2.readString("fast") != null) {
            fastSetting = Integer.parseInt(RecordStore2.readString("fast"));
        }
        if (RecordStore2.readString("photo") != null) {
            photoSetting = Integer.parseInt(RecordStore2.readString("photo"));
        }
        if (RecordStore2.readString("gun") != null) {
            gunSetting = Integer.parseInt(RecordStore2.readString("gun"));
        }
        if (RecordStore2.readString("time") != null) {
            timeSetting = Integer.parseInt(RecordStore2.readString("time"));
        }
        if (RecordStore2.readString("land") != null) {
            landSetting = Integer.parseInt(RecordStore2.readString("land"));
        }
        System.out.println("life " + lifeCount);
        Trig.initTables();
        // random is created in the static initializer, which runs before any constructor, so it is
        // non-null here. Seed 1 gives the same sequence on every launch.
        random.setSeed(1L);
        this.setFullScreenMode(true);
        // The size is read after full-screen mode is switched on, so screenWidth and screenHeight
        // give the full-screen dimensions that the screens use for layout.
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        loadingScreen = new LoadingScreen();
        trialScreen = new Settings();
        introScreen = new IntroScreen();
        this.registerScreen = new RegisterScreen();
        // The byte stored under "reg" plus the register screen's code picks the first screen: 1
        // opens the Settings screen, and any other value opens the register screen.
        regStatus = RecordStore2.readFirstByte(new StringBuffer().append("reg").append(this.registerScreen.regCode).toString());
        if (regStatus == 1) {
            currentScreen = trialScreen;
        } else {
            currentScreen = this.registerScreen;
        }
        SoundManager.startThread();
        SoundManager.setVolume(50);
    }

    public final void start() {
        new Thread(this).start();
    }

    /**
     * Clearing to black first means any area a screen leaves undrawn shows black, not the previous
     * frame.
     */
    protected final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        currentScreen.render(graphics);
    }

    public static void saveSettings() {
        RecordStore2.saveString("fast", new StringBuffer().append(fastSetting).toString());
        RecordStore2.saveString("photo", new StringBuffer().append(photoSetting).toString());
        RecordStore2.saveString("gun", new StringBuffer().append(gunSetting).toString());
        RecordStore2.saveString("life", new StringBuffer().append(lifeCount).toString());
        RecordStore2.saveString("time", new StringBuffer().append(timeSetting).toString());
        RecordStore2.saveString("land", new StringBuffer().append(landSetting).toString());
    }

    public static void saveProgress() {
        RecordStore2.saveString("lf", String.valueOf(savedLevel));
        RecordStore2.saveString("level", String.valueOf(currentLevel));
    }

    /**
     * Each pass runs update, then postUpdate, then requests a repaint, then sleeps 50 ms, so the
     * loop runs at most about 20 steps per second. repaint only queues a paint, so render runs on
     * the display's paint thread, apart from this loop.
     */
    public final void run() {
        this.running = true;
        while (this.running) {
            currentScreen.update();
            currentScreen.postUpdate();
            this.repaint();
            try {
                Thread.sleep(50L);
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected final void pointerPressed(int x, int y) {
        pointerDown = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * pointerReleased is latched true here, and nothing in this class clears it, so whoever reads
     * it must reset it.
     */
    protected final void pointerReleased(int x, int y) {
        pointerDown = false;
        pointerReleased = true;
        pointerX = x;
        pointerY = y;
    }

    /**
     * The current screen sees the raw key code before any slot is set, so its onKeyPressed cannot
     * yet see this press in the arrays.
     */
    protected final void keyPressed(int keyCode) {
        currentScreen.onKeyPressed(keyCode);
        // Game actions take priority: UP, LEFT, RIGHT, DOWN and FIRE map to slots 2, 4, 6, 8 and 5,
        // returning early.
        switch (this.getGameAction(keyCode)) {
            case RIGHT: {
                keyJustPressed[6] = true;
                keyHeld[6] = true;
                return;
            }
            case LEFT: {
                keyJustPressed[4] = true;
                keyHeld[4] = true;
                return;
            }
            case FIRE: {
                keyJustPressed[5] = true;
                keyHeld[5] = true;
                return;
            }
            case DOWN: {
                keyJustPressed[8] = true;
                keyHeld[8] = true;
                return;
            }
            case UP: {
                keyJustPressed[2] = true;
                keyHeld[2] = true;
                return;
            }
        }
        // Map alternative soft key codes onto the standard ones.
        if (keyCode == -21) {
            keyCode = -6;
        } else if (keyCode == -22) {
            keyCode = -7;
        }
        switch (keyCode) {
            default: {
                switch (this.getGameAction(keyCode)) {
                    case RIGHT: {
                        keyJustPressed[6] = true;
                        keyHeld[6] = true;
                        return;
                    }
                    case LEFT: {
                        keyJustPressed[4] = true;
                        keyHeld[4] = true;
                        return;
                    }
                    case FIRE: {
                        keyJustPressed[5] = true;
                        keyHeld[5] = true;
                        return;
                    }
                    case DOWN: {
                        keyJustPressed[8] = true;
                        keyHeld[8] = true;
                        return;
                    }
                    case UP: {
                        keyJustPressed[2] = true;
                        keyHeld[2] = true;
                        return;
                    }
                }
                break;
            }
            case -6: 
            case -21: {
                keyJustPressed[12] = true;
                keyHeld[12] = true;
                return;
            }
            case -7: 
            case -22: {
                keyJustPressed[13] = true;
                keyHeld[13] = true;
                return;
            }
            case KEY_NUM0: 
            case KEY_NUM1: 
            case KEY_NUM2: 
            case KEY_NUM3: 
            case KEY_NUM4: 
            case KEY_NUM5: 
            case KEY_NUM6: 
            case KEY_NUM7: 
            case KEY_NUM8: 
            case KEY_NUM9: {
                // The keys '0' to '9' go to slots 0 to 9.
                keyJustPressed[keyCode - KEY_NUM0] = true;
                keyHeld[keyCode - KEY_NUM0] = true;
                return;
            }
            // Star and pound set only keyJustPressed, so polling keyHeld[10] or keyHeld[11] never
            // sees them.
            case KEY_STAR: {
                keyJustPressed[10] = true;
                return;
            }
            case KEY_POUND: {
                keyJustPressed[11] = true;
                return;
            }
            // Code -5 fills the FIRE slot even when getGameAction does not map it to FIRE.
            case -5: {
                keyJustPressed[5] = true;
                keyHeld[5] = true;
                return;
            }
        }
    }

    /**
     * Release clears only slots 2, 4, 5, 6 and 8, and only for keys whose game action maps. Digit,
     * soft-key, star and pound slots stay set until a screen resets them, as HighScoreScreen does
     * with keyHeld[12], or clearKeys runs.
     */
    protected final void keyReleased(int keyCode) {
        switch (this.getGameAction(keyCode)) {
            case RIGHT: {
                keyJustPressed[6] = false;
                keyHeld[6] = false;
                return;
            }
            case LEFT: {
                keyJustPressed[4] = false;
                keyHeld[4] = false;
                return;
            }
            case FIRE: {
                keyJustPressed[5] = false;
                keyHeld[5] = false;
                return;
            }
            case DOWN: {
                keyJustPressed[8] = false;
                keyHeld[8] = false;
                return;
            }
            case UP: {
                keyJustPressed[2] = false;
                keyHeld[2] = false;
                return;
            }
        }
    }

    /**
     * Both arrays have 14 entries, so keyHeld.length also bounds the loop for keyJustPressed.
     */
    protected static void clearKeys() {
        int i = 0;
        while (i < keyHeld.length) {
            keyHeld[i] = false;
            keyJustPressed[i] = false;
            ++i;
        }
    }

    /**
     * Clears the held state of the four directions only; keyJustPressed flags and FIRE stay as
     * they were.
     */
    public static void clearDirectionKeys() {
        keyHeld[2] = false;
        keyHeld[4] = false;
        keyHeld[6] = false;
        keyHeld[8] = false;
    }

    static {
        keyHeld = new boolean[14];
        keyJustPressed = new boolean[14];
        random = new Random();
        savedLevel = 0;
        currentLevel = 1;
        lifeCount = 1;
        bonusScore = 0;
        fastSetting = 0;
        photoSetting = 0;
        gunSetting = 0;
        timeSetting = 0;
        landSetting = 0;
    }
}
