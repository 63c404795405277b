import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The item shop: each item is bought by SMS, and its callback raises the setting when the send
 * succeeds. Leaving saves the settings; the island ticket leaves for the level map at once.
 */
public final class OptionsScreen extends BaseScreen {
    boolean active = true;
    private String[] labels = {"TĂNG TỐC", "NẠP ẢNH NHANH", "SÚNG", "THÊM GIỜ", "CỨU THƯƠNG", "VÉ RA ĐẢO"};
    private Image[] icons = {ImageAssets.imageItem1, ImageAssets.imageItem2, ImageAssets.imageItem3, ImageAssets.imageItem4, ImageAssets.imageItem5, ImageAssets.imageItem6};
    private int cursor = 0;

    public final void paint(Graphics g) {
        BaseScreen.paintMenu(g, labels, icons, cursor, 45, 30);
        Fonts.titleFont.drawString(g, "MUA ITEM", GameCanvas.screenWidth / 2, 15, 3);
        // Same order as labels: the fifth count is lifeCount, the sixth the island ticket.
        int[] counts = {GameCanvas.fastSetting, GameCanvas.photoSetting, GameCanvas.gunSetting, GameCanvas.timeSetting, GameCanvas.lifeCount, GameCanvas.landSetting};
        for (int i = 0; i < counts.length; i++) {
            // Right-aligned 10 in from the edge, 8 below each row's top.
            Fonts.smallFont.drawString(g, String.valueOf(counts[i]), GameCanvas.screenWidth - 10, 45 + i * 30 + 8, 1);
        }
        Fonts.softKey.drawString(g, "Mua", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
        Fonts.softKey.drawString(g, "Trở lại", 5, GameCanvas.screenHeight - 20, 0);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        cursor = BaseScreen.moveCursor(cursor, labels.length);
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            // Made fresh on each press and picked by cursor, so their order must match labels.
            Updatable[] callbacks = {new CounterAdvanceF(this), new CounterAdvanceG(this), new CounterAdvanceS(this), new CounterAdvanceI(this), new CounterAdvanceD(this), new ActionTask(this)};
            // The message carries the entry's position from 1: the island ticket sends "MUA 6".
            new Thread(new SmsSender(RegisterScreen.SMS_ADDRESS, "MUA " + (cursor + 1), callbacks[cursor])).start();
        }
        // ActionTask clears active once the ticket is bought, so the shop leaves for the map.
        if (GameCanvas.keyHeld[12] || !active) {
            // Cleared here too when leaving because active is false.
            GameCanvas.keyHeld[12] = false;
            // Settings are saved on every way out of the shop.
            GameCanvas.saveSettings();
            // bonusScore 1 sends the player to the level map instead of the private room. It is
            // reset, so this happens once.
            if (GameCanvas.bonusScore == 1 || !active) {
                GameCanvas.bonusScore = 0;
                GameCanvas.currentScreen = GameCanvas.helpScreen = new HelpScreen();
            } else {
                GameCanvas.currentScreen = GameCanvas.gameplayScreen = new GameplayScreen();
            }
        }
    }
}
