/*
 * Runs the private-room menu. Each update moves the seabed bubbles and the cursor. Select builds a
 * fresh screen for the chosen entry and stores it both in currentScreen and in that screen's own
 * GameCanvas field. The left soft key goes back to the main menu object that is already stored.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The private room: the level map, the albums, the records and the item shop.
 */
public final class GameplayScreen extends BaseScreen {
    private String[] labels = {"BẢN ĐỒ", "ALBUM", "KỶ LỤC", "CỬA HÀNG"};
    private Image[] icons = {ImageAssets.imagePrivateMap, ImageAssets.imageAlbum, ImageAssets.imageRecord, ImageAssets.imageShop};
    private int cursor = 0;

    public final void paint(Graphics g) {
        // Rows start a quarter of the way down the screen and are 30 pixels tall. On a 320-high
        // screen, the bar for cursor 2 covers y 140 to 170.
        BaseScreen.paintMenu(g, labels, icons, cursor, GameCanvas.screenHeight / 4, 30);
        Fonts.titleFont.drawString(g, "PHÒNG RIÊNG", GameCanvas.screenWidth / 2, 15, 3);
        Fonts.softKey.drawString(g, "Chọn", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
        Fonts.softKey.drawString(g, "Trở lại", 5, GameCanvas.screenHeight - 20, 0);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        cursor = BaseScreen.moveCursor(cursor, labels.length);
        if (GameCanvas.keyHeld[5]) {
            // The flag is cleared before switching screens, so the new screen's first update does
            // not see the same press. Only one branch can match because cursor holds a single
            // value.
            GameCanvas.keyHeld[5] = false;
            if (cursor == 0) {
                GameCanvas.currentScreen = GameCanvas.helpScreen = new HelpScreen();
            }
            if (cursor == 1) {
                GameCanvas.currentScreen = GameCanvas.albumScreen = new AlbumScreen();
            }
            if (cursor == 2) {
                GameCanvas.currentScreen = GameCanvas.highScoreScreen = new HighScoreScreen();
            }
            if (cursor == 3) {
                GameCanvas.currentScreen = GameCanvas.optionsScreen = new OptionsScreen();
            }
        }
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            // The stored pauseScreen is reused rather than rebuilt, so the main menu keeps its
            // cursor.
            GameCanvas.currentScreen = GameCanvas.pauseScreen;
        }
    }
}
