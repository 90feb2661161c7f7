/*
 * Checks that each of the six home tiles starts ListingActivity with its own CategoryType under
 * "type". Also checks that the About and Setting menu items start their screens.
 */
package com.fenvotix.personalassistant.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.fenvotix.personalassistant.AppTest;
import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.util.CategoryType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class MainActivityTest extends AppTest {

    @Test
    public void eachTileOpensTheListOfItsCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Personal Assistant", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());

        // Two parallel arrays: tiles[i] must open the list for types[i], so their orders must
        // match.
        int[] tiles = {R.id.cat_cards, R.id.cat_documents, R.id.cat_pwd_mgr, R.id.cat_bank_detail, R.id.cat_notes, R.id.cat_business_card};
        CategoryType[] types = {CategoryType.Cards, CategoryType.Document, CategoryType.PasswordManager,
                CategoryType.BankDetails, CategoryType.SecretNotes, CategoryType.BusinessCard};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            Intent intent = next(activity);
            assertEquals(ListingActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getSerializableExtra("type"));
        }
    }

    @Test
    public void menuOpensAboutAndSetting() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // onOptionsItemSelected is called directly with a RoboMenuItem carrying the id, so no menu
        // needs to be shown.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.about_us));
        assertEquals(AboutActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.setting));
        assertEquals(SettingActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
