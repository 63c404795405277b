/*
 * Shows five message lines, centred 20 px apart from y = 20, over the loading-screen backdrop,
 * with two soft-key labels. Slot 12 switches to a new OptionsScreen and slot 13 to a new
 * NameScreen. Each slot is cleared once acted on, so one press triggers once.
 */
import javax.microedition.lcdui.Graphics;

public final class MenuScreen2
extends BaseScreen {
    private String[] menuItems = new String[]{"XIN CH\u00daC M\u1eeaNG", "B\u1ea0N \u0110\u00c3 HO\u00c0N T\u1ea4T GAME", "B\u1ea0N C\u00d3 MU\u1ed0N MUA V\u00c9", "RA \u0110\u1ea2O \u0110\u1ec2 KH\u00c1M PH\u00c1", "TH\u00caM C\u00c1C LO\u00c0I C\u00c1 L\u1ea0"};

    public final void render(Graphics graphics) {
        GameCanvas.loadingScreen.render(graphics);
        for (int i = 0; i < this.menuItems.length; ++i) {
            Fonts.message.drawString(graphics, this.menuItems[i], GameCanvas.screenWidth / 2, 20 + i * 20, 3);
        }
        Fonts.softKey.drawString(graphics, "C\u00f3", 5, GameCanvas.screenHeight - 20, 0);
        Fonts.softKey.drawString(graphics, "Kh\u00f4ng", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            GameCanvas.optionsScreen = new OptionsScreen();
            GameCanvas.currentScreen = GameCanvas.optionsScreen;
        }
        // Both checks run in the same frame, so if both slots are held the NameScreen replaces the
        // OptionsScreen.
        if (GameCanvas.keyHeld[13]) {
            GameCanvas.keyHeld[13] = false;
            GameCanvas.nameScreen = new NameScreen();
            GameCanvas.currentScreen = GameCanvas.nameScreen;
        }
    }
}
