/*
 * Handles commands from a TextBox. A command labelled exactly "Ok" passes the box's text to
 * NameScreen.nameField, and every command then shows GMidlet.canvas again in full-screen mode.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class TextInputListener
implements CommandListener {
    private final TextBox inputBox;

    TextInputListener(TextBox textBox) {
        this.inputBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("Ok")) {
            NameScreen.nameField.onTextEntered(this.inputBox.getString());
        }
        Display.getDisplay(GMidlet.instance).setCurrent(GMidlet.canvas);
        GMidlet.canvas.setFullScreenMode(true);
    }
}
