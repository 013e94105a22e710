package com.allerel.ajmall;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the program in its host, Robolectric, against the backend replacement:
 * the launcher starts what it lists (the splash, through its enabled icon alias), the splash's time passes,
 * each activity started is followed, and the screen it lands on is printed and saved as target/screens/start.png.
 * Run it alone with: mvn -B test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch();
        for (int i = 0; i < 5; i++) {
            AppHost.pass(2500);
            Activity next = AppHost.follow(screen);
            if (next == screen) break;
            screen = next;
        }
        AppHost.pass(3000);
        System.out.println("[start] screen: " + screen.getClass().getName());
        System.out.println("[start] texts: " + AppHost.texts(screen));
        System.out.println("[start] picture: " + AppHost.screenshot(screen, "start").getAbsolutePath());
    }
}
