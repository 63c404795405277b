/*
 * Collects a player name after a game and records it in a five-slot high-score table kept in
 * storage. The screen draws the loading-screen background and a static InputField limited to five
 * characters, and passes keys to that field. On key -5 the name goes into the first empty name
 * slot and the stored "total" score into the first empty score slot. If all five score slots were
 * already full, the lowest score is replaced when the new one beats it. Progress is then reset and
 * a HighScoreScreen opens.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class NameScreen extends BaseScreen {
    /**
     * Filled from storage inside handleKey; slot i pairs the record nameKeys[i] with scoreKeys[i].
     */
    private String[] names = new String[]{"", "", "", "", ""};
    private String[] nameKeys = new String[]{"n1", "n2", "n3", "n4", "n5"};
    private String[] scores = new String[]{"0", "0", "0", "0", "0"};
    private String[] scoreKeys = new String[]{"sc1", "sc2", "sc3", "sc4", "sc5"};

    /**
     * Static, so one field is shared; each new NameScreen replaces it.
     */
    static InputField nameField;

    private String playerName;

    public NameScreen() {
        String[] extraNameKeys = {"n6", "n7", "n8", "n9", "n10"};
        String[] extraScoreKeys = {"sc6", "sc7", "sc8", "sc9", "sc10"};
        nameField = new InputField();
        nameField.x = GameCanvas.screenWidth / 3;
        nameField.y = GameCanvas.screenHeight / 2;
        nameField.width = GameCanvas.screenWidth / 3;
        nameField.height = Fonts.smallFont.getHeight() + 4;
        nameField.enabled = true;
        nameField.setMaxLength(5);
    }
    // Renders the name entry screen with background and input field
    public final void paint(Graphics g) {
        GameCanvas.loadingScreen.render(g);
        Fonts.titleFont.drawString(g, "NHẬP TÊN CỦA BẠN", GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 3, 3);
        Fonts.smallFont.drawString(g, "Chọn", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 20, 3);
        nameField.paint(g);
    }

    // Updates the background animation and name field state
    public final void update() {
        GameCanvas.loadingScreen.update();
        nameField.update();
    }

    // Returns the lowest score in the array, skipping entries that cannot be parsed
    private static int findMinScore(String[] scores) {
        // Only indices 0 to 4 are examined; for scores 50, 20, 30, 40, 10 the result is 10.
        int minScore = Integer.parseInt(scores[0]);
        for (int i = 1; i < 5; i++) {
            try {
                if (Integer.parseInt(scores[i]) < minScore) minScore = Integer.parseInt(scores[i]);
            } catch (Exception ignored) {
            }
        }
        return minScore;
    }

    // Creates and displays a TextBox for player name input
    public static void showNameInput() {
        // The limit of five characters matches the InputField limit set in the constructor.
        TextBox nameInput = new TextBox("Nhap ten cua ban", "", 5, TextField.ANY);
        nameInput.addCommand(new Command("Ok", Command.OK, 1));
        nameInput.addCommand(new Command("Cancel", Command.CANCEL, 1));
        nameInput.setCommandListener(new TextInputListener(nameInput));
        // Makes the TextBox the current displayable of the MIDlet's Display.
        Display.getDisplay(GMidlet.instance).setCurrent(nameInput);
    }
    // Processes the entered player name and updates the high score records
    public final void handleKey(int key) {
        super.onKeyPressed();
        nameField.handleKey(key);
        if (key == -5) {
            GameCanvas.clearKeys();
            playerName = nameField.getText();
            // Reading stops at the first missing name record, which receives the new name; when
            // all five exist, no name is written here.
            for (int i = 0; i < 5; i++) {
                names[i] = RecordStore2.readString(nameKeys[i]);
                if (names[i] == null) {
                    RecordStore2.saveString(nameKeys[i], playerName);
                    break;
                }
            }
            int score = 0;
            // Without a "total" record the score is 0.
            if (RecordStore2.readString("total") != null)
                score = Integer.parseInt(RecordStore2.readString("total"));
            // Names and scores are placed independently, so each goes to the first empty slot of
            // its own list.
            for (int i = 0; i < 5; i++) {
                scores[i] = RecordStore2.readString(scoreKeys[i]);
                if (scores[i] == null) {
                    RecordStore2.saveString(scoreKeys[i], String.valueOf(score));
                    break;
                }
            }
            // Only replace the lowest entry when all five slots were already filled, and only by
            // a higher score
            if (scores[4] != null && scores[4] != "0") {
                // Example: stored scores 50, 20, 30, 40, 10 and a total of 25 give a minimum of
                // 10; slot 5 is the first at or below it, so it takes 25 and the new name, while a
                // total of 5 changes nothing.
                int minScore = findMinScore(scores);
                for (int i = 0; i < 5; i++) {
                    if (Integer.parseInt(scores[i]) <= minScore && score > minScore) {
                        RecordStore2.saveString(scoreKeys[i], String.valueOf(score));
                        RecordStore2.saveString(nameKeys[i], playerName);
                        break;
                    }
                }
            }
            MenuScreen.resetProgress();
            GameCanvas.currentScreen = GameCanvas.highScoreScreen = new HighScoreScreen();
        }
        // Key -7 makes the field finish its edit.
        if (key == -7) nameField.finish();
    }

}
