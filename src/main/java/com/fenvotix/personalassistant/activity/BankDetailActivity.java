/*
 * Reads the "mode" extra and, for VIEW or EDIT, a BankDetailModel from the "model" extra, copying
 * its five values into the text fields. VIEW strips the fields' key listeners and inflates no save
 * menu; the other modes show the save item, whose click runs save(). save() rebuilds a model from
 * the trimmed fields, converts it with Gson to a JSONObject and hands it to Database under
 * BankDetails, deleting the opened entry's row first when editing. A dialog reports the outcome,
 * and its dismissal finishes the activity.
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
import com.fenvotix.personalassistant.model.BankDetailModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen for adding, viewing or editing one bank detail, chosen by the "mode" intent extra.
 */
public class BankDetailActivity extends BaseActivity {
    EditText ed_title, ed_holder, ed_account, ed_ifsc, ed_remark;
    /**
     * Null when the extra is missing; null then behaves like NEW, since only VIEW and EDIT are
     * tested for.
     */
    Mode mode;
    /**
     * Set only for VIEW or EDIT; save() reads its id only in EDIT, so it is never read while null.
     */
    BankDetailModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Bank Detail");

        setToolbar(CategoryType.BankDetails, toolbar);

        ed_title = (EditText) findViewById(R.id.ed_title);
        ed_holder = (EditText) findViewById(R.id.ed_holder);
        ed_account = (EditText) findViewById(R.id.ed_account);
        ed_ifsc = (EditText) findViewById(R.id.ed_ifsc);
        ed_remark = (EditText) findViewById(R.id.ed_remark);

        mode = (Mode) getIntent().getSerializableExtra("mode");

        if (mode == Mode.VIEW || mode == Mode.EDIT) {
            // The caller must send a model with VIEW or EDIT; it is dereferenced right away.
            selectedModel = (BankDetailModel) getIntent().getSerializableExtra("model");
            ed_title.setText(selectedModel.getTitle());
            ed_holder.setText(selectedModel.getAccountHolderName());
            ed_account.setText(selectedModel.getAccountNumber());
            ed_ifsc.setText(selectedModel.getIfscCode());
            ed_remark.setText(selectedModel.getRemark());

            if (mode == Mode.VIEW) {
                ed_title.setKeyListener(null);
                ed_holder.setKeyListener(null);
                ed_account.setKeyListener(null);
                ed_ifsc.setKeyListener(null);
                ed_remark.setKeyListener(null);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mode != Mode.VIEW) {
            getMenuInflater().inflate(R.menu.save_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            save();
        }
        // Passing on to BaseActivity keeps the up arrow finishing the screen.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Title is the only required field; an edit removes the old entry and adds the new one.
     */
    private void save() {
        hideKeyboard();
        if (ed_title.getText().toString().trim().isEmpty()) {
            showSnackBar(getString(R.string.empty_field));
        } else {
            BankDetailModel model = new BankDetailModel();
            // Every save takes a fresh id from the clock, an edit included, so the replacement row
            // carries a different id from the one it deletes.
            model.setId(String.valueOf(System.currentTimeMillis()));
            model.setTitle(ed_title.getText().toString().trim());
            model.setAccountHolderName(ed_holder.getText().toString().trim());
            model.setAccountNumber(ed_account.getText().toString().trim());
            model.setIfscCode(ed_ifsc.getText().toString().trim());
            model.setRemark(ed_remark.getText().toString().trim());

            Database database = new Database(BankDetailActivity.this);
            try {
                // Building the JSON before deleting means a JSONException leaves the old row
                // untouched and adds nothing.
                JSONObject object = new JSONObject(new Gson().toJson(model));
                if (mode == Mode.EDIT) {
                    // The new row gets a higher _id, so an edited entry moves to the end of
                    // getCategoryList's order: with A then B stored, editing A lists B, then A.
                    database.delete(CategoryType.BankDetails, selectedModel.getId());
                }
                database.addData(CategoryType.BankDetails, object);
                showDefaultDialog(getString(mode == Mode.EDIT ? R.string.entry_updated_successfully : R.string.entry_added_successfully), new DialogCallback() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
