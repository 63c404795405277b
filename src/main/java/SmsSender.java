/*
 * Runnable that opens a message connection to the stored address, fills a text message with the
 * address and payload, logs them and calls callback.update(). An exception at any step before the
 * callback skips it and is printed. Afterwards the held connection, if one was recorded, is
 * closed, and a failure to close is only logged.
 */
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

final class SmsSender implements Runnable {
    private final String address;
    private final String message;
    private final Updatable callback;

    SmsSender(String address, String message, Updatable callback) {
        this.address = address;
        this.message = message;
        this.callback = callback;
    }

    public final void run() {
        Connection connection = null;
        try {
            Connection conn = ((MessageConnection) Connector.open(address));
            // connection is set only after the open and the cast both succeed, so the close below
            // acts on that connection alone.
            connection = conn;
            TextMessage textMessage = (TextMessage) ((MessageConnection) conn).newMessage("text");
            textMessage.setAddress(address);
            textMessage.setPayloadText(message);
            MessageConnection mc = ((MessageConnection) connection);
            System.out.println("|" + message + "|" + address);
            System.out.println("Send SMS OK");
            callback.update();
        } catch (Exception e) {
            System.out.println("Send SMS Fail!");
            System.out.println(e);
        }
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException e) {
                System.out.println("error close: " + e);
            }
        }
    }
}
