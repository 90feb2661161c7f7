/*
 * Lists the stored entries of one category, given by the "type" extra, and routes each entry to
 * its own editor. onCreate colours the toolbar, button and task bar for that category and sets the
 * floating button to open the category's editor in NEW mode. onResume calls setADapter, which
 * reloads the category's JSONArray from Database each time, so changes made in the editors show on
 * return. An empty array hides the list and shows placeholder art and text from setNoRecordIcon.
 * onItemClick turns a JSON record into the category's model with Gson and opens its activity, and
 * onItemDelete confirms, deletes by "id" and reloads.
 */
package com.fenvotix.personalassistant.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.adapter.ListingAdapter;
import com.fenvotix.personalassistant.controller.ConfirmCallBack;
import com.fenvotix.personalassistant.database.Database;
import com.fenvotix.personalassistant.model.BankDetailModel;
import com.fenvotix.personalassistant.model.BusinessCardModel;
import com.fenvotix.personalassistant.model.CardModel;
import com.fenvotix.personalassistant.model.DocumentModel;
import com.fenvotix.personalassistant.model.PasswordModel;
import com.fenvotix.personalassistant.model.SecretNoteModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.fenvotix.personalassistant.util.Utils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListingActivity extends BaseActivity {

    /**
     * Read from the "type" extra. It drives the colours, the button's target, the database query
     * and the placeholder text.
     */
    CategoryType categoryType;
    FloatingActionButton fab;

    RecyclerView recyclerView;
    ListingAdapter adapter;

    ImageView img_no_record;
    TextView txt_no_record, txt_subtitle;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        categoryType = (CategoryType) getIntent().getSerializableExtra("type");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Utils.getNameByType(categoryType));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each category gets its own dark colour on the toolbar, button and task bar; a type
        // matching no branch keeps the layout defaults.
        if (categoryType == CategoryType.Document) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.document_dark));
            setTaskBarColored(this, R.color.document_dark);
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.document_dark)));
        } else if (categoryType == CategoryType.Cards) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.card_dark));
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.card_dark)));
            setTaskBarColored(this, R.color.card_dark);
        } else if (categoryType == CategoryType.BusinessCard) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.business_card_dark));
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.business_card_dark)));
            setTaskBarColored(this, R.color.business_card_dark);
        } else if (categoryType == CategoryType.PasswordManager) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.password_dark));
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.password_dark)));
            setTaskBarColored(this, R.color.password_dark);
        } else if (categoryType == CategoryType.SecretNotes) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.secret_dark));
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.secret_dark)));
            setTaskBarColored(this, R.color.secret_dark);
        } else if (categoryType == CategoryType.BankDetails) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.bank_dark));
            fab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bank_dark)));
            setTaskBarColored(this, R.color.bank_dark);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Picks the editor for the category. BusinessCard only shows a toast and leaves
                // intent null, so nothing is started.
                if (categoryType == CategoryType.BankDetails)
                    intent = new Intent(ListingActivity.this, BankDetailActivity.class);
                else if (categoryType == CategoryType.Cards)
                    intent = new Intent(ListingActivity.this, CardActivity.class);
                else if (categoryType == CategoryType.PasswordManager)
                    intent = new Intent(ListingActivity.this, PasswordManagerActivity.class);
                else if (categoryType == CategoryType.SecretNotes)
                    intent = new Intent(ListingActivity.this, SecretNoteActivity.class);
                else if (categoryType == CategoryType.Document)
                    intent = new Intent(ListingActivity.this, DocumentActivity.class);
                else if (categoryType == CategoryType.BusinessCard) {
                    Toast.makeText(ListingActivity.this, "Under Development. It will be available in next update.", Toast.LENGTH_SHORT).show();
                }
                if (intent != null) {
                    // A new entry is opened with Mode.NEW and the same category type.
                    intent.putExtra("mode", Mode.NEW);
                    intent.putExtra("type", categoryType);
                    startActivity(intent);
                }
            }
        });

        img_no_record = (ImageView) findViewById(R.id.img_no_record);
        txt_subtitle = (TextView) findViewById(R.id.txt_subtitle);
        txt_no_record = (TextView) findViewById(R.id.txt_no_record);

        // Starts hidden; setADapter decides on each resume whether the placeholder or the list is
        // shown.
        txt_no_record.setVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * On KitKat and later it makes the status bar translucent and sizes statusBar to cover both
     * bars, e.g. an action bar of 168 and a status bar of 72 give a height of 240. Below KitKat it
     * does nothing.
     */
    public void setStatusBarColor(View statusBar, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //make fully Android Transparent Status bar
            int actionBarHeight = getActionBarHeight();
            int statusBarHeight = getStatusBarHeight();
            statusBar.getLayoutParams().height = actionBarHeight + statusBarHeight;
            statusBar.setBackgroundColor(color);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first after onCreate, so the list is always read
        // fresh from the database.
        setADapter();
    }

    public void setADapter() {
        Database database = new Database(ListingActivity.this);
        // An empty array switches to the placeholder views; otherwise the list is shown and the
        // placeholders are hidden.
        JSONArray array = database.getCategoryList(categoryType);
        if (array.length() == 0) {
            txt_no_record.setVisibility(View.VISIBLE);
            txt_subtitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            img_no_record.setVisibility(View.VISIBLE);
            setNoRecordIcon();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            txt_subtitle.setVisibility(View.GONE);
            txt_no_record.setVisibility(View.GONE);
            img_no_record.setVisibility(View.GONE);

            // A new adapter is built over the freshly loaded array on each reload.
            adapter = new ListingAdapter(array, ListingActivity.this, categoryType);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the placeholder image and text for the current category. ch is a double quote, so the
     * subtitle ends with the plus sign inside quotes, as in "+" icon. SecretNotes reuses the
     * document image.
     */
    public void setNoRecordIcon() {
        char ch = '"';

        if (categoryType == CategoryType.Document) {
            img_no_record.setImageResource(R.drawable.no_doc);
            txt_subtitle.setText("Now save your all necessary documents\nat one place by clicking on\n" + ch + "+" + ch + " icon.");
            txt_no_record.setText("No document yet!");
        } else if (categoryType == CategoryType.Cards) {
            img_no_record.setImageResource(R.drawable.no_cards);
            txt_no_record.setText("No card yet!");
            txt_subtitle.setText("Now save your all necessary cards\nat one place by clicking on\n" + ch + "+" + ch + " icon.");
        } else if (categoryType == CategoryType.BusinessCard) {
            img_no_record.setImageResource(R.drawable.no_business_card);
            txt_no_record.setText("No business card yet!");
            txt_subtitle.setText("Now save your all necessary business cards\nat one place by clicking on\n" + ch + "+" + ch + " icon.");
        } else if (categoryType == CategoryType.PasswordManager) {
            img_no_record.setImageResource(R.drawable.no_password_manager);
            txt_no_record.setText("No password yet!");
            txt_subtitle.setText("Now save your all necessary passwords\nat one place by clicking on\n" + ch + "+" + ch + " icon.");
        } else if (categoryType == CategoryType.SecretNotes) {
            img_no_record.setImageResource(R.drawable.no_doc);
            txt_no_record.setText("No secret note yet!");
            txt_subtitle.setText("Now save your all necessary secret notes\nat one place by clicking on\n" + ch + "+" + ch + " icon.");
        } else if (categoryType == CategoryType.BankDetails) {
            img_no_record.setImageResource(R.drawable.no_bank_details);
            txt_no_record.setText("No bank detail yet!");
            txt_subtitle.setText("Now save your all necessary bank details\nat one place by clicking on\n" + ch + "+" + ch + " icon.");
        }
    }

    /**
     * The type argument picks the model class and the activity to open, but the "type" extra
     * always carries this screen's categoryType. The mode argument is passed through unchanged.
     */
    public void onItemClick(JSONObject object, CategoryType type, Mode mode) {
        if (type == CategoryType.SecretNotes) {
            SecretNoteModel model = new Gson().fromJson(object.toString(), SecretNoteModel.class);
            Intent intent = new Intent(ListingActivity.this, SecretNoteActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("mode", mode);
            intent.putExtra("type", categoryType);
            startActivity(intent);
        } else if (type == CategoryType.Cards) {
            CardModel model = new Gson().fromJson(object.toString(), CardModel.class);
            Intent intent = new Intent(ListingActivity.this, CardActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("mode", mode);
            intent.putExtra("type", categoryType);
            startActivity(intent);
        } else if (type == CategoryType.BankDetails) {
            BankDetailModel model = new Gson().fromJson(object.toString(), BankDetailModel.class);
            Intent intent = new Intent(ListingActivity.this, BankDetailActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("mode", mode);
            intent.putExtra("type", categoryType);
            startActivity(intent);
        } else if (type == CategoryType.PasswordManager) {
            PasswordModel model = new Gson().fromJson(object.toString(), PasswordModel.class);
            Intent intent = new Intent(ListingActivity.this, PasswordManagerActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("mode", mode);
            intent.putExtra("type", categoryType);
            startActivity(intent);
        } else if (type == CategoryType.BusinessCard) {
            BusinessCardModel model = new Gson().fromJson(object.toString(), BusinessCardModel.class);
            Intent intent = new Intent(ListingActivity.this, BusinessCardActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("mode", mode);
            intent.putExtra("type", categoryType);
            startActivity(intent);
        } else if (type == CategoryType.Document) {
            DocumentModel model = new Gson().fromJson(object.toString(), DocumentModel.class);
            Intent intent = new Intent(ListingActivity.this, DocumentActivity.class);
            intent.putExtra("model", model);
            intent.putExtra("mode", mode);
            intent.putExtra("type", categoryType);
            startActivity(intent);
        }
    }

    /**
     * The delete only runs after the user confirms. A record without an "id" key throws a
     * JSONException, which is caught and printed, so nothing is deleted.
     */
    public void onItemDelete(final JSONObject object, final CategoryType type) {
        showDefaultDialog(getString(R.string.are_you_sure_you_want_delete), new ConfirmCallBack() {
            @Override
            public void yesClicked() {
                try {
                    String id = object.getString("id");
                    Database database = new Database(ListingActivity.this);
                    boolean status = database.delete(type, id);
                    if (status) {
                        // On success the list is reloaded, which brings up the placeholder when
                        // the last entry was removed.
                        setADapter();
                    } else showSnackBar(getString(R.string.something_went_wrong));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Declining closes the dialog and leaves the record in place.
            @Override
            public void noClicked() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up button just closes the screen, so the previous screen is shown again.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
