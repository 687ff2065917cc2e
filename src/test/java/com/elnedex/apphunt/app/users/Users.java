package com.elnedex.apphunt.app.users;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.UserFragmentBinding;
import com.elnedex.apphunt.app.binding.UserProfileBinding;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.UserActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The screens of these tests as the app reaches them, signing in, and reading what they show. */
final class Users {
    private Users() {}

    /** The home screen the launcher opens, signed in as email (none: the anonymous device). */
    static HomeActivity home(String email) throws Exception {
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        HomeActivity home = (HomeActivity) TestBackend.next(RuntimeEnvironment.getApplication());
        TestBackend.waitUntil(() -> Application.getPreferences().getUserId() != null);
        if (email != null) {
            home.findViewById(R.id.button_sign_in_google).performClick();
            ShadowLooper.idleMainLooper();
            System.setProperty(GoogleSignInApi.ACCOUNT_PROPERTY, email);
            ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
            TestBackend.waitUntil(() -> !Application.getPreferences().isDisconnected()
                    && home.getSupportFragmentManager().findFragmentByTag("login_google") == null);
        }
        return home;
    }

    /** The profile of the user with that id, opened as the app's rows open it, once it shows the user. */
    static UserActivity profile(HomeActivity home, long userId) throws Exception {
        UserActivity.launch(home, userId, null, null, null, null);
        UserActivity user = (UserActivity) TestBackend.next(home);
        TestBackend.waitUntil(() -> views(user).nameText.getText().length() > 0);
        return user;
    }

    static UserProfileBinding views(UserActivity user) {
        UserFragmentBinding binding = DataBindingUtil.getBinding(
                user.getSupportFragmentManager().findFragmentById(R.id.user_fragment).getView());
        return binding.userProfile;
    }

    /** The texts that the rows of the activity's list show, once they show each of the expected texts. */
    static List<String> rows(Activity activity, String... expected) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        TestBackend.waitUntil(() -> {
            texts.clear();
            RecyclerView list = TestBackend.list(root);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                texts(list.getChildAt(i), texts);
            }
            return texts.containsAll(Arrays.asList(expected));
        });
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Whether the activity shows a TextView (a snackbar's too) that reads text. */
    static boolean shows(Activity activity, String text) {
        ShadowLooper.idleMainLooper();
        return TestBackend.find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Lets the background tasks of a test finish, so that none of them lands in the next test. */
    static void settle() throws InterruptedException {
        System.clearProperty(GoogleSignInApi.ACCOUNT_PROPERTY);
        TestBackend.settle();
    }
}
