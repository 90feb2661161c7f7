/*
 * Fills the shared text layout's title with the app name, a line break and "Version " plus the
 * installed version name, under an "About Us" toolbar with an up arrow. The version comes from
 * this package's own PackageInfo, fetched with no flags.
 */
package com.fenvotix.personalassistant.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenvotix.personalassistant.R;

/**
 * Shows the app's name and its version name from the manifest.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("About Us");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On NameNotFoundException only the stack trace is printed, so the title keeps whatever
        // text the layout gave it.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.txt_title)).setText(getString(R.string.app_name) + "\nVersion " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
