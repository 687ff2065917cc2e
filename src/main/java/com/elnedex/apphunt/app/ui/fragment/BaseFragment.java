/*
 * Ties each fragment's lifecycle to the shared RequestManager singleton, with the fragment itself
 * as the key: creation, pause, resume and destroy each call a manager method. The progress helpers
 * pass through to the hosting BaseActivity.
 */
package com.elnedex.apphunt.app.ui.fragment;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elnedex.apphunt.app.request.RequestManager;
import com.elnedex.apphunt.app.ui.activity.BaseActivity;
import com.elnedex.apphunt.app.ui2.Labeled;

public class BaseFragment extends Fragment implements Labeled {

    /**
     * Casts the host to BaseActivity. This throws ClassCastException under any other host and
     * NullPointerException once the fragment is detached.
     */
    public void showDrawer() {
        ((BaseActivity) getActivity()).showDefaultProgress();
    }

    public void hideDrawer() {
        ((BaseActivity) getActivity()).dismissProgress();
    }

    @Override
    public String getLabel() {
        // The label is the runtime class's fully qualified name, so each subclass gets a distinct
        // label without overriding.
        return getClass().getName();
    }

    public AnimatorSet createEnterAnimator(){
        return null;
    }

    public AnimatorSet createExitAnimator(){
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first creation and a restore from saved state call different manager methods, both
        // keyed by this fragment.
        if(savedInstanceState == null) {
            RequestManager.getInstance().removeKey(this);
        }else{
            RequestManager.getInstance().onStop(this);
        }
    }

    @Override
    public void onDestroy() {
        RequestManager.getInstance().onStart(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        RequestManager.getInstance().cancelAll(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        RequestManager.getInstance().resumeAll(this);
    }

}
