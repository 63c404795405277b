import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text style: a colour and a device font. The anchor is 0 for left, 1 for right and 3 for
 * centred, always from the top of the text.
 */
public final class GameFont {
    private int color;
    private Font font;

    /**
     * The face is always proportional; only the style and size vary.
     */
    GameFont(int color, int style, int size) {
        this.color = color;
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
    }

    public final void drawString(Graphics g, String text, int x, int y, int anchor) {
        g.setColor(this.color);
        g.setFont(this.font);
        // Any anchor other than 1 or 3 draws left-aligned.
        if (anchor == 1) {
            g.drawString(text, x, y, Graphics.TOP | Graphics.RIGHT);
        } else if (anchor == 3) {
            g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void drawText(Graphics g, String text, int x, int y, int anchor) {
        this.drawString(g, text, x, y, anchor);
    }

    /**
     * The device font's height, which paintMenu uses to centre text in a row.
     */
    public final int getHeight() {
        return this.font.getHeight();
    }
}
