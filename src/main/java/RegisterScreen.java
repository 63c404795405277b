import javax.microedition.lcdui.Graphics;

/**
 * The registration asked for before the game: the left soft key sends the registration SMS, whose
 * RegisterAction stores the flag under "reg" plus regCode and exits; the right soft key exits.
 */
public final class RegisterScreen extends BaseScreen {
    /**
     * The service number every SMS of the game goes to; a placeholder for the operator's number.
     */
    static final String SMS_ADDRESS = "sms://8000";
    /**
     * Sent after "DK " in the SMS, so changing it changes the message text.
     */
    String regCode = "CA";
    private String[] lines = {"BẠN CẦN ĐĂNG KÝ", "ĐỂ CHƠI GAME", "HÃY GỬI TIN NHẮN SMS", "ĐỂ ĐĂNG KÝ, SAU ĐÓ", "MỞ LẠI GAME"};

    public final void paint(Graphics g) {
        GameCanvas.loadingScreen.paint(g);
        Fonts.titleFont.drawString(g, "ĐĂNG KÝ", GameCanvas.screenWidth / 2, 15, 3);
        for (int i = 0; i < lines.length; i++) {
            Fonts.message.drawString(g, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
        }
        Fonts.softKey.drawString(g, "Đăng ký", 5, GameCanvas.screenHeight - 20, 0);
        Fonts.softKey.drawString(g, "Thoát", GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20, 1);
    }

    public final void update() {
        GameCanvas.loadingScreen.update();
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            // The left soft key registers. The send runs on its own thread, so the screen keeps
            // animating, and each press sends another SMS.
            new Thread(new SmsSender(SMS_ADDRESS, "DK " + regCode, new RegisterAction(this))).start();
        }
        // The right soft key exits without sending.
        if (GameCanvas.keyHeld[13]) {
            GameCanvas.keyHeld[13] = false;
            GMidlet.instance.notifyDestroyed();
        }
    }
}
