/*
 * Constant names are stored in the database, so renaming one orphans its rows.
 */
package com.fenvotix.personalassistant.util;

/**
 * The six kinds of entries; each is stored, listed and edited apart.
 */
public enum CategoryType {
    Cards, PasswordManager, Document, BankDetails, SecretNotes, BusinessCard
}
