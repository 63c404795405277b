/*
 * Builds the end-of-level result screen. The constructor adds the level score to the stored
 * running total and copies each caught item's offset, kind, facing and frame into slot arrays. It
 * writes them with the progress records, then loads the best photo from the record it just wrote.
 * Update slides the total score in from the left. The first key-5 press slides the score back out,
 * brings in the photo title and shows the framed photo; the second press saves settings and picks
 * the next screen from the saved level.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

// Level results: total score and the best photo
public final class LevelResultScene extends BaseScreen {

	private BubbleField bubbles;
	/**
	 * Size of the seabed tile, used as the step when paint repeats each strip 15 times across.
	 */
	private int tileWidth, tileHeight;
	private static int totalScore;
	private int totalScoreX, pictureTitleX, entrySpeed, titleSpeed;
	private boolean frameVisible=false;
	private int[] slotBuffer;
	private int[] slotKinds;
	private int[] slotFacings;
	private int[] slotXOffsets;
	private int[] slotYOffsets;
	private int[] slotFrames;
	private MovingSprite[] slotItems;
	/**
	 * Top-left of a 90 by 90 photo area, centred horizontally and placed at two thirds of the
	 * screen height minus 45.
	 */
	private int originX, originY;
	private int slotTotal;
	private LevelMap bestPhoto;
	
	public LevelResultScene(){
		// Every slot array is sized from caughtIndex, so the caughtRel*, caughtKind, caughtFacing
		// and caughtFrame arrays must be at least this long.
		slotTotal=FishingLevel.caughtIndex.length;
		originX=GameCanvas.screenWidth/2-45;
		originY=GameCanvas.screenHeight*2/3-45;
		bubbles=new BubbleField();
		tileWidth=ImageAssets.imageCatBien.getWidth();
		tileHeight=ImageAssets.imageCatBien.getHeight();
		// A missing total record counts as 0; a stored value that is not a decimal integer makes
		// parseInt throw.
		if(RecordStore2.readString("total")!=null)
		 totalScore = Integer.parseInt(RecordStore2.readString("total"));
		else totalScore=0;
		System.out.println("total score "+totalScore);
		totalScore+=GameCanvas.level.score;
		totalScoreX=-50;
		pictureTitleX=-100;
		
	  	slotBuffer=new int[slotTotal];
	  	slotKinds=new int[slotTotal];
	  	slotItems=new MovingSprite[slotTotal];
	  	slotFacings=new int[slotTotal];
	  	slotFrames=new int[slotTotal];
	  	slotXOffsets=new int[slotTotal];
	  	slotYOffsets=new int[slotTotal];
	  	for(int i=0;i<slotBuffer.length;i++){
	  		slotXOffsets[i]=FishingLevel.caughtRelX[i];
	  		slotYOffsets[i]=FishingLevel.caughtRelY[i];
	  		System.out.println(slotXOffsets[i]+" "+slotYOffsets[i]);
	  		slotKinds[i]=FishingLevel.caughtKind[i];
	  		slotFacings[i]=FishingLevel.caughtFacing[i];
	  		slotFrames[i]=FishingLevel.caughtFrame[i];
	  		// Each sprite is placed at the photo origin plus the catch's stored offset, then given
	  		// its facing and frame.
	  		slotItems[i]=new MovingSprite(originX+slotXOffsets[i],originY+slotYOffsets[i],slotKinds[i],0);
	  		slotItems[i].facing=slotFacings[i];
	  		slotItems[i].frame=slotFrames[i];
	  	}
	  	// Saved before bestPhoto is built, so the "h"+level record read for the photo already
	  	// holds this catch.
	  	saveProgress();
	  	bestPhoto=new LevelMap(GameCanvas.screenWidth/2-45,GameCanvas.screenHeight*2/3-45,"h"+FishingLevel.level);
	  
	}
	public final int abs(int a){
		if(a>0) return a;
		else return -a;
	}
	
	/**
	 * Record layout: count, then all X offsets, all Y offsets, all kinds, all facings, then two
	 * camera ints and two offset ints. A reader must follow this exact order.
	 */
	private void saveProgress(){
	
		// lf holds the saved level and total holds the accumulated score, both as decimal text.
		RecordStore2.saveString("lf", GameCanvas.savedLevel+"");
		RecordStore2.saveString("total", totalScore+"");
		
		ByteArrayOutputStream byteStream=new ByteArrayOutputStream();
		DataOutputStream out=new DataOutputStream(byteStream);
		try{
		out.writeInt(slotTotal);
		for(int i=0;i<slotTotal;i++){
			out.writeInt(slotXOffsets[i]);
		}
		for(int i=0;i<slotTotal;i++){
			out.writeInt(slotYOffsets[i]);
		}
		for(int i=0;i<slotTotal;i++){
			out.writeInt(slotKinds[i]);
		}
		for(int i=0;i<slotTotal;i++){
			out.writeInt(slotFacings[i]);
		}
		out.writeInt(FishingLevel.savedCameraX);
		out.writeInt(FishingLevel.savedCameraY);
		out.writeInt(FishingLevel.savedOffsetX);
		out.writeInt(FishingLevel.savedOffsetY);
		
		// One record per level, so replaying a level overwrites that level's earlier photo.
		String recordName="h"+FishingLevel.level;
		RecordStore2.saveBytes(recordName, byteStream.toByteArray());
		System.out.println(recordName);
		// An exception from any write is printed and skips the saveBytes call for this level.
		out.close();
		}catch(Exception ex){ex.printStackTrace();}
	}

	public  void paint(Graphics g) {
		 g.setColor(0x1F31DD);
		 g.fillRect(-1000, -1000, 2000, 2000);
		 for(int d=0;d<15;d++){ g.drawImage(ImageAssets.imageMou2 , 0+d*tileWidth, GameCanvas.screenHeight-3*tileHeight+27, 0); }
	 	 for(int d=0;d<15;d++){ g.drawImage(ImageAssets.imageMou1 , 0+d*tileWidth, GameCanvas.screenHeight-3*tileHeight+30, 0); }
	 	 for(int d=0;d<15;d++){ g.drawImage(ImageAssets.imageCat2 , d*tileWidth, GameCanvas.screenHeight-128, 0); }
	 	 for(int d=0;d<15;d++){ g.drawImage(ImageAssets.imageCatBien , d*tileWidth, GameCanvas.screenHeight-64, 0); }
         bubbles.paint(g);
         Fonts.titleFont.drawText(g, "BẠN ĐÃ HOÀN THÀNH", GameCanvas.screenWidth/2, 15, 3);
         Fonts.titleFont.drawText(g, "NHIỆM VỤ", GameCanvas.screenWidth/2, 40, 3);
         Fonts.labelFont.drawText(g, "TỔNG ĐIỂM", totalScoreX, GameCanvas.screenHeight/2, 3);
         Fonts.titleFont.drawText(g, totalScore+"", totalScoreX, GameCanvas.screenHeight/2+20, 3);
         Fonts.titleFont.drawText(g, "ẢNH ĐẸP NHẤT", pictureTitleX, GameCanvas.screenHeight/3-10, 3);
	 	 Fonts.textFont.drawText(g,"Tiếp",GameCanvas.screenWidth/2, GameCanvas.screenHeight -15,3);
		if(frameVisible){
			g.setColor(0xECEAEA);
			for(int i=1;i<=5;i++){
			// Five nested outlines, each one pixel further out: i=1 draws at origin minus 1 with
			// size 92, i=5 at minus 5 with size 100.
			g.drawRect(originX-i, originY-i, 90+(i<<1), 90+(i<<1));}
			
		bestPhoto.paint(g);
		 
		}
	}

	public  void update() {
		bubbles.update();
		if(GameCanvas.keyHeld[5]){
			GameCanvas.keyHeld[5]=false;
			// The first press only reveals the framed photo; the next press leaves the screen.
			if(frameVisible==false){
				frameVisible=true;
				
			}
			else {
				GameCanvas.saveSettings();
				// Levels below 10 go to the help screen, level 10 to the second menu and level 11
				// to the name screen; any other value leaves the current screen unchanged.
				if(GameCanvas.savedLevel<10)
				{GameCanvas.currentScreen=GameCanvas.helpScreen=new HelpScreen();}
				else { if(GameCanvas.savedLevel==10)
					GameCanvas.currentScreen=GameCanvas.menuScreen2=new MenuScreen2();
					if(GameCanvas.savedLevel==11)
						GameCanvas.currentScreen=GameCanvas.nameScreen=new NameScreen();
			}}
		}
		if(frameVisible==false){
			
			entrySpeed++;
			// Accelerating slide: after n ticks X is -50 + n(n+1)/2. On a 240-wide screen, tick 18
			// reaches 121, which is clamped to 120 with the speed reset.
			totalScoreX+=entrySpeed;
			if(totalScoreX>GameCanvas.screenWidth/2)
				{totalScoreX=GameCanvas.screenWidth/2;
				entrySpeed=0;
				}
		}
		
		
		else {
			
			entrySpeed++;
			// Reuses the entry speed, so the score leaves leftward ever faster and is never
			// clamped.
			totalScoreX-=entrySpeed;
			titleSpeed++;
			pictureTitleX+=titleSpeed;
			if(pictureTitleX>GameCanvas.screenWidth/2) pictureTitleX=GameCanvas.screenWidth/2;
			
		}
		
	}
}
