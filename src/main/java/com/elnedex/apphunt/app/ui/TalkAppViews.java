/*
 * Static helpers that push model data into Android views: counts, dates, categories, comments and
 * vote totals become text, images are loaded through ImageUtils, and toggle buttons get their vote
 * state. Many setters accept null and respond by clearing or hiding the view, while a few leave
 * the view untouched. The vote binders share canVoteTalk and canVoteApp, which allow voting only
 * within a number of days read from integer resources. That enabled state then drives
 * updateVoteDrawable's up arrow. Two nested listeners send taps on application rows to an
 * ApplicationBinder and taps on tag chips to the app search screen.
 */
package com.elnedex.apphunt.app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.Comment;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.ItemAppEntryFavouriteBinding;
import com.elnedex.apphunt.app.format.DateTimeFormatter;
import com.elnedex.apphunt.app.format.RelationshipText;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.SearchAppsActivity;
import com.elnedex.apphunt.app.ui.callback.ApplicationBinder;
import com.elnedex.apphunt.app.ui.view.TagAutocompleteView;
import com.elnedex.apphunt.app.ui.view.ToggleImageButton;
import com.elnedex.apphunt.common.AdminEnums;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds only static methods and two nested listener classes, and keeps no fields of its own, so
 * every call works purely on the views and values passed in.
 */
public class TalkAppViews {

