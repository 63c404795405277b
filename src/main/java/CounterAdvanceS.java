// Raises the gun setting by 2

final class CounterAdvanceS extends Updatable {

	CounterAdvanceS(OptionsScreen options) {
      super();
    }
    public  void update() {
    	// Each purchase adds 2; nothing here caps the setting.
    	GameCanvas.gunSetting+=2;
    }
}
