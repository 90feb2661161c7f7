/*
 * Shows the shared text layout under a "Setting" toolbar with an up arrow; unlike the category
 * screens it calls no setToolbar, so the toolbar keeps the layout's colour.
 */
package com.fenvotix.personalassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.fenvotix.personalassistant.R;

/**
 * The Setting screen; the app reads no setting yet, so it holds none.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
