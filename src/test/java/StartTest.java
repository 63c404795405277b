/*
 * Checks the first start and that saved settings and progress survive into the next GameCanvas.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void unregisteredStartShowsTheRegistrationScreen() throws Exception {
        // An unregistered start puts a GameCanvas in GMidlet.canvas, shows registration and
        // measures a 240-pixel-wide screen.
        Host.start();
        assertTrue(GMidlet.canvas instanceof GameCanvas);
        assertTrue(GameCanvas.currentScreen instanceof RegisterScreen);
        assertEquals(240, GameCanvas.screenWidth);
    }

    @Test
    public void savedSettingsAndProgressAreReadBackByTheNextStart() throws Exception {
        Host.restart();
        GameCanvas.savedLevel = 4;
        GameCanvas.currentLevel = 3;
        GameCanvas.lifeCount = 3;
        GameCanvas.fastSetting = 1;
        GameCanvas.photoSetting = 2;
        GameCanvas.gunSetting = 3;
        GameCanvas.timeSetting = 4;
        GameCanvas.landSetting = 1;
        GameCanvas.saveSettings();
        GameCanvas.saveProgress();
        // Every field is zeroed so that the asserts can only pass if the new GameCanvas reads the
        // values back from storage.
        GameCanvas.savedLevel = GameCanvas.lifeCount = GameCanvas.fastSetting = GameCanvas.photoSetting = 0;
        GameCanvas.gunSetting = GameCanvas.timeSetting = GameCanvas.landSetting = 0;
        new GameCanvas();
        assertEquals(4, GameCanvas.savedLevel);
        assertEquals(3, GameCanvas.lifeCount);
        assertEquals(1, GameCanvas.fastSetting);
        assertEquals(2, GameCanvas.photoSetting);
        assertEquals(3, GameCanvas.gunSetting);
        assertEquals(4, GameCanvas.timeSetting);
        assertEquals(1, GameCanvas.landSetting);
        // The stored level record holds currentLevel (3), not savedLevel (4).
        assertEquals("3", RecordStore2.readString("level"));
    }
}
