package com.quavatro.bright_wash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): the host launches SplashActivity, lets its
 * timer run and opens the screen it starts; the texts on show are printed and the screen is saved
 * to target/home.png. The web service replacement runs beside it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // Lets the splash timer run out, so SplashActivity has started the next screen before
        // follow() looks for it.
        idleFor(1000);
        HomeActivity home = follow(splash, HomeActivity.class);
        idleFor(1500);
        System.out.println("Showing: " + home.getClass().getSimpleName());
        printTexts(home.getWindow().getDecorView());
        System.out.println("Screenshot: " + screenshot(home, "home"));
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with their whole subtree, so only the texts
        // on show are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
