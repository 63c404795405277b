/*
 * Moves a cloud back and forth between horizontal and vertical limits that are picked again at
 * random on each turn. The constructor sets the first limits around the start point. Each move()
 * call steps x and y by the current speed, then clamps the limits to the level width from
 * FishingLevel and the screen height from GameCanvas.
 */
import java.util.Random;

public final class Cloud {
    int x;
    int y;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int movingRight = 1;
    private int movingUp;
    private int baseSpeedX;
    private int baseSpeedY;
    private int speedX;
    private int speedY;
    private int frameCount;

    public Cloud(int x, int y) {
        this.x = x;
        this.y = y;
        this.baseSpeedY = 1;
        this.baseSpeedX = 1;
        this.speedY = this.baseSpeedY;
        this.speedX = this.baseSpeedX;
        this.frameCount = 0;
        int randomRange = this.randomRange(200, 400);
        this.minX = this.x - randomRange;
        this.maxX = this.x + randomRange;
        this.maxY = this.y + 20;
        this.minY = this.y - 20;
    }

    // Draws random values below bound until one is at least min.
    private int randomRange(int min, int bound) {
        // nextInt never returns a negative value, so this keeps drawing from 0 to bound - 1 until
        // a value is at least min. Callers must keep min below bound, or the loop never ends.
        int value = 0;
        Random random = new Random();
        while (value < min) {
            int next;
            value = (next = random.nextInt(bound)) > 0 ? next : -next;
        }
        return value;
    }

    /**
     * The reverse checks are separate ifs, so on the frame a limit is crossed the opposite step
     * runs at once. With speed 1, x goes to maxX + 1, flips, and lands back on maxX.
     */
    public final void move() {
        if (this.movingRight == 1) {
            this.x += this.speedX;
            if (this.x > this.maxX) {
                this.speedX = this.baseSpeedX;
                this.minX = this.x - this.randomRange(400, 600);
                this.movingRight = 0;
            }
        }
        if (this.movingRight == 0) {
            this.x -= this.speedX;
            if (this.x < this.minX) {
                this.speedX = this.baseSpeedX;
                this.maxX = this.x + this.randomRange(400, 600);
                this.movingRight = 1;
            }
        }
        if (this.movingUp == 1) {
            this.y -= this.speedY;
            if (this.y < this.minY) {
                this.maxY = this.y + this.randomRange(50, 100);
                this.speedY = this.baseSpeedY;
                this.movingUp = 0;
            }
        }
        if (this.movingUp == 0) {
            this.y += this.speedY;
            if (this.y > this.maxY) {
                this.minY = this.y - this.randomRange(50, 100);
                this.speedY = this.baseSpeedY;
                this.movingUp = 1;
            }
        }
        // Only the limits are clamped, not x or y, so a limit pulled behind the cloud makes it
        // turn on its next step.
        if (this.minX < -100) {
            this.minX = -100;
        }
        if (this.maxX > FishingLevel.tileSize * FishingLevel.mapCols + 100) {
            this.maxX = FishingLevel.tileSize * FishingLevel.mapCols + 100;
        }
        if (this.maxY > GameCanvas.screenHeight) {
            this.maxY = GameCanvas.screenHeight;
        }
        if (this.minY < -100) {
            this.minY = -100;
        }
    }
}
