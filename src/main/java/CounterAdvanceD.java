// Raises the life count setting by 2

final class CounterAdvanceD extends Updatable {

	CounterAdvanceD(OptionsScreen options) {
      super();
      
    }
    public  void update() {
    	// Adds 2 on every update with no upper limit.
    	GameCanvas.lifeCount+=2;
    }
}
