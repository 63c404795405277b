/*
 * Shows a five-row high-score table with a bouncing header and rows that slide into place. The
 * constructor loads names and scores from RecordStore2 keys n1–n5 and sc1–sc5. render sorts them a
 * step at a time and draws them over the loading screen. update advances the animations and
 * watches slot 12 to start a new GameplayScreen.
 */
import javax.microedition.lcdui.Graphics;

public final class HighScoreScreen
extends BaseScreen {
    private int scrollX = -30;
    private int scrollSpeed = 0;
    private int timer = 0;
    private int headerY = 0;
    private int headerSpeed;
    private int[] rowSpeeds = new int[6];
    private int[] rowOffsets = new int[6];
    private String[] playerNames;
    private String[] nameKeys;
    private String[] scores;
    private String[] scoreKeys;
    private int bounceStrength = 17;

    /**
     * Missing keys keep the "---" name and the "0" score. Stored scores must be decimal strings,
     * because render parses them with Integer.parseInt on every frame.
     */
    public HighScoreScreen() {
        this.playerNames = new String[]{"---", "---", "---", "---", "---"};
        this.nameKeys = new String[]{"n1", "n2", "n3", "n4", "n5"};
        this.scores = new String[]{"0", "0", "0", "0", "0"};
        this.scoreKeys = new String[]{"sc1", "sc2", "sc3", "sc4", "sc5"};
        for (int i = 0; i < this.rowOffsets.length; ++i) {
            this.rowOffsets[i] = 0;
        }
        for (int i = 0; i < 5; ++i) {
            if (RecordStore2.readString(this.nameKeys[i]) != null) {
                this.playerNames[i] = RecordStore2.readString(this.nameKeys[i]);
            }
            if (RecordStore2.readString(this.scoreKeys[i]) == null) continue;
            this.scores[i] = RecordStore2.readString(this.scoreKeys[i]);
        }
    }

    public final void render(Graphics graphics) {
        // One bubble pass per frame; the table settles into descending order over a few frames.
        for (int i = 0; i < 4; ++i) {
            // Names are swapped along with their scores, so each row keeps its pairing.
            if (Integer.parseInt(this.scores[i]) >= Integer.parseInt(this.scores[i + 1])) continue;
            String score = this.scores[i];
            this.scores[i] = this.scores[i + 1];
            this.scores[i + 1] = score;
            String name = this.playerNames[i];
            this.playerNames[i] = this.playerNames[i + 1];
            this.playerNames[i + 1] = name;
        }
        GameCanvas.loadingScreen.render(graphics);
        Fonts.title.drawString(graphics, "TÊN", GameCanvas.screenWidth / 4, this.headerY, 0);
        Fonts.title.drawString(graphics, "ĐIỂM", GameCanvas.screenWidth - GameCanvas.screenWidth / 4, this.headerY, 1);
        Fonts.softKey.drawString(graphics, "Trở lại", 5, GameCanvas.screenHeight - 20, 0);
        for (int i = 0; i < 5; ++i) {
            // Row i is drawn at screenHeight / 4 + 30 + rowOffsets[i]. Names are anchored at a
            // quarter of the width and scores at three quarters.
            Fonts.table.drawString(graphics, this.playerNames[i], GameCanvas.screenWidth / 4, GameCanvas.screenHeight / 4 + 30 + this.rowOffsets[i], 0);
            Fonts.table.drawString(graphics, this.scores[i], GameCanvas.screenWidth - GameCanvas.screenWidth / 4, GameCanvas.screenHeight / 4 + 30 + this.rowOffsets[i], 1);
        }
    }

    public final void update() {
        super.postUpdate();
        GameCanvas.loadingScreen.update();
        GameCanvas.clearDirectionKeys();
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            GameCanvas.gameplayScreen = new GameplayScreen();
            GameCanvas.currentScreen = GameCanvas.gameplayScreen;
        }
        // The header falls with a gravity of 3 per frame and bounces at screenHeight / 4.
        // bounceStrength goes 17, 13, 9, 5, 1 and is then clamped to 0, so each bounce is smaller
        // and the header comes to rest.
        this.headerSpeed += 3;
        this.headerY += this.headerSpeed;
        if (this.headerY > GameCanvas.screenHeight / 4) {
            this.headerY = GameCanvas.screenHeight / 4;
            this.headerSpeed = -this.bounceStrength;
            this.bounceStrength -= 4;
        }
        if (this.bounceStrength < 0) {
            this.bounceStrength = 0;
        }
        this.scrollSpeed += 2;
        this.timer += 2;
        this.scrollX += this.scrollSpeed;
        if (this.scrollX > GameCanvas.screenWidth / 2) {
            this.scrollX = GameCanvas.screenWidth / 2;
            this.scrollSpeed = 0;
        }
        // Each row speeds up by 1 per frame until its offset reaches i * 20, so the rows settle 20
        // px apart. Row 0 is clamped to 0 from the first frame.
        for (int i = 0; i < this.rowOffsets.length; ++i) {
            this.rowSpeeds[i]++;
            this.rowOffsets[i] += this.rowSpeeds[i];
            if (this.rowOffsets[i] <= i * 20) continue;
            this.rowOffsets[i] = i * 20;
        }
    }
}
