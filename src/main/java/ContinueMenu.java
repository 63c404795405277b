/*
 * Shows a two-item menu over the current level: paint draws the level, a highlighted bar at
 * cursorY and the labels, and update moves the bar, acts on a selection and sways each label
 * sideways. The first item returns to GameCanvas.level. The second saves progress and settings and
 * opens a new PauseScreen.
 */
import javax.microedition.lcdui.Graphics;

public final class ContinueMenu extends BaseScreen {
    private String[] labels = new String[]{"CHƠI TIẾP", "LƯU VÀ THOÁT"};
    /**
     * Only the first two slots are set, 20 pixels apart around mid-screen, so after any move
     * cursorY equals one of them.
     */
    int[] itemY = new int[6];
    int cursorY;
    private int[] itemX = new int[6];
    private boolean[] movingRight = new boolean[6];
    private int minX = GameCanvas.screenWidth / 2 - 10;
    private int maxX = GameCanvas.screenWidth / 2 + 10;
    private int[] rightTicks = new int[6];
    private int[] leftTicks = new int[6];

    public ContinueMenu() {
        for (int idx = 0; idx < labels.length; idx++) {
            // Item 1 starts 8 pixels right of item 0, so the two labels sway out of step.
            itemX[idx] = GameCanvas.screenWidth / 2 + (idx << 3);
            movingRight[idx] = true;
        }
        itemY[0] = GameCanvas.screenHeight / 2 - 10;
        itemY[1] = GameCanvas.screenHeight / 2 + 10;
        cursorY = itemY[0];
    }
    // Paints the level behind the menu, the cursor bar and the menu items
    public final void paint(Graphics g) {
        GameCanvas.level.paint(g);
        g.setColor(4596);
        g.fillRect(0, cursorY, GameCanvas.screenWidth, 20);
        g.setColor(16777215);
        // The outline is one pixel larger than the bar on each side and starts at -1, so its left
        // and right edges sit just off screen.
        g.drawRect(-1, cursorY - 1, GameCanvas.screenWidth + 1, 21);
        for (int j = 0; j < 2; j++)
            Fonts.menuFont.drawString(g, labels[j], itemX[j], itemY[j], 3);
    }

    // Moves the cursor, handles selection and sways the menu items sideways
    public final void update() {
        if (GameCanvas.keyHeld[2]) {
            GameCanvas.keyHeld[2] = false;
            // The items are 20 apart, so a 20-pixel step plus the clamp switches between them;
            // pressing up on the first item leaves the cursor where it is.
            cursorY -= 20;
            if (cursorY < itemY[0]) cursorY = itemY[0];
        }
        if (GameCanvas.keyHeld[8]) {
            GameCanvas.keyHeld[8] = false;
            cursorY += 20;
            if (cursorY > itemY[1]) cursorY = itemY[1];
        }
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            if (cursorY == itemY[0]) GameCanvas.currentScreen = GameCanvas.level;
            if (cursorY == itemY[1]) {
                GameCanvas.saveProgress();
                GameCanvas.saveSettings();
                System.out.println(RecordStore2.readString("lf"));
                GameCanvas.currentScreen = GameCanvas.pauseScreen = new PauseScreen();
            }
        }
        // Each label moves one pixel every second frame and turns back only after passing a bound,
        // so with bounds at centre ±10 it swings from centre-11 to centre+11, about 44 frames per
        // leg.
        for (int j = 0; j < itemX.length; j++) {
            if (movingRight[j]) {
                rightTicks[j]++;
                if (rightTicks[j] == 2) {
                    rightTicks[j] = 0;
                    itemX[j]++;
                }
                if (itemX[j] > maxX) movingRight[j] = false;
            } else {
                leftTicks[j]++;
                if (leftTicks[j] == 2) {
                    leftTicks[j] = 0;
                    itemX[j]--;
                }
                if (itemX[j] < minX) movingRight[j] = true;
            }
        }
    }

}
