/*
 * Draws and animates a vertical stack of segment images whose segments sway sideways, each kept
 * close to the one below. The constructor places every segment at originX with its own sway range.
 * moveSegments shifts segments 1 and up a pixel at a time, paintSegments draws them with the
 * camera offset used by FishingLevel, and paintPlain draws them unshifted. The image sets are
 * static and shared by all instances.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WormChain {
    private int originX;
    private int originY;
    private static Image[] headImages;
    private static Image[] bodyImages;
    private static Image[] tailImages;
    private int segmentCount;
    private int[] xs;
    private int[] minXs;
    private int[] maxXs;
    private Random random;
    private int[] dirs;
    private int[] steps;
    private int imageSet = 0;

    static {
        // Both image sets load once at class initialisation; an exception is swallowed, which
        // leaves any images after the failure null.
        try {
            if (headImages == null) {
                headImages = new Image[2];
                bodyImages = new Image[2];
                tailImages = new Image[2];
                headImages[0] = Image.createImage("/map/sanho5_1.png");
                bodyImages[0] = Image.createImage("/map/sanho5_2.png");
                tailImages[0] = Image.createImage("/map/sanho5_3.png");
                headImages[1] = Image.createImage("/map/sanho10_1.png");
                bodyImages[1] = Image.createImage("/map/sanho10_2.png");
                tailImages[1] = Image.createImage("/map/sanho10_3.png");
            }
        } catch (Exception e) {
        }
    }

    /**
     * At least two segments are kept; setIndex 2 selects the second image set and any other value
     * the first.
     */
    public WormChain(int originX, int originY, int segments, int setIndex) {
        this.originX = originX;
        this.originY = originY;
        this.segmentCount = segments;
        this.random = new Random();
        if (this.segmentCount < 2) {
            this.segmentCount = 2;
        }
        if (setIndex == 1) {
            this.imageSet = 0;
        }
        if (setIndex == 2) {
            this.imageSet = 1;
        }
        this.xs = new int[this.segmentCount];
        this.minXs = new int[this.segmentCount];
        this.maxXs = new int[this.segmentCount];
        this.dirs = new int[this.segmentCount];
        this.steps = new int[this.segmentCount];
        for (int i = 0; i < this.segmentCount; i++) {
            this.xs[i] = this.originX;
            int r = this.random.nextInt(2);
            this.dirs[i] = r > 0 ? r : -r;
            // Segment i may sway i px either side of originX, so segment 0 does not move and
            // higher segments swing further; each starts in a random direction, 0 or 1.
            this.maxXs[i] = this.originX + i;
            this.minXs[i] = this.originX - i;
        }
    }

    public final void paintSegments(Graphics graphics) {
        // Segment i sits i body heights above originY, and the last, topmost one uses the head
        // image.
        for (int i = 0; i < this.segmentCount; i++) {
            if (i == this.segmentCount - 1) {
                // FishingLevel.paint has already translated by -cameraX, so a segment shows at
                // x - 2 * cameraX, the front layers' doubled shift, and is culled there.
                if (this.xs[i] >= 2 * FishingLevel.cameraX - 50 && this.xs[i] <= 2 * FishingLevel.cameraX + GameCanvas.screenWidth) {
                    graphics.drawImage(headImages[this.imageSet], this.xs[i] - FishingLevel.cameraX, this.originY - i * bodyImages[this.imageSet].getHeight(), 0);
                }
            } else if (this.xs[i] >= 2 * FishingLevel.cameraX - 50 && this.xs[i] <= 2 * FishingLevel.cameraX + GameCanvas.screenWidth) {
                graphics.drawImage(bodyImages[this.imageSet], this.xs[i] - FishingLevel.cameraX, this.originY - i * bodyImages[this.imageSet].getHeight(), 0);
            }
            // Every segment but the bottom one also gets a tail image at its lower edge, raised 5
            // px so that it overlaps the joint with the segment beneath.
            if (i > 0 && this.xs[i] >= 2 * FishingLevel.cameraX - 50 && this.xs[i] <= 2 * FishingLevel.cameraX + GameCanvas.screenWidth) {
                graphics.drawImage(tailImages[this.imageSet], this.xs[i] - FishingLevel.cameraX, this.originY - i * bodyImages[this.imageSet].getHeight() + bodyImages[this.imageSet].getHeight() - 5, 0);
            }
        }
    }

    /**
     * Draws at the raw segment x with no camera shift, culling or tail pieces.
     */
    public final void paintPlain(Graphics graphics) {
        for (int i = 0; i < this.segmentCount; i++) {
            if (i == this.segmentCount - 1) {
                graphics.drawImage(headImages[this.imageSet], this.xs[i], this.originY - i * bodyImages[this.imageSet].getHeight(), 0);
            } else {
                graphics.drawImage(bodyImages[this.imageSet], this.xs[i], this.originY - i * bodyImages[this.imageSet].getHeight(), 0);
            }
        }
    }

    /**
     * Segment 0 is skipped, and only segments in the visible band move; segment i steps one pixel
     * every segmentCount - i + 2 ticks, so upper segments move faster, e.g. with 4 segments
     * segment 1 moves every 5 ticks and segment 3 every 3.
     */
    public final void moveSegments() {
        for (int i = 1; i < this.segmentCount; i++) {
            if (this.xs[i] > 2 * FishingLevel.cameraX - 50 && this.xs[i] <= 2 * FishingLevel.cameraX + GameCanvas.screenWidth) {
                if (this.dirs[i] == 1) {
                    this.steps[i]++;
                    if (this.steps[i] == this.segmentCount - i + 2) {
                        this.steps[i] = 0;
                        this.xs[i]++;
                    }
                    // A segment turns when it leaves its own range or gets more than 1 px past the
                    // segment below, which keeps each segment close to its neighbour so the stack
                    // stays joined.
                    if (this.xs[i] > this.maxXs[i] || this.xs[i] > this.xs[i - 1] + 1) {
                        this.steps[i] = 0;
                        this.dirs[i] = 0;
                    }
                } else {
                    this.steps[i]++;
                    if (this.steps[i] == this.segmentCount - i + 2) {
                        this.steps[i] = 0;
                        this.xs[i]--;
                    }
                    if (this.xs[i] < this.minXs[i] || this.xs[i] < this.xs[i - 1] - 1) {
                        this.dirs[i] = 1;
                    }
                }
            }
        }
    }
}
