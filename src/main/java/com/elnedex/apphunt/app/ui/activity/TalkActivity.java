/*
 * Shows one talk as the web page of its link, with a sliding panel of comments over it and a bar
 * of browser controls. launch checks the id and starts the day or night class with shared-element
 * views, and getTalkId reads the id back from the extra or the data URI. onCreate wires the
 * comment fragments on phones, installs the panel listener and configures the WebView. showTalk
 * receives the talk and decides whether the link loads at once or waits in pendingUrl until the
 * panel first moves. onResume marks the talk's notifications as read on a background thread, once
 * per resume.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.TalkEntry;
import com.elnedex.apphunt.app.binding.ArticleDetailBinding;
import com.elnedex.apphunt.app.binding.FragmentCommentsBinding2;
import com.elnedex.apphunt.app.format.DeviceInfo;
import com.elnedex.apphunt.app.format.ShareIntents;
import com.elnedex.apphunt.app.provider.DataProvider;
import com.elnedex.apphunt.app.ui.callback.HeaderScrollListener;
import com.elnedex.apphunt.app.ui.fragment.PostCommentFragment;
import com.elnedex.apphunt.app.ui.fragment.TalkCommentsFragment;
import com.elnedex.apphunt.app.ui.fragment.TalkFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the five control buttons registered in runEnterAnimation, and
 * onClick dispatches on the view id.
 */
public class TalkActivity extends AppIndexActivity implements View.OnClickListener {

    private ArticleDetailBinding binding;
    /**
     * Bar of web controls: hidden in onCreate, shown or hidden by showTalk, and faded by the panel
     * slide listener.
     */
    private View webviewControls;
    /**
     * Last talk passed to showTalk, which may be null; only the share button reads it.
     */
    private TalkEntry talk;
    /**
     * Set only on non-tablet devices in onCreate; while it is null, attachCommentsFragment skips
     * the scroll-listener setup entirely.
     */
    private View commentsContainer;
    /**
     * Built on the first posted run of attachCommentsFragment and reused after that, so this code
     * never adds a second listener to the RecyclerView.
     */
    private HeaderScrollListener commentsScrollListener;
    /**
     * Link held back while the comments are shown first. It is loaded and cleared by the first
     * panel slide event or by createMenuExitAnimator, whichever runs first.
     */
    private String pendingUrl;
    /**
     * True only for a fresh creation with no saved state, and cleared once showTalk loads a link,
     * so a restored activity or a repeated showTalk call does not reload the page.
     */
    private boolean pendingAutoLoad;

