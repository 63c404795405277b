import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// Intermediate screen: slides an animated image across, then starts the level

public final class   TransitionScene extends BaseScreen {  

	/**
	 * Here screenWidth is the image's current x position, not a width.
	 */
	private int screenWidth,ID;
	public TransitionScene(){
		ID=2;
		screenWidth = 0;
		// The level is built here so it is ready when the slide finishes.
		GameCanvas.level = new FishingLevel();
	}
	
	public  void paint(Graphics g) {
		g.setColor(0x1F31DD);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// The image is three frames wide and arm picks frame 0 or 1, drawn mirrored
		// horizontally.
		g.drawRegion(ImageAssets.numberedImages[ID], arm*ImageAssets.numberedImages[ID].getWidth()/3, 0, ImageAssets.numberedImages[ID].getWidth()/3, ImageAssets.numberedImages[ID].getHeight(), Sprite.TRANS_MIRROR, screenWidth, GameCanvas.screenHeight/2, 0);
	}
	
	private int index;
	public  void update() 
	{GameCanvas.keyHeld[12]=false;
	GameCanvas.keyHeld[13]=false;
	GameCanvas.keyHeld[5]=false;
	GameCanvas.keyHeld[1]=false;
			
		index++;
		if(index == 10)
			index = 0;
		
		// Over the 10-tick cycle the frame switches every 5 ticks.
		if(index<5)
			arm=0;
		else arm=1;
			// Moves 10 pixels a tick; past the right edge the level becomes the current screen.
			screenWidth+=10;
			if(screenWidth>GameCanvas.screenWidth)
				{
			screenWidth=GameCanvas.screenWidth;
			GameCanvas.currentScreen=GameCanvas.level;
			}
			}

	private int arm;
}
