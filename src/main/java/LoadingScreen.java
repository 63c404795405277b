import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The animated seabed behind the menus: blue water, rising bubbles and four rows of ground
 * tiles, laid out as MissionScreen draws them.
 */
public final class LoadingScreen extends BaseScreen {
    private BubbleField bubbles = new BubbleField();
    /**
     * All four rows step by the front sand's width.
     */
    private int tileWidth = ImageAssets.imageCatBien.getWidth();
    private int tileHeight = ImageAssets.imageCatBien.getHeight();
    private Image[] rows = {ImageAssets.imageMou2, ImageAssets.imageMou1, ImageAssets.imageCat2, ImageAssets.imageCatBien};

    public final void paint(Graphics g) {
        // Built on each paint, so the current screenHeight is used: the back rows hang from three
        // tile heights up, the front two at 128 and 64 from the bottom.
        int[] rowY = {GameCanvas.screenHeight - 3 * tileHeight + 27, GameCanvas.screenHeight - 3 * tileHeight + 30, GameCanvas.screenHeight - 128, GameCanvas.screenHeight - 64};
        g.setColor(2044381);
        g.fillRect(-1000, -1000, 2000, 2000);
        bubbles.paint(g);
        for (int r = 0; r < rows.length; r++) {
            // Fifteen tiles cover a screen 240 wide only if tiles are at least 16 wide.
            for (int i = 0; i < 15; i++) {
                g.drawImage(rows[r], i * tileWidth, rowY[r], 0);
            }
        }
    }

    public final void update() {
        bubbles.update();
    }
}
