/*
 * Runnable that opens a message connection to the stored address, builds a text message with the
 * stored payload, logs both and calls callback.update(). Any exception from opening, casting or
 * building skips the callback and is printed instead. A connection that was opened is closed at
 * the end on either path.
 */
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSendTask implements Runnable {
    private final String address;
    private final String message;
    private final Updatable callback;

    SmsSendTask(String address, String message, Updatable callback) {
        this.address = address;
        this.message = message;
        this.callback = callback;
    }

    public final void run() {
        Connection conn = null;
        try {
            // The cast means that an address which does not open a MessageConnection throws
            // ClassCastException, and this is handled like any other failure.
            conn = (MessageConnection) Connector.open(address);
            TextMessage textMessage = (TextMessage) ((MessageConnection) conn).newMessage("text");
            textMessage.setAddress(address);
            textMessage.setPayloadText(message);
            MessageConnection mc = (MessageConnection) conn;
            System.out.println("|" + message + "|" + address);
            System.out.println("Send SMS OK");
            callback.update();
        } catch (Exception e) {
            System.out.println("Send SMS Fail!");
            System.out.println(e);
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (IOException e) {
                System.out.println("error close: " + e);
            }
        }
    }
}
