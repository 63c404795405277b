/*
 * Shows six pages of instruction lines over the loading screen's animation. Each page's lines drop
 * from a fifth of the screen height into rows 22 pixels apart. Key 5 moves to the next page and
 * restarts the drop. On the last page, whose button reads Menu, key 5 hands control to the pause
 * screen.
 */
import javax.microedition.lcdui.Graphics;

// Instructions scene

public final class HelpScene extends BaseScreen {

	
	private String[] cacLenh = {"* Bạn hãy chụp hình các",
			"con cá để lấy điểm và", "hoàn thành nhiệm vụ",
			"* Lưu ý :", "Cá sẽ chạy mất nếu bạn",
			"vừa chụp vừa di chuyển."};
	private String[] cacPhim = {"Các phím chơi :",
			"", "* Phím 2,4,6,8 để di chuyển",
			"* Phím 5 để chụp hình ",
			"* Phím mềm để dừng game"};
			
	private String[] layChu = {"Bạn hãy nhấn vào góc",
			"trên bên phải màn hình",
			"đối với màn hình cảm",
			"ứng để dừng game"};
	
	
	private String[] khiGameOver = {"Game kết thúc khi hết",
			"thời gian mà bạn chưa",
			"hoàn thành nhiệm vụ",
			"hoặc bạn bị cá mập",
			"tấn công"};
	
	private String[] item = {"Bạn có thể mua các item",
			"cần thiết để chơi game",
			"dễ dàng và thú vị hơn",
			"trong menu item bằng cách",
			"gửi tin nhắn SMS "};
	
	private String[] sms = {"Số lần sử dụng item",
			"cho mỗi lần gửi tin",
			"nhắn SMS thành công",
			"là 2 lần"};
	
	private String pages[][] = {
			cacLenh,cacPhim,layChu,khiGameOver,item,sms};
	/**
	 * Sized 10, like speed, so no page may hold more than ten lines.
	 */
	private int lineY[] = new int[10];
	private int page = 0;
	private int speed[] = new int[10];String buttonLabel="Tiếp";
	/**
	 * Only page 0 is positioned here; later pages are reset when key 5 advances to them.
	 */
	public  HelpScene(){
		for(int i=0;i<pages[page].length;i++)
			lineY[i] = GameCanvas.screenHeight/5;
	}
	
    public  void paint(Graphics g) {
        GameCanvas.loadingScreen.paint(g);
        Fonts.buttonFont.drawText(g, buttonLabel, GameCanvas.screenWidth/2, GameCanvas.screenHeight-20, 3);
        for(int i=0;i<pages[page].length;i++){
		Fonts.textFont.drawText(g, pages[page][i], GameCanvas.screenWidth/2, lineY[i], 3);
        }
    }
	
    
   
    
    public  void update() {
    	GameCanvas.loadingScreen.update();
		for(int i=0;i<pages[page].length;i++){
			speed[i] = speed[i] + 1 + i;
			lineY[i] +=(speed[i])/6+i;
			if(lineY[i] > GameCanvas.screenHeight/5+i*22)
				lineY[i] = GameCanvas.screenHeight/5+i*22;
			
		}
		
		if ( GameCanvas.keyHeld[5]) {
			// Cleared so that one press advances only one page.
			GameCanvas.keyHeld[5] = false;
			
			if(page<pages.length-1)
			{page++;
			for(int i=0;i<pages[page].length;i++)
			{
				lineY[i]=GameCanvas.screenHeight/5;
				speed[i]=0;
			}
			if(page==pages.length-1)buttonLabel="Menu";
			}
			else
			GameCanvas.currentScreen=GameCanvas.pauseScreen;
				}
	}
	
	
	
}
