/*
 * Holds the shared images as public static fields, loaded once by the static initializer when the
 * class is first used. Other classes read the fields directly: AlbumScreen cuts imageLrIcon into
 * 24 px frames, MovingSprite takes imageCamera's height as its hit box, and numberedImages
 * supplies both the creature sheets and the album pictures. All loads sit in one try block, so the
 * first resource that fails to load stops the rest, and their fields stay null after the stack
 * trace is printed.
 */
import javax.microedition.lcdui.Image;

public final class ImageAssets {
    public static Image imageCamera;
    public static Image imageFishTile;
    public static Image imageCatBien;
    public static Image imageCat2;
    public static Image imageTitle;
    public static Image imageAlbum;
    public static Image imagePrivateMap;
    public static Image imageRecord;
    public static Image imageShop;
    public static Image imageEnable;
    public static Image imageChIcon;
    public static Image imageMap;
    public static Image imagePoint;
    public static Image imageMapCh2;
    public static Image imageMou1;
    public static Image imageMou2;
    public static Image imageSanho1;
    public static Image imageSanho2;
    public static Image imageSanho2Alt;
    public static Image imageSanho3;
    public static Image imageSanho4;
    public static Image imageSanho4Alt;
    public static Image imageSanho5;
    public static Image imageSanho5Alt;
    public static Image imageSanho6;
    public static Image imageSanho7;
    public static Image imageSanho9;
    public static Image imageTau;
    public static Image imageBot;
    public static Image imageLrIcon;
    public static Image imageLock;
    public static Image imageItem1;
    public static Image imageItem2;
    public static Image imageItem3;
    public static Image imageItem4;
    public static Image imageNeo;
    public static Image imageItem5;
    public static Image imageItem6;
    public static Image imageSh;
    public static Image imageClock;
    /**
     * Slot 0 is not loaded; slots 1..19 come from /1.png to /19.png, and AlbumScreen and
     * MovingSprite index it as slot + 1 or typeIndex + 1, so index 0 is skipped.
     */
    public static Image[] numberedImages = new Image[20];
    static {
        // Order matters: everything after a failing createImage is skipped, so a later field can
        // be null while earlier ones are set, and callers learn of it only from the printed trace.
        try {
            imageNeo = Image.createImage("/map/neo.png");
            imageItem1 = Image.createImage("/privatedroom/item1.png");
            imageItem2 = Image.createImage("/privatedroom/item2.png");
            imageItem3 = Image.createImage("/privatedroom/item3.png");
            imageItem4 = Image.createImage("/privatedroom/item4.png");
            imageItem5 = Image.createImage("/privatedroom/item5.png");
            imageItem6 = Image.createImage("/privatedroom/item6.png");
            // imageCamera has to load for MovingSprite.checkHit, which reads its height whenever
            // input is held.
            imageCamera = Image.createImage("/camera.png");
            imageFishTile = Image.createImage("/fishtile.png");
            Image.createImage("/diem.png");
            Image.createImage("/playicon.png");
            imageCatBien = Image.createImage("/map/catBien.png");
            imageCat2 = Image.createImage("/map/cat2.png");
            imageMou1 = Image.createImage("/map/mou1.png");
            imageMou2 = Image.createImage("/map/mou2.png");
            Image.createImage("/choigame.png");
            imageTitle = Image.createImage("/title.png");
            imageAlbum = Image.createImage("/privatedroom/album.png");
            imagePrivateMap = Image.createImage("/privatedroom/map.png");
            imageRecord = Image.createImage("/privatedroom/record.png");
            imageShop = Image.createImage("/privatedroom/shop.png");
            imageChIcon = Image.createImage("/chicon.png");
            imageMap = Image.createImage("/map.png");
            imagePoint = Image.createImage("/point.png");
            imageEnable = Image.createImage("/enable.png");
            imageMapCh2 = Image.createImage("/mapch2.png");
            imageSanho1 = Image.createImage("/map/sanho1.png");
            imageSanho2 = Image.createImage("/map/sanho2.png");
            imageSanho2Alt = Image.createImage("/map/sanho2_2.png");
            imageSanho3 = Image.createImage("/map/sanho3.png");
            Image.createImage("/map/sanho3_2.png");
            imageSanho4 = Image.createImage("/map/sanho4.png");
            imageSanho4Alt = Image.createImage("/map/sanho4_2.png");
            imageSanho5 = Image.createImage("/map/sanho5.png");
            imageSanho5Alt = Image.createImage("/map/sanho5-2.png");
            imageSanho6 = Image.createImage("/map/sanho6.png");
            imageSanho7 = Image.createImage("/map/sanho7.png");
            Image.createImage("/map/sanho8.png");
            imageSanho9 = Image.createImage("/map/sanho9.png");
            Image.createImage("/map/sanho10_1.png");
            Image.createImage("/map/sanho10_2.png");
            Image.createImage("/map/sanho10_3.png");
            imageBot = Image.createImage("/bot.png");
            // Drawn as a column of 24 x 24 frames, taken at row frameIndex * 24, plain on the left
            // and mirrored on the right.
            imageLrIcon = Image.createImage("/lricon.png");
            imageTau = Image.createImage("/map/tau.png");
            imageLock = Image.createImage("/lock.png");
            imageSh = Image.createImage("/sh.png");
            imageClock = Image.createImage("/clock.png");
            // Each path is built from the number, so index 7 loads /7.png; as the last step in the
            // block, these loads run only if every earlier image loaded.
            for (int numberIndex = 1; numberIndex < 20; numberIndex++) {
                numberedImages[numberIndex] = Image.createImage("/" + numberIndex + ".png");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
