/*
 * Animates one creature sprite that roams a random box, scatters when the player's camera touches
 * it, and can fly along a launched path. update switches on state: 0 roams with moveAlongPath and
 * checks for a hit, and 1 flees at high speed until it leaves its range, then returns to 0 if mode
 * is 0 or else moves to 3. State 3 applies the velocity set by launchAt each tick. paint draws the
 * chosen third of the sprite sheet centred on posX, posY.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MovingSprite {
    int frame = 0;
    int facing = 0;
    int posX;
    int posY;
    int typeIndex;
    private Image sprite;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    public int goingRight;
    public int goingUp;
    private Random random;
    private int baseSpeedX;
    private int baseSpeedY;
    private int speedX;
    private int speedY;
    int state;
    private int frameTick = 0;
    int mode;
    boolean isActive = false;
    private int velocityX;
    private int velocityY;
    int launchTicks;
    int delay = 1;
    private int animTick;
    private int stepCount = 0;

    /**
     * typeIndex selects image typeIndex + 1 and must be 0..18; any other value leaves sprite null,
     * and the getWidth call below then throws NullPointerException.
     */
    public MovingSprite(int posX, int posY, int typeIndex, int mode) {
        this.posX = posX;
        this.posY = posY;
        this.typeIndex = typeIndex;
        this.mode = mode;
        this.launchTicks = 0;
        for (int i = 0; i < ImageAssets.numberedImages.length - 1; i++) {
            if (typeIndex == i) {
                this.sprite = ImageAssets.numberedImages[i + 1];
            }
        }
        this.sprite.getWidth();
        this.baseSpeedX = 1;
        this.baseSpeedY = 1;
        this.speedY = this.baseSpeedY;
        this.speedX = this.baseSpeedX;
        this.random = new Random();
        this.state = 0;
        this.minX = this.posX - this.randomBetween(80, 160);
        this.maxX = this.posX + this.randomBetween(80, 160);
        this.maxY = this.posY + this.randomBetween(10, 20);
        this.minY = this.posY - this.randomBetween(10, 20);
    }

    private static int abs(int v) {
        return v > 0 ? v : -v;
    }

    // fixed-point trig values: scale by 2, then drop 10 fraction bits
    private static Vector2 velocityFromAngle(int angle, int magnitude) {
        // Each component comes out at roughly -2..2 px per tick; the unary minus binds before the
        // shift, and sin is negated because atan2 received posY - ty, an upward-positive dy.
        int x = (2 * Trig.cos(Trig.normalizeAngle(angle))) >> 10;
        int y = -(2 * Trig.sin(Trig.normalizeAngle(angle))) >> 10;
        return new Vector2(x, y);
    }

    public final void launchAt(int targetX, int targetY) {
        this.random = new Random();
        // The aim point is moved by -45..-1 px on each axis, since nextInt(45) returns 0..44, and
        // delay becomes 30..49.
        int tx = targetX - 45 + abs(this.random.nextInt(45));
        int ty = targetY - 45 + abs(this.random.nextInt(45));
        int angle = Trig.atan2(tx - this.posX, this.posY - ty);
        this.velocityX = velocityFromAngle(angle, 2).x;
        this.velocityY = velocityFromAngle(angle, 2).y;
        this.delay = abs(30 + abs(this.random.nextInt(20)));
    }

    private void updateFacing() {
        // Within 3 px of either horizontal bound the sprite shows frame 2 and the frame counter
        // pauses; elsewhere it alternates frames 0 and 1 every five ticks.
        if (this.posX >= this.maxX - 3 || this.posX <= this.minX + 3) {
            this.frame = 2;
            return;
        }
        this.frameTick++;
        if (this.frameTick == 10) {
            this.frameTick = 0;
        }
        if (this.frameTick < 5) {
            this.frame = 0;
        } else {
            this.frame = 1;
        }
    }

    public final void paint(Graphics graphics) {
        // Anchor 3 is HCENTER | VCENTER, so posX, posY is the sprite's centre; each frame is one
        // third of the sheet width, and facing mirrors it.
        graphics.drawRegion(this.sprite, frame * sprite.getWidth() / 3, 0, this.sprite.getWidth() / 3, this.sprite.getHeight(), this.facing, this.posX, this.posY, 3);
    }

    /**
     * Draws from nextInt(range) until the value reaches lowerBound, giving lowerBound..range-1,
     * e.g. 80..159 for (80, 160); lowerBound must be below range or the loop does not end.
     */
    private int randomBetween(int lowerBound, int range) {
        int value = 0;
        Random rnd = new Random();
        while (value < lowerBound) {
            value = abs(rnd.nextInt(range));
        }
        return value;
    }

    private void moveAlongPath() {
        // Both direction blocks run in one call, so a rightward move that passes maxX flips and
        // also takes its first leftward step in the same tick; each turn restores the base speed
        // and sets the opposite bound 400..599 px away.
        if (this.goingRight == 1) {
            this.facing = Sprite.TRANS_MIRROR;
            this.posX += this.speedX;
            if (this.posX > this.maxX) {
                this.speedX = this.baseSpeedX;
                this.minX = this.posX - this.randomBetween(400, 600);
                this.goingRight = 0;
            }
        }
        if (this.goingRight == 0) {
            this.facing = Sprite.TRANS_NONE;
            this.posX -= this.speedX;
            if (this.posX < this.minX) {
                this.speedX = this.baseSpeedX;
                this.maxX = this.posX + this.randomBetween(400, 600);
                this.goingRight = 1;
            }
        }
        if (this.goingUp == 1) {
            this.posY -= this.speedY;
            if (this.posY < this.minY) {
                this.maxY = this.posY + this.randomBetween(300, 400);
                this.speedY = this.baseSpeedY;
                this.goingUp = 0;
            }
        }
        if (this.goingUp == 0) {
            this.posY += this.speedY;
            // Only mode 0 turns back at the bottom; with any other mode the sprite keeps sinking
            // once goingUp is 0.
            if (this.mode == 0 && this.posY > this.maxY) {
                this.minY = this.posY - this.randomBetween(300, 400);
                this.speedY = this.baseSpeedY;
                this.goingUp = 1;
            }
        }
        // The bounds are clamped after moving, so a far bound chosen at a turn stays within
        // -100..1300 horizontally and -100..screenHeight + 50 vertically.
        if (this.minX < -100) {
            this.minX = -100;
        }
        // 1300 is the right-hand limit of horizontal roaming.
        if (this.maxX > 1300) {
            this.maxX = 1300;
        }
        if (this.maxY > GameCanvas.screenHeight + 50) {
            this.maxY = GameCanvas.screenHeight + 50;
        }
        if (this.minY < -100) {
            this.minY = -100;
        }
    }

    private void checkHit() {
        // The hit box is a square with the side of imageCamera's height, centred on the player, so
        // a height of 40 catches a sprite within 20 px on both axes.
        if (FishingLevel.anyInputHeld()) {
            int camH = ImageAssets.imageCamera.getHeight();
            int playerX = FishingLevel.playerX;
            int playerY = FishingLevel.playerY;
            if (this.posX >= playerX - camH / 2 && this.posX <= playerX + camH / 2 &&
                this.posY >= playerY - camH / 2 && this.posY <= playerY + camH / 2) {
                // A hit sends the sprite in a random direction at speed 7 across and 5 up or down,
                // inside a range of 500 px each side and 50 px vertically.
                this.goingRight = abs(this.random.nextInt(2));
                this.speedX = 7;
                this.speedY = 5;
                this.maxX = this.posX + 500;
                this.minX = this.posX - 500;
                this.maxY = this.posY + 50;
                this.minY = this.posY - 50;
                this.state = 1;
            }
        }
    }

    public final void update() {
        switch (this.state) {
            case 0:
                updateFacing();
                moveAlongPath();
                checkHit();
                break;
            case 1:
                updateFacing();
                moveAlongPath();
                // The flee ends on the first update that finds posX outside the range after
                // moving.
                if (this.posX < this.minX || this.posX > this.maxX) {
                    if (this.mode == 0) {
                        this.state = 0;
                    } else {
                        this.state = 3;
                    }
                }
                break;
            case 3:
                this.animTick++;
                if (this.animTick == 10) {
                    this.animTick = 0;
                }
                if (this.animTick < 5) {
                    this.frame = 0;
                } else {
                    this.frame = 1;
                }
                checkHit();
                this.stepCount++;
                this.posX += this.velocityX;
                this.posY += this.velocityY;
                // A zero velocity takes both branches, leaving the sprite unmirrored.
                if (this.velocityX >= 0) {
                    this.facing = Sprite.TRANS_MIRROR;
                }
                if (this.velocityX <= 0) {
                    this.facing = Sprite.TRANS_NONE;
                }
                break;
        }
    }
}
