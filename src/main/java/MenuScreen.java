/*
 * Shows the game-over screen: a filled background, animated bubbles, four tiled ground strips, a
 * title, six message lines and two soft-key labels. update animates the bubbles and acts on two
 * soft keys. Key 13 resets progress and opens a new NameScreen. Key 12 sets bonusScore to 1 and
 * opens a new OptionsScreen.
 */
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {

    private BubbleField bubbles;
    private int tileWidth;
    private int rowHeight;
    private String[] messages = new String[]{
            "Bạn đã hết mạng", "Nếu muốn chơi tiếp",
            "bạn hãy chọn MenuItem", "để mua bình cứu thương",
            "hoặc chọn Thoát", "để chơi lại game"
    };

    public MenuScreen() {
        bubbles = new BubbleField();
        rowHeight = 65;
        tileWidth = 48;
    }

    // Paints the game over screen with animated decorative elements
    public final void paint(Graphics g) {
        g.setColor(2044381);
        g.fillRect(-1000, -1000, 2000, 2000);
        bubbles.paint(g);
        // With rowHeight 65 the first two strips sit 185 and 165 pixels above the bottom, and 15
        // tiles of tileWidth 48 cover 720 pixels.
        for (int i = 0; i < 15; i++) g.drawImage(ImageAssets.imageMou2, 0 + i * tileWidth, GameCanvas.screenHeight - 3 * rowHeight + 10, 0);
        for (int i = 0; i < 15; i++) g.drawImage(ImageAssets.imageMou1, 0 + i * tileWidth, GameCanvas.screenHeight - 3 * rowHeight + 30, 0);
        for (int i = 0; i < 15; i++) g.drawImage(ImageAssets.imageCat2, 0 + i * tileWidth, GameCanvas.screenHeight - 128, 0);
        for (int i = 0; i < 15; i++) g.drawImage(ImageAssets.imageCatBien, 0 + i * tileWidth, GameCanvas.screenHeight - 64, 0);
        Fonts.titleFont.drawString(g, "KẾT THÚC GAME", GameCanvas.screenWidth / 2, 15, 3);
        for (int i = 0; i < messages.length; i++)
            Fonts.textFont.drawString(g, messages[i], GameCanvas.screenWidth / 2, 50 + i * 20, 3);
        Fonts.smallFont.drawString(g, "MenuItem", 5, GameCanvas.screenHeight - 20, 0);
        Fonts.smallFont.drawString(g, "Thoát", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
    }

    // Resets player lives and level progress and saves them to storage
    public static void resetProgress() {
        // Both values are also written to storage as strings under "lf" and "life", so the reset
        // holds when those records are read back.
        GameCanvas.lifeCount = 1;
        GameCanvas.savedLevel = 0;
        RecordStore2.saveString("lf", "0");
        RecordStore2.saveString("life", "1");
    }

    // Animates decorative background and handles the soft keys
    public final void update() {
        bubbles.update();
        // Each handled key is cleared at once, so a single press acts only once.
        if (GameCanvas.keyHeld[13]) {
            GameCanvas.keyHeld[13] = false;
            resetProgress();
            GameCanvas.currentScreen = GameCanvas.nameScreen = new NameScreen();
        }
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            GameCanvas.bonusScore = 1;
            GameCanvas.currentScreen = GameCanvas.optionsScreen = new OptionsScreen();
        }
        // The direction keys are cleared every frame, so a press made on this screen does not
        // reach the next one.
        GameCanvas.keyHeld[2] = false;
        GameCanvas.keyHeld[4] = false;
        GameCanvas.keyHeld[6] = false;
        GameCanvas.keyHeld[8] = false;
    }


}
