/*
 * Holds direct references to the views of an article detail screen (an app bar, a card, a
 * sliding-up panel with its content and panel containers, a toolbar and a web view) on top of
 * ViewDataBinding's binding machinery. As an abstract class it only stores the views a concrete
 * subclass hands in.
 */
package com.elnedex.apphunt.app.binding;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public abstract class ArticleDetailBinding extends android.databinding.ViewDataBinding {
  public final AppBarLayout appBarLayout;
  public final CardView cardView;
  public final SlidingUpPanelLayout slidingPanel;
  public final FrameLayout contentContainer;
  public final FrameLayout panelContainer;
  public final Toolbar toolbar;
  public final WebView webView;

  protected ArticleDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
      AppBarLayout appBarLayout, CardView cardView, SlidingUpPanelLayout slidingPanel,
      FrameLayout contentContainer, FrameLayout panelContainer, Toolbar toolbar, WebView webView) {
    // The base binding is set up with its root and local field count first. Then each of the seven
    // final view fields is assigned exactly once.
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.slidingPanel = slidingPanel;
    this.contentContainer = contentContainer;
    this.panelContainer = panelContainer;
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
