/*
 * Paints the in-level backdrop from the static FishingLevel.cameraX, cameraY and level, which
 * paint reads every frame; update does nothing. The coral tables are static and built when the
 * class loads. Their y values therefore come from whatever GameCanvas.screenHeight is at that
 * moment. The constructor fills ten worm tables per instance, one pair of x positions and counts
 * for each level.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The backdrop of the level being played, drawn in world coordinates the way LevelMap draws a
 * stored photo of it: the ship, the mountain and sand rows, and the level's coral layers, with the
 * front layers shifted once more by the camera. It also holds the coral positions and, for levels
 * 1 to 10, the x positions and segment counts of the twenty worms.
 */
public final class IntroScreen extends BaseScreen {
    /**
     * Each table holds eight x positions, start plus i times step. decor1X runs 60, 440, 820 and
     * so on up to 60 + 7 × 380 = 2720.
     */
    static int[] decor1X = spread(60, 380);
    static int[] decor2X = spread(150, 350);
    static int[] decor3X = spread(250, 420);
    static int[] decor4X = spread(20, 390);
    static int[] decor5X = spread(100, 280);
    static int[] decor6X = spread(180, 300);
    static int[] decor7X = spread(300, 360);
    static int[] decor8X = spread(40, 260);
    static int[] decor9X = spread(220, 320);
    static int[] decor10X = spread(120, 400);
    static int[] decor11X = spread(200, 370);
    static int[] decor12X = spread(330, 410);
    static int[] decor13X = spread(80, 340);
    static int[] decor14X = spread(400, 500);
    static int[] decor15X = spread(160, 390);
    /**
     * decorNY pairs with decorNX by number. For row 0 on a 320-high screen, the heights alternate
     * 230, 236, 230, …; row 3 alternates 194, 200.
     */
    static int[] decor1Y = ground(0);
    static int[] decor2Y = ground(1);
    static int[] decor3Y = ground(2);
    static int[] decor4Y = ground(1);
    static int[] decor5Y = ground(3);
    static int[] decor6Y = ground(3);
    static int[] decor7Y = ground(0);
    static int[] decor8Y = ground(3);
    static int[] decor9Y = ground(3);
    static int[] decor10Y = ground(2);
    static int[] decor11Y = ground(1);
    static int[] decor12Y = ground(2);
    static int[] decor13Y = ground(0);
    static int[] decor14Y = ground(3);
    static int[] decor15Y = ground(1);
    int[] wormXs1, wormXs2, wormXs3, wormXs4, wormXs5, wormXs6, wormXs7, wormXs8, wormXs9, wormXs10;
    int[] wormSets1, wormSets2, wormSets3, wormSets4, wormSets5, wormSets6, wormSets7, wormSets8, wormSets9, wormSets10;

    public IntroScreen() {
        int[][] xs = new int[10][20];
        int[][] sets = new int[10][20];
        for (int level = 0; level < 10; level++) {
            for (int i = 0; i < 20; i++) {
                // Worms are drawn shifted by twice the camera, so they spread over twice the map.
                xs[level][i] = 40 + i * 105 + (level * 23 + i * 17) % 50;
                // The count always falls between 3 and 8. For level 0, worm 1, it is 3 + 7 % 6 =
                // 4.
                sets[level][i] = 3 + (i * 7 + level * 3) % 6;
            }
        }
        // These fields share the rows of xs and sets; the rows are not copied.
        wormXs1 = xs[0]; wormXs2 = xs[1]; wormXs3 = xs[2]; wormXs4 = xs[3]; wormXs5 = xs[4];
        wormXs6 = xs[5]; wormXs7 = xs[6]; wormXs8 = xs[7]; wormXs9 = xs[8]; wormXs10 = xs[9];
        wormSets1 = sets[0]; wormSets2 = sets[1]; wormSets3 = sets[2]; wormSets4 = sets[3]; wormSets5 = sets[4];
        wormSets6 = sets[5]; wormSets7 = sets[6]; wormSets8 = sets[7]; wormSets9 = sets[8]; wormSets10 = sets[9];
    }

