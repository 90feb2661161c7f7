/*
 * Checks Database, which keeps a JSON array per CategoryType. addData appends to the array,
 * getCategoryList returns the entries in the order they were added, and delete removes one entry
 * by its "id" within one category. delete returns true only when an entry was removed.
 */
package com.fenvotix.personalassistant.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvotix.personalassistant.util.CategoryType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Database takes an Android Context, so the Robolectric runner supplies the application.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void categoriesAreKeptApartInTheOrderAdded() throws Exception {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addData(CategoryType.Cards, new JSONObject("{\"id\":\"1\",\"title\":\"Visa\"}"));
        // The same id "1" is used in another category, so ids need only be unique within a
        // category.
        database.addData(CategoryType.BankDetails, new JSONObject("{\"id\":\"1\",\"title\":\"Savings\"}"));
        database.addData(CategoryType.Cards, new JSONObject("{\"id\":\"2\",\"title\":\"Amex\"}"));

        JSONArray cards = database.getCategoryList(CategoryType.Cards);
        assertEquals(2, cards.length());
        assertEquals("Visa", cards.getJSONObject(0).getString("title"));
        assertEquals("Amex", cards.getJSONObject(1).getString("title"));

        // Deleting Cards id "1" returns true and leaves BankDetails id "1" in place.
        assertTrue(database.delete(CategoryType.Cards, "1"));
        assertEquals(1, database.getCategoryList(CategoryType.Cards).length());
        assertEquals(1, database.getCategoryList(CategoryType.BankDetails).length());
    }

    @Test
    public void deletingAnUnknownIdReturnsFalse() throws Exception {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addData(CategoryType.Cards, new JSONObject("{\"id\":\"1\",\"title\":\"Visa\"}"));
        assertFalse(database.delete(CategoryType.Cards, "2"));
        // Id "1" exists only under Cards, so deleting it under SecretNotes finds nothing and
        // returns false.
        assertFalse(database.delete(CategoryType.SecretNotes, "1"));
        assertEquals(1, database.getCategoryList(CategoryType.Cards).length());
    }
}
