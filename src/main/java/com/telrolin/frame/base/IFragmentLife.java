package com.telrolin.frame.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Receives the lifecycle of an EvaFragment (see EvaFragment.getFragmentLife); every hook does
 * nothing until overridden.
 */
public class IFragmentLife {
    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onCreateView(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onVisable() {
    }

    public void onHide() {
    }
}
