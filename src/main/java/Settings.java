/*
 * Asks once whether sound is wanted, records the answer in the static musicOn and moves on to a
 * freshly built main menu.
 */
import javax.microedition.lcdui.Graphics;

/**
 * The sound question shown at start: either soft key answers it and opens the main menu.
 */
public final class Settings extends BaseScreen {
    public static boolean musicOn = false;
    private String[] lines = {"BẠN CÓ MUỐN", "BẬT ÂM THANH", "KHÔNG ?"};

    public final void paint(Graphics g) {
        GameCanvas.loadingScreen.paint(g);
        for (int i = 0; i < lines.length; i++) {
            Fonts.message.drawString(g, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
        }
        Fonts.softKey.drawString(g, "Có", 5, GameCanvas.screenHeight - 20, 0);
        Fonts.softKey.drawString(g, "Không", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        if (GameCanvas.keyHeld[12] || GameCanvas.keyHeld[13]) {
            // Read before the flags are cleared. musicOn is true whenever key 12 was held, so both
            // soft keys held together count as yes.
            musicOn = GameCanvas.keyHeld[12];
            GameCanvas.keyHeld[12] = false;
            GameCanvas.keyHeld[13] = false;
            // Stored in pauseScreen as well, because GameplayScreen's back key returns to that
            // stored object.
            GameCanvas.currentScreen = GameCanvas.pauseScreen = new PauseScreen();
        }
    }
}
