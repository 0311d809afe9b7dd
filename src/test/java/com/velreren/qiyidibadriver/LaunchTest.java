/*
 * Checks a fresh install's launch path. The app runs as QYDBDriverApplication and the launcher
 * intent resolves to SplashActivity, which hands over to LoginActivity after a short wait. On the
 * login screen, tapping the tv_cb label ticks check_box, which shows the label's click binding
 * works.
 */
package com.velreren.qiyidibadriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.velreren.qiyidibadriver.activity.LoginActivity;
import com.velreren.qiyidibadriver.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    @Test
    public void freshInstallStartsAtLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QYDBDriverApplication);
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launch);
        // Gives the splash screen's delayed hand-off time to run before LoginActivity is expected
        // as the next screen.
        idleFor(600);
        LoginActivity login = next(splash, LoginActivity.class);
        CheckBox box = login.findViewById(R.id.check_box);
        click(login, R.id.tv_cb);
        assertTrue("ButterKnife bound tv_cb's click", box.isChecked());
    }
}
