/*
 * Contract for objects that can supply a text label through getLabel.
 */
package com.elnedex.apphunt.app.ui2;

public interface Labeled {
    String getLabel();
}
