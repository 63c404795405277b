/*
 * Runs the main menu. Update moves the seabed and the cursor, and select either builds the next
 * screen or ends the MIDlet. Paint lays the title image and the menu rows over the shared seabed.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The main menu: play opens the private room, help the instruction pages, and exit ends the game.
 */
public final class PauseScreen extends BaseScreen {
    private String[] labels = {"CHƠI GAME", "HƯỚNG DẪN", "THOÁT"};
    private int cursor = 0;

    public final void paint(Graphics g) {
        // Rows start 30 pixels above the middle and are 20 pixels tall. On a 320-high screen, they
        // sit at y 130, 150 and 170.
        BaseScreen.paintMenu(g, labels, null, cursor, GameCanvas.screenHeight / 2 - 30, 20);
        g.drawImage(ImageAssets.imageTitle, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 5, Graphics.HCENTER | Graphics.VCENTER);
        Fonts.titleFont.drawString(g, "MENU CHÍNH", GameCanvas.screenWidth / 2, 15, 3);
        Fonts.softKey.drawString(g, "Chọn", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        cursor = BaseScreen.moveCursor(cursor, labels.length);
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            if (cursor == 0) {
                // A new GameplayScreen is built each time, so the private room opens with its
                // cursor back at 0.
                GameCanvas.currentScreen = GameCanvas.gameplayScreen = new GameplayScreen();
            }
            if (cursor == 1) {
                GameCanvas.currentScreen = GameCanvas.helpScene = new HelpScene();
            }
            if (cursor == 2) {
                GMidlet.instance.notifyDestroyed();
            }
        }
    }
}
