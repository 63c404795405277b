import java.util.Random;

public final class Wobbler {
    int x;
    int y;
    int width;
    int height;
    int speed;
    // Left boundary for wobbling
    int minX;
    // Right boundary for wobbling
    int maxX;
    int counter = 0;
    Random random = new Random();
    int direction;

    /**
     * Constructor that initializes a wobbler effect
     * 
     * @param px horizontal center position
     * @param py vertical center position
     */
    public Wobbler(int px, int py) {
        x = px;
        y = py;
        // The wobble range is 10 pixels either side of the start x.
        minX = x - 10;
        maxX = x + 10;
    }

    /**
     * Returns the absolute value of an integer
     * 
     * @param n integer to find absolute value for
     * @return absolute value of n
     */
    public static int abs(int n) {
        // Integer.MIN_VALUE comes back negative because its negation overflows.
        return (n > 0) ? n : -n;
    }

}
