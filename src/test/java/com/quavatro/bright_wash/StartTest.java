/*
 * Checks the start path on the test host: SplashActivity fills the product table and its timer
 * opens HomeActivity, while a stored login guid hides the sign-in and register buttons.
 */
package com.quavatro.bright_wash;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.quavatro.bright_wash.common.Common;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void firstLaunchFillsTheProductsOnceAndOpensHome() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(58, database().getProductDao().countOf());

        // Advances the host clock so the splash timer can fire before follow opens the
        // HomeActivity it starts.
        idleFor(1000);
        HomeActivity home = follow(splash, HomeActivity.class);
        idleFor(1500);
        assertEquals("100", ((TextView) home.findViewById(R.id.counter_id)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.signin_id).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.register_id).getVisibility());

        // A second launch must leave the count unchanged, so products are not added again.
        launch(SplashActivity.class);
        assertEquals(58, database().getProductDao().countOf());
    }

    @Test
    public void homeHidesSignInAndRegisterOnceALoginIsStored() {
        HomeActivity home = launch(HomeActivity.class);
        Common.SetPreferences(home, "LOGIN_GUID_BRIGHTWASH", "some-guid");

        // A new HomeActivity is launched after the guid is stored, since the check is on this
        // fresh screen.
        home = launch(HomeActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.signin_id).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.register_id).getVisibility());
    }
}
