/*
 * Reads a BusinessCardModel from the "model" extra and writes its title into the text layout's
 * title view, under a "Business Card" toolbar in the business-card colour; the screen has no
 * fields and no save menu.
 */
package com.fenvotix.personalassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.model.BusinessCardModel;
import com.fenvotix.personalassistant.util.CategoryType;

/**
 * Shows a stored business card, read-only; adding them is still under development.
 */
public class BusinessCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Business Card");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbar(CategoryType.BusinessCard, toolbar);

        // The caller must pass the model: a missing extra gives null, and getTitle then throws.
        BusinessCardModel model = (BusinessCardModel) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.txt_title)).setText(model.getTitle());
    }
}
