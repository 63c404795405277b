// Raises the speed setting by 2

final class CounterAdvanceF extends Updatable {

	CounterAdvanceF(OptionsScreen options) {
      super();
    }
    public  void update() {
    	// Each purchase adds 2; nothing here caps the setting.
    	GameCanvas.fastSetting+=2;
    }
}
