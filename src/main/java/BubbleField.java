/*
 * Animates eight rising bubbles drawn as small circles. The constructor stacks them 10 units apart
 * from height 100. Update raises each one by a step that depends on its index, sways its X with a
 * small oscillating drift, and respawns it near the bottom at a camera-relative X once it passes
 * 270. Paint draws only bubbles whose height lies strictly between 0 and 160.
 */
import javax.microedition.lcdui.Graphics;

public final class BubbleField
{

    private int bubbleX[] = new int[8];
    private int bubbleY[];
    private int bubbleDrift[];
    private int bubbleDir[];
    private int tick;

    public BubbleField()
    {
        bubbleY = new int[8];
        bubbleDrift = new int[8];
        bubbleDir = new int[8];
        for(int i = 0; i < 8; i++)
        {
            bubbleX[i] = i;
            bubbleY[i] = 100 + 10*i;
            bubbleDir[i] = -1;
        }

    }

    public  void paint(Graphics g)
    {
        for(int i = 0; i < 8; i++)
            if(bubbleY[i] < 160 && bubbleY[i] > 0)
            {
                g.setColor(0x6C8ED4);
                // Height counts upward, so screen Y is 160 minus it; the diameter shrinks with
                // height: 5 below 64, 4 up to 127, 3 above.
                g.drawArc(bubbleX[i], 160 - bubbleY[i], 7 - ((bubbleY[i]>>6)+2), 7 - ((bubbleY[i]>>6)+2), 0, 361);
            }

    }

    public  void update()
    {
        tick = (tick + 1) % 1000;
        for(int i = 0; i < 8; i++)
        {
            if(bubbleY[i] > 0)
            {
                if(tick % (i+2) == 0)
                {
                    bubbleDrift[i] += bubbleDir[i];
                    // Drift starts at 0 with direction -1, so it cycles -1, 0, 1, 2, 1, 0, -1.
                    if(bubbleDrift[i] == 2 || bubbleDrift[i] == -1)
                        bubbleDir[i] = -bubbleDir[i];
                    bubbleX[i] += 1 - tick % (i+1) + bubbleDrift[i];
                }
                // Rise per tick: bubble 0 gains 4 every tick, bubble 7 alternates between 0 and 1.
                bubbleY[i] +=( 8 - i +(tick % 2))>>1;
                if(bubbleY[i] >= 270)
                {
                    bubbleY[i] = i * 5 + tick % 10;
                    bubbleX[i] = tick % GameCanvas.screenWidth+FishingLevel.cameraX;
                    for(int j = 0; j < 5; j++)
                        if(bubbleY[j] > 170)
                        {
                            bubbleY[j] = j * 5;
                            bubbleX[j] = tick % GameCanvas.screenWidth+FishingLevel.cameraX;
                        }

                }
            }
        }

    }
}
