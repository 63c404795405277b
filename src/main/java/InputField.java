import javax.microedition.lcdui.Graphics;

/**
 * The name field of NameScreen. While enabled, a key other than select and the soft keys, or a tap
 * on the field, opens the phone's text box; its Ok hands the text back through onTextEntered.
 */
public final class InputField {
    int x;
    int y;
    int width;
    int height;
    boolean enabled;
    private int maxLength;
    private String text = "";

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public final String getText() {
        return text;
    }

    public final void onTextEntered(String entered) {
        // maxLength is 0 until setMaxLength is called, and until then every entry is cut to empty.
        text = entered.length() > maxLength ? entered.substring(0, maxLength) : entered;
    }

    public final void finish() {
        enabled = false;
    }

    public final void handleKey(int key) {
        // Any other key code, arrows included, opens the text box.
        if (enabled && key != -5 && key != -6 && key != -7) {
            NameScreen.showNameInput();
        }
    }

    public final void update() {
        // The hit test is half-open: x is inside, x + width is not.
        if (GameCanvas.pointerReleased && enabled && GameCanvas.pointerX >= x && GameCanvas.pointerX < x + width && GameCanvas.pointerY >= y && GameCanvas.pointerY < y + height) {
            NameScreen.showNameInput();
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(x, y, width, height);
        g.setColor(enabled ? 16777215 : 8421504);
        // drawRect covers width + 1 pixels, so the border's right and bottom edges sit one pixel
        // outside the fill.
        g.drawRect(x, y, width, height);
        Fonts.smallFont.drawString(g, text, x + 3, y + 2, 0);
    }
}
