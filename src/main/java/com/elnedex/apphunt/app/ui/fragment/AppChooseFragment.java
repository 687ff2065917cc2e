/*
 * Shows installed apps in a grid so the user can pick one to share, below a header row whose
 * button shares a submitted APK URL. onCreate builds the adapter, the installed-apps loader and an
 * installs observer, and starts an InstallsShareSyncTask. onResume loads the apps only while the
 * adapter holds no more than its header row, and registers the observer until onPause. onSuccess
 * hands the result to the adapter and fades out the progress bar. onViewCreated sets up the
 * RecyclerView, swaps in a wider grid once the width is known, and gives added rows a slide-up
 * animation. Picking an app or tapping the share button opens ShareApplicationActivity.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.Analytics;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.binding.ItemLocalAppBinding;
import com.elnedex.apphunt.app.binding.FragmentChooseAppBinding;
import com.elnedex.apphunt.app.loader.InstalledAppsLoader;
import com.elnedex.apphunt.app.loader.InstallsShareSyncTask;
import com.elnedex.apphunt.app.provider.InstallsProvider;
import com.elnedex.apphunt.app.request.ResultCallback;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui.activity.ShareApplicationActivity;
import com.elnedex.apphunt.app.ui.adapter.ApkUrlHeaderAdapter;
import com.elnedex.apphunt.app.ui.callback.SelectionListener;
import com.elnedex.apphunt.app.ui.decoration.SpacingDecoration;
import com.elnedex.apphunt.app.ui.viewholder.CompactAppViewHolder;

import java.util.List;

/**
 * Serves as selection listener and click listener for the adapter, and as result callback for the
 * installed-apps loader, whose criteria are a PackageManager with a day count.
 */
