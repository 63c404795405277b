import javax.microedition.lcdui.Graphics;

// Short pause over the level view with an optional white flash, then back to the level

public final class FadeScene extends BaseScreen{

    private int counter=0;
    private int flashTick;
	static int state=0;
	
    public  void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        GameCanvas.level.paint(g);
        // The white overlay is drawn only on the single tick when flashTick equals 1.
        if(flashTick==1){
        	g.setColor(0xFFFFFF);
        	g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        }
    }
    
    public  void update() {
    	
    	if(state==1)
    	{
    		flashTick++;
    		if(flashTick==10){
    			state=0;
    			flashTick=0;
    		}
    	}
        counter++;
        // After 25 ticks the catch points are added to the score and control returns to the level.
        if(counter == 25){
        	counter = 0;
        	GameCanvas.level.score+=FishingLevel.lastPoints*FishingLevel.catchCount;
        	FishingLevel.bubbleMode=false;
        	FishingLevel.meterFill=0;
        	
           GameCanvas.currentScreen = GameCanvas.level;
        }
    }

	
}
