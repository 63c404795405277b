import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A screen run by GameCanvas: update, then postUpdate, then render, every frame. Most screens
 * draw in paint(), which render() calls; the raw key code reaches handleKey().
 */
public abstract class BaseScreen {
    public abstract void update();

    public void render(Graphics graphics) {
        this.paint(graphics);
    }

    public void paint(Graphics graphics) {
    }

    /**
     * A tap is seen by one frame's update only.
     */
    public void postUpdate() {
        // Runs after update, so a tap can be seen by update but not by the next frame; a screen
        // that overrides this without calling it keeps the tap.
        GameCanvas.pointerReleased = false;
    }

    public void onKeyPressed(int keyCode) {
        this.handleKey(keyCode);
    }

    public void onKeyPressed() {
    }

    public void handleKey(int keyCode) {
    }

    /**
     * Moves a menu cursor one entry up with key 2 or 4 and down with key 8 or 6, within count
     * entries; each flag is cleared once read.
     */
    static int moveCursor(int cursor, int count) {
        if (GameCanvas.keyHeld[2] || GameCanvas.keyHeld[4]) {
            // Clamped, not wrapped: up on the first entry stays there.
            cursor = cursor > 0 ? cursor - 1 : 0;
        }
        if (GameCanvas.keyHeld[8] || GameCanvas.keyHeld[6]) {
            // Down on the last entry stays there; with count 0 the cursor becomes -1.
            cursor = cursor < count - 1 ? cursor + 1 : count - 1;
        }
        // Without this, one press would move the cursor on every frame.
        GameCanvas.clearDirectionKeys();
        return cursor;
    }

    /**
     * Draws a menu over the seabed as ContinueMenu does: a bar behind the chosen row, and each
     * label centred, with its icon on the left when icons is not null.
     */
    static void paintMenu(Graphics g, String[] labels, Image[] icons, int cursor, int top, int rowHeight) {
        // The seabed goes first; the bar and labels paint over it.
        GameCanvas.loadingScreen.paint(g);
        g.setColor(4596);
        g.fillRect(0, top + cursor * rowHeight, GameCanvas.screenWidth, rowHeight);
        g.setColor(16777215);
        // drawRect spans width + 1 pixels, so from x -1 to screenWidth both side edges fall just
        // off screen.
        g.drawRect(-1, top + cursor * rowHeight - 1, GameCanvas.screenWidth + 1, rowHeight + 1);
        for (int i = 0; i < labels.length; i++) {
            int y = top + i * rowHeight;
            if (icons != null) {
                // icons must have at least as many entries as labels.
                g.drawImage(icons[i], 10, y + rowHeight / 2, Graphics.LEFT | Graphics.VCENTER);
            }
            // Centred in the row: with rowHeight 30 and a font 16 high, the text top is y + 7.
            Fonts.menuFont.drawString(g, labels[i], GameCanvas.screenWidth / 2, y + (rowHeight - Fonts.menuFont.getHeight()) / 2, 3);
        }
    }
}
