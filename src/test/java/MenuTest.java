/*
 * Drives the menus through Host, which restarts the program, presses keys and runs frames, and
 * then checks which screen GameCanvas.currentScreen holds and what RecordStore2 stored. Every test
 * begins from Host.restart; tests that need the main menu go through toMainMenu, which stores the
 * registration byte before building the next GameCanvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The registration, the sound question, the main menu, the private room and the level map.
 */
public class MenuTest {
    @Before
    public void freshStart() throws Exception {
        Host.restart();
    }

    @Test
    public void registeringInTheEmulatorFailsAndStays() throws Exception {
        assertTrue(GameCanvas.currentScreen instanceof RegisterScreen);
        Host.press(Host.LEFT_SOFT);
        // The emulator can't send the SMS, so registration stays on screen after a frame and no
        // regCA byte is stored (readFirstByte gives -1).
        assertTrue(Host.printed("Send SMS Fail!"));
        Host.frame();
        assertTrue(GameCanvas.currentScreen instanceof RegisterScreen);
        assertEquals(-1, RecordStore2.readFirstByte("regCA"));
    }

    @Test
    public void theStoredRegistrationOpensTheSoundQuestionOnTheNextStart() throws Exception {
        // Running the success action directly stores the registration, so the next GameCanvas
        // skips it and asks about sound.
        new RegisterAction((RegisterScreen) GameCanvas.currentScreen).update();
        new GameCanvas();
        assertTrue(GameCanvas.currentScreen instanceof Settings);
    }

    /** Starts the next GameCanvas as registered, past the sound question. */
    static void toMainMenu() throws Exception {
        RecordStore2.saveBytes("regCA", new byte[] {1});
        Host.canvas = new GameCanvas();
        // Right soft answers no to sound, leaving music off and landing on the shared pauseScreen,
        // the main menu.
        Host.press(Host.RIGHT_SOFT);
        assertFalse(Settings.musicOn);
        assertSame(GameCanvas.pauseScreen, GameCanvas.currentScreen);
    }

    @Test
    public void soundQuestionAndMainMenu() throws Exception {
        RecordStore2.saveBytes("regCA", new byte[] {1});
        Host.canvas = new GameCanvas();
        Host.press(Host.LEFT_SOFT);
        assertTrue(Settings.musicOn);
        assertTrue(GameCanvas.currentScreen instanceof PauseScreen);
        Host.press(Host.DOWN);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof HelpScene);
        // Six presses page through the help scene and return to the same main menu object.
        for (int page = 0; page < 6; page++) {
            Host.press(Host.SELECT);
        }
        assertSame(GameCanvas.pauseScreen, GameCanvas.currentScreen);
        // After key 50 and SELECT the menu opens a GameplayScreen, the type the next test reaches
        // with a bare SELECT.
        Host.press(50);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof GameplayScreen);
    }

    @Test
    public void privateRoomOpensEachPartAndComesBack() throws Exception {
        toMainMenu();
        Host.press(Host.SELECT);
        BaseScreen room = GameCanvas.currentScreen;
        Host.press(Host.DOWN);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof AlbumScreen);
        Host.press(Host.LEFT_SOFT);
        // The album hands back the very same room object.
        assertSame(room, GameCanvas.currentScreen);
        Host.press(Host.DOWN);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof HighScoreScreen);
        Host.press(Host.LEFT_SOFT);
        // Only the type is checked here, since leaving the high-score table may build a new room.
        assertTrue(GameCanvas.currentScreen instanceof GameplayScreen);
        Host.press(Host.DOWN);
        Host.press(Host.DOWN);
        Host.press(Host.DOWN);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof OptionsScreen);
        Host.press(Host.LEFT_SOFT);
        assertTrue(GameCanvas.currentScreen instanceof GameplayScreen);
        // SELECT now opens the level map held in GameCanvas.helpScreen; two left softs lead back
        // to the main menu.
        Host.press(Host.SELECT);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
        Host.press(Host.LEFT_SOFT);
        Host.press(Host.LEFT_SOFT);
        assertSame(GameCanvas.pauseScreen, GameCanvas.currentScreen);
    }

    @Test
    public void levelsOpenUpToTheSavedLevelAndTheIslandWithItsTicket() {
        // With savedLevel 3, indices 0 to 3 are open and 4 is not; at savedLevel 10 index 10 stays
        // shut until landSetting is 1, so it is the island.
        GameCanvas.savedLevel = 3;
        assertTrue(HelpScreen.isOpen(0));
        assertTrue(HelpScreen.isOpen(3));
        assertFalse(HelpScreen.isOpen(4));
        GameCanvas.savedLevel = 10;
        assertTrue(HelpScreen.isOpen(9));
        assertFalse(HelpScreen.isOpen(10));
        GameCanvas.landSetting = 1;
        assertTrue(HelpScreen.isOpen(10));
    }

    @Test
    public void aLockedLevelCantBeChosenAndAnOpenOneShowsItsMissionAndPlays() throws Exception {
        GameCanvas.savedLevel = 1;
        GameCanvas.currentScreen = GameCanvas.helpScreen = new HelpScreen();
        // Only indices 0 and 1 are open, so after two presses of 54 SELECT leaves the map current.
        Host.press(54);
        Host.press(54);
        Host.press(Host.SELECT);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
        // After one press of 52 an open level is chosen: mission index 1 shows, and currentLevel
        // is that index plus one.
        Host.press(52);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof MissionScreen);
        assertEquals(1, HelpScreen.startLevel);
        assertEquals(1, HelpScreen.missionIndex);
        assertEquals(2, GameCanvas.currentLevel);
        // Left soft returns to the map; two SELECTs reopen the mission and start it, and thirty
        // frames carry the transition into GameCanvas.level.
        Host.press(Host.LEFT_SOFT);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
        Host.press(Host.SELECT);
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof TransitionScene);
        Host.frames(30);
        assertSame(GameCanvas.level, GameCanvas.currentScreen);
        assertEquals(2, FishingLevel.level);
        assertNull(RecordStore2.readString("total"));
    }
}
