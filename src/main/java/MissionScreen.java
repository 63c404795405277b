/*
 * Draws the mission briefing chosen by HelpScreen.missionIndex over a filled background, a
 * BubbleField and four rows of ground tiles. Each mission shows its required score, and some also
 * show a photo line and a badge image. update advances the BubbleField, then leaves on FIRE to a
 * new TransitionScene or on slot 12 back to the existing helpScreen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MissionScreen
extends BaseScreen {
    /**
     * Five badge images are loaded once for the whole class. Mission indexes 0, 2, 4, 6 and 8 show
     * them in that order.
     */
    private static Image badgeImage1;
    private static Image badgeImage2;
    private static Image badgeImage3;
    private static Image badgeImage4;
    private static Image badgeImage5;
    /**
     * All four ground rows are spaced by imageCatBien's size, even the rows that draw other
     * images.
     */
    private int tileWidth = ImageAssets.imageCatBien.getWidth();
    private int tileHeight = ImageAssets.imageCatBien.getHeight();
    private BubbleField backdrop = new BubbleField();

    static {
        // The images load in order inside one try. An IOException prints its trace and leaves the
        // failing image and any after it null, and render then throws NullPointerException when it
        // reaches the matching mission index.
        try {
            badgeImage1 = Image.createImage("/9.png");
            badgeImage2 = Image.createImage("/10.png");
            badgeImage3 = Image.createImage("/11.png");
            badgeImage4 = Image.createImage("/12.png");
            badgeImage5 = Image.createImage("/14.png");
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    public final void render(Graphics graphics) {
        graphics.setColor(2044381);
        // A 2000 × 2000 rectangle starting at -1000 covers the whole screen on any display up to
        // 1000 px on each side.
        graphics.fillRect(-1000, -1000, 2000, 2000);
        this.backdrop.paint(graphics);
        // Fifteen tiles per row span 15 × tileWidth pixels, and later rows draw over earlier ones.
        // The first two rows are offset from three tile heights above the bottom, the last two sit
        // 128 and 64 px above it.
        for (int i = 0; i < 15; ++i) {
            graphics.drawImage(ImageAssets.imageMou2, 0 + i * this.tileWidth, GameCanvas.screenHeight - 3 * this.tileHeight + 27, 0);
        }
        for (int i = 0; i < 15; ++i) {
            graphics.drawImage(ImageAssets.imageMou1, 0 + i * this.tileWidth, GameCanvas.screenHeight - 3 * this.tileHeight + 30, 0);
        }
        for (int i = 0; i < 15; ++i) {
            graphics.drawImage(ImageAssets.imageCat2, 0 + i * this.tileWidth, GameCanvas.screenHeight - 128, 0);
        }
        for (int i = 0; i < 15; ++i) {
            graphics.drawImage(ImageAssets.imageCatBien, 0 + i * this.tileWidth, GameCanvas.screenHeight - 64, 0);
        }
        Fonts.title.drawString(graphics, "NHIỆM VỤ", 10, 10, 0);
        // Missions 0 to 9 each show a score threshold, rising from 300 to 3000. Indexes 0, 2, 4, 6
        // and 8 also show a photo line at mid-height with a badge below it. Index 10 shows a
        // four-line hint instead. An index outside 0–10 leaves only the title and the soft-key
        // labels.
        if (HelpScreen.missionIndex == 0) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "300 ĐIỂM"};
            String[] photoLines = new String[]{"CHỤP 1 TẤM HÌNH VỀ ", "LOÀI CÁ SAU"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
                Fonts.message.drawString(graphics, photoLines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + i * 20, 3);
            }
            // Only the left third of the badge image is drawn, its width divided by 3. Anchor 3 is
            // HCENTER | VCENTER, which centres it 60 px below mid-height.
            graphics.drawRegion(badgeImage1, 0, 0, badgeImage1.getWidth() / 3, badgeImage1.getHeight(), Sprite.TRANS_NONE, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 60, 3);
        }
        if (HelpScreen.missionIndex == 1) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "500 ĐIỂM"};
            for (int i = 0; i < lines.length; ++i) {
                // Mission 1 places its text at a third of the height; the other missions use a
                // quarter.
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 3 + i * 20, 3);
            }
        }
        if (HelpScreen.missionIndex == 2) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "600 ĐIỂM"};
            String[] photoLines = new String[]{"CHỤP 2 TẤM HÌNH VỀ ", "LOÀI CÁ SAU"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
                Fonts.message.drawString(graphics, photoLines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + i * 20, 3);
            }
            graphics.drawRegion(badgeImage2, 0, 0, badgeImage2.getWidth() / 3, badgeImage2.getHeight(), Sprite.TRANS_NONE, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 60, 3);
        }
        if (HelpScreen.missionIndex == 3) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "800 ĐIỂM"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
            }
        }
        if (HelpScreen.missionIndex == 4) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "1000 ĐIỂM"};
            String[] photoLines = new String[]{"CHỤP 3 TẤM HÌNH VỀ ", "LOÀI CÁ SAU"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
                Fonts.message.drawString(graphics, photoLines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + i * 20, 3);
            }
            graphics.drawRegion(badgeImage3, 0, 0, badgeImage3.getWidth() / 3, badgeImage3.getHeight(), Sprite.TRANS_NONE, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 60, 3);
        }
        if (HelpScreen.missionIndex == 5) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "1300 ĐIỂM"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
            }
        }
        if (HelpScreen.missionIndex == 6) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "1500 ĐIỂM"};
            String[] photoLines = new String[]{"CHỤP 3 TẤM HÌNH VỀ ", "LOÀI CÁ SAU"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
                Fonts.message.drawString(graphics, photoLines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + i * 20, 3);
            }
            graphics.drawRegion(badgeImage4, 0, 0, badgeImage4.getWidth() / 3, badgeImage4.getHeight(), Sprite.TRANS_NONE, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 60, 3);
        }
        if (HelpScreen.missionIndex == 7) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "2000 ĐIỂM"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
            }
        }
        if (HelpScreen.missionIndex == 8) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "2500 ĐIỂM"};
            String[] photoLines = new String[]{"CHỤP 3 TẤM HÌNH VỀ ", "LOÀI CÁ SAU"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
                Fonts.message.drawString(graphics, photoLines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + i * 20, 3);
            }
            graphics.drawRegion(badgeImage5, 0, 0, badgeImage5.getWidth() / 3, badgeImage5.getHeight(), Sprite.TRANS_NONE, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2 + 60, 3);
        }
        if (HelpScreen.missionIndex == 9) {
            String[] lines = new String[]{"BẠN PHẢI ĐẠT ÍT NHẤT", "3000 ĐIỂM"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
            }
        }
        if (HelpScreen.missionIndex == 10) {
            String[] lines = new String[]{"BẠN HÃY CHỤP HÌNH", "TRƯỚC KHI HẾT THỜI", "GIAN ĐỂ LẤY THÊM", "ĐIỂM BẠN NHÉ"};
            for (int i = 0; i < lines.length; ++i) {
                Fonts.message.drawString(graphics, lines[i], GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 4 + i * 20, 3);
            }
        }
        // The centred label goes with FIRE and the left label with slot 12, matching update.
        Fonts.softKey.drawString(graphics, "Chơi", GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 22, 3);
        Fonts.softKey.drawString(graphics, "Trở lại", 5, GameCanvas.screenHeight - 22, 0);
    }

    /**
     * The backdrop advances every frame before input is read. If FIRE and slot 12 are held
     * together, helpScreen wins because it is set last. helpScreen is reused, not rebuilt, so it
     * comes back in its previous state.
     */
    public final void update() {
        this.backdrop.update();
        if (GameCanvas.keyHeld[5]) {
            GameCanvas.keyHeld[5] = false;
            GameCanvas.transitionScene = new TransitionScene();
            GameCanvas.currentScreen = GameCanvas.transitionScene;
        }
        if (GameCanvas.keyHeld[12]) {
            GameCanvas.keyHeld[12] = false;
            GameCanvas.currentScreen = GameCanvas.helpScreen;
        }
    }
}