public class AppChooseFragment extends BaseFragment implements SelectionListener,
        View.OnClickListener,
        ResultCallback<AppChooseFragment, Pair<PackageManager, Integer>, List<ApplicationInfo>> {

    private RecyclerView recyclerView;

    /**
     * loadApps calls execute on this loader only when canExecute returns true.
     */
    private InstalledAppsLoader<AppChooseFragment> appLoader;

    /**
     * Position 0 is a full-width header, so an item count of 1 means no apps are listed.
     */
    private ApkUrlHeaderAdapter appsAdapter;

    private ProgressBar progressBar;

    private TextView emptyView;

    /**
     * Registered for the user-app installs URI in onResume and unregistered in onPause.
     */
    private ContentObserver installsObserver;

    @Override
    public void onSelectionChanged(int selectedPosition) {
        // The adapter position is used to look up the bound holder, which supplies both the entry
        // and the views handed to the launch call.
        final CompactAppViewHolder viewHolder =
                (CompactAppViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        final ApplicationEntry entry = viewHolder.getEntry();
        final ItemLocalAppBinding binding = viewHolder.getBinding();
        // The application id goes with the holder's icon and title views, so the next screen can
        // build its transitions from them.
        ShareApplicationActivity.launchWithTransitions(
                (BaseActivity) getActivity(),
                entry.getApplicationId(),
                binding.icon,
                binding.title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_share_apk:
                // Shares the URL held by the header adapter instead of an installed app.
                ShareApplicationActivity.launch(
                        (BaseActivity) getActivity(),
                        appsAdapter.getSubmittedUrl());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is passed twice, once as selection listener and once as click listener.
        appsAdapter = new ApkUrlHeaderAdapter(getResources(), this, this);
        appLoader = new InstalledAppsLoader<>(this);
        // A Handler created in onCreate uses the main looper, so observer callbacks arrive on the
        // UI thread.
        installsObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
            }
        };
        // Runs on every creation, apart from the installed-apps load.
        new InstallsShareSyncTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentChooseAppBinding.inflate(inflater, container, false).getRoot();
    }

    /**
     * Loader failures are reported through the hosting BaseActivity's error snackbar.
     */
    @Override
    public void onError(AppChooseFragment o,
                        Pair<PackageManager, Integer> criteria,
                        Exception ex) {
        ((BaseActivity) o.getActivity()).showErrorSnackbar(ex);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the registration in onResume, so the observer is only active while the fragment
        // is resumed.
        getContext().getContentResolver().unregisterContentObserver(installsObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen("CHOOSE_APP");
        // A count of 1 means only the header is present. After an empty result every resume
        // reloads, while after 5 items no reload happens.
        if (appsAdapter.getItemCount() <= 1) {
            loadApps();
        }
        // With notifyForDescendants false, only changes to this exact URI are reported.
        getContext().getContentResolver().registerContentObserver(
                InstallsProvider.getUserAppUri(),
                false,
                installsObserver);
    }

    @Override
    public void onSuccess(final AppChooseFragment o,
                          Pair<PackageManager, Integer> criteria,
                          List<ApplicationInfo> result) {
        // Fades the bar to alpha 0 and then sets it GONE so it stops taking layout space.
        o.progressBar.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                o.progressBar.setVisibility(View.GONE);
            }
        }).start();
        o.appsAdapter.setApps(result);
        o.appsAdapter.notifyDataSetChanged();
        // A count of exactly 1 after setApps means only the header is left, so the empty message
        // is shown.
        if (o.appsAdapter.getItemCount() == 1) {
            o.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(final View parent, Bundle savedState) {
        super.onViewCreated(parent, savedState);

        recyclerView = (RecyclerView) parent.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Layout Manager
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Starts with two columns. The runnable posted below may replace this manager once the
        // view has a measured width.
        recyclerView.setLayoutManager(mLayoutManager);

        // Adapter
        recyclerView.setAdapter(appsAdapter);

        // Item spacing
        final int spacing = Math.round(getResources().getDimension(R.dimen.space_8dp));
        // The 8dp dimension is rounded to whole pixels for the decoration.
        recyclerView.addItemDecoration(new SpacingDecoration(spacing));

        // Item animator
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            // Each added row starts transparent and shifted down to the bottom edge of the list,
            // then moves to 0 and fades to opaque over getAddDuration().
            @Override
            public boolean animateAdd(final RecyclerView.ViewHolder holder) {
                // Ends any animation still running on this holder so the new start values are not
                // mixed with an earlier one.
                endAnimation(holder);
                final ViewPropertyAnimatorListener innerAnimatorListener = new ViewPropertyAnimatorListener() {
                    // Example: list height 1200 px and decorated top 300 px give a 900 px start
                    // offset, so the row rises from the bottom edge.
                    private int remainingHeight(RecyclerView.ViewHolder holder) {
                        final int decoratedTop = recyclerView.getLayoutManager()
                                .getDecoratedTop(holder.itemView);
                        return recyclerView.getHeight() - decoratedTop;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        // A cancelled add leaves the row at its final place and fully visible,
                        // never stuck hidden or offset.
                        ViewCompat.setTranslationY(view, 0.0f);
                        ViewCompat.setAlpha(view, 1.0f);
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Reports the add as finished so the animator's bookkeeping for this
                        // holder completes.
                        dispatchAddFinished(holder);
                    }

                    @Override
                    public void onAnimationStart(View view) {
                        // Start values are applied when the animation starts, right before it
                        // moves toward translation 0 and alpha 1.
                        ViewCompat.setAlpha(view, 0.0f);
                        ViewCompat.setTranslationY(view, (float) remainingHeight(holder));
                    }
                };
                ViewCompat.animate(holder.itemView)
                        .translationY(0.0f)
                        .alpha(1.0f)
                        .setDuration(getAddDuration())
                        .setListener(innerAnimatorListener)
                        .start();
                // Returning true reports that this holder's add is animated.
                return true;
            }
        });

        // Views
        progressBar = (ProgressBar) parent.findViewById(R.id.center_progressbar);
        emptyView = (TextView) parent.findViewById(R.id.empty_view);

        // Data for views
        final int daysNumber = getResources().getInteger(R.integer.application_last_update_days);
        // The message includes the same configured day count that loadApps passes to the loader.
        emptyView.setText(getString(R.string.empty_choose_app, daysNumber));

        emptyView.setVisibility(View.GONE);

        // Posting runs after layout, so parent.getWidth() holds a measured value.
        parent.post(new Runnable() {
            @Override
            public void run() {
                // Skipped when the fragment was detached before the runnable ran, because
                // getResources and getActivity need an attached fragment.
                if (isAdded()) {
                    final float itemContainerWidth = getResources().getDimension(
                            R.dimen.item_local_app_container_width);
                    final float width = parent.getWidth();
                    // The cast truncates. Width 1080 px with 320 px items gives 3 columns. Width
                    // 600 px gives 1, which keeps the two-column grid.
                    final int spanCount = (int) (width / itemContainerWidth);
                    if (spanCount > 1) {
                        final GridLayoutManager mNewLayoutManager = new GridLayoutManager(
                                getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
                        mNewLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanIndex(int position, int spanCount) {
                                // The header is shifted out of the count, so item 1 lands in
                                // column 0. With 3 columns, position 4 gives (4 - 1) % 3 = 0.
                                return position == 0 ? 0 : (position - 1) % spanCount;
                            }

                            @Override
                            public int getSpanSize(int position) {
                                // The header spans every column and each app takes one.
                                return position == 0 ? spanCount : 1;
                            }
                        });
                        recyclerView.setLayoutManager(mNewLayoutManager);
                    }
                }
            }
        });
        // The tutorial overlay is shown only while the preference for this key reports it as not
        // shown.
        if (!com.elnedex.apphunt.app.prefs.TutorialPreferences.isShown(getActivity(), "apphunt.tutorial.choose_app")) {
            parent.findViewById(R.id.tutorial_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the criteria from the PackageManager and the configured day count, and runs the
     * loader with this fragment as the callback.
     */
    private void loadApps() {
        if (appLoader.canExecute()) {
            // Initial load
            final int daysNumber = getResources().getInteger(R.integer.application_last_update_days);
            final PackageManager packageManager = getActivity().getPackageManager();
            appLoader.execute(
                    new Pair<>(packageManager, daysNumber),
                    this
            );
        }
    }
}