    /**
     * Prefers the EXTRA_TALK_ID extra, then the last path segment of the intent's data URI, and
     * returns 0 when neither gives a number. A URI ending in /42 gives 42; one ending in /abc, or
     * with no path (parseLong also rejects null), hits the catch and leaves 0.
     */
    public static long getTalkId(FragmentActivity activity) {
        long talkId = 0;
        Intent intent = activity.getIntent();
        if (intent.hasExtra("EXTRA_TALK_ID")) {
            talkId = intent.getLongExtra("EXTRA_TALK_ID", 0);
        } else {
            Uri data = intent.getData();
            if (data != null) {
                String idStr = data.getLastPathSegment();
                try {
                    talkId = Long.parseLong(idStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return talkId;
    }

    public static void launch(BaseActivity activity, Long talkId, ImageView talkImage, TextView talkTitle,
                              ImageView userImage, Boolean showComments) {
        // A null, zero or negative id logs a Throwable and starts nothing. For example, talkId 0
        // reports a message ending in 0.
        if (talkId == null || talkId <= 0) {
            Analytics.logException(new Throwable("TalkActivity with talk id: " + talkId));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("EXTRA_TALK_ID", talkId);
        // The comments flag is written only when it is true, and showTalk checks only whether it
        // is present, not its value.
        if (showComments != null && showComments) {
            bundle.putBoolean("EXTRA_SHOW_COMMENTS", true);
        }

        // Each non-null view is paired with a fixed transition name for the shared-element
        // animation. Null views are left out, so the list may end up empty.
        List<Pair<View, String>> sharedViews = new ArrayList<>();
        if (talkImage != null) {
            sharedViews.add(new Pair<View, String>(talkImage, "talk_image"));
        }
        if (talkTitle != null) {
            sharedViews.add(new Pair<View, String>(talkTitle, "talk_title"));
        }
        if (userImage != null) {
            sharedViews.add(new Pair<View, String>(userImage, "user_image"));
        }

        Class<? extends BaseActivity> activityClass;
        // When the night-mode preference is on, the empty TalkActivityNight subclass is started
        // instead of this class.
        if (Application.getPreferences().isNightMode()) {
            activityClass = TalkActivityNight.class;
        } else {
            activityClass = TalkActivity.class;
        }

        BaseActivity.launchActivity(activity, activityClass, sharedViews, bundle, null);
    }


    /**
     * Keeps the panel disabled until showTalk has a link. Registers a listener that fades the web
     * controls as the panel moves and flushes any pendingUrl.
     */
    private void getContainerView() {
        final SlidingUpPanelLayout slidingPanel = binding.slidingPanel;
        slidingPanel.setEnabled(false);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // Maps the slide offset linearly onto alpha between 0.15 and 0.85: offset 0.15
                // gives 1, 0.5 gives 0.5 and 0.85 gives 0. Outside that band the value leaves
                // 0..1; offset 0 gives about 1.21 and offset 1 about -0.21, which is why it is
                // clamped below.
                float alpha = 1 - ((slideOffset - 0.15f) / 0.7f);
                // When fully out of range the bar is hidden, but its alpha is reset to 1 so that
                // it shows opaque the next time it is made visible.
                if (alpha < 0) {
                    webviewControls.setVisibility(View.GONE);
                    webviewControls.setAlpha(1);
                } else if (alpha > 1) {
                    webviewControls.setVisibility(View.VISIBLE);
                    webviewControls.setAlpha(1);
                } else {
                    webviewControls.setVisibility(View.VISIBLE);
                    webviewControls.setAlpha(alpha);
                }

                // The deferred link loads on the first slide event of any size and is then
                // cleared, so it loads only once.
                if (pendingUrl != null) {
                    binding.webView.loadUrl(pendingUrl);
                    pendingUrl = null;
                }
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState,
                                            SlidingUpPanelLayout.PanelState newState) {
                // Empty
            }

        });
    }

    /**
     * Enables JavaScript and zoom on the WebView, ties the progress bar to page loading and
     * registers this activity for the five control buttons. JavaScript has to be on for the
     * reading-mode script in onClick to run.
     */
    private void runEnterAnimation() {
        WebView webview = binding.webView;
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the WebView move as one unit during activity transitions; this call exists
            // only from Lollipop onward.
            webview.setTransitionGroup(true);
        }
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient());

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setIndeterminate(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Below 15 the bar spins indeterminately. Above 15 it shows the exact percentage
                // and hides at 90 or more; for example, 50 shows half a bar and 92 hides it.
                if (progress < 15) {
                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (progress > 15) {
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(progress);
                    if (progress >= 90) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        findViewById(R.id.button_next).setOnClickListener(this);
        findViewById(R.id.button_previous).setOnClickListener(this);
        findViewById(R.id.button_open).setOnClickListener(this);
        findViewById(R.id.button_share).setOnClickListener(this);
        findViewById(R.id.button_transform_to_text).setOnClickListener(this);
    }

    /**
     * Looks up the comments fragment from the layout and, on phones, installs the header scroll
     * listener once layout has run. Returns the fragment, which may be null; showTalk checks for
     * that.
     */
    private TalkCommentsFragment attachCommentsFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final TalkCommentsFragment commentsFragment = (TalkCommentsFragment) fragmentManager
                .findFragmentById(R.id.comments_fragment);
        if (commentsContainer != null) {
            // Waiting for the views to be created before analyzing their structure
            commentsContainer.post(new Runnable() {

                @Override
                public void run() {
                    PostCommentFragment postCommentFragment = (PostCommentFragment) fragmentManager
                            .findFragmentById(R.id.post_comments_fragment);
                    TalkFragment talkFragment = (TalkFragment) fragmentManager
                            .findFragmentById(R.id.talk_fragment);
                    // Scroll listener
                    FragmentCommentsBinding2 frCommentBinding = commentsFragment.getBinding();
                    View divider = frCommentBinding.bottomDivider;
                    FrameLayout partialPostCommentLayout = postCommentFragment.getBinding().bottomContainer;
                    FrameLayout wholePostCommentLayout = postCommentFragment.getBinding().root;
                    RelativeLayout talkBottomView = talkFragment.getBinding().talkData.container;
                    // The first run builds the listener from the container, the talk's bottom
                    // view, the divider and both post-comment layouts, then hides the divider and
                    // pushes it down by the container height. Later runs, such as from onStart2 or
                    // a second showTalk, only recompute the heights.
                    if (commentsScrollListener == null) {
                        RecyclerView rvComments = frCommentBinding.commentsRecycler;
                        commentsScrollListener = new HeaderScrollListener(commentsContainer, talkBottomView,
                                divider, partialPostCommentLayout, wholePostCommentLayout, commentsFragment);
                        rvComments.addOnScrollListener(commentsScrollListener);
                        divider.setVisibility(View.GONE);
                        divider.setTranslationY(commentsContainer.getHeight());
                    } else {
                        commentsScrollListener.updateHeights();
                    }
                }
            });
        }
        return commentsFragment;
    }

    /**
     * Stores the talk, passes its comments on and, on the first call after a fresh creation, loads
     * its link. A null talk, or one with an empty link, only goes through the comments setup.
     */
    public void showTalk(TalkEntry talk) {
        this.talk = talk;

        TalkCommentsFragment commentsFragment = attachCommentsFragment();
        if (talk != null && commentsFragment != null && talk.getComments() != null) {
            // Comments reach the fragment only when the talk, the fragment and the comment list
            // are all non-null.
            commentsFragment.setPosition(talk.getComments());
        }

        // Load the link only once, when the activity was freshly created
        if (pendingAutoLoad && talk != null && !TextUtils.isEmpty(talk.getLink())) {
            // Cleared before anything else so that later calls, with the same talk or an updated
            // one, never reload the page.
            pendingAutoLoad = false;
            // The panel becomes draggable only once there is a page underneath it.
            binding.slidingPanel.setEnabled(true);
            // When opened for comments, the panel is expanded, the controls are hidden and the
            // link is parked in pendingUrl, so nothing loads until the panel moves or
            // createMenuExitAnimator runs. Otherwise the panel is collapsed, the controls are
            // shown and the page loads at once.
            if (getIntent().hasExtra("EXTRA_SHOW_COMMENTS")){
                webviewControls.setVisibility(View.GONE);
                binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                pendingUrl = talk.getLink();
            } else {
                webviewControls.setVisibility(View.VISIBLE);
                binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                binding.webView.loadUrl(talk.getLink());
            }

            // Analytics
            Analytics.logEvent("TALKS", "TALK_LINK", talk.getLink());
        }
    }

    /**
     * Runs attachCommentsFragment again; after the first setup this only updates the scroll
     * listener's heights.
     */
    public void onStart2() {
        attachCommentsFragment();
    }

    /**
     * Collapses the panel and loads any link still parked in pendingUrl. If the slide listener has
     * already used the link, only the collapse happens.
     */
    public void createMenuExitAnimator() {
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (pendingUrl != null) {
            binding.webView.loadUrl(pendingUrl);
            pendingUrl = null;
        }
    }

    @Override
    public void onBackPressed() {
        // While the panel is collapsed, back expands it instead of leaving, so a second back is
        // needed to finish the activity.
        if (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the reading-mode case assigns this; the other buttons leave it null and never load
        // it.
        String javascript = null;
        switch (v.getId()) {
            case R.id.button_next:
                binding.webView.goForward();
                break;
            case R.id.button_open:
                // Hands the WebView's current URL to an external opener, and does nothing while no
                // page has loaded.
                String url = binding.webView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    ShareIntents.openLink(this, url);
                }
                break;
            case R.id.button_share:
                // Sharing needs the talk from showTalk for its title, but takes the id from the
                // intent through getTalkId.
                if (talk != null) {
                    ShareIntents.shareTalk(this, talk.getTitle(), getTalkId(this));
                }
                break;
            case R.id.button_previous:
                binding.webView.goBack();
                break;
            case R.id.button_transform_to_text:
                // Picks one of four script variants. Tablets use a column width in em and phones a
                // percentage width; night mode uses light text and links on a dark background, and
                // day mode the reverse. The rest of each script is the same.
                boolean nightTheme = Application.getPreferences().isNightMode();
                if (DeviceInfo.isTablet(this)) {
                    if (nightTheme) {
                        javascript = "javascript:(function(){_readableOptions={'text_font':'quote(Palatino Linotype), Palatino, quote(Book Antigua), Georgia, serif','text_font_monospace':'quote(Courier New), Courier, monospace','text_font_header':'quote(Times New Roman), Times, serif','text_size':'18px','text_line_height':'1.5','box_width':'30em','color_text':'#F0F0F0','color_background':'#2D2D2D','color_links':'#99CCFF','text_align':'normal','base':'blueprint','custom_css':''};if(document.getElementsByTagName('body').length>0);else{return;}if(window.$readable){if(window.$readable.bookmarkletTimer){return;}}else{window.$readable={};}window.$readable.bookmarkletTimer=true;window.$readable.options=_readableOptions;if(window.$readable.bookmarkletClicked){window.$readable.bookmarkletClicked();return;}_readableScript=document.createElement('script');_readableScript.setAttribute('src','https://readable-static.tastefulwords.com/target.js?rand='+encodeURIComponent(Math.random()));document.getElementsByTagName('body')[0].appendChild(_readableScript);})()";
                    } else {
                        javascript = "javascript:(function(){_readableOptions={'text_font':'quote(Palatino Linotype), Palatino, quote(Book Antigua), Georgia, serif','text_font_monospace':'quote(Courier New), Courier, monospace','text_font_header':'quote(Times New Roman), Times, serif','text_size':'18px','text_line_height':'1.5','box_width':'30em','color_text':'#282828','color_background':'#F5F5F5','color_links':'#0000FF','text_align':'normal','base':'blueprint','custom_css':''};if(document.getElementsByTagName('body').length>0);else{return;}if(window.$readable){if(window.$readable.bookmarkletTimer){return;}}else{window.$readable={};}window.$readable.bookmarkletTimer=true;window.$readable.options=_readableOptions;if(window.$readable.bookmarkletClicked){window.$readable.bookmarkletClicked();return;}_readableScript=document.createElement('script');_readableScript.setAttribute('src','https://readable-static.tastefulwords.com/target.js?rand='+encodeURIComponent(Math.random()));document.getElementsByTagName('body')[0].appendChild(_readableScript);})()";
                    }
                } else {
                    if (nightTheme) {
                        javascript = "javascript:(function(){_readableOptions={'text_font':'quote(Palatino Linotype), Palatino, quote(Book Antigua), Georgia, serif','text_font_monospace':'quote(Courier New), Courier, monospace','text_font_header':'quote(Times New Roman), Times, serif','text_size':'18px','text_line_height':'1.5','box_width':'80%','color_text':'#F0F0F0','color_background':'#2D2D2D','color_links':'#99CCFF','text_align':'normal','base':'blueprint','custom_css':''};if(document.getElementsByTagName('body').length>0);else{return;}if(window.$readable){if(window.$readable.bookmarkletTimer){return;}}else{window.$readable={};}window.$readable.bookmarkletTimer=true;window.$readable.options=_readableOptions;if(window.$readable.bookmarkletClicked){window.$readable.bookmarkletClicked();return;}_readableScript=document.createElement('script');_readableScript.setAttribute('src','https://readable-static.tastefulwords.com/target.js?rand='+encodeURIComponent(Math.random()));document.getElementsByTagName('body')[0].appendChild(_readableScript);})()";
                    } else {
                        javascript = "javascript:(function(){_readableOptions={'text_font':'quote(Palatino Linotype), Palatino, quote(Book Antigua), Georgia, serif','text_font_monospace':'quote(Courier New), Courier, monospace','text_font_header':'quote(Times New Roman), Times, serif','text_size':'18px','text_line_height':'1.5','box_width':'80%','color_text':'#282828','color_background':'#F5F5F5','color_links':'#0000FF','text_align':'normal','base':'blueprint','custom_css':''};if(document.getElementsByTagName('body').length>0);else{return;}if(window.$readable){if(window.$readable.bookmarkletTimer){return;}}else{window.$readable={};}window.$readable.bookmarkletTimer=true;window.$readable.options=_readableOptions;if(window.$readable.bookmarkletClicked){window.$readable.bookmarkletClicked();return;}_readableScript=document.createElement('script');_readableScript.setAttribute('src','https://readable-static.tastefulwords.com/target.js?rand='+encodeURIComponent(Math.random()));document.getElementsByTagName('body')[0].appendChild(_readableScript);})()";
                    }
                }
                // Loading a javascript: URL runs the script in the current page. The script
                // returns early when the page has no body or an earlier injection is still
                // pending, and reuses a reader that is already loaded instead of adding it again.
                binding.webView.loadUrl(javascript);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set through data binding, so binding exposes the panel and the
        // WebView that every other method uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_talk);

        // Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Comment wiring applies only to phones. On tablets commentsContainer stays null and
        // attachCommentsFragment sets up no listener.
        if (!DeviceInfo.isTablet(this)) {
            commentsContainer = findViewById(R.id.talk_comments_container);

            FragmentManager fragmentManager = getSupportFragmentManager();
            TalkCommentsFragment commentsFragment = (TalkCommentsFragment) fragmentManager
                    .findFragmentById(R.id.comments_fragment);
            PostCommentFragment postCommentFragment = (PostCommentFragment) fragmentManager
                    .findFragmentById(R.id.post_comments_fragment);
            // The two fragments get references to each other. Both must be present in the phone
            // layout, because they are dereferenced without a check.
            commentsFragment.setPostFragment(postCommentFragment);
            postCommentFragment.setCommentsFragment(commentsFragment);

            // The same pixel offset pads the comments header and sets where the divider starts.
            int offset = getResources().getDimensionPixelSize(R.dimen.space_talks_comments_header_padding);
            commentsFragment.setHeaderPadding(offset);
            commentsFragment.getBinding().bottomDivider.setTranslationY(offset);
        }

        // True only on a fresh creation; after a restore, showTalk will not load the link by
        // itself.
        pendingAutoLoad = savedInstanceState == null;
        webviewControls = findViewById(R.id.talk_webview_controls);
        // The controls stay hidden until showTalk decides the initial panel state.
        webviewControls.setVisibility(View.GONE);
        getContainerView();
        runEnterAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics
        Analytics.logScreen("TALK");

        // Mark the talk's notifications as read
        new AsyncTask<Long, Void, Void>() {
            @Override
            protected Void doInBackground(Long... params) {
                ContentResolver resolver = getContentResolver();

                ContentValues values = new ContentValues();
                values.put("notification_read", true);
                // The id comes from getTalkId: EXTRA_TALK_ID, else the data URI's last path segment.
                String id = params[0].toString();
                String[] ids = new String[]{id};

                // Sets notification_read on every notification row whose
                // notification_talk_entry_id equals the id, passed as a string for the =?
                // placeholder. Running this on each resume only writes the same flag again.
                resolver.update(DataProvider.getNotificationUri(), values, "notification_talk_entry_id" +
                        "=?", ids);
                return null;
            }
        }.execute(getTalkId(this));
    }

}
