/*
 * Shows, creates or edits a document entry, which is a title plus a list of image files, with the
 * branch picked in onCreate by the "mode" extra. In VIEW and EDIT the serialized DocumentModel
 * extra fills list with one File per stored path, while NEW starts with an empty list. Images
 * picked through ImagePicker come back in onActivityResult and are appended to list, and
 * onSelectedImageRemove drops entries from it; after each change the adapter is rebuilt or told
 * about it. save copies every listed file into app storage, turns a fresh DocumentModel into JSON
 * with Gson and stores it in Database under CategoryType.Document.
 */
package com.fenvotix.personalassistant.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.adapter.DocumentAdapter;
import com.fenvotix.personalassistant.controller.DialogCallback;
import com.fenvotix.personalassistant.database.Database;
import com.fenvotix.personalassistant.model.DocumentModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.fenvotix.personalassistant.util.SpacesItemDecoration;
import com.fenvotix.personalassistant.util.Utils;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class DocumentActivity extends BaseActivity {

    RecyclerView recyclerView;
    DocumentAdapter adapter;
    /**
     * Files shown in the grid and copied by save. Every adapter built here gets this same list
     * instance, and onSelectedImageRemove and onActivityResult change it in place.
     */
    ArrayList<File> list;
    /**
     * Read once in onCreate. The adapter is only built for VIEW, NEW or EDIT, so callers must pass
     * one of these as "mode".
     */
    Mode mode;
    /**
     * Set only in VIEW and EDIT. In EDIT, save uses its id to delete the record being replaced.
     */
    DocumentModel selectedModel;
    EditText ed_title;

    /**
     * Request code for the plain gallery intent started by openGallery.
     */
    private final int SELECT_PHOTO = 101;

    /**
     * Replaced by each picker result in onActivityResult and handed back to the picker by
     * pickImage.
     */
    ArrayList<Image> images = new ArrayList<>();
    final int REQUEST_CODE_PICKER = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        int mNoOfColumns = Utils.calculateNoOfColumns(getApplicationContext());
        recyclerView.setLayoutManager(new GridLayoutManager(this, mNoOfColumns));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Document");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setToolbar(CategoryType.Document, toolbar);

        ed_title = (EditText) findViewById(R.id.ed_title);


        recyclerView.addItemDecoration(new SpacesItemDecoration(16));

        mode = (Mode) getIntent().getSerializableExtra("mode");
        // VIEW is read-only: the header is turned off, the title cannot be typed into, and
        // onCreateOptionsMenu adds no save item.
        if (mode == Mode.VIEW) {
            selectedModel = (DocumentModel) getIntent().getSerializableExtra("model");
            list = new ArrayList<>();


            ArrayList<String> filePath = selectedModel.getFilePath();
            for (String path : filePath) {
                list.add(new File(path));
            }

            adapter = new DocumentAdapter(this, list);
            adapter.isHeaderView(false);
            ed_title.setText(selectedModel.getTitle());
            // With a null key listener the EditText still shows the title but accepts no typed
            // input.
            ed_title.setKeyListener(null);
        } else if (mode == Mode.NEW) {
            list = new ArrayList<>();
            adapter = new DocumentAdapter(this, list);
            // NEW and EDIT turn the adapter header on; VIEW turns it off.
            adapter.isHeaderView(true);
        } else if (mode == Mode.EDIT) {
            selectedModel = (DocumentModel) getIntent().getSerializableExtra("model");
            list = new ArrayList<>();

            ArrayList<String> filePath = selectedModel.getFilePath();
            for (String path : filePath) {
                list.add(new File(path));
            }

            adapter = new DocumentAdapter(this, list);
            adapter.isHeaderView(true);
            ed_title.setText(selectedModel.getTitle());
            // Puts the cursor after the last character of the loaded title.
            ed_title.setSelection(selectedModel.getTitle().length());
        }
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the file at the given index of list and passes the list back to the adapter. An
     * index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void onSelectedImageRemove(int position) {
        list.remove(position);
        adapter.setDataChange(list);
    }

    /**
     * Opens the system picker for any image type under SELECT_PHOTO.
     */
    public void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, SELECT_PHOTO);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item is only added outside VIEW, so a viewed entry cannot be saved from the
        // menu.
        if (mode != Mode.VIEW)
            getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.save:
                save();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The progress dialog is built before the title check but is only shown once the title is
     * known to be non-empty.
     */
    public void save() {
        hideKeyboard();
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The title is trimmed first, so a title of only spaces counts as empty: a snackbar is
        // shown and nothing is stored.
        if (ed_title.getText().toString().trim().isEmpty()) {
            showSnackBar(getString(R.string.title_field_is_empty));
        } else {
            dialog.show();

            DocumentModel model = new DocumentModel();
            // A new id is taken from the clock on every save, so an edited entry is stored under a
            // new id, not the id it had before.
            model.setId(String.valueOf(System.currentTimeMillis()));
            model.setTitle(ed_title.getText().toString().trim());

            ArrayList<String> filePath = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Every file is copied on each save, including files that already came from an
                // earlier save. The copy's absolute path is what gets stored; a failed copy is left out.
                String fName = writeFileToInternalStorage(list.get(i).getAbsolutePath());
                Log.e("Path", getFilesDir().getAbsolutePath() + "/" + fName);
                if (fName != null)
                    filePath.add(fName);
            }
            model.setFilePath(filePath);

            // Gson builds the JSON string from the model's fields, and it is parsed into a
            // JSONObject for Database.addData.
            Gson gson = new Gson();
            String jsonObject = gson.toJson(model);
            Log.e("JsonObject", jsonObject);
            try {
                Database database = new Database(this);
                if (mode == Mode.NEW) {
                    database.addData(CategoryType.Document, new JSONObject(jsonObject));
                    dialog.hide();
                    showDefaultDialog(getString(R.string.entry_added_successfully), new DialogCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                } else if (mode == Mode.EDIT) {
                    // The old record is deleted by its id first. The new one is added only if
                    // delete reports success; otherwise the dialog is hidden and an error snackbar
                    // is shown.
                    boolean status = database.delete(CategoryType.Document, selectedModel.getId());
                    if (status) {

                        database.addData(CategoryType.Document, new JSONObject(jsonObject));
                        dialog.hide();
                        showDefaultDialog(getString(R.string.entry_updated_successfully), new DialogCallback() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
                    } else {
                        dialog.hide();
                        showSnackBar(getString(R.string.something_went_wrong));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies outputImage to filesDir/personal_assist/<millis>.png and returns the copy's absolute
     * path. The bytes are copied unchanged whatever the source format; null is returned when the
     * copy fails, and a partial copy is deleted.
     */
    public String writeFileToInternalStorage(String outputImage) {
        long millis = System.currentTimeMillis();
        File file = new File(getFilesDir().getAbsolutePath() + "/personal_assist/", millis + ".png");
        // Copies made within one millisecond take the next free name instead of overwriting.
        while (file.exists()) {
            file = new File(file.getParentFile(), ++millis + ".png");
        }
        // Creates the personal_assist folder under filesDir if it does not exist yet.
        file.getParentFile().mkdirs();
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(outputImage));
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] bufffer = new byte[512];
            int bufferSize;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read, up to 512.
            while ((bufferSize = fileInputStream.read(bufffer)) > 0) {
                fileOutputStream.write(bufffer, 0, bufferSize);
            }
            fileInputStream.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Opens the multi-select picker for up to 10 images, with a camera option. The result comes
     * back to onActivityResult under REQUEST_CODE_PICKER.
     */
    public void pickImage() {
        ImagePicker.create(DocumentActivity.this)
                .returnAfterFirst(false) // set whether pick or camera action should return immediate result or not
                .folderMode(true) // set folder mode
                .folderTitle("Folder") // folder selection title
                .limit(10) // max images can be selected
                .multi()
                .imageTitle("Tap to select") // image selection title
                .showCamera(true) // show camera or not
                .imageDirectory("Camera")   // directory name for captured image
                .origin(images) // original selected images, used in multi mode
                .start(REQUEST_CODE_PICKER); // start image picker activity with request code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results from the picker that carry data are handled; anything else leaves list
        // unchanged.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == Activity.RESULT_OK && data != null) {

            images = (ArrayList<Image>) ImagePicker.getImages(data);

            try {
                for (int i = 0; i < images.size(); i++) {
                    // Picked files are appended to list, so files already loaded in EDIT mode are
                    // kept. images is kept for the next picker call, which hands the earlier picks
                    // back with the new ones, so a file already listed is not added again.
                    File file = new File(images.get(i).getPath());
                    if (!list.contains(file))
                        list.add(file);
                }

                // The adapter is rebuilt over the same list with the header on and set on the grid
                // again.
                adapter = new DocumentAdapter(this, list);
                adapter.isHeaderView(true);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
