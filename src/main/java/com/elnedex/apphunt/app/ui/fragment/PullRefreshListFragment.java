/*
 * Adds pull-to-refresh to the paged list and, where supported, a circular reveal during refresh.
 * On Lollipop and later, with a reveal view in the layout, refresh() plays the reveal and starts
 * the base refresh when the animation begins. Otherwise it calls the base refresh at once. A pull
 * gesture clears the spinner after a fixed delay and runs the same refresh.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.binding.FragmentListItemsRefreshBinding;
import com.elnedex.apphunt.app.loader.PageRequest;
import com.elnedex.apphunt.app.ui.animation.ViewAnimator;
import com.elnedex.apphunt.app.ui.view.PullRefreshLayout;

/**
 * Base fragment to use when implementing a list that is refreshable
 */
public abstract class PullRefreshListFragment<O, Q extends PageRequest>
        extends PagedListFragment<O, Q>
        implements PullRefreshLayout.OnRefreshListener {

    /**
     * Null when the layout has no reveal view, and refresh then skips the animation.
     */
    private View revealView;
    private PullRefreshLayout refreshLayout;

    /**
     * Centres the reveal horizontally, at a fixed dimension from the top. The radius of height
     * plus width is at least the diagonal, so the circle covers the whole view. For a 400 by 300
     * view the radius is 700 against a 500 diagonal.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startReveal() {
        revealView.setVisibility(View.VISIBLE);
        final int cx = (revealView.getLeft() + revealView.getRight()) / 2;
        final int cy = getResources().getDimensionPixelSize(R.dimen.space_press);
        final int finalRadius = revealView.getHeight() + revealView.getWidth();
        // The position and radius are read before posting. The animator is built and started on a
        // later pass of the UI loop.
        revealView.post(new Runnable() {
            @Override
            public void run() {
                Animator anim = ViewAnimationUtils.createCircularReveal(revealView, cx,
                        cy, 0, finalRadius);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        revealView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Restores alpha, so the next reveal starts opaque.
                                revealView.setAlpha(1);
                                revealView.setVisibility(View.GONE);
                            }
                        }).setStartDelay(100).start();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Calls the base refresh directly, since calling this class's refresh
                        // would start another reveal.
                        PullRefreshListFragment.super.refresh();
                        revealView.setVisibility(View.VISIBLE);
                    }
                });
                anim.start();
                ViewAnimator.backgroundColor(revealView, R.attr.apphunt_reveal_primary,
                        R.attr.apphunt_background, anim.getDuration(), 50).start();
            }
        });
        // Stays INVISIBLE until the posted animation starts and sets it VISIBLE.
        revealView.setVisibility(View.INVISIBLE);
    }

    public void setRefreshEnabled(boolean enabled) {
        // Needs onViewCreated to have run first, since that is where refreshLayout is set.
        refreshLayout.setEnabled(enabled);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed after the medium animation time, whether or not the reload has
        // finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentListItemsRefreshBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        revealView = view.findViewById(R.id.reveal_view);
    }

    @Override
    public void refresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                revealView != null) {
            startReveal();
        } else {
            super.refresh();
        }
    }

}
