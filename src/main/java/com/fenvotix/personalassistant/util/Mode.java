/*
 * Sent as the "mode" extra; editors treat a missing one like NEW.
 */
package com.fenvotix.personalassistant.util;

/**
 * How an editor opens: NEW adds an entry, VIEW shows one read-only, EDIT replaces one.
 */
public enum Mode {
    NEW, VIEW, EDIT
}
