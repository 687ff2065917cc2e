/*
 * Inflates the FragmentAppsTopPastNoMoreBinding layout and returns its root view.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.apphunt.app.binding.FragmentAppsTopPastNoMoreBinding;

public class ContainerFragment extends BaseFragment {

    /* ***************** Lifecycle *****************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        FragmentAppsTopPastNoMoreBinding binding = FragmentAppsTopPastNoMoreBinding.inflate(inflater, container, false);
        // Inflate the layout for this fragment
        return binding.getRoot();
    }
}
