// Raises the time setting by 2

final class CounterAdvanceI extends Updatable {

	CounterAdvanceI(OptionsScreen options) {
      super();
      
    }
    public  void update() {
    	// Adds 2 on every update with no upper limit.
    	GameCanvas.timeSetting+=2;
    }
}
