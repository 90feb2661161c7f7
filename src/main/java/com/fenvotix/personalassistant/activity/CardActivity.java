/*
 * One activity serves all three card actions: the "mode" extra decides, and VIEW or EDIT also
 * bring a CardModel in "model" whose title, holder, number, expiry and CVV fill the fields. In
 * VIEW the fields lose their key listeners and no save menu is inflated. Choosing save runs
 * save(), which builds a new CardModel from the trimmed text, has Gson turn it into JSON, and
 * stores it through Database under Cards, removing the row of the opened model first on EDIT;
 * closing the result dialog finishes the screen.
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
import com.fenvotix.personalassistant.model.CardModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen for adding, viewing or editing one card, chosen by the "mode" intent extra.
 */
public class CardActivity extends BaseActivity {
    EditText ed_title, ed_holder, ed_number, ed_expiry, ed_cvv;
    Mode mode;
    /**
     * Only filled for VIEW or EDIT; in EDIT its id picks the row to delete.
     */
    CardModel selectedModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Card");

        setToolbar(CategoryType.Cards, toolbar);

        ed_title = (EditText) findViewById(R.id.ed_title);
        ed_holder = (EditText) findViewById(R.id.ed_holder);
        ed_number = (EditText) findViewById(R.id.ed_number);
        ed_expiry = (EditText) findViewById(R.id.ed_expiry);
        ed_cvv = (EditText) findViewById(R.id.ed_cvv);

        // A missing extra gives null, which matches neither VIEW nor EDIT, so the screen opens
        // empty and saves as a new card.
        mode = (Mode) getIntent().getSerializableExtra("mode");

        if (mode == Mode.VIEW || mode == Mode.EDIT) {
            selectedModel = (CardModel) getIntent().getSerializableExtra("model");
            ed_title.setText(selectedModel.getTitle());
            ed_holder.setText(selectedModel.getCardHolderName());
            ed_number.setText(selectedModel.getCardNumber());
            ed_expiry.setText(selectedModel.getExpiryDate());
            ed_cvv.setText(selectedModel.getCvv());

            if (mode == Mode.VIEW) {
                // A null key listener keeps the text shown but ignores typing.
                ed_title.setKeyListener(null);
                ed_holder.setKeyListener(null);
                ed_number.setKeyListener(null);
                ed_expiry.setKeyListener(null);
                ed_cvv.setKeyListener(null);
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
        return super.onOptionsItemSelected(item);
    }

    /**
     * Title is the only required field; an edit removes the old entry and adds the new one.
     */
    private void save() {
        hideKeyboard();
        // Only the title must be non-blank after trimming; an empty holder, number, expiry or CVV
        // is stored as an empty string.
        if (ed_title.getText().toString().trim().isEmpty()) {
            showSnackBar(getString(R.string.empty_field));
        } else {
            CardModel model = new CardModel();
            // The id comes from the current time on every save, so an edited card is stored under
            // a new id.
            model.setId(String.valueOf(System.currentTimeMillis()));
            model.setTitle(ed_title.getText().toString().trim());
            model.setCardHolderName(ed_holder.getText().toString().trim());
            model.setCardNumber(ed_number.getText().toString().trim());
            model.setExpiryDate(ed_expiry.getText().toString().trim());
            model.setCvv(ed_cvv.getText().toString().trim());

            Database database = new Database(CardActivity.this);
            try {
                JSONObject object = new JSONObject(new Gson().toJson(model));
                if (mode == Mode.EDIT) {
                    // Runs after the JSON was built, so a conversion failure never deletes
                    // anything; delete plus insert gives the card a new _id, moving it to the end
                    // of the listing.
                    database.delete(CategoryType.Cards, selectedModel.getId());
                }
                database.addData(CategoryType.Cards, object);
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
