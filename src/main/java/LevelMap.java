/*
 * Draws a 91-by-91 preview tile of a saved level at (x, y). The constructor reads the record named
 * mapId. When that record exists, loadData turns its integers into sprites plus a saved scroll and
 * offset, and the constructor builds twenty worm chains from IntroScreen tables chosen by mapId.
 * paint then draws either a lock image or a clipped, scrolled copy of the level's layered
 * background, decorations, sprites and worms. In both cases it adds a frame five pixels thick
 * around the tile.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelMap {
    private int x;
    private int y;
    private String mapId;
    private int spriteCount;
    private MovingSprite[] sprites;
    /**
     * Sprite positions are stored relative to the tile corner; loadData adds x and y when it
     * creates each MovingSprite.
     */
    private int[] spriteX;
    private int[] spriteY;
    private int[] spriteType;
    private int[] spriteFacing;
    /**
     * scrollX and scrollY are the saved scroll and offsetX and offsetY a further shift; paint
     * subtracts all four when it translates the level into the tile.
     */
    private int scrollX;
    private int scrollY;
    private int offsetX;
    private int offsetY;
    private byte[] data = new byte[200];
    private WormChain[] worms = new WormChain[20];

    public LevelMap(int px, int py, String mapId) {
        x = px;
        y = py;
        this.mapId = mapId;
        // A null result, when no record of that name can be read, marks the level as locked:
        // loadData and the worm setup are skipped and paint draws only the lock image and the
        // frame.
        data = RecordStore2.readRecord(mapId);
        IntroScreen intro = GameCanvas.introScreen;
        if (data != null) {
            loadData();
            for (int i = 0; i < worms.length; i++) {
                // The map id picks which IntroScreen x and set arrays each of the 20 worms uses,
                // and whether its last argument is 1 or 2; ids are compared by exact string
                // equality.
                if (this.mapId.compareTo("h1") == 0) worms[i] = new WormChain(intro.wormXs1[i], GameCanvas.screenHeight, intro.wormSets1[i], 1);
                else if (this.mapId.compareTo("h2") == 0) worms[i] = new WormChain(intro.wormXs2[i], GameCanvas.screenHeight, intro.wormSets2[i], 1);
                else if (this.mapId.compareTo("h3") == 0) worms[i] = new WormChain(intro.wormXs3[i], GameCanvas.screenHeight, intro.wormSets3[i], 2);
                else if (this.mapId.compareTo("h4") == 0) worms[i] = new WormChain(intro.wormXs4[i], GameCanvas.screenHeight, intro.wormSets4[i], 2);
                else if (this.mapId.compareTo("h5") == 0) worms[i] = new WormChain(intro.wormXs5[i], GameCanvas.screenHeight, intro.wormSets5[i], 1);
                else if (this.mapId.compareTo("h6") == 0) worms[i] = new WormChain(intro.wormXs6[i], GameCanvas.screenHeight, intro.wormSets6[i], 1);
                else if (this.mapId.compareTo("h7") == 0) worms[i] = new WormChain(intro.wormXs7[i], GameCanvas.screenHeight, intro.wormSets7[i], 2);
                if (this.mapId.compareTo("h8") == 0) worms[i] = new WormChain(intro.wormXs8[i], GameCanvas.screenHeight, intro.wormSets8[i], 2);
                else if (this.mapId.compareTo("h9") == 0) worms[i] = new WormChain(intro.wormXs9[i], GameCanvas.screenHeight, intro.wormSets9[i], 2);
                else if (this.mapId.compareTo("h10") == 0) worms[i] = new WormChain(intro.wormXs10[i], GameCanvas.screenHeight, intro.wormSets10[i], 1);
                else if (this.mapId.compareTo("h11") == 0) worms[i] = new WormChain(intro.wormXs9[i], GameCanvas.screenHeight, intro.wormSets9[i], 2);
            }
        }
    }

    // Paints the level map background, ground, decorative elements, and entities
    public final void paint(Graphics g) {
        if (data == null) {
            g.setColor(15526634);
            // Each pass draws a rectangle i pixels outside the 91-by-91 area, so i from 1 to 5
            // builds a frame five pixels thick.
            for (int i = 1; i <= 5; i++) g.drawRect(x - i, y - i, 90 + (i << 1), 90 + (i << 1));
            g.drawImage(ImageAssets.imageLock, x, y, 0);
        } else {
            // Clipping to the tile keeps the oversized fill and the long tiled strips below from
            // spilling outside it.
            g.setClip(x, y, 91, 91);
            g.setColor(2044381);
            g.fillRect(-1000, -1000, 3000, 3000);
            g.setColor(8453972);
            // Moves the origin so the saved offset and scroll map level coordinates into the tile;
            // for example, with x = 40, offsetX = 10 and scrollX = 30, level x 0 lands at screen x
            // 0.
            g.translate(x - offsetX, y - offsetY);
            g.translate(-scrollX, -scrollY);
            // The background layers shift by different amounts derived from the scroll, here
            // (scrollY >> 3) % 64, so they move at different rates.
            g.drawImage(ImageAssets.imageTau, GameCanvas.screenWidth / 3, GameCanvas.screenHeight - 230 + (scrollY >> 3) % 64, 0);
            for (int i = 0; i < 100; i++) g.drawImage(ImageAssets.imageMou2, 0 + i * 48, GameCanvas.screenHeight - 128 - 35 + (scrollX >> 3) % 64, 0);
            // This extra horizontal shift applies to every layer drawn after it until the
            // translation is reset, including both decoration helpers.
            g.translate(-scrollX, 0);
            for (int i = 0; i < 100; i++) g.drawImage(ImageAssets.imageMou1, 0 + i * 48 + (3 * scrollX >> 2) % 48, GameCanvas.screenHeight - 128 - 30 + (scrollY >> 3) % 64, 0);
            // scrollX / 100 % 48 and scrollX % 48 keep each strip's offset within one 48-pixel
            // tile width, so 100 tiles still cover the area.
            for (int i = 0; i < 100; i++) g.drawImage(ImageAssets.imageCat2, 0 + i * 48 - scrollX / 100 % 48, GameCanvas.screenHeight - 128, 0);
            for (int i = 0; i < 100; i++) g.drawImage(ImageAssets.imageCatBien, 0 + i * 48 - scrollX % 48, GameCanvas.screenHeight - 64, 0);
            // Each pair of map ids selects its own far and near decoration arrays and images; an
            // id that matches no pair draws no decorations.
            if (mapId.compareTo("h1") == 0 || mapId.compareTo("h2") == 0) {
                drawFarLayer(IntroScreen.decor5X, IntroScreen.decor5Y, ImageAssets.imageSanho3, g);
                drawNearLayer(IntroScreen.decor1X, IntroScreen.decor1Y, ImageAssets.imageSanho2, g);
                drawNearLayer(IntroScreen.decor3X, IntroScreen.decor3Y, ImageAssets.imageSanho1, g);
            }
            if (mapId.compareTo("h3") == 0 || mapId.compareTo("h4") == 0) {
                drawFarLayer(IntroScreen.decor8X, IntroScreen.decor8Y, ImageAssets.imageSanho5, g);
                drawFarLayer(IntroScreen.decor8X, IntroScreen.decor8Y, ImageAssets.imageSanho5, g);
                drawNearLayer(IntroScreen.decor11X, IntroScreen.decor11Y, ImageAssets.imageSanho7, g);
                drawNearLayer(IntroScreen.decor7X, IntroScreen.decor7Y, ImageAssets.imageSanho4, g);
                drawNearLayer(IntroScreen.decor4X, IntroScreen.decor4Y, ImageAssets.imageSanho1, g);
            }
            if (mapId.compareTo("h5") == 0 || mapId.compareTo("h6") == 0) {
                drawFarLayer(IntroScreen.decor6X, IntroScreen.decor6Y, ImageAssets.imageSanho4Alt, g);
                drawFarLayer(IntroScreen.decor9X, IntroScreen.decor9Y, ImageAssets.imageSanho5Alt, g);
                drawNearLayer(IntroScreen.decor2X, IntroScreen.decor2Y, ImageAssets.imageSanho2, g);
                drawNearLayer(IntroScreen.decor13X, IntroScreen.decor13Y, ImageAssets.imageSanho9, g);
                drawNearLayer(IntroScreen.decor12X, IntroScreen.decor12Y, ImageAssets.imageSanho7, g);
            }
            if (mapId.compareTo("h7") == 0 || mapId.compareTo("h8") == 0) {
                drawFarLayer(IntroScreen.decor5X, IntroScreen.decor5Y, ImageAssets.imageSanho2Alt, g);
                drawFarLayer(IntroScreen.decor9X, IntroScreen.decor9Y, ImageAssets.imageSanho5Alt, g);
                drawNearLayer(IntroScreen.decor11X, IntroScreen.decor11Y, ImageAssets.imageSanho7, g);
                drawNearLayer(IntroScreen.decor13X, IntroScreen.decor13Y, ImageAssets.imageSanho6, g);
            }
            if (mapId.compareTo("h9") == 0 || mapId.compareTo("h10") == 0) {
                drawFarLayer(IntroScreen.decor6X, IntroScreen.decor6Y, ImageAssets.imageSanho4Alt, g);
                drawFarLayer(IntroScreen.decor9X, IntroScreen.decor9Y, ImageAssets.imageSanho3, g);
                drawNearLayer(IntroScreen.decor10X, IntroScreen.decor10Y, ImageAssets.imageSanho5Alt, g);
                drawNearLayer(IntroScreen.decor7X, IntroScreen.decor7Y, ImageAssets.imageSanho4, g);
            }
            if (mapId.compareTo("h11") == 0) {
                drawFarLayer(IntroScreen.decor14X, IntroScreen.decor14Y, ImageAssets.imageNeo, g);
                drawNearLayer(IntroScreen.decor15X, IntroScreen.decor15Y, ImageAssets.imageSanho9, g);
                drawNearLayer(IntroScreen.decor1X, IntroScreen.decor1Y, ImageAssets.imageSanho2, g);
            }
            // The sprites were created at absolute screen positions (x plus their stored offset),
            // so the translation is cleared before painting them and then rebuilt for the worms
            // with the same three steps.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            for (int i = 0; i < sprites.length; i++) sprites[i].paint(g);
            g.translate(x - offsetX, y - offsetY);
            g.translate(-scrollX, -scrollY);
            g.translate(-scrollX, 0);
            for (int i = 0; i < 20; i++) worms[i].paintPlain(g);
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            // Widening the clip again lets the frame, which lies outside the tile, be drawn.
            g.setClip(0, 0, 1000, 1000);
            g.setColor(15526634);
            for (int i = 1; i <= 5; i++) g.drawRect(x - i, y - i, 90 + (i << 1), 90 + (i << 1));
        }
    }

    // Draws a far layer that moves slowly with the horizontal scroll
    private void drawFarLayer(int[] xPos, int[] yPos, Image img, Graphics g) {
        // Dividing scrollX by 100 makes these images move far less than the near layer; for
        // scrollX = 2500 the shift is 25.
        for (int i = 0; i < xPos.length; i++)
            g.drawImage(img, xPos[i] - scrollX / 100 % 48, yPos[i], 0);
    }

    // Draws a near layer that moves with the full horizontal scroll
    private void drawNearLayer(int[] xPos, int[] yPos, Image img, Graphics g) {
        // The full scrollX is subtracted here, on top of the Graphics translation already in
        // place.
        for (int i = 0; i < xPos.length; i++)
            g.drawImage(img, xPos[i] - scrollX, yPos[i], 0);
    }

    // Parses level data bytes into sprite positions, types, facings and the scroll offsets
    private void loadData() {
        // The record is read as big-endian ints, data.length / 4 of them; any bytes left over past
        // a multiple of four are ignored.
        int[] buffer = new int[data.length / 4];
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            for (int i = 0; i < data.length / 4; i++) buffer[i] = dis.readInt();
            // Layout: the count n, then n x values, n y values, n types and n facings, then
            // scrollX, scrollY, offsetX and offsetY, so a record with n = 2 needs 13 ints, or 52
            // bytes.
            spriteCount = buffer[0];
            sprites = new MovingSprite[spriteCount];
            spriteX = new int[spriteCount];
            spriteY = new int[spriteCount];
            spriteType = new int[spriteCount];
            spriteFacing = new int[spriteCount];
            // For index j the four values sit at j + 1 plus 0, n, 2n and 3n; with n = 2, sprite 1
            // reads ints 2, 4, 6 and 8.
            for (int j = 0; j < spriteCount; j++) {
                spriteX[j] = buffer[j + 1];
                spriteY[j] = buffer[j + 1 + spriteCount];
                spriteType[j] = buffer[j + 1 + 2 * spriteCount];
                spriteFacing[j] = buffer[j + 1 + 3 * spriteCount];
                sprites[j] = new MovingSprite(x + spriteX[j], y + spriteY[j], spriteType[j], 0);
                sprites[j].facing = spriteFacing[j];
            }
            // With n = 2 these are ints 9 to 12, the last four of the 13.
            scrollX = buffer[4 * spriteCount + 1];
            scrollY = buffer[4 * spriteCount + 2];
            offsetX = buffer[4 * spriteCount + 3];
            offsetY = buffer[4 * spriteCount + 4];
            System.out.println(x + "  " + y + "  " + offsetX + "  " + offsetY);
            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
