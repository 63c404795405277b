import javax.microedition.midlet.MIDletStateChangeException;

final class RegisterAction extends Updatable {
    private RegisterScreen owner;

    RegisterAction(RegisterScreen owner) {
        this.owner = owner;
    }

    public final void update() {
        // The registered flag is saved under "reg" plus the screen's code. A save error is ignored,
        // and the app then exits either way.
        GameCanvas.regStatus = 1;
        String key = "reg" + owner.regCode;
        int status = GameCanvas.regStatus;
        String k = key;
        try {
            RecordStore2.saveBytes(k, new byte[]{(byte) status});
        } catch (Exception ex) {
        }
        try {
            GMidlet.instance.destroyApp(true);
        } catch (MIDletStateChangeException e) {
            e.printStackTrace();
        }
    }
}
