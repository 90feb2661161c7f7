/*
 * Checks ListingActivity, which takes a CategoryType under "type" and lists only that category's
 * stored entries. It covers the empty state, cells by title with an icon, reloading on resume, and
 * how FAB, tap and long press hand a Mode and a model to the editor. Entries are put in with
 * store() before the screen starts. next() returns the intent the activity fired, or null when
 * none was fired. The long-press dialog offers edit at item 0 and delete at item 1. Delete asks
 * again before it acts and reports a failed delete in a snackbar.
 */
package com.fenvotix.personalassistant.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvotix.personalassistant.AppTest;
import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.database.Database;
import com.fenvotix.personalassistant.model.SecretNoteModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class ListingActivityTest extends AppTest {

    @Test
    public void emptyCategoryShowsTheNoRecordState() throws Exception {
        ListingActivity activity = start(listOf(CategoryType.PasswordManager));
        // Title and toolbar colour follow the category; Password Manager uses password_dark.
        assertEquals("Password Manager", activity.getSupportActionBar().getTitle());
        assertEquals(activity.getResources().getColor(R.color.password_dark),
                ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_no_record).getVisibility());
        assertEquals("No password yet!", ((TextView) activity.findViewById(R.id.txt_no_record)).getText().toString());
        // While the category is empty, the list is GONE and the no-record image and text are shown
        // instead.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void storedEntriesAreListedByTitleAndReloadedOnResume() throws Exception {
        // Entries go into two categories so the single cell below proves the list is filtered by
        // category.
        store(CategoryType.SecretNotes, "{\"id\":\"1\",\"title\":\"Locker\"}");
        store(CategoryType.PasswordManager, "{\"id\":\"2\",\"title\":\"Mail\"}");
        // Built with a kept controller, unlike start(), so the same activity can later be paused
        // and resumed.
        ActivityController<ListingActivity> controller = Robolectric.buildActivity(ListingActivity.class, listOf(CategoryType.SecretNotes)).setup();
        RecyclerView recyclerView = list(controller.get());
        assertEquals(1, recyclerView.getChildCount());
        TextView cell = (TextView) recyclerView.getChildAt(0);
        assertEquals("Locker", cell.getText().toString());
        // Index 0 of the relative drawables is the start drawable, so every cell shows an icon
        // before its title.
        assertNotNull(cell.getCompoundDrawablesRelative()[0]);

        store(CategoryType.SecretNotes, "{\"id\":\"3\",\"title\":\"Safe\"}");
        // The entry stored after setup appears only once the screen resumes, so the list is
        // reloaded in onResume.
        controller.pause().resume();
        assertEquals(2, list(controller.get()).getChildCount());
    }

    @Test
    public void fabOpensTheEditorInNewModeButNotForBusinessCards() throws Exception {
        ListingActivity activity = start(listOf(CategoryType.SecretNotes));
        activity.findViewById(R.id.fab).performClick();
        Intent intent = next(activity);
        assertEquals(SecretNoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Mode.NEW, intent.getSerializableExtra("mode"));
        assertEquals(CategoryType.SecretNotes, intent.getSerializableExtra("type"));

        activity = start(listOf(CategoryType.BusinessCard));
        activity.findViewById(R.id.fab).performClick();
        // For business cards no activity is started; the FAB only shows the toast checked next.
        assertNull(next(activity));
        assertEquals("Under Development. It will be available in next update.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapViewsAndLongPressEditsAnEntry() throws Exception {
        store(CategoryType.SecretNotes, "{\"id\":\"1\",\"title\":\"Locker\",\"description\":\"4-2-7\"}");
        ListingActivity activity = start(listOf(CategoryType.SecretNotes));
        View cell = list(activity).getChildAt(0);

        cell.performClick();
        Intent intent = next(activity);
        assertEquals(Mode.VIEW, intent.getSerializableExtra("mode"));
        // The whole entry travels as a Serializable model, description included, not just its id.
        assertEquals("4-2-7", ((SecretNoteModel) intent.getSerializableExtra("model")).getDescription());

        // A long press by touch: the finger lifts after the menu is shown, and opens nothing else.
        long now = SystemClock.uptimeMillis();
        // Finger down at (5, 5). The 2 seconds of idling that follow pass the long-press timeout,
        // so the long press fires while the finger is still down.
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        now = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        // The lift that follows the long press must not also count as a tap, so no intent was
        // fired.
        assertNull(next(activity));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        intent = next(activity);
        assertEquals(SecretNoteActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Mode.EDIT, intent.getSerializableExtra("mode"));
        // The edit intent carries the entry the cell was built from, with id "1".
        assertEquals("1", ((SecretNoteModel) intent.getSerializableExtra("model")).getId());
    }

    @Test
    public void deleteAsksFirstAndReportsAFailedDelete() throws Exception {
        store(CategoryType.Cards, "{\"id\":\"1\",\"title\":\"Visa\"}");
        ListingActivity activity = start(listOf(CategoryType.Cards));
        View cell = list(activity).getChildAt(0);

        cell.performLongClick();
        // Choosing delete only opens a confirmation; nothing is removed until Yes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(activity.getString(R.string.are_you_sure_you_want_delete), dialogMessage());
        // Declining the confirmation leaves the entry stored.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, stored(CategoryType.Cards).length());

        cell.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, stored(CategoryType.Cards).length());
        // After a successful delete the list is refreshed, and the empty state shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_record).getVisibility());

        // Deleted elsewhere before Yes: nothing is left to delete.
        store(CategoryType.Cards, "{\"id\":\"2\",\"title\":\"Amex\"}");
        // setADapter is called directly so the list picks up the new entry without restarting the
        // screen.
        activity.setADapter();
        list(activity).getChildAt(0).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The entry is removed behind the open dialog. Database.delete then finds no id "2" and
        // returns false, which the screen reports as something_went_wrong.
        new Database(activity).delete(CategoryType.Cards, "2");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.something_went_wrong), snackbar(activity));
    }
}