    /**
     * Counts from the number currently shown in the view up to value, so a refreshed count rolls
     * on from its old figure rather than jumping. A null value clears the text and starts no
     * animation.
     */
    public static void animateCount(TextView textView, Long value) {
        if (value != null) {
            long start = 0;
            // If the current text is empty or does not parse as a long, the start falls back to 0
            // and the count animates up from zero.
            try {
                String company = textView.getText().toString();
                if (!TextUtils.isEmpty(company)) {
                    start = Long.parseLong(company);
                }
            } catch (NumberFormatException e) {
                // Ignore, start from 0
            }
            final long target = value;
            // The animator runs a plain 0 to 1 fraction, and the listener maps it onto the start
            // to target range itself, because the target is a long and the animator only produces
            // floats here.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            final long finalStart = start;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Linear interpolation between the two counts, rounded to a whole number. For
                    // example, with the view showing 40, a target of 100 and a fraction of 0.5,
                    // the view shows 40 + 60 * 0.5 = 70.
                    double now = finalStart + (target - finalStart) * (double) valueAnimator.getAnimatedFraction();
                    textView.setText(Long.toString(Math.round(now)));
                }
            });

            final Resources resources = textView.getResources();
            // Timing comes from the platform's short and medium animation times, so the count
            // waits the short time and then runs for the medium time.
            final int duration = resources.getInteger(android.R.integer.config_mediumAnimTime);
            valueAnimator.setStartDelay(resources.getInteger(android.R.integer.config_shortAnimTime));
            valueAnimator.setDuration(duration);
            valueAnimator.start();
        } else {
            textView.setText(null);
        }
    }

    /**
     * Leaves whatever text is already in the view when text is null, unlike most setters here,
     * which clear it.
     */
    public static void setTextIfNotNull(TextView textView, String text) {
        if (text != null) {
            textView.setText(text);
        }
    }

    /**
     * Despite the name, this shows a relative time, because it hands the epoch milliseconds to
     * setFormattedCount, which formats with formatRelativeTime.
     */
    public static void setDateText(TextView textView, Date date) {
        if (date != null) {
            setFormattedCount(textView, date.getTime());
        } else {
            textView.setText(null);
        }
    }

    /**
     * Maps a talk category to its drawable. A null category, or one with no case here, keeps the
     * generic talk placeholder.
     */
    public static int getTalkIconResource(AdminEnums.TalkCategory category) {
        int res = R.drawable.placeholder_talk;
        if (category != null) {
            switch (category) {
                case QUESTIONS:
                    res = R.drawable.ic_talk_questions;
                    break;
                case OTHER:
                    res = R.drawable.ic_talk_other;
                    break;
                case DESIGNERS:
                    res = R.drawable.ic_talk_designers;
                    break;
                case DEVELOPERS:
                    res = R.drawable.ic_talk_developers;
                    break;
                case DEVICES:
                    res = R.drawable.ic_talk_devices;
                    break;
                case ANDROID_NEWS:
                    res = R.drawable.ic_talk_news;
                    break;
            }
        }
        return res;
    }

    /**
     * Looks up the localized label for an app category. The category must not be null, since
     * switching on a null enum throws NullPointerException. An enum value with no case falls
     * through and returns null.
     */
    public static String getAppCategoryName(Context context, AdminEnums.AppCategory category) {
        Resources resources = context.getResources();
        switch (category) {
            case APK_URL:
                return resources.getString(R.string.category_apk);
            case ONLY_APPS:
                return resources.getString(R.string.category_only_apps);
            case TOOLS:
                return resources.getString(R.string.category_tools);
            case APP_WALLPAPER:
                return resources.getString(R.string.category_wallpaper);
            case APP_WIDGETS:
                return resources.getString(R.string.category_widget);
            case ALL:
                return resources.getString(R.string.category_all);
            case HEALTH_AND_FITNESS:
                return resources.getString(R.string.category_health_fitness);
            case SPORTS:
                return resources.getString(R.string.category_sports);
            case FINANCE:
                return resources.getString(R.string.category_finance);
            case GAME:
                return resources.getString(R.string.category_game);
            case ART_AND_DESIGN:
                return resources.getString(R.string.category_art_design);
            case AUTO_AND_VEHICLES:
                return resources.getString(R.string.category_auto_vehicles);
            case BEAUTY:
                return resources.getString(R.string.category_beauty);
            case BOOKS_AND_REFERENCE:
                return resources.getString(R.string.category_books);
            case BUSINESS:
                return resources.getString(R.string.category_business);
            case COMICS:
                return resources.getString(R.string.category_comic);
            case COMMUNICATION:
                return resources.getString(R.string.category_communication);
            case DATING:
                return resources.getString(R.string.category_dating);
            case EDUCATION:
                return resources.getString(R.string.category_education);
            case ENTERTAINMENT:
                return resources.getString(R.string.category_entertainment);
            case EVENTS:
                return resources.getString(R.string.category_events);
            case FOOD_AND_DRINK:
                return resources.getString(R.string.category_food_drink);
            case HOUSE_AND_HOME:
                return resources.getString(R.string.category_house_home);
            case LIBRARIES_AND_DEMO:
                return resources.getString(R.string.category_libraries_demo);
            case LIFESTYLE:
                return resources.getString(R.string.category_lifestyle);
            case MAPS_AND_NAVIGATION:
                return resources.getString(R.string.category_maps_navigation);
            case MEDICAL:
                return resources.getString(R.string.category_medical);
            case MUSIC_AND_AUDIO:
                return resources.getString(R.string.category_music_audio);
            case NEWS_AND_MAGAZINES:
                return resources.getString(R.string.category_news_magazines);
            case PARENTING:
                return resources.getString(R.string.category_parenting);
            case PERSONALIZATION:
                return resources.getString(R.string.category_personalization);
            case PHOTOGRAPHY:
                return resources.getString(R.string.category_photography);
            case PRODUCTIVITY:
                return resources.getString(R.string.category_productivity);
            case SHOPPING:
                return resources.getString(R.string.category_shopping);
            case SOCIAL:
                return resources.getString(R.string.category_social);
            case TRANSPORTATION:
                return resources.getString(R.string.category_transportation);
            case TRAVEL_AND_LOCAL:
                return resources.getString(R.string.category_travel_local);
            case VIDEO_PLAYERS:
                return resources.getString(R.string.category_video_players);
            case WEATHER:
                return resources.getString(R.string.category_weather);
            case MEDIA_AND_VIDEO:
                return resources.getString(R.string.category_media_video);
        }
        return null;
    }

    /**
     * Returns the short localized talk category label. A null category throws NullPointerException
     * at the switch, and an unhandled value returns null.
     */
    public static String getTalkCategoryName(Context context, AdminEnums.TalkCategory category) {
        Resources resources = context.getResources();
        switch (category) {
            case ANDROID_NEWS:
                return resources.getString(R.string.category_talks_android_news);
            case DEVICES:
                return resources.getString(R.string.category_talks_devices);
            case QUESTIONS:
                return resources.getString(R.string.category_talks_questions);
            case DEVELOPERS:
                return resources.getString(R.string.category_talks_developers);
            case DESIGNERS:
                return resources.getString(R.string.category_talks_designers);
            case OTHER:
                return resources.getString(R.string.category_talks_other);
        }
        return null;
    }

    /**
     * Same mapping as getTalkCategoryName, but it picks the long form of each label.
     */
    public static String getTalkCategoryLongName(Context context, AdminEnums.TalkCategory category) {
        Resources resources = context.getResources();
        switch (category) {
            case ANDROID_NEWS:
                return resources.getString(R.string.category_talks_android_news_long);
            case DEVICES:
                return resources.getString(R.string.category_talks_devices_long);
            case QUESTIONS:
                return resources.getString(R.string.category_talks_questions_long);
            case DEVELOPERS:
                return resources.getString(R.string.category_talks_developers_long);
            case DESIGNERS:
                return resources.getString(R.string.category_talks_designers_long);
            case OTHER:
                return resources.getString(R.string.category_talks_other_long);
        }
        return null;
    }

    /**
     * Builds the tag list from the tokens already completed in the autocomplete field plus any
     * text still being typed. Commas are stripped and whitespace trimmed from the typed text, so a
     * trailing separator or blank input adds nothing.
     */
    public static List<String> collectTags(TagAutocompleteView tvAutocompleteSearchTags) {
        List<String> objects = tvAutocompleteSearchTags.getObjects();
        String semiCompleted = tvAutocompleteSearchTags.getText().toString()
                .replace(",", "").trim();
        List<String> tags = new ArrayList<>();
        // Copies the tokens into a new list, so adding the typed text never changes the list held
        // by the view.
        tags.addAll(objects);
        if (!TextUtils.isEmpty(semiCompleted)) {
            tags.add(semiCompleted);
        }
        return tags;
    }

    /**
     * Null counts as visible. Only an explicit false removes the view from layout with GONE rather
     * than INVISIBLE.
     */
    public static void setVisibleOrGone(View view, Boolean visible) {
        if (visible != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a talk from the api model. With no entry, the view shows the generic placeholder;
     * otherwise the category icon and image URL decide what is shown.
     */
    public static void loadTalkImage(ImageView imageView, TalkEntry entry) {
        if (entry == null) {
            imageView.setImageResource(R.drawable.placeholder_talk);
        } else {
            loadTalkCategoryImage(imageView, entry.getCategory(), entry.getImageUrl());
        }
    }

    /**
     * The category icon serves both as the loading placeholder for a remote image and as the final
     * image when there is no URL. Without a category, the generic talk placeholder takes its
     * place.
     */
    public static void loadTalkCategoryImage(ImageView imageView,
                                             AdminEnums.TalkCategory category,
                                             String imageUrl) {
        int placeHolder = R.drawable.placeholder_talk;

        if (category != null) {
            placeHolder = getTalkIconResource(category);
        }

        if (imageUrl != null) {
            ImageUtils.loadImage(imageView, imageUrl, placeHolder);
        } else {
            imageView.setImageResource(placeHolder);
        }
    }

    /**
     * Overload for the common model's TalkEntry, which follows the same path as the api model
     * version.
     */
    public static void loadTalkImage(ImageView imageView, com.elnedex.apphunt.common.model.TalkEntry entry) {
        if (entry == null) {
            imageView.setImageResource(R.drawable.placeholder_talk);
        } else {
            loadTalkCategoryImage(imageView, entry.getCategory(), entry.getImageUrl());
        }
    }

    public static void loadAppIcon(ImageView imageView, String icon) {
        ImageUtils.loadAppIcon(imageView, icon);
    }

    /**
     * Shows the given drawable when the user image string is null or empty, and otherwise loads
     * the remote user image.
     */
    public static void loadImageOrDrawable(ImageView image, String userImage, Drawable drawable) {
        if (TextUtils.isEmpty(userImage)) {
            image.setImageDrawable(drawable);
        } else {
            ImageUtils.loadUserImage(image, userImage);
        }
    }

    /**
     * Binds entries into the container's child rows and reuses rows by index instead of inflating
     * fresh ones each time. Rows beyond the list are removed from the end, and a null or empty
     * list removes every row.
     */
    public static void bindApplicationList(LinearLayout container,
                                           List<ApplicationEntry> entries,
                                           ApplicationBinder listener) {
        if (entries == null || entries.size() == 0) {
            container.removeAllViews();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        ItemAppEntryFavouriteBinding holder;
        for (int i = 0; i < entries.size(); i++) {
            // Reuse depends on each existing child carrying its binding as a tag. Rows created
            // below meet this, but a child added any other way would fail the cast or yield a null
            // holder.
            if (container.getChildCount() > i) {
                holder = (ItemAppEntryFavouriteBinding) container.getChildAt(i).getTag();
            } else {
                holder = ItemAppEntryFavouriteBinding.inflate(inflater, container, false);
                container.addView(holder.getRoot());
                // Stores the binding on its root so the next call can find it again through
                // getTag.
                holder.getRoot().setTag(holder);
            }
            ApplicationEntry appEntry = entries.get(i);
            // Rank is 1-based and written into the entry itself, so the first entry gets rank 1.
            // This overwrites any earlier rank on the same object.
            appEntry.setRankPosition(i + 1);
            // A new listener is attached on every bind, so a reused row always reports the entry
            // it currently shows and never the one it showed before.
            holder.rootLayout.setOnClickListener(new ApplicationClickListener(appEntry, listener, holder));
            holder.setEntry(appEntry);
        }
        // Walks backwards so removing a view never shifts the index of a view still waiting to be
        // checked. For example, with 5 rows and 3 entries, indexes 4 and then 3 are removed.
        for (int i = container.getChildCount() - 1; i >= entries.size(); i--) {
            container.removeViewAt(i);
        }
    }

    /**
     * Deleted comments show the localized deleted text in italics. Otherwise each @ mention that
     * starts the text or follows a space, newline or carriage return is made bold.
     */
    public static void setCommentText(TextView view, Comment comment) {
        if (comment == null) {
            view.setText(null);
        } else if (comment.deleted()) {
            String deletedText = view.getContext().getString(R.string.deleted_comment);
            SpannableString spannable = new SpannableString(deletedText);
            // The inclusive flags extend the italic style to text inserted at either edge of the
            // span.
            spannable.setSpan(new StyleSpan(Typeface.ITALIC),
                    0, deletedText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            view.setText(spannable);
        } else {
            String commentText = comment.getComment();
            SpannableString spannable = new SpannableString(commentText);
            int i = commentText.indexOf('@');
            // The loop ends once indexOf finds no further @ and returns -1.
            while (i >= 0 && i < commentText.length()) {
                if (i == 0 || commentText.charAt(i - 1) == ' '
                        || commentText.charAt(i - 1) == '\n'
                        || commentText.charAt(i - 1) == '\r') {
                    // A mention runs up to the next space character or to the end of the text. For
                    // "hi @bob ok", the @ at 3 follows a space and the next space is at 7, so
                    // "@bob" (indexes 3 to 7) becomes bold, and the search goes on from 8.
                    int nextSpace = commentText.indexOf(' ', i);
                    if (nextSpace < 0) nextSpace = commentText.length();
                    spannable.setSpan(new StyleSpan(Typeface.BOLD),
                            i, nextSpace, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching past the space skips any @ inside the mention just styled.
                    i = commentText.indexOf('@', nextSpace + 1);
                } else {
                    // An @ in the middle of a word, as in "a@b", is not a mention, so the search
                    // simply moves one character on.
                    i = commentText.indexOf('@', i + 1);
                }
            }
            view.setText(spannable);
        }
    }

    /**
     * The original poster's name takes the theme's apphunt_primary color, and everyone else,
     * including null, gets the theme's primary text color. The attribute is read as a resource id,
     * so it has to reference a color resource.
     */
    private static void setCommentColor(TextView commentAuthor, Comment comment) {
        int typedColor;
        Context context = commentAuthor.getContext();
        if (comment != null && comment.getOriginalPoster()) {
            TypedArray themeColor = context.getTheme().obtainStyledAttributes(new int[]{R.attr.apphunt_primary});
            typedColor = themeColor.getResourceId(0, 0);
            // The TypedArray is recycled right after the id is read, as the platform requires for
            // arrays obtained from a theme.
            themeColor.recycle();
        } else {
            TypedArray themeColor = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            typedColor = themeColor.getResourceId(0, 0);
            themeColor.recycle();
        }
        // API 23 added getColor with a theme argument, and older releases only have the deprecated
        // form.
        if (Build.VERSION.SDK_INT >= 23) {
            commentAuthor.setTextColor(context.getResources().getColor(typedColor, context.getTheme()));
        } else {
            commentAuthor.setTextColor(context.getResources().getColor(typedColor));
        }
    }

    /**
     * When a rank is set, the title gets the rank and a space in front, so rank 3 with title "Foo"
     * shows "3 Foo".
     */
    public static void setTalkTitle(TextView view, TalkEntry entry) {
        if (entry != null) {
            if (entry.getRankPosition() != null) {
                view.setText(entry.getRankPosition() + " " + entry.getTitle());
            } else {
                view.setText(entry.getTitle());
            }
        } else {
            view.setText(null);
        }
    }

    /**
     * Shows uninstalls as a whole-number percentage of installs. If either count is null, the view
     * keeps its current text.
     */
    public static void setUninstallsText(TextView uninstallsView,
                                         Long uninstalls,
                                         Long installs) {
        if (installs != null && uninstalls != null) {
            String pc = DateTimeFormatter.formatPercent(uninstalls, installs, 0);
            uninstallsView.setText(uninstallsView.getContext().getString(R.string.uninstalls, pc));
        }
    }

    /**
     * Shows the net score as up votes minus down votes, passing it as both the plural quantity and
     * the format argument. With 5 up and 2 down, the view shows the plural form for 3. Missing
     * data shows a literal "0".
     */
    public static void setTalkVoteText(TextView textView, TalkEntry entry) {
        if (entry != null && entry.getUpVotes() != null && entry.getDownVotes() != null) {
            int difference = entry.getUpVotes() - entry.getDownVotes();
            textView.setText(textView.getContext().getResources().
                    getQuantityString(R.plurals.button_votes, difference, difference));
        } else {
            textView.setText("0");
        }
    }

    /**
     * Shows only the host part of the URL. A null or malformed URL leaves the view empty.
     */
    public static void setHostText(TextView textView, String url) {
        if (url != null) {
            try {
                URL uri = new URL(url);
                textView.setText(uri.getHost());
            } catch (MalformedURLException e) {
                textView.setText("");
            }
        } else {
            textView.setText("");
        }
    }

    /**
     * Despite the name, this formats epoch milliseconds as a relative time. Null clears the view.
     */
    public static void setFormattedCount(TextView textView, Long time) {
        if (time != null) {
            Context context = textView.getContext();
            textView.setText(DateTimeFormatter.formatRelativeTime(context, time));
        } else {
            textView.setText(null);
        }
    }

    /**
     * Names the linked application or talk when the comment is set to show it, and otherwise names
     * the comment's author. The app check comes first, so it wins when both apply.
     */
    public static void setCommentAuthorText(TextView view, Comment comment) {
        if (comment != null) {
            if (comment.getApplicationEntryId() != null && comment.getShowApp()) {
                view.setText(comment.getApplicationEntry().getTitle());
                // Passing null forces the plain text color, so app and talk titles never get the
                // original poster's highlight.
                setCommentColor(view, null);
            } else if (comment.getTalkEntryId() != null && comment.getShowTalk()) {
                view.setText(comment.getTalkEntry().getTitle());
                setCommentColor(view, null);
            } else {
                view.setText(comment.getUser().getName());
                setCommentColor(view, comment);
            }
        }
    }

    /**
     * Leaves the view unchanged when installs is null. Otherwise the formatted count is placed
     * into the installs string resource.
     */
    public static void setInstallsText(TextView installsView, Long installs) {
        if (installs != null) {
            Context context = installsView.getContext();
            String formated = DateTimeFormatter.formatCount(installs);
            installsView.setText(context.getString(R.string.installs, formated));
        }
    }

    /**
     * Places the relative time into the posted string resource, and null clears the view.
     */
    public static void setPostedText(TextView view, Date date) {
        if (date != null) {
            Context context = view.getContext();
            CharSequence relativeTime = DateTimeFormatter.formatRelativeTime(context, date.getTime());
            view.setText(view.getContext().getString(R.string.posted, relativeTime));
        } else {
            view.setText(null);
        }
    }

    /**
     * Hides the view and clears its text for a null category, which also spares getAppCategoryName
     * a null switch.
     */
    public static void setAppCategoryText(TextView categoryView, AdminEnums.AppCategory category) {
        if (category == null) {
            categoryView.setVisibility(View.GONE);
            categoryView.setText(null);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(getAppCategoryName(categoryView.getContext(), category));
        }
    }

    /**
     * A null view is ignored. If getRelationshipLetter throws IllegalArgumentException, the stack
     * trace is printed and the view keeps its previous text.
     */
    public static void setAppStatusText(TextView status, AdminEnums.ApplicationRelationship relationship) {
        try {
            if (status != null) {
                if (relationship != null) {
                    status.setText(RelationshipText.getRelationshipLetter(status.getContext(), relationship));
                } else {
                    status.setText(null);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the view for a null category, and otherwise makes it visible with the short talk
     * category name.
     */
    public static void setTalkCategoryText(TextView categoryView, AdminEnums.TalkCategory category) {
        if (category == null) {
            categoryView.setVisibility(View.GONE);
            categoryView.setText(null);
        } else {
            categoryView.setVisibility(View.VISIBLE);
            categoryView.setText(getTalkCategoryName(categoryView.getContext(), category));
        }
    }

    public static void setDateLong(TextView textView, Date date) {
        if (date != null) {
            setLongDate(textView, date.getTime());
        } else {
            textView.setText(null);
        }
    }

    /**
     * Uses the medium date style of the default locale, so the date appears without a time.
     */
    public static void setLongDate(TextView textView, Long time) {
        if (time != null) {
            DateFormat dateTimeInstance = DateFormat.getDateInstance(DateFormat.MEDIUM);
            textView.setText(dateTimeInstance.format(time));
        } else {
            textView.setText(null);
        }
    }

    /**
     * A null thumbnail leaves whatever image the view already has.
     */
    public static void loadThumbnail(ImageView imageView, String thumbnail) {
        if (thumbnail != null) {
            ImageUtils.loadTalkImage(imageView, thumbnail);
        }
    }

    public static void loadFullImage(ImageView imageView, String icon) {
        ImageUtils.loadPackageIcon(imageView, icon);
    }

    /**
     * Binds the toggle's checked state from vote and its enabled state from the talk vote window,
     * and returns whether voting is open. A null talk only disables the button and returns false.
     */
    public static boolean bindTalkFavorite(ToggleImageButton reportButton,
                                           TalkEntry talkEntry,
                                           Boolean vote) {
        boolean voteEnabled = false;
        if (talkEntry != null) {
            voteEnabled = canVoteTalk(reportButton, talkEntry);
            reportButton.setChecked(vote != null && vote);
            reportButton.setEnabled(voteEnabled);
            // A disabled, unchecked button is drawn at half opacity, 128 of 255. A checked button
            // stays fully opaque even after its voting window has closed.
            reportButton.setImageAlpha(voteEnabled || (vote != null && vote) ? 255 : 128);
        } else {
            reportButton.setEnabled(voteEnabled);
        }
        return voteEnabled;
    }

    /**
     * Voting is open only for front-page talks whose date falls within the last
     * talk_vote_window_days days. For a 7-day window, a talk posted 3 days ago passes, because now
     * minus 7 days comes before its date.
     */
    private static boolean canVoteTalk(View view, TalkEntry talkEntry) {
        int windowDays = view.getContext().getResources().getInteger(R.integer.talk_vote_window_days);
        long windowMillis = TimeUnit.DAYS.toMillis(windowDays);
        return talkEntry.getFrontPage() != null && talkEntry.getFrontPage() &&
                talkEntry.getDate() != null &&
                System.currentTimeMillis() - windowMillis < talkEntry.getDate().getTime();
    }

    /**
     * Prepares labels for both toggle states, so tapping the button shows the new total without a
     * rebind. The up arrow is refreshed only when up is true.
     */
    public static void bindAppVoteButton(ToggleButton voteButton, ApplicationEntry applicationEntry, Boolean up) {
        if (applicationEntry != null) {
            Boolean voted = applicationEntry.getVoted();
            int baseVotes = applicationEntry.getVotes();
            boolean hasVoted = voted != null && voted;
            String offLabel;
            // The off label always means "without this user's vote". With 10 votes already
            // including this user's, off is 9 and on is 10. Without the user's vote, off is 10 and
            // on is 11.
            if (hasVoted) {
                offLabel = DateTimeFormatter.formatCount(baseVotes - 1);
            } else {
                offLabel = DateTimeFormatter.formatCount(baseVotes);
            }
            voteButton.setTextOff(offLabel);
            String onLabel = DateTimeFormatter.formatCount(hasVoted ? baseVotes : baseVotes + 1);
            voteButton.setTextOn(onLabel);

            if (hasVoted) {
                voteButton.setText(onLabel);
            } else {
                voteButton.setText(offLabel);
            }

            // Enabled state has to be known before the drawable is chosen, since a closed window
            // shows no arrow.
            boolean voteEnabled = updateVoteEnabled(voteButton, applicationEntry.getDate());

            voteButton.setChecked(hasVoted);

            if (up != null && up) {
                updateVoteDrawable(voteButton, hasVoted, voteEnabled);
            }
        } else {
            // Without an entry, only the toggle labels are reset, and the shown text, checked
            // state and enabled state stay as they were.
            voteButton.setTextOff("0");
            voteButton.setTextOn("0");
        }
    }

    /**
     * Disables the button when the date is null. Otherwise the application vote window decides,
     * and the method returns the enabled state it set.
     */
    public static boolean updateVoteEnabled(ToggleButton voteButton, Date date) {
        boolean voteEnabled;
        if (date != null) {
            voteEnabled = canVoteApp(voteButton, date);
            voteButton.setEnabled(voteEnabled);
        } else {
            voteButton.setEnabled(false);
            voteEnabled = false;
        }
        return voteEnabled;
    }

    /**
     * True while the application's date is newer than now minus application_vote_window_days days.
     */
    private static boolean canVoteApp(View view, Date applicationDate) {
        int windowDays = view.getContext().getResources().getInteger(R.integer.application_vote_window_days);
        long windowMillis = TimeUnit.DAYS.toMillis(windowDays);
        return System.currentTimeMillis() - windowMillis < applicationDate.getTime();
    }

    /**
     * Falls back to the default account circle icon when the image string is null or empty.
     */
    public static void loadAccountImage(ImageView imageView, String image) {
        if (TextUtils.isEmpty(image)) {
            imageView.setImageResource(R.drawable.ic_account_circle_40dp);
        } else {
            ImageUtils.loadUserImage(imageView, image);
        }
    }

    public static void loadCircleImage(ImageView imageView, String image) {
        ImageUtils.loadTalkImage(imageView, image);
    }

    /**
     * Works like bindAppVoteButton but uses the talk's vote type. With 10 votes, an UP vote gives
     * off 9 and on 10, a DOWN vote gives off 10 and on 11, and no vote gives off 10 and on 10.
     */
    public static void bindTalkVoteButton(ToggleButton voteButton, TalkEntry talkEntry, Boolean vote) {
        if (talkEntry != null) {
            int baseVotes = talkEntry.getVotes();
            String originalLabel = DateTimeFormatter.formatCount(baseVotes);
            String offLabel = DateTimeFormatter.formatCount(baseVotes);
            boolean hasVoted = talkEntry.getVoteType() == AdminEnums.VoteType2.UP;
            if (hasVoted) {
                offLabel = DateTimeFormatter.formatCount(baseVotes - 1);
            }
            if (talkEntry.getVoteType() == AdminEnums.VoteType2.DOWN) {
                originalLabel = DateTimeFormatter.formatCount(baseVotes + 1);
            }
            voteButton.setTextOff(offLabel);
            voteButton.setTextOn(originalLabel);

            if (hasVoted) {
                voteButton.setText(originalLabel);
            } else {
                voteButton.setText(offLabel);
            }

            // Unlike bindAppVoteButton, the enabled state comes from the talk rule, which also
            // requires front-page status.
            boolean voteEnabled = canVoteTalk(voteButton, talkEntry);

            voteButton.setChecked(hasVoted);
            voteButton.setEnabled(voteEnabled);

            if (vote != null && vote) {
                updateVoteDrawable(voteButton, hasVoted, voteEnabled);
            }
        } else {
            voteButton.setTextOff("0");
            voteButton.setTextOn("0");
        }
    }

    @SuppressWarnings("deprecation")
    private static void updateVoteDrawable(ToggleButton voteButton, boolean hasVoted, boolean voteEnabled) {

        Context context = voteButton.getContext();
        Drawable arrow = null;
        if (voteEnabled) {
            // Context.getDrawable exists from API 21, so older releases use the deprecated
            // Resources call.
            if (Build.VERSION.SDK_INT >= 21) {
                arrow = context.getDrawable(R.drawable.ic_arrow_up_primary_16dp);
            } else {
                arrow = context.getResources().getDrawable(R.drawable.ic_arrow_up_primary_16dp);
            }
        }
        if (Build.VERSION.SDK_INT > 16) {
            if (hasVoted) {
                voteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        null, null, null);
            } else {
                voteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        arrow, null, null);
            }
        } else {
            if (hasVoted) {
                voteButton.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
            } else {
                voteButton.setCompoundDrawablesWithIntrinsicBounds(null,
                        arrow, null, null);
            }
        }
    }

    /**
     * Draws installs as a solid line and uninstalls as a dashed line on a shared left axis, with
     * touch disabled. If either list is null or empty, only the no-data text and description are
     * set and no new data is given to the chart.
     */
    public static void bindInstallsChart(LineChart chart, List<Integer> installs, List<Integer> uninstalls) {
        Context context = chart.getContext();
        chart.setNoDataText(context.getString(R.string.no_install_yet));
        chart.setDescription(null);
        if (installs != null && installs.size() > 0 && uninstalls != null && uninstalls.size() > 0) {
            ArrayList<Entry> yValues = new ArrayList<>();
            // A single value is repeated at x 0 and x 1, so the series has a segment to draw,
            // because point circles are turned off below.
            if (installs.size() == 1) {
                yValues.add(new Entry(0, installs.get(0)));
                yValues.add(new Entry(1, installs.get(0)));
            } else {
                for (int i = 0; i < installs.size(); i++) {
                    yValues.add(new Entry(i, installs.get(i)));
                }
            }

            ArrayList<Entry> uninstallValues = new ArrayList<>();
            // Same single-value doubling for uninstalls, and it works independently, so the two
            // series can differ in length.
            if (uninstalls.size() == 1) {
                uninstallValues.add(new Entry(0, uninstalls.get(0)));
                uninstallValues.add(new Entry(1, uninstalls.get(0)));
            } else {
                for (int i = 0; i < uninstalls.size(); i++) {
                    uninstallValues.add(new Entry(i, uninstalls.get(i)));
                }
            }

            Resources resources = context.getResources();
            int colorInstalls;
            int colorUninstalls;
            int colorPrimary;
            if (Build.VERSION.SDK_INT >= 23) {
                colorInstalls = context.getColor(R.color.green);
                colorUninstalls = context.getColor(R.color.red);
                // The legend and axis text color follows the app's night-mode preference rather
                // than the theme.
                if (Application.getPreferences().isNightMode()) {
                    colorPrimary = context.getColor(R.color.white_night);
                } else {
                    colorPrimary = context.getColor(R.color.black_light);
                }
            } else {
                colorInstalls = resources.getColor(R.color.green);
                colorUninstalls = resources.getColor(R.color.red);
                if (Application.getPreferences().isNightMode()) {
                    colorPrimary = resources.getColor(R.color.white_night);
                } else {
                    colorPrimary = resources.getColor(R.color.black_light);
                }
            }


            LineDataSet installSet = new LineDataSet(yValues, resources.getString(R.string.legend_installs));
            chart.getResources().getDimensionPixelSize(R.dimen.space_8dp);
            // The 2dp size is used below as both the dash length and the gap of the uninstall
            // line.
            float minimumYmargin = chart.getResources().getDimensionPixelSize(R.dimen.space_2dp);
            installSet.setDrawCircles(false);
            installSet.setDrawValues(false);
            installSet.setColor(colorInstalls);
            installSet.setCircleColor(colorInstalls);
            installSet.setLineWidth(2f);
            installSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            LineDataSet uninstallSet = new LineDataSet(uninstallValues, resources.getString(R.string.legend_uninstalls));
            uninstallSet.enableDashedLine(minimumYmargin, minimumYmargin, 0);
            uninstallSet.setDrawCircles(false);
            uninstallSet.setDrawValues(false);
            uninstallSet.setColor(colorUninstalls);
            uninstallSet.setCircleColor(colorUninstalls);
            uninstallSet.setLineWidth(1.5f);
            uninstallSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            LineData data = new LineData();
            data.addDataSet(installSet);
            data.addDataSet(uninstallSet);
            data.setDrawValues(false);

            Legend l = chart.getLegend();
            l.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            l.setTextSize(11f);
            l.setTextColor(colorPrimary);
            l.setWordWrapEnabled(true);
            if (chart.getDescription() != null) {
                chart.getDescription().setTextColor(colorPrimary);
            }
            chart.setBorderColor(colorPrimary);
            chart.setBackgroundColor(Color.TRANSPARENT);
            chart.setDrawGridBackground(false);

            // The right y axis is turned off, so values are read only from the left axis.
            YAxis leftAxis = chart.getAxisRight();
            leftAxis.setEnabled(false);

            leftAxis = chart.getAxisLeft();
            // Forces exactly two labels on the left axis, and the minimum of zero keeps small
            // counts from floating off the baseline.
            leftAxis.setLabelCount(2, true);
            leftAxis.setAxisMinimum(0.0f);

            leftAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Axis values are cut to int and shown with the same count formatting as the
                    // rest of the app.
                    return DateTimeFormatter.formatCount((int) value);
                }
            });

            leftAxis.setTextColor(colorPrimary);
            leftAxis.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

            XAxis rightAxis = chart.getXAxis();
            rightAxis.setTextColor(colorPrimary);
            rightAxis.setDrawGridLines(false);
            rightAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            rightAxis.setDrawAxisLine(false);

            chart.setDragEnabled(false);
            chart.setPinchZoom(false);
            chart.setTouchEnabled(false);

            // set data
            chart.setData(data);

            chart.invalidate();
        }
    }

    /**
     * Removes every child from index 3 up, so the first three children are kept and each bind
     * starts from them, then appends one clickable chip per tag. A null entry leaves the layout
     * untouched.
     */
    public static void bindTagsLayout(FlowLayout tags, ApplicationEntry applicationEntry) {
        if (applicationEntry != null) {
            for (int i = tags.getChildCount() - 1; i >= 3; i--) {
                tags.removeViewAt(i);
            }
            List<String> entryTags = applicationEntry.getTags();
            if (entryTags != null) {
                LayoutInflater inflater = LayoutInflater.from(tags.getContext());
                for (int j = 0; j < entryTags.size(); j++) {
                    TextView tagText = (TextView) inflater.inflate(R.layout.item_tag, tags, false);
                    tagText.setText(entryTags.get(j));
                    tagText.setClickable(true);
                    // Each chip gets its own listener holding the layout's context, which must be
                    // a BaseActivity for the tap to start a search.
                    tagText.setOnClickListener(new TagClickListener(tags.getContext()));
                    tags.addView(tagText);
                }
            }
        }
    }

    /**
     * Clears every chip first, so repeated calls never stack old tags. Chips made here get no
     * click listener.
     */
    public static void setTagViews(FlowLayout tagsContainer, List<String> tags) {
        for (int i = tagsContainer.getChildCount() - 1; i >= 0; i--) {
            tagsContainer.removeViewAt(i);
        }
        if (tags != null) {
            LayoutInflater inflater = LayoutInflater.from(tagsContainer.getContext());
            for (int i = 0; i < tags.size(); i++) {
                TextView tagText = (TextView) inflater.inflate(R.layout.item_tag, tagsContainer, false);
                tagText.setText(tags.get(i));
                tagsContainer.addView(tagText);
            }
        }
    }

    /**
     * A true accent gives a translucent grey background. False or null uses the resource
     * referenced by the theme's apphunt_background_accent attribute.
     */
    public static void setBackgroundAccent(View item, Boolean accent) {
        Context context = item.getContext();
        if (accent != null && accent) {
            item.setBackgroundResource(R.color.soft_grey_translucent);
        } else {
            TypedArray themeBackgroundAccent = context.getTheme().obtainStyledAttributes(new int[]{R.attr.apphunt_background_accent});
            int accentColor = themeBackgroundAccent.getResourceId(0, 0);
            themeBackgroundAccent.recycle();
            item.setBackgroundResource(accentColor);
        }
    }

    /**
     * A null URL leaves the current image in place.
     */
    public static void loadImageIfPresent(ImageView shareImage, String url) {
        if (url != null) {
            ImageUtils.loadAppIcon(shareImage, url);
        }
    }

    /**
     * Captures the entry and its row binding at bind time, so a tap passes the binder exactly the
     * image, title and description views of that row.
     */
    static class ApplicationClickListener implements View.OnClickListener {

        private ApplicationEntry entry;
        private ApplicationBinder listener;
        private ItemAppEntryFavouriteBinding holder;


        public ApplicationClickListener(ApplicationEntry entry, ApplicationBinder listener, ItemAppEntryFavouriteBinding holder) {
            this.entry = entry;
            this.listener = listener;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            listener.bindApplication(entry, holder.image, holder.title, holder.description);
        }
    }

    /**
     * Starts an app search for the tapped chip's text. If the view is not a TextView or the
     * context is not a BaseActivity, nothing happens.
     */
    private static class TagClickListener implements View.OnClickListener {

        private Context context;

        TagClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (v instanceof TextView && context instanceof BaseActivity) {
                String tag = ((TextView) v).getText().toString();
                SearchAppsActivity.launchWithSearchText((BaseActivity) context, tag);
            }
        }
    }

}
