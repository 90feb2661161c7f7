/*
 * BaseActivity's Yes/No dialog calls exactly one of these per button press.
 */
package com.fenvotix.personalassistant.controller;

public interface ConfirmCallBack {
    void yesClicked();

    void noClicked();
}
