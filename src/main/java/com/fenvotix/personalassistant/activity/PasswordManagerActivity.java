/*
 * Lets the user create, view or edit a single password entry. onCreate reads the "mode" extra. In
 * VIEW or EDIT mode it also reads a PasswordModel from the "model" extra and copies it into the
 * five fields. The save action builds a fresh model from the fields and converts it to JSON
 * through Gson and JSONObject. It then writes that object to Database under the PasswordManager
 * category. In EDIT mode the old entry is deleted first, and after a save the screen closes once
 * the confirmation dialog is dismissed.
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
import com.fenvotix.personalassistant.model.PasswordModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordManagerActivity extends BaseActivity{
    EditText ed_title,ed_email,ed_user,ed_password,ed_remark;
    Mode mode;
    /**
     * Only assigned in VIEW or EDIT mode, so it stays null for NEW; save() reads it only on the
     * EDIT path.
     */
    PasswordModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manager);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Password");

        setToolbar(CategoryType.PasswordManager,toolbar);

        ed_title=(EditText)findViewById(R.id.ed_title);
        ed_email =(EditText)findViewById(R.id.ed_email);
        ed_user=(EditText)findViewById(R.id.ed_user);
        ed_password=(EditText)findViewById(R.id.ed_password);
        ed_remark=(EditText)findViewById(R.id.ed_remark);


        // When the intent has no "mode" extra this is null, so no fields are prefilled and save()
        // reaches neither the NEW nor the EDIT branch.
        mode=(Mode) getIntent().getSerializableExtra("mode");

        if (mode==Mode.VIEW || mode==Mode.EDIT){
            selectedModel=(PasswordModel) getIntent().getSerializableExtra("model");
            ed_title.setText(selectedModel.getTitle());
            ed_email.setText(selectedModel.getEmailId());
            ed_user.setText(selectedModel.getUserId());
            ed_password.setText(selectedModel.getPassword());
            ed_remark.setText(selectedModel.getRemark());


            if (mode==Mode.VIEW){
                // Removing the key listener blocks typing while the stored text stays visible, so
                // VIEW mode shows the entry read-only.
                ed_title.setKeyListener(null);
                ed_email.setKeyListener(null);
                ed_user.setKeyListener(null);
                ed_password.setKeyListener(null);
                ed_remark.setKeyListener(null);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item is left out in VIEW mode, so a read-only screen has no way to reach
        // save().
        if (mode!=Mode.VIEW){
            getMenuInflater().inflate(R.menu.save_menu,menu);

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar up arrow just closes the screen without saving.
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
        // Only the title is required; every other field may be blank and is stored as an empty
        // string.
        if (ed_title.getText().toString().trim().isEmpty()) {
            showSnackBar(getString(R.string.empty_field));
        } else {

            PasswordModel model=new PasswordModel();
            // Each save gets a new id from the current millisecond clock, for example
            // 1234567890123 becomes "1234567890123". An edited entry therefore ends up with a
            // different id from the one it had.
            model.setId(String.valueOf(System.currentTimeMillis()));
            model.setUserId(ed_user.getText().toString().trim());
            model.setTitle(ed_title.getText().toString().trim());
            model.setEmailId(ed_email.getText().toString().trim());
            // Unlike the other fields, the password is not trimmed, so leading or trailing spaces
            // are kept as typed.
            model.setPassword(ed_password.getText().toString());
            model.setRemark(ed_remark.getText().toString().trim());

            Gson gson=new Gson();
            // The model is serialised with Gson and then reparsed, because Database.addData takes
            // a JSONObject rather than a model.
            String mainObject=gson.toJson(model);


            Database database=new Database(PasswordManagerActivity.this);
            try {
                JSONObject object=new JSONObject(mainObject);
                if (mode== Mode.NEW){
                    database.addData(CategoryType.PasswordManager,object);
                    // finish() runs only when the dialog is dismissed, so the user sees the
                    // confirmation before the screen closes.
                    showDefaultDialog(getString(R.string.entry_added_successfully), new DialogCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }else if (mode==Mode.EDIT){
                    // An edit is done as a delete of the old id followed by an add, which replaces
                    // the stored entry with the new object and its new id.
                    database.delete(CategoryType.PasswordManager,selectedModel.getId());

                    database.addData(CategoryType.PasswordManager,object);
                    showDefaultDialog(getString(R.string.entry_updated_successfully), new DialogCallback() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
                }

            } catch (JSONException e) {
                // A parse failure is only logged, so no dialog appears and the screen stays open.
                e.printStackTrace();
            }

        }
    }
}
