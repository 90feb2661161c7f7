/*
 * Drives the editor screens under Robolectric and checks what each one stores and reports. Every
 * editor is started with a Mode under the "mode" extra. Text is typed into its EditTexts by view
 * id, the screen saves, and the stored JSON for the category is read back through the AppTest
 * helpers. VIEW is recognised by fields with no key listener and a toolbar with no save item. EDIT
 * must replace the stored entry rather than add a second one. addViewAndEdit runs the whole round
 * trip from a listing's FAB, tap and long press for categories that share that flow.
 */
package com.fenvotix.personalassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvotix.personalassistant.AppTest;
import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.model.PasswordModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class EditorsTest extends AppTest {

    /**
     * Adds the Mode under "mode" to the launch intent from screen(). That is the key under which
     * the listing passes it, as ListingActivityTest checks.
     */
    private static Intent editor(Class<? extends Activity> type, Mode mode) {
        return screen(type).putExtra("mode", mode);
    }

    /**
     * The id must name an EditText, or the cast throws ClassCastException.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void secretNoteIsStoredAndTheScreenClosesOnceTheDialogIsDismissed() throws Exception {
        SecretNoteActivity activity = start(editor(SecretNoteActivity.class, Mode.NEW));
        // The title is padded with spaces but read back as "Locker", so the editor trims the title
        // before it stores it.
        type(activity, R.id.ed_title, "  Locker ");
        type(activity, R.id.ed_desc, "4-2-7");
        save(activity);

        JSONObject stored = stored(CategoryType.SecretNotes).getJSONObject(0);
        assertEquals("Locker", stored.getString("title"));
        assertEquals("4-2-7", stored.getString("description"));
        assertEquals(activity.getString(R.string.entry_added_successfully), dialogMessage());
        // The screen stays open while the success dialog shows and finishes only after its
        // positive button is pressed.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankTitleStoresNothing() throws Exception {
        PasswordManagerActivity activity = start(editor(PasswordManagerActivity.class, Mode.NEW));
        // A title of only spaces counts as empty. The save is refused with the empty_field
        // snackbar and nothing is stored, even with a password filled in.
        type(activity, R.id.ed_title, "   ");
        type(activity, R.id.ed_password, "secret");
        save(activity);
        assertEquals(activity.getString(R.string.empty_field), snackbar(activity));
        assertEquals(0, stored(CategoryType.PasswordManager).length());
    }

    @Test
    public void passwordIsShownReadOnlyInViewAndReplacedInEdit() throws Exception {
        // The password carries spaces on purpose: the check near the end shows it is stored
        // untrimmed, unlike the title.
        store(CategoryType.PasswordManager, "{\"id\":\"1\",\"title\":\"Mail\",\"userId\":\"ann\",\"password\":\" pw \"}");
        // The model is rebuilt by Gson from the stored JSON, so it carries the stored id "1" into
        // the editor.
        PasswordModel model = new Gson().fromJson(stored(CategoryType.PasswordManager).getJSONObject(0).toString(), PasswordModel.class);

        PasswordManagerActivity view = start(editor(PasswordManagerActivity.class, Mode.VIEW).putExtra("model", model));
        // Runs the work posted to the main looper so the fields and the toolbar menu are in place
        // before they are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("ann", ((EditText) view.findViewById(R.id.ed_user)).getText().toString());
        // A null key listener means the field takes no typing, which is how VIEW makes the entry
        // read-only.
        assertNull(((EditText) view.findViewById(R.id.ed_title)).getKeyListener());
        assertNull(((Toolbar) view.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save));

        PasswordManagerActivity edit = start(editor(PasswordManagerActivity.class, Mode.EDIT).putExtra("model", model));
        ShadowLooper.idleMainLooper();
        assertNotNull(((Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save));
        type(edit, R.id.ed_title, "Work mail");
        save(edit);
        // Still one entry: saving in EDIT overwrites the entry instead of appending a copy.
        assertEquals(1, stored(CategoryType.PasswordManager).length());
        JSONObject stored = stored(CategoryType.PasswordManager).getJSONObject(0);
        assertEquals("Work mail", stored.getString("title"));
        assertEquals(" pw ", stored.getString("password"));
        // An edit reports entry_updated_successfully, not the added message that a NEW save shows.
        assertEquals(edit.getString(R.string.entry_updated_successfully), dialogMessage());
    }

    /**
     * Adds an entry from the list's FAB, opens it from the list in VIEW, then replaces it in EDIT.
     */
    private void addViewAndEdit(CategoryType category, int field, String key, String value) throws Exception {
        // The same list intent is started again after each save so the listing reloads from the
        // store.
        Intent list = listOf(category);
        ListingActivity listing = start(list);
        listing.findViewById(R.id.fab).performClick();
        // next(listing) is the intent the FAB fired, and start launches the editor it names.
        BaseActivity editor = start(next(listing));
        type(editor, R.id.ed_title, "First");
        type(editor, field, value);
        save(editor);
        assertEquals(editor.getString(R.string.entry_added_successfully), dialogMessage());

        listing = start(list);
        assertEquals("First", ((TextView) list(listing).getChildAt(0)).getText().toString());
        list(listing).getChildAt(0).performClick();
        BaseActivity view = start(next(listing));
        assertEquals(value, ((EditText) view.findViewById(field)).getText().toString());
        assertNull(((EditText) view.findViewById(field)).getKeyListener());

        // The long press opens the item dialog. Its item 0 is edit, and item 1 is delete, as
        // ListingActivityTest shows.
        list(listing).getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        BaseActivity edit = start(next(listing));
        type(edit, R.id.ed_title, "Second");
        save(edit);
        assertEquals(1, stored(category).length());
        assertEquals("Second", stored(category).getJSONObject(0).getString("title"));
        // Only the title was retyped in EDIT, so the category's own field must survive under its
        // JSON key.
        assertEquals(value, stored(category).getJSONObject(0).getString(key));
    }

    @Test
    public void bankDetailIsAddedViewedAndEdited() throws Exception {
        // The IFSC field is stored under the key "ifscCode".
        addViewAndEdit(CategoryType.BankDetails, R.id.ed_ifsc, "ifscCode", "SBIN0001");
    }

    @Test
    public void cardIsAddedViewedAndEdited() throws Exception {
        addViewAndEdit(CategoryType.Cards, R.id.ed_number, "cardNumber", "4111111111111111");
    }

    @Test
    public void storedBusinessCardOpensReadOnly() throws Exception {
        // Stored directly, because the listing's FAB shows a toast instead of opening an editor
        // for business cards.
        store(CategoryType.BusinessCard, "{\"id\":\"1\",\"title\":\"Ann Lee, Acme\"}");
        ListingActivity listing = start(listOf(CategoryType.BusinessCard));
        list(listing).getChildAt(0).performClick();
        BusinessCardActivity card = start(next(listing));
        assertEquals("Ann Lee, Acme", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void aboutShowsTheNameAndVersion() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        // Name and version are joined by a newline in one TextView.
        assertEquals("Personal Assistant\nVersion 1.0", ((TextView) about.findViewById(R.id.txt_title)).getText().toString());
    }
}
