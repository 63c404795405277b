/*
 * Six GameFont objects are built when the class loads, and every other name refers to one of them.
 * Each alias copies a field declared above it, so keep the declaration order. A static initializer
 * that read a field declared below it would get null.
 */
import javax.microedition.lcdui.Font;

/**
 * The text styles the screens draw with; several names share one style.
 */
public final class Fonts {
    /**
     * Only six GameFont instances exist: titleFont, bigFont, menuFont, textFont, smallFont and
     * softKey. Reassigning an alias later does not change what its source field refers to.
     */
    public static GameFont titleFont = new GameFont(0xFFE000, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static GameFont title = titleFont;
    public static GameFont fontHeader = titleFont;
    public static GameFont bigFont = new GameFont(0xFFE000, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static GameFont labelFont = bigFont;
    public static GameFont menuFont = new GameFont(0xFFFFFF, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static GameFont fontMain = menuFont;
    public static GameFont message = menuFont;
    public static GameFont textFont = new GameFont(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static GameFont table = textFont;
    public static GameFont smallFont = new GameFont(0xFFFFFF, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static GameFont softKey = new GameFont(0x102060, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static GameFont buttonFont = softKey;
    public static GameFont fontButton = softKey;
}
