/*
 * Category screens extend this class and call its helpers from their own lifecycle: setToolbar
 * after setSupportActionBar, hideKeyboard and showSnackBar while saving, and one of the two
 * showDefaultDialog overloads to report or to confirm. The one-button dialog hands control back
 * through DialogCallback when it closes, the two-button one through ConfirmCallBack on a button
 * press. Subclasses pass their menu items up to the shared onOptionsItemSelected.
 */
package com.fenvotix.personalassistant.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.controller.ConfirmCallBack;
import com.fenvotix.personalassistant.controller.DialogCallback;
import com.fenvotix.personalassistant.util.CategoryType;

/**
 * What every category screen shares: the category colours, the keyboard, the snackbar and the
 * dialogs.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Gives the toolbar and the status bar the category's dark colour, as ListingActivity does.
     */
    public void setToolbar(CategoryType type, Toolbar toolbar) {
        int color;
        switch (type) {
            case Document:
                color = R.color.document_dark;
                break;
            case Cards:
                color = R.color.card_dark;
                break;
            case BusinessCard:
                color = R.color.business_card_dark;
                break;
            case PasswordManager:
                color = R.color.password_dark;
                break;
            case SecretNotes:
                color = R.color.secret_dark;
                break;
            // Only BankDetails lacks its own case, so it lands here, as would any other constant
            // without a case.
            default:
                color = R.color.bank_dark;
        }
        // color holds a resource id: it is resolved to a colour value here, while
        // setTaskBarColored takes the id and resolves it itself.
        toolbar.setBackgroundColor(getResources().getColor(color));
        setTaskBarColored(this, color);
    }

    public void setTaskBarColored(Activity activity, int colorRes) {
        // The window must draw the system bar backgrounds for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * Reads the theme's actionBarSize and converts it to pixels for the current display; returns 0
     * when the theme does not define it.
     */
    public int getActionBarHeight() {
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(R.attr.actionBarSize, value, true))
            return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
        return 0;
    }

    public int getStatusBarHeight() {
        // Looks the height up by name among the platform's dimension resources; an id of 0 means
        // it was not found, and 0 is returned.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to pass, so the keyboard is left as it is.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSnackBar(String message) {
        // Anchored on the content root, which every activity has, so no layout needs its own
        // container.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows message with OK; callback runs once the dialog is gone, however it was closed.
     */
    public void showDefaultDialog(String message, final DialogCallback callback) {
        // callback is called without a null check, so callers must pass one.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        callback.onDismiss();
                    }
                })
                .show();
    }

    /**
     * Yes or No reports the choice; closing the dialog with back or an outside touch calls neither
     * method.
     */
    public void showDefaultDialog(String message, final ConfirmCallBack callBack) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.yesClicked();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.noClicked();
                    }
                })
                .show();
    }

    /**
     * The up arrow closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
