import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void unregisteredStartShowsTheRegistrationScreen() throws Exception {
        Host.start();
        assertTrue(GMidlet.canvas instanceof GameCanvas);
        assertTrue(GameCanvas.currentScreen instanceof RegisterScreen);
        assertEquals(240, GameCanvas.screenWidth);
    }
}
