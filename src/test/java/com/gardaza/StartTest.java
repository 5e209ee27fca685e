/*
 * Checks the first launch in one test: the splash activity starts BaseStartActivity and finishes
 * itself, and that activity then shows an alert dialog whose title and positive and negative
 * buttons carry the expected texts.
 */
package com.gardaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.gardaza.tabhost.BaseStartActivity;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchAsksForTheVersion() {
        Activity splash = Robolectric.setupActivity(SplashAdActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the very intent the splash started, so the start screen receives the same
        // extras and flags that the host would deliver.
        Robolectric.buildActivity(BaseStartActivity.class, next).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本选择", shadowOf(dialog).getTitle());
        assertEquals("全国版", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("安徽版", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    }
}
