/*
 * Drives whole levels through Host. Before each test it empties the stores, resets the settings
 * and makes a fresh canvas. Each test then sets up a level the way HelpScreen does, presses keys
 * or runs frames, and checks the screen reached, the counters and the stored records. Static
 * FishingLevel fields such as playerX and meterFill are set directly to aim a shot.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * A level from its start to its end: the shot, the shark's hook, the pause menu, touch, and
 * what time-up leads to.
 */
public class LevelTest {
    @Before
    public void freshStart() throws Exception {
        // GameCanvas state is static, so every test restarts first to keep one test's lives,
        // levels and records out of the next.
        Host.restart();
        Settings.musicOn = false;
    }

    /** Starts the level with this map index as HelpScreen does. */
    static FishingLevel play(int index) {
        // Repeats HelpScreen's select step but skips the map and mission screens, so the level
        // starts at once.
        HelpScreen.startLevel = HelpScreen.missionIndex = index;
        GameCanvas.currentLevel = index + 1;
        GameCanvas.helpScreen = new HelpScreen();
        // Stored in both fields because playOut compares currentScreen with GameCanvas.level.
        GameCanvas.currentScreen = GameCanvas.level = new FishingLevel();
        return GameCanvas.level;
    }

    /** Moves the camera frame over a point and shoots with a full meter. */
    static void shoot(int x, int y) {
        FishingLevel.playerX = x;
        FishingLevel.playerY = y;
        FishingLevel.meterFill = 88;
        Host.press(Host.SELECT);
    }

    /** Runs frames until the level and its flash are left, up to the given count. */
    static void playOut(int most) {
        // The count is only a cap. The loop stops as soon as currentScreen is neither the level
        // nor a FadeScene.
        for (int i = 0; i < most && (GameCanvas.currentScreen == GameCanvas.level || GameCanvas.currentScreen instanceof FadeScene); i++) {
            Host.frame();
        }
    }

    @Test
    public void aShotOverAFishFlashesAddsPointsTimesCountAndRefillsTheMeter() {
        FishingLevel level = play(0);
        // At level index 0, the point (680, 50) is taken as lying over a fish worth 30 points.
        shoot(680, 50);
        assertTrue(GameCanvas.currentScreen instanceof FadeScene);
        assertTrue(FishingLevel.bubbleMode);
        assertEquals(1, FadeScene.state);
        assertEquals(1, FishingLevel.catchCount);
        assertEquals(30, FishingLevel.lastPoints);
        // Twenty-five frames are enough for the flash to hand control back to the same level
        // object, after which meterFill is 0.
        Host.frames(25);
        assertSame(level, GameCanvas.currentScreen);
        assertEquals(30, level.score);
        assertFalse(FishingLevel.bubbleMode);
        assertEquals(0, FishingLevel.meterFill);
    }

    @Test
    public void aReachedGoalShowsTheResultAndStoresTheTotalAndTheBestPhoto() throws Exception {
        FishingLevel level = play(0);
        level.score = 300;
        // 300 plus the 30-point shot gives the stored total "330". Ending level index 0 raises
        // savedLevel to 1.
        shoot(680, 50);
        playOut(2500);
        assertTrue(GameCanvas.currentScreen instanceof LevelResultScene);
        assertEquals(1, GameCanvas.savedLevel);
        assertEquals("330", RecordStore2.readString("total"));
        DataInputStream photo = new DataInputStream(new ByteArrayInputStream(RecordStore2.readRecord("h1")));
        assertEquals(1, photo.readInt());
        // 0x1F31DD is the value 2044381 that IntroScreen.paint fills the water with.
        assertEquals(0x1F31DD, pixelOfPhoto("h1"));
        assertEquals(0x6E6E6E, pixelOfPhoto("h2"));
        Host.press(Host.SELECT);
        Host.press(Host.SELECT);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
    }

