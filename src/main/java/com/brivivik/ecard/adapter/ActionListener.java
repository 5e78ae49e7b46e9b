/*
 * Declares a single callback, onAction, that takes no arguments and returns nothing.
 */
package com.brivivik.ecard.adapter;

public interface ActionListener {
    void onAction();

}
