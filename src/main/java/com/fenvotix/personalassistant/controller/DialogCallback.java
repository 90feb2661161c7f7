/*
 * Lets a screen act after BaseActivity's one-button dialog, such as closing itself.
 */
package com.fenvotix.personalassistant.controller;

public interface DialogCallback {
    void onDismiss();
}
