/*
 * Checks the item shop (OptionsScreen) and the screens around it through Host key presses and
 * RecordStore2 reads, each test starting from Host.restart. Purchases are driven two ways: real
 * presses, which fail in the emulator, and direct update calls on the paid-outcome actions, which
 * raise the settings. Leaving the shop stores the settings, and a new GameCanvas reads them back.
 * The name-entry tests follow a total score from storage through NameScreen into the five n/sc
 * slots of the high-score table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/**
 * The item shop, its ways in and out, and the name entry that leads to the high-score table.
 */
public class ShopTest {
    @Before
    public void freshStart() throws Exception {
        Host.restart();
    }

    @Test
    public void buyingInTheEmulatorAnswersUnpaid() throws Exception {
        OptionsScreen shop = new OptionsScreen();
        GameCanvas.currentScreen = shop;
        // Each item gets a SELECT and the cursor moves on; every send fails, so no setting rises.
        for (int item = 0; item < 6; item++) {
            Host.press(Host.SELECT);
            Host.press(Host.DOWN);
        }
        assertTrue(Host.printed("Send SMS Fail!"));
        // The pause and frame let the screen react to the failed sends; the shop must still be
        // current afterwards.
        Thread.sleep(300);
        Host.frame();
        assertSame(shop, GameCanvas.currentScreen);
        assertEquals(0, GameCanvas.fastSetting + GameCanvas.photoSetting + GameCanvas.gunSetting + GameCanvas.timeSetting + GameCanvas.landSetting);
        // One life is the count a restart leaves when nothing was bought.
        assertEquals(1, GameCanvas.lifeCount);
    }

    @Test
    public void paidItemsAreRaisedAndLeavingTheShopStoresThem() throws Exception {
        OptionsScreen shop = new OptionsScreen();
        GameCanvas.currentScreen = shop;
        // Each paid action raises its item once; the expected 2s and 3 below come from storage,
        // because the fields are zeroed before the new GameCanvas reads them.
        new CounterAdvanceF(shop).update();
        new CounterAdvanceG(shop).update();
        new CounterAdvanceS(shop).update();
        new CounterAdvanceI(shop).update();
        new CounterAdvanceD(shop).update();
        Host.press(Host.LEFT_SOFT);
        assertTrue(GameCanvas.currentScreen instanceof GameplayScreen);
        GameCanvas.fastSetting = GameCanvas.photoSetting = GameCanvas.gunSetting = GameCanvas.timeSetting = GameCanvas.lifeCount = 0;
        new GameCanvas();
        assertEquals(2, GameCanvas.fastSetting);
        assertEquals(2, GameCanvas.photoSetting);
        assertEquals(2, GameCanvas.gunSetting);
        assertEquals(2, GameCanvas.timeSetting);
        assertEquals(3, GameCanvas.lifeCount);
    }

    @Test
    public void theTicketOpensTheIslandOnTheLevelMap() throws Exception {
        GameCanvas.currentScreen = new MenuScreen2();
        Host.press(Host.LEFT_SOFT);
        OptionsScreen shop = (OptionsScreen) GameCanvas.currentScreen;
        // The paid ticket stores land as "1" and, after a frame, moves to the level map.
        new ActionTask(shop).update();
        Host.frame();
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
        assertEquals("1", RecordStore2.readString("land"));
        // Three DOWNs reach the island: mission index 10, so currentLevel is 11, again the index
        // plus one.
        for (int i = 0; i < 3; i++) {
            Host.press(Host.DOWN);
        }
        Host.press(Host.SELECT);
        assertEquals(10, HelpScreen.missionIndex);
        assertEquals(11, GameCanvas.currentLevel);
    }

    @Test
    public void fromTheGameOverScreenTheShopGoesBackToTheLevelMap() throws Exception {
        GameCanvas.currentScreen = new MenuScreen();
        Host.press(Host.LEFT_SOFT);
        assertTrue(GameCanvas.currentScreen instanceof OptionsScreen);
        // Leaving the shop reached from MenuScreen returns to the level map with no bonus score.
        Host.press(Host.LEFT_SOFT);
        assertSame(GameCanvas.helpScreen, GameCanvas.currentScreen);
        assertEquals(0, GameCanvas.bonusScore);
    }

    @Test
    public void aTypedNameIsStoredWithTheTotalAndTheTableShows() throws Exception {
        RecordStore2.saveString("total", "450");
        GameCanvas.currentScreen = new MenuScreen();
        Host.press(Host.RIGHT_SOFT);
        assertTrue(GameCanvas.currentScreen instanceof NameScreen);
        // Key 49 opens a TextBox on the display; the pause gives it time to become current before
        // it is read.
        Host.press(49);
        Thread.sleep(300);
        TextBox box = (TextBox) Display.getDisplay(GMidlet.instance).getCurrent();
        box.setString("Lan");
        // The Ok command copies the typed text into NameScreen.nameField.
        new TextInputListener(box).commandAction(new Command("Ok", 4, 1), box);
        assertEquals("Lan", NameScreen.nameField.getText());
        // SELECT writes the name and the stored total into the first free slot, n1 and sc1, and
        // shows the table.
        Host.press(Host.SELECT);
        assertTrue(GameCanvas.currentScreen instanceof HighScoreScreen);
        assertEquals("Lan", RecordStore2.readString("n1"));
        assertEquals("450", RecordStore2.readString("sc1"));
        Host.press(Host.LEFT_SOFT);
        assertTrue(GameCanvas.currentScreen instanceof GameplayScreen);
    }

    @Test
    public void theFieldKeepsFiveLettersAndAFullTableLosesItsLowestScoreToAHigherOne() throws Exception {
        // A full table: the lowest score, 90, sits in slot 2.
        String[] scores = {"500", "90", "700", "300", "800"};
        for (int i = 0; i < 5; i++) {
            RecordStore2.saveString("n" + (i + 1), "P" + i);
            RecordStore2.saveString("sc" + (i + 1), scores[i]);
        }
        RecordStore2.saveString("total", "200");
        GameCanvas.currentScreen = new NameScreen();
        NameScreen.nameField.onTextEntered("Nguyen");
        // 200 beats 90, so slot 2 is overwritten in place with the name cut to five letters
        // ("Nguyen" becomes "Nguye"); other slots keep their entries, and no sixth slot appears.
        Host.press(Host.SELECT);
        assertEquals("Nguye", RecordStore2.readString("n2"));
        assertEquals("200", RecordStore2.readString("sc2"));
        assertEquals("P0", RecordStore2.readString("n1"));
        assertNull(RecordStore2.readString("n6"));
        RecordStore2.saveString("total", "100");
        GameCanvas.currentScreen = new NameScreen();
        NameScreen.nameField.onTextEntered("Thap");
        // 100 is below the new lowest score, 200, so the table is left unchanged.
        Host.press(Host.SELECT);
        assertEquals("Nguye", RecordStore2.readString("n2"));
        assertEquals("200", RecordStore2.readString("sc2"));
    }
}
