/*
 * Tests TopPastService's reminder alarms, the notifications they show and the settings screen that
 * reschedules them. Nine alarms are expected after app start, three for each of the monthly apps,
 * weekly apps and weekly talks reminders, each found by its EXTRA_TYPE. fire waits for all nine,
 * starts the service with one alarm's intent as Android would, and waits until the service stops
 * itself. talksReminderNow moves the weekly talks time to the current minute so a fired talks
 * alarm is due; the silent test switches it off or moves the hour away.
 */
package com.elnedex.apphunt.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.TestBackend;
import com.elnedex.apphunt.app.binding.FragmentSettingsBinding;
import com.elnedex.apphunt.app.prefs.NotificationSettings;
import com.elnedex.apphunt.app.service.TopPastService;
import com.elnedex.apphunt.app.ui.activity.AppHuntActivity;
import com.elnedex.apphunt.app.ui.activity.HomeActivity;
import com.elnedex.apphunt.app.ui.activity.SettingsActivity;
import java.lang.reflect.Method;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The scheduled 'top' reminders: TopPastService's alarms, the reminders they show, and the settings that move them. */
@RunWith(RobolectricTestRunner.class)
public class TopRemindersTest {

    private static final AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The scheduled alarm of that TopPastService type (11-13 monthly apps, 21-23 weekly apps, 31-33 weekly talks). */
    private static ShadowAlarmManager.ScheduledAlarm alarm(int type) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("EXTRA_TYPE", 0) == type) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm of type " + type);
    }

    /** Fires the alarm as Android does: starts TopPastService with its intent and waits until the service is done. */
    private static void fire(int type) throws Exception {
        // Alarms are scheduled in the background at app start; waiting for all nine first keeps
        // alarm from failing early.
        TestBackend.waitUntil(() -> shadowOf(alarms()).getScheduledAlarms().size() == 9);
        TopPastService service = Robolectric.buildService(TopPastService.class,
                shadowOf(alarm(type).operation).getSavedIntent()).create().startCommand(0, 1).get();
        // The service stops itself when done, so isStoppedBySelf marks the end of its work.
        TestBackend.waitUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    /** Sets the weekly talks reminder to the current minute, as if the user had picked it. */
    private static NotificationSettings talksReminderNow() {
        NotificationSettings settings = Application.getPreferences().getStorage();
        // For example, a Tuesday at 14:05 sets day 3 (Calendar.TUESDAY), hour 14 and minute 5.
        Calendar now = Calendar.getInstance();
        settings.setTopTalksWeekDay(now.get(Calendar.DAY_OF_WEEK));
        settings.setTopTalksWeekHour(now.get(Calendar.HOUR_OF_DAY));
        settings.setTopTalksWeekMinute(now.get(Calendar.MINUTE));
        return settings;
    }

    @Test
    public void appStartSchedulesThreeAlarmsOfEachReminder() throws Exception {
        // Nothing is started here: the application start alone schedules the nine alarms.
        TestBackend.waitUntil(() -> shadowOf(alarms()).getScheduledAlarms().size() == 9);
        NotificationSettings settings = Application.getPreferences().getStorage();
        Calendar first = Calendar.getInstance();
        // The first monthly apps alarm falls on the 1st of a month at the configured hour.
        first.setTimeInMillis(alarm(11).getTriggerAtMs());
        assertEquals(1, first.get(Calendar.DAY_OF_MONTH));
        assertEquals(settings.getTopAppsMonthHour(), first.get(Calendar.HOUR_OF_DAY));
        // Consecutive weekly talks alarms are 7 × 24 × 3600 × 1000 = 604,800,000 ms apart.
        assertEquals(7L * 24 * 3600 * 1000, alarm(32).getTriggerAtMs() - alarm(31).getTriggerAtMs());
        assertTrue(alarm(21).getTriggerAtMs() > System.currentTimeMillis());
    }

    @Test
    public void remindersOpenTheTopTalksAndTheTopApps() throws Exception {
        talksReminderNow();
        fire(31);
        // The weekly talks reminder is posted under notification id 5, and the monthly one under
        // id 3.
        Notification reminder = shadowOf(notifications()).getNotification(5);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notification_top_week_talks),
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("EXTRA_SHOW_TOP_WEEKLY_TALKS", false));

        // The monthly reminder (shown by its alarm on the 1st) goes through the launcher to the top apps.
        TestBackend.restart();
        // showMonthlyNotification is private, so reflection shows the monthly reminder without
        // waiting for the 1st.
        Method monthly = TopPastService.class.getDeclaredMethod("showMonthlyNotification");
        monthly.setAccessible(true);
        monthly.invoke(Robolectric.buildService(TopPastService.class).create().get());
        // The home screen is built from the reminder's intent; an APPS_TOP fragment shows it
        // opened the top apps.
        HomeActivity home = TestBackend.home(shadowOf(shadowOf(notifications()).getNotification(3).contentIntent).getSavedIntent());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("APPS_TOP"));
    }

    @Test
    public void aSwitchedOffOrMistimedReminderStaysSilent() throws Exception {
        // First alarm: the talks reminder is due now but switched off.
        talksReminderNow().setTopTalksWeek(false);
        fire(31);
        Application.getPreferences().getStorage().setTopTalksWeek(true);
        // Second alarm: switched on again but set two hours later; % 24 wraps, e.g. hour 23 gives
        // 1.
        Application.getPreferences().getStorage().setTopTalksWeekHour((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24);
        fire(32);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void settingsTimePickerMovesTheMonthlyAlarm() throws Exception {
        TestBackend.restart();
        Robolectric.buildActivity(AppHuntActivity.class).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The settings item starts SettingsActivity, which is then built from that started intent.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.navigation_settings));
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        FragmentSettingsBinding views = DataBindingUtil.getBinding(settings.get().getSupportFragmentManager()
                .findFragmentById(R.id.settings_fragment).getView());
        // Clicking the monthly apps row opens a TimePickerDialog, read back as the latest dialog.
        views.logout.topAppsMonthLayout.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Alarm 11 is read after the settings screen is paused and must then trigger at 07:30.
        settings.pause();
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm(11).getTriggerAtMs());
        assertEquals(7, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, first.get(Calendar.MINUTE));
    }
}
