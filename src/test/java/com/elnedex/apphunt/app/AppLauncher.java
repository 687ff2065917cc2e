package com.elnedex.apphunt.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: the backend replacement, the Application,
 * the launcher activity and the home screen it opens; saves a screenshot once the front page
 * has loaded. Not picked up by a plain `mvn test`; run it with
 *   mvn -q test -Dtest=AppLauncher [-Dscreenshot=out.png] [-Dnight=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        TestBackend.restart();
        if (Boolean.getBoolean("night")) {
            Application.getPreferences().setTheme(UserPreferences.Theme.DARK_DEFAULT);
        }
        Activity activity = TestBackend.home();
        View root = activity.getWindow().getDecorView();
        TestBackend.waitUntil(() -> {
            RecyclerView list = TestBackend.list(root);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
        });
        File png = new File(System.getProperty("screenshot", "target/screenshots/app.png")).getAbsoluteFile();
        int colours = Screenshots.capture(root, png);
        System.out.println("SCREENSHOT " + png + " " + activity.getClass().getSimpleName() + " colours=" + colours);
        assertTrue(colours > 5);
    }
}
