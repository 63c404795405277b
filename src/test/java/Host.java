import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Starts GMidlet in MicroEmulator's headless host (RMS in memory, a 240x320 screen), then lets a
 * test run the game loop's frames itself, with keys pressed through GameCanvas.
 */
final class Host {
    /**
     * Key codes as the phone sends them: -5 is select, -6 and -7 the soft keys, and 56 is the
     * character '8', which moves down.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, DOWN = 56;
    static GameCanvas canvas;
    static Image screen;
    static ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Starts the MIDlet once per JVM and stops its loop thread. */
    static void start() throws Exception {
        // The MIDlet starts once per JVM; later calls reuse it.
        if (canvas != null) {
            return;
        }
        // Captured before the start, so printed sees everything the game writes.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "GMidlet"});
        // Waits up to five seconds, 100 times 50 ms, for startApp to make the canvas.
        for (int i = 0; i < 100 && GMidlet.canvas == null; i++) {
            Thread.sleep(50);
        }
        canvas = (GameCanvas) GMidlet.canvas;
        // Stopping the loop leaves frame as the only thing that updates the screens.
        Field running = GameCanvas.class.getDeclaredField("running");
        running.setAccessible(true);
        running.setBoolean(canvas, false);
        // This gives the loop thread time to see the flag and leave.
        Thread.sleep(200);
        // An off-screen image that every frame paints into.
        screen = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    /** Empties the record stores and starts a new GameCanvas, as a new start of the game does. */
    static void restart() throws Exception {
        start();
        // listRecordStores returns null when there are no stores, hence the null check.
        String[] stores = RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++) {
            RecordStore.deleteRecordStore(stores[i]);
        }
        GameCanvas.clearKeys();
        // Static game state survives from test to test, so it is reset by hand.
        GameCanvas.savedLevel = 0;
        GameCanvas.lifeCount = 1;
        GameCanvas.bonusScore = 0;
        GameCanvas.fastSetting = GameCanvas.photoSetting = GameCanvas.gunSetting = GameCanvas.timeSetting = GameCanvas.landSetting = 0;
        // start is not called, so this canvas runs frames only through frame.
        canvas = new GameCanvas();
    }

    /** One pass of the game loop: update, postUpdate and paint. */
    static void frame() {
        GameCanvas.currentScreen.update();
        // Same order as the game loop: update, postUpdate, then paint.
        GameCanvas.currentScreen.postUpdate();
        Graphics g = screen.getGraphics();
        // Painting goes through the canvas, so it draws whatever currentScreen is.
        canvas.paint(g);
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Presses a key as the phone sends it, runs one frame, then releases the key. */
    static void press(int keyCode) {
        // The release comes after the frame, so exactly one update sees the key held.
        canvas.keyPressed(keyCode);
        frame();
        canvas.keyReleased(keyCode);
    }

    /** Waits up to five seconds for text on the standard output. */
    static boolean printed(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            // The whole output is searched, so text printed by earlier tests also counts.
            if (out.toString("UTF-8").indexOf(text) >= 0) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