    // Eight positions from start, step apart.
    private static int[] spread(int start, int step) {
        int[] xs = new int[8];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = start + i * step;
        }
        return xs;
    }

    // Eight heights on the sand, the higher rows further back.
    private static int[] ground(int row) {
        int[] ys = new int[8];
        for (int i = 0; i < ys.length; i++) {
            ys[i] = GameCanvas.screenHeight - 90 - row * 12 + (i % 2) * 6;
        }
        return ys;
    }

    public final void paint(Graphics g) {
        int scrollX = FishingLevel.cameraX;
        int scrollY = FishingLevel.cameraY;
        g.setColor(2044381);
        // The fill is far larger than the screen, so it still covers the view when another
        // translate is in effect.
        g.fillRect(-1000, -1000, 3000, 3000);
        // The ship drops one pixel for every 8 pixels of cameraY and wraps after 64 such steps,
        // that is, every 512 camera pixels.
        g.drawImage(ImageAssets.imageTau, GameCanvas.screenWidth / 3, GameCanvas.screenHeight - 230 + (scrollY >> 3) % 64, 0);
        // Drawn before the translate, so this row keeps a fixed horizontal place. Its 100 tiles,
        // 48 apart, cover 4800 pixels.
        for (int i = 0; i < 100; i++) g.drawImage(ImageAssets.imageMou2, i * 48, GameCanvas.screenHeight - 128 - 35 + (scrollX >> 3) % 64, 0);
        // Everything from here to the matching translate at the end of paint is in world x. Both
        // translates must stay paired, or later drawing on the same Graphics stays shifted.
        g.translate(-scrollX, 0);
        for (int i = 0; i < 100; i++) {
            // Each row adds its own shift on top of the translate. With scrollX 100: the mou1 tile
            // i sits at i×48 + 27 − 100 on screen, since 300 >> 2 = 75 and 75 % 48 = 27. The cat2
            // tile sits at i×48 − 1 − 100, and the sand tile at i×48 − 4 − 100.
            g.drawImage(ImageAssets.imageMou1, i * 48 + (3 * scrollX >> 2) % 48, GameCanvas.screenHeight - 128 - 30 + (scrollY >> 3) % 64, 0);
            g.drawImage(ImageAssets.imageCat2, i * 48 - scrollX / 100 % 48, GameCanvas.screenHeight - 128, 0);
            g.drawImage(ImageAssets.imageCatBien, i * 48 - scrollX % 48, GameCanvas.screenHeight - 64, 0);
        }
        // Levels 1 to 11 each draw one coral set, and any other value draws none. Layers listed
        // first end up behind the later ones.
        int level = FishingLevel.level;
        if (level == 1 || level == 2) {
            // A far layer shifts by scrollX / 100 % 48 more; a near one shifts by scrollX again.
            // At scrollX 480, a near coral at x 60 appears at 60 − 480 − 480 = −900, and a far one
            // at 60 − 4 − 480 = −424.
            drawLayer(decor5X, decor5Y, ImageAssets.imageSanho3, scrollX / 100 % 48, g);
            drawLayer(decor1X, decor1Y, ImageAssets.imageSanho2, scrollX, g);
            drawLayer(decor3X, decor3Y, ImageAssets.imageSanho1, scrollX, g);
        }
        if (level == 3 || level == 4) {
            drawLayer(decor8X, decor8Y, ImageAssets.imageSanho5, scrollX / 100 % 48, g);
            drawLayer(decor11X, decor11Y, ImageAssets.imageSanho7, scrollX, g);
            drawLayer(decor7X, decor7Y, ImageAssets.imageSanho4, scrollX, g);
            drawLayer(decor4X, decor4Y, ImageAssets.imageSanho1, scrollX, g);
        }
        if (level == 5 || level == 6) {
            drawLayer(decor6X, decor6Y, ImageAssets.imageSanho4Alt, scrollX / 100 % 48, g);
            drawLayer(decor9X, decor9Y, ImageAssets.imageSanho5Alt, scrollX / 100 % 48, g);
            drawLayer(decor2X, decor2Y, ImageAssets.imageSanho2, scrollX, g);
            drawLayer(decor13X, decor13Y, ImageAssets.imageSanho9, scrollX, g);
            drawLayer(decor12X, decor12Y, ImageAssets.imageSanho7, scrollX, g);
        }
        if (level == 7 || level == 8) {
            drawLayer(decor5X, decor5Y, ImageAssets.imageSanho2Alt, scrollX / 100 % 48, g);
            drawLayer(decor9X, decor9Y, ImageAssets.imageSanho5Alt, scrollX / 100 % 48, g);
            drawLayer(decor11X, decor11Y, ImageAssets.imageSanho7, scrollX, g);
            drawLayer(decor13X, decor13Y, ImageAssets.imageSanho6, scrollX, g);
        }
        if (level == 9 || level == 10) {
            drawLayer(decor6X, decor6Y, ImageAssets.imageSanho4Alt, scrollX / 100 % 48, g);
            drawLayer(decor9X, decor9Y, ImageAssets.imageSanho3, scrollX / 100 % 48, g);
            drawLayer(decor10X, decor10Y, ImageAssets.imageSanho5Alt, scrollX, g);
            drawLayer(decor7X, decor7Y, ImageAssets.imageSanho4, scrollX, g);
        }
        if (level == 11) {
            drawLayer(decor14X, decor14Y, ImageAssets.imageNeo, scrollX / 100 % 48, g);
            drawLayer(decor15X, decor15Y, ImageAssets.imageSanho9, scrollX, g);
            drawLayer(decor1X, decor1Y, ImageAssets.imageSanho2, scrollX, g);
        }
        g.translate(scrollX, 0);
    }

    // A far layer moves back by scrollX / 100 % 48, a near one by the whole scrollX.
    private void drawLayer(int[] xPos, int[] yPos, Image img, int shift, Graphics g) {
        // The loop runs over xPos's length, so yPos must have at least as many entries; every
        // decor pair here has eight.
        for (int i = 0; i < xPos.length; i++) {
            g.drawImage(img, xPos[i] - shift, yPos[i], 0);
        }
    }

    public final void update() {
        // The backdrop moves only with the camera, which paint reads.
    }
}
