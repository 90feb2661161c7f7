/*
 * Lets the user create, view or edit a secret note made of a title and a description. The "mode"
 * intent extra decides the flow. VIEW and EDIT prefill both fields from a SecretNoteModel in the
 * "model" extra, and VIEW also blocks typing and hides the save item. save() builds a new model
 * with a timestamp id and converts it to JSON through Gson and JSONObject. It stores the result in
 * Database under SecretNotes, deleting the old id first when editing, and the screen finishes
 * after the confirmation dialog is dismissed.
 */
package com.fenvotix.personalassistant.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.controller.DialogCallback;
import com.fenvotix.personalassistant.database.Database;
import com.fenvotix.personalassistant.model.SecretNoteModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SecretNoteActivity extends BaseActivity {
    EditText ed_title,ed_desc;
    Mode mode;
    /**
     * Null in NEW mode; only read on the EDIT path of save().
     */
    SecretNoteModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_note);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Secret Note");

        setToolbar(CategoryType.SecretNotes,toolbar);

        ed_title=(EditText)findViewById(R.id.ed_title);
        ed_desc=(EditText)findViewById(R.id.ed_desc);

        // A missing extra yields null, which leaves the fields empty and makes save() write
        // nothing.
        mode=(Mode) getIntent().getSerializableExtra("mode");

        if (mode==Mode.VIEW || mode==Mode.EDIT){
            selectedModel=(SecretNoteModel)getIntent().getSerializableExtra("model");
            ed_title.setText(selectedModel.getTitle());
            ed_desc.setText(selectedModel.getDescription());

            if (mode==Mode.VIEW) {
                // Dropping the key listeners makes both fields non-editable while keeping their
                // text shown.
                ed_desc.setKeyListener(null);
                ed_title.setKeyListener(null);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // With no save item in VIEW mode, save() cannot be reached from a read-only note.
        if (mode!= Mode.VIEW){
            getMenuInflater().inflate(R.menu.save_menu,menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                break;
            case R.id.save:
                save();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        hideKeyboard();
        // The title is the only required field; an empty description is allowed.
        if (ed_title.getText().toString().trim().isEmpty()) {
            showSnackBar(getString(R.string.empty_field));
        } else {

            SecretNoteModel model=new SecretNoteModel();
            // The id is the current time in milliseconds as text, so an edited note is stored
            // under a new id.
            model.setId(String.valueOf(System.currentTimeMillis()));
            model.setTitle(ed_title.getText().toString().trim());
            model.setDescription(ed_desc.getText().toString().trim());


            Gson gson=new Gson();
            // Gson output is reparsed because Database.addData expects a JSONObject.
            String jsonObject=gson.toJson(model);

            Database database=new Database(SecretNoteActivity.this);
            try {
                JSONObject object=new JSONObject(jsonObject);

                if (mode==Mode.NEW){
                    database.addData(CategoryType.SecretNotes,object);
                    showDefaultDialog(getString(R.string.entry_added_successfully), new DialogCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });

                }else if (mode==Mode.EDIT){

                    // Editing removes the old entry by its original id and then adds the rebuilt
                    // object, replacing the note.
                    database.delete(CategoryType.SecretNotes,selectedModel.getId());
                    database.addData(CategoryType.SecretNotes,object);
                    showDefaultDialog(getString(R.string.entry_updated_successfully), new DialogCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }


            } catch (JSONException e) {
                // On a JSON error nothing is stored, no dialog is shown, and the screen stays
                // open.
                e.printStackTrace();
            }
        }
    }
}