    /** A pixel inside the photo window that LevelMap draws for a level's record. */
    static int pixelOfPhoto(String record) {
        // LevelMap is drawn at (10, 10), and the pixel read at (12, 12) lies two pixels inside
        // that window.
        Image image = Image.createImage(240, 320);
        new LevelMap(10, 10, record).paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 12, 12, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void aMissedSpecialFishCountCostsALife() {
        // Two lives, so losing one leaves 1 and returns to the map rather than the game-over
        // screen.
        GameCanvas.lifeCount = 2;
        FishingLevel level = play(2);
        level.score = 600;
        shoot(680, 50);
        playOut(3500);
        assertEquals(1, GameCanvas.lifeCount);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
    }

    @Test
    public void theLastLifeLostEndsOnTheGameOverScreen() {
        // restart leaves one life. With no shot, the level runs out and the lost life sets
        // lifeCount to 0.
        play(1);
        playOut(3000);
        assertEquals(0, GameCanvas.lifeCount);
        assertTrue(GameCanvas.currentScreen instanceof MenuScreen);
    }

    @Test
    public void theIslandHasTimeAndEndsReachedThenAsksForTheName() {
        // play skips isOpen, so index 10 runs without landSetting. Finishing it sets savedLevel to
        // 11.
        GameCanvas.savedLevel = 10;
        play(10);
        Host.frames(100);
        assertSame(GameCanvas.level, GameCanvas.currentScreen);
        playOut(6000);
        assertTrue(GameCanvas.currentScreen instanceof LevelResultScene);
        assertEquals(11, GameCanvas.savedLevel);
        Host.press(Host.SELECT);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof NameScreen);
    }

    @Test
    public void levelTenBelowItsGoalCostsALife() {
        GameCanvas.lifeCount = 2;
        GameCanvas.gunSetting = 2;
        GameCanvas.savedLevel = 9;
        FishingLevel level = play(9);
        // 2990 stays below the level-ten goal, so savedLevel remains 9 and one of the two lives is
        // lost.
        level.score = 2990;
        playOut(6000);
        assertEquals(1, GameCanvas.lifeCount);
        assertEquals(9, GameCanvas.savedLevel);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
    }

    @Test
    public void theSharksHookEndsTheLevelUnlessTheGunIsOn() {
        // With gunSetting 2, the level survives 600 frames. With gunSetting 0, the same level ends
        // on MenuScreen within 600 frames.
        GameCanvas.gunSetting = 2;
        play(3);
        Host.frames(600);
        assertSame(GameCanvas.level, GameCanvas.currentScreen);
        GameCanvas.gunSetting = 0;
        play(3);
        playOut(600);
        assertTrue(GameCanvas.currentScreen instanceof MenuScreen);
    }

    @Test
    public void theSoftKeyPausesAndSaveAndExitStoresTheProgress() {
        FishingLevel level = play(0);
        Host.press(Host.LEFT_SOFT);
        assertTrue(GameCanvas.currentScreen instanceof ContinueMenu);
        Host.press(Host.SELECT);
        assertSame(level, GameCanvas.currentScreen);
        Host.press(Host.LEFT_SOFT);
        // Key code 56 is the character '8', which moveCursor treats as down. It moves to the
        // second entry before select.
        Host.press(Host.DOWN);
        Host.press(Host.SELECT);
        assertSame(GameCanvas.pauseScreen, GameCanvas.currentScreen);
        assertEquals("1", RecordStore2.readString("level"));
    }

    @Test
    public void holdingThePointerSteersLettingGoStopsAndTheCornerPauses() {
        play(0);
        int startX = FishingLevel.playerX;
        // Holding at x 230 for five frames moves playerX by 10. Releasing the pointer stops the
        // movement.
        Host.canvas.pointerPressed(230, FishingLevel.playerY);
        Host.frames(5);
        assertEquals(startX + 10, FishingLevel.playerX);
        Host.canvas.pointerReleased(230, FishingLevel.playerY);
        Host.frames(3);
        assertEquals(startX + 10, FishingLevel.playerX);
        // The tap at (235, 5) is seen by the next frame only, because postUpdate clears
        // pointerReleased after that frame.
        Host.canvas.pointerPressed(235, 5);
        Host.canvas.pointerReleased(235, 5);
        Host.frame();
        assertTrue(GameCanvas.currentScreen instanceof ContinueMenu);
    }
}
