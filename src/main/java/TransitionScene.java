/*
 * Replaces GameCanvas.level with a new FishingLevel. It then moves a two-frame mirrored image
 * rightward 10 pixels per update and switches to that level once the image passes the right edge.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// Intermediate screen: slides an animated image across, then starts the level

public final class   TransitionScene extends BaseScreen {  

	private int imageX,imageIndex;
	public TransitionScene(){
		imageIndex=2;
		imageX = 0;
		GameCanvas.level = new FishingLevel();
	}
	
	public  void paint(Graphics g) {
		g.setColor(0x1F31DD);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// The image is three frames wide; frame 0 or 1 is drawn, mirrored horizontally.
		g.drawRegion(ImageAssets.numberedImages[imageIndex], frame*ImageAssets.numberedImages[imageIndex].getWidth()/3, 0, ImageAssets.numberedImages[imageIndex].getWidth()/3, ImageAssets.numberedImages[imageIndex].getHeight(), Sprite.TRANS_MIRROR, imageX, GameCanvas.screenHeight/2, 0);
	}
	
	private int tick;
	public  void update() 
	{GameCanvas.keyHeld[12]=false;
	GameCanvas.keyHeld[13]=false;
	GameCanvas.keyHeld[5]=false;
	GameCanvas.keyHeld[1]=false;
			
		tick++;
		if(tick == 10)
			tick = 0;
		
		// tick cycles from 0 to 9, so each frame shows for five updates.
		if(tick<5)
			frame=0;
		else frame=1;
			imageX+=10;
			// On a 240-wide screen the switch happens on the 25th update, at X 250.
			if(imageX>GameCanvas.screenWidth)
				{
			imageX=GameCanvas.screenWidth;
			GameCanvas.currentScreen=GameCanvas.level;
			}
			}

	private int frame;
}
