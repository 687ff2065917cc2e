package com.elnedex.apphunt.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
            Application.getPreferences().setInitialScreen(UserPreferences.Theme.DARK_DEFAULT);
        }
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(home.getComponent().getClassName()), home).setup().get();
        View root = activity.getWindow().getDecorView();
        TestBackend.waitUntil(() -> {
            RecyclerView list = findRecycler(root);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 2;
        });
        File png = new File(System.getProperty("screenshot", "target/screenshots/app.png")).getAbsoluteFile();
        int colours = Screenshots.capture(root, png);
        System.out.println("SCREENSHOT " + png + " " + activity.getClass().getSimpleName() + " colours=" + colours);
        assertTrue(colours > 5);
    }

    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
