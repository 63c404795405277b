import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet: makes the game canvas on the first start, shows it and starts its loop.
 */
public final class GMidlet extends MIDlet {
    /**
     * Set on every start; screens end the game through it.
     */
    public static GMidlet instance;
    public static Canvas canvas;

    protected final void startApp() {
        instance = this;
        // startApp runs again after a pause; the canvas and its loop are made only once.
        if (canvas == null) {
            canvas = new GameCanvas();
            // The canvas is shown before its loop starts.
            Display.getDisplay(this).setCurrent(canvas);
            ((GameCanvas) canvas).start();
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // This only ends the MIDlet; nothing is saved here.
        this.notifyDestroyed();
    }
}
