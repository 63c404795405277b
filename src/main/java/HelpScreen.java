/*
 * Update moves an eleven-slot cursor over a grid four wide. On select at an open slot, it writes
 * the index into the static startLevel and missionIndex, sets currentLevel to one more, and opens
 * a new MissionScreen. Paint puts each slot at a fixed grid position and marks it open or locked
 * through isOpen.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The level map: ten levels in rows of four and the island. A level is open up to savedLevel; the
 * island, index 10, only once its ticket is bought. Choosing an open one shows its mission.
 */
public final class HelpScreen extends BaseScreen {
    /**
     * Static so that later screens can read the chosen index after this screen is replaced;
     * LevelTest sets both fields the same way.
     */
    static int startLevel;
    static int missionIndex;
    private int cursor = 0;

    /**
     * With savedLevel 0, only index 0 is open. Index 10 ignores savedLevel entirely and depends
     * only on landSetting being 1.
     */
    static boolean isOpen(int index) {
        if (index == 10) {
            return GameCanvas.landSetting == 1;
        }
        return index <= GameCanvas.savedLevel;
    }

    public final void paint(Graphics g) {
        GameCanvas.loadingScreen.paint(g);
        g.drawImage(ImageAssets.imageMap, GameCanvas.screenWidth / 2, 15, Graphics.HCENTER | Graphics.TOP);
        Fonts.titleFont.drawString(g, "BẢN ĐỒ", GameCanvas.screenWidth / 2, 15, 3);
        for (int i = 0; i < 11; i++) {
            // On a 240-wide screen, the columns fall at x 48, 96, 144 and 192, and the rows at y
            // 70, 120 and 170. The island (index 10) sits in column 2, row 2, at (144, 170).
            int x = GameCanvas.screenWidth / 5 * (i % 4 + 1);
            int y = 70 + i / 4 * 50;
            if (i == cursor) {
                g.setColor(16777215);
                g.drawRect(x - 18, y - 18, 36, 36);
                g.drawImage(ImageAssets.imageChIcon, x, y - 18, Graphics.HCENTER | Graphics.BOTTOM);
            }
            Image marker = i == 10 ? ImageAssets.imageMapCh2 : ImageAssets.imageEnable;
            g.drawImage(isOpen(i) ? marker : ImageAssets.imagePoint, x, y, Graphics.HCENTER | Graphics.VCENTER);
            Fonts.smallFont.drawString(g, i == 10 ? "ĐẢO" : String.valueOf(i + 1), x, y + 10, 3);
        }
        Fonts.softKey.drawString(g, isOpen(cursor) ? "Chọn" : "Khóa", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
        Fonts.softKey.drawString(g, "Trở lại", 5, GameCanvas.screenHeight - 20, 0);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        // Left and right step through the linear order, so they wrap across rows: right from 3
        // goes to 4.
        if (GameCanvas.keyHeld[4] && cursor > 0) {
            cursor--;
        }
        if (GameCanvas.keyHeld[6] && cursor < 10) {
            cursor++;
        }
        if (GameCanvas.keyHeld[2] && cursor > 3) {
            cursor -= 4;
        }
        // Down clamps at the island. From 7, adding 4 gives 11, so the cursor becomes 10.
        if (GameCanvas.keyHeld[8]) {
            cursor = cursor + 4 > 10 ? 10 : cursor + 4;
        }
        // Direction flags are cleared after they are read, so holding a key still moves the cursor
        // once per press.
        GameCanvas.clearDirectionKeys();
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            // A locked level can't be chosen.
            if (isOpen(cursor)) {
                startLevel = missionIndex = cursor;
                GameCanvas.currentLevel = cursor + 1;
                GameCanvas.currentScreen = GameCanvas.missionScreen = new MissionScreen();
            }
        }
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            GameCanvas.currentScreen = GameCanvas.gameplayScreen = new GameplayScreen();
        }
    }
}
