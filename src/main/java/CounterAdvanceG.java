/**
 * Each update call adds 2 to the shared GameCanvas.photoSetting value.
 */
final class CounterAdvanceG extends Updatable {

	CounterAdvanceG(OptionsScreen options) {
      super();
      
    }
    public  void update() {
    	GameCanvas.photoSetting+=2;
    }
}
