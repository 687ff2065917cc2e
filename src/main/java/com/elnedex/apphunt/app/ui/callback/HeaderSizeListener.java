package com.elnedex.apphunt.app.ui.callback;

/**
 * Reports the height in pixels of each header part, plus the header's visibility.
 */
public interface HeaderSizeListener {

    void onTitleHeightChanged(int heightPx);

    void onSubtitleHeightChanged(int heightPx);

    void onActionHeightChanged(int heightPx);

    void onFooterHeightChanged(int heightPx);

    void onVisibilityChanged(int visibility);
}
