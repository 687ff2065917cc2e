package com.elnedex.apphunt.app.ui.callback;

/**
 * Separates choosing a step from finishing the current one.
 */
public interface StepListener {

    void onStepSelected(int newStep);

    void onStepCompleted(int currentStep);
}
