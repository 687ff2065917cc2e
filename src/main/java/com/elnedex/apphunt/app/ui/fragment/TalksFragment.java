/*
 * Inflates the layout through TalksPastNoMoreFragmentBinding and returns its root view, adding
 * nothing else to BaseFragment.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.binding.TalksPastNoMoreFragmentBinding;

public class TalksFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return TalksPastNoMoreFragmentBinding.inflate(inflater, container, false).getRoot();
    }
}
