/*
 * Checks that MainActivity, once setup() has created, started and resumed it, holds exactly one
 * view in its content frame.
 */
package com.zalrolia.tictactoe;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithTheEngineView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(android.R.id.content) instanceof ViewGroup);
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 1);
    }
}
