final class ActionTask extends Updatable {
    private OptionsScreen screen;

    // Stores a reference to the OptionsScreen
    ActionTask(OptionsScreen optionsScreen) {
        screen = optionsScreen;
    }

    /**
     * Sets the land setting to 1 and clears the options screen's active flag.
     */
    public final void update() {
        GameCanvas.landSetting = 1;
        screen.active = false;
    }
}
