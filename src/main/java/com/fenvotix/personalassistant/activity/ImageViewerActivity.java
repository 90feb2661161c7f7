/*
 * Builds a File from the "FILE_NAME" extra and lets Picasso load it into the single ImageView,
 * under a "Document" toolbar in the document colour.
 */
package com.fenvotix.personalassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.util.CategoryType;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows the image file whose path comes in the "FILE_NAME" extra.
 */
public class ImageViewerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Document");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setToolbar(CategoryType.Document, toolbar);

        // The extra is required, since new File(null) throws. Picasso decodes off the main thread,
        // so the image appears after onCreate returns.
        File file = new File(getIntent().getStringExtra("FILE_NAME"));
        Picasso.with(this).load(file).into((ImageView) findViewById(R.id.imageView));
    }
}
