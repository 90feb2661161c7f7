/*
 * Home screen with six category tiles. A tap on any tile opens ListingActivity with that tile's
 * CategoryType as the "type" extra, and the menu opens AboutActivity or SettingActivity.
 */
package com.fenvotix.personalassistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.util.CategoryType;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;

    RelativeLayout cat_cards, cat_documents, cat_pwd_mgr, cat_bank_detail, cat_notes, cat_business_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_1);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));

        cat_cards = (RelativeLayout) findViewById(R.id.cat_cards);
        cat_documents = (RelativeLayout) findViewById(R.id.cat_documents);
        cat_pwd_mgr = (RelativeLayout) findViewById(R.id.cat_pwd_mgr);
        cat_bank_detail = (RelativeLayout) findViewById(R.id.cat_bank_detail);
        cat_notes = (RelativeLayout) findViewById(R.id.cat_notes);
        cat_business_card = (RelativeLayout) findViewById(R.id.cat_business_card);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set again on each resume. Each tile is registered with this same
        // activity, so repeating it changes nothing.
        cat_cards.setOnClickListener(this);
        cat_documents.setOnClickListener(this);
        cat_pwd_mgr.setOnClickListener(this);
        cat_bank_detail.setOnClickListener(this);
        cat_notes.setOnClickListener(this);
        cat_business_card.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Only the six tiles have this listener, so exactly one branch sets the type before
        // ListingActivity is started.
        Intent intent = new Intent(MainActivity.this, ListingActivity.class);
        if (v == cat_cards) {
            intent.putExtra("type", CategoryType.Cards);
        } else if (v == cat_pwd_mgr) {
            intent.putExtra("type", CategoryType.PasswordManager);
        } else if (v == cat_documents) {
            intent.putExtra("type", CategoryType.Document);
        } else if (v == cat_bank_detail) {
            intent.putExtra("type", CategoryType.BankDetails);
        } else if (v == cat_notes) {
            intent.putExtra("type", CategoryType.SecretNotes);
        } else if (v == cat_business_card) {
            intent.putExtra("type", CategoryType.BusinessCard);
        }

        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu item other than about_us or setting leaves intent null, so no activity is started
        // and only the default handling runs.
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.about_us:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.setting:
                intent = new Intent(this, SettingActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
        return super.onOptionsItemSelected(item);
    }
}
