/*
 * Keeps the notification settings card and the stored NotificationSettings in step. Switches write
 * their on/off flags straight to the preferences, and the three schedule rows open pickers that
 * write day and time values. The constructor registers this one object as the click and
 * checked-change listener for every row and switch, then fills the three schedule labels from
 * stored values. Weekly rows open a day picker whose choice immediately opens a time picker, while
 * the monthly row opens only a time picker. Each picker is kept in the shared dialog field,
 * replacing the previous one, and every write is followed by refreshing the matching label.
 */
package com.elnedex.apphunt.app.ui.fragment.a;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.NotificationsCardBinding;
import com.elnedex.apphunt.app.prefs.NotificationSettings;
import com.elnedex.apphunt.app.ui.fragment.SettingsFragment;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class NotificationSettingsListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private SettingsFragment fragment;
    private NotificationsCardBinding binding;

    /**
     * Most recently shown picker. Each show method overwrites it, and the time-set callbacks
     * dismiss whatever it holds at that moment.
     */
    private Dialog dialog;
    /**
     * Notification part of the app preferences, fetched once at construction; all reads and writes
     * go through it.
     */
    private NotificationSettings preferences;

    public NotificationSettingsListener(NotificationsCardBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
        this.preferences = Application.getPreferences().getNotificationSettings();
        binding.topAppsMonthLayout.setOnClickListener(this);
        binding.topAppsWeekLayout.setOnClickListener(this);
        binding.topTalksWeekLayout.setOnClickListener(this);
        binding.commentsSwitch.setOnCheckedChangeListener(this);
        binding.userFollowingSwitch.setOnCheckedChangeListener(this);
        binding.importantSwitch.setOnCheckedChangeListener(this);
        binding.topAppsMonthSwitch.setOnCheckedChangeListener(this);
        binding.topAppsWeekSwitch.setOnCheckedChangeListener(this);
        binding.topTalksWeekSwitch.setOnCheckedChangeListener(this);
        // Labels are filled here so the card shows the stored schedules before any picker is used.
        updateTopWeekLabel();
        updateTopMonthLabel();
        updateTopTalksWeekLabel();
    }

    private void showTopMonthTimePicker() {
        // A 24-hour picker seeded with the stored monthly hour and minute. On set, both values are
        // saved, the label is refreshed and the dialog is dismissed.
        dialog = new TimePickerDialog(
                fragment.getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        preferences.setTopAppsMonthHour(hour);
                        preferences.setTopAppsMonthMinute(minute);
                        updateTopMonthLabel();
                        dialog.dismiss();
                    }
                },
                preferences.getTopAppsMonthHour(),
                preferences.getTopAppsMonthMinute(),
                true);
        dialog.setTitle(R.string.notifications_select_top_month_time);
        dialog.show();
    }

    private void showTopWeekDayPicker() {
        // getWeekdays() returns eight entries indexed by the Calendar day constants 1 (SUNDAY) to
        // 7 (SATURDAY), with index 0 unused, so stored days are Calendar constants.
        final String[] weekdays = new DateFormatSymbols().getWeekdays();
        final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        // day names ordered starting at the locale's first day of the week
        final String[] dayNames = new String[7];
        // Rotates the names to start at the locale's first day. With firstDayOfWeek 2 (MONDAY), i
        // = 0..5 read indexes 2..7, and i = 6 gives 8, which wraps to 1, Sunday.
        for (int i = 0; i < dayNames.length; i++) {
            int index = firstDayOfWeek + i;
            if (index >= weekdays.length)
                index = index - dayNames.length;
            dayNames[i] = weekdays[index];
        }
        // Converts the stored Calendar day to a list position relative to the first day. With
        // Monday first, a stored Sunday (1) gives -1, which wraps to 6, the last row.
        int week_day = preferences.getTopAppsWeekDay() - firstDayOfWeek;
        if (week_day < 0)
            week_day = week_day + 7;
        dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.notifications_select_top_week_day)
                .setSingleChoiceItems(dayNames, week_day,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Inverse of the mapping above: with Monday first, position 6
                                // gives 8, which wraps back to 1 (SUNDAY) before it is saved.
                                int newWeek_day = firstDayOfWeek + which;
                                if (newWeek_day >= weekdays.length)
                                    newWeek_day = newWeek_day - dayNames.length;
                                preferences.setTopAppsWeekDay(newWeek_day);
                                updateTopWeekLabel();
                                // Choosing a day chains straight into the weekly time picker. That
                                // call replaces the dialog field, but the dismiss below uses the
                                // callback's parameter, which shadows the field, so it closes this
                                // day list and not the new picker.
                                showTopWeekTimePicker();
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.show();
    }

    /**
     * Seeded with the stored weekly hour and minute. Saving refreshes the weekly label, which also
     * shows the day picked just before.
     */
    private void showTopWeekTimePicker() {
        dialog = new TimePickerDialog(
                fragment.getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        preferences.setTopAppsWeekHour(hour);
                        preferences.setTopAppsWeekMinute(minute);
                        updateTopWeekLabel();
                        dialog.dismiss();
                    }
                },
                preferences.getTopAppsWeekHour(),
                preferences.getTopAppsWeekMinute(),
                true);
        dialog.setTitle(R.string.notifications_select_top_week_time);
        dialog.show();
    }

    /**
     * Same rotation and wrap as showTopWeekDayPicker, applied to the talks weekly day; the title
     * resource is shared with the apps picker.
     */
    private void showTopTalksWeekDayPicker() {
        final String[] weekdays = new DateFormatSymbols().getWeekdays();
        final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        // day names ordered starting at the locale's first day of the week
        final String[] dayNames = new String[7];
        for (int i = 0; i < dayNames.length; i++) {
            int index = firstDayOfWeek + i;
            if (index >= weekdays.length)
                index = index - dayNames.length;
            dayNames[i] = weekdays[index];
        }
        int week_day = preferences.getTopTalksWeekDay() - firstDayOfWeek;
        if (week_day < 0)
            week_day = week_day + 7;
        dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.notifications_select_top_week_day)
                .setSingleChoiceItems(dayNames, week_day,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                int newWeek_day = firstDayOfWeek + which;
                                if (newWeek_day >= weekdays.length)
                                    newWeek_day = newWeek_day - dayNames.length;
                                preferences.setTopTalksWeekDay(newWeek_day);
                                updateTopTalksWeekLabel();
                                // Chains into the talks time picker; the dismiss again closes the
                                // day list through the shadowing parameter.
                                showTalksWeekTimePicker();
                                dialog.dismiss();
                            }
                        })
                .create();

        dialog.show();
    }

    /**
     * Talks counterpart of showTopWeekTimePicker, reusing its title.
     */
    private void showTalksWeekTimePicker() {
        dialog = new TimePickerDialog(
                fragment.getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hour, int minute) {
                        preferences.setTopTalksWeekHour(hour);
                        preferences.setTopTalksWeekMinute(minute);
                        updateTopTalksWeekLabel();
                        dialog.dismiss();
                    }
                },
                preferences.getTopTalksWeekHour(),
                preferences.getTopTalksWeekMinute(),
                true);
        dialog.setTitle(R.string.notifications_select_top_week_time);
        dialog.show();
    }

    private void updateTopMonthLabel() {
        int hour = preferences.getTopAppsMonthHour();
        int minute = preferences.getTopAppsMonthMinute();
        Resources res = this.fragment.getResources();
        // The stored monthly hour and minute are passed as format arguments to the date-text
        // string resource.
        binding.topAppsMonthDate.setText(res.getString(R.string.notifications_top_month_date_text, hour, minute));
    }

    private void updateTopWeekLabel() {
        int hour = preferences.getTopAppsWeekHour();
        int minute = preferences.getTopAppsWeekMinute();
        // The stored day indexes getWeekdays() directly, so it must stay a Calendar day constant
        // from 1 to 7; other values either throw or read the unused slot.
        final String weekDay = new DateFormatSymbols().getWeekdays()[preferences.getTopAppsWeekDay()];
        Resources res = this.fragment.getResources();
        binding.topAppsWeekDate.setText(res.getString(R.string.notifications_top_week_date_text, weekDay, hour, minute));
    }

    private void updateTopTalksWeekLabel() {
        int hour = preferences.getTopTalksWeekHour();
        int minute = preferences.getTopTalksWeekMinute();
        // Same lookup as in updateTopWeekLabel, for the talks day.
        final String weekDay = new DateFormatSymbols().getWeekdays()[preferences.getTopTalksWeekDay()];
        Resources res = this.fragment.getResources();
        binding.topTalksWeekDate.setText(res.getString(R.string.notifications_top_week_date_text, weekDay, hour, minute));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches are told apart by view ID. Plain flags are only saved, while the three
        // scheduled-top switches also rebind the settings view model so the binding re-evaluates
        // against the updated preferences.
        switch (buttonView.getId()) {
            case R.id.switch_notification_comments:
                preferences.setComments(isChecked);
                break;
            case R.id.switch_notification_following:
                preferences.setUserFollowing(isChecked);
                break;
            case R.id.switch_notification_important:
                preferences.setImportant(isChecked);
                break;
            case R.id.switch_notification_top_month_apps:
                preferences.setTopAppsMonth(isChecked);
                binding.setSettingsViewModel(Application.getPreferences());
                break;
            case R.id.switch_notification_top_week_apps:
                preferences.setTopAppsWeek(isChecked);
                binding.setSettingsViewModel(Application.getPreferences());
                break;
            case R.id.switch_notification_top_week_talks:
                preferences.setTopTalksWeek(isChecked);
                binding.setSettingsViewModel(Application.getPreferences());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view ID. The weekly rows start with the day picker, and the monthly
        // row goes straight to the time picker.
        switch (v.getId()) {
            case R.id.button_notification_top_apps_week_date:
                showTopWeekDayPicker();
                break;
            case R.id.button_notification_top_apps_month_date:
                showTopMonthTimePicker();
                break;
            case R.id.button_notification_top_talks_week_date:
                showTopTalksWeekDayPicker();
                break;
        }
    }
}
