/*
 * Helpers wrap Robolectric so each test reads as a user path: start builds an activity through
 * create, start and resume, next takes the intent it launched, and the save, click and snackbar
 * helpers run the main looper afterwards, so queued UI work has happened before the test looks.
 * The database helpers use the application context, the same store the screens write to.
 */
package com.fenvotix.personalassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenvotix.personalassistant.activity.ListingActivity;
import com.fenvotix.personalassistant.database.Database;
import com.fenvotix.personalassistant.util.CategoryType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the screen tests share: starting a screen from the intent another one started, saving,
 * the dialogs, the snackbar and the stored entries.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Intent screen(Class<? extends Activity> type) {
        // An explicit intent naming the class inside the app package, so start can recover the
        // class from its component.
        return new Intent().setClassName("com.fenvotix.personalassistant", type.getName());
    }

    protected static Intent listOf(CategoryType type) {
        return screen(ListingActivity.class).putExtra("type", type);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent itself, so an intent caught with next can be started
        // directly; the unchecked cast trusts the caller's target type.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent next(Activity activity) {
        // Each call takes the oldest launched intent off Robolectric's record, or gives null when
        // none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void save(Activity activity) {
        // Sends the save item as if it were chosen from the menu, so the activity's own
        // onOptionsItemSelected runs.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        ShadowLooper.idleMainLooper();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static void click(int button) {
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static String snackbar(Activity activity) {
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    protected static RecyclerView list(Activity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1000 by 1000 px makes the RecyclerView bind its children, so
        // getChildAt finds them.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 1000);
        return recyclerView;
    }

    protected static JSONArray stored(CategoryType type) {
        return new Database(RuntimeEnvironment.getApplication()).getCategoryList(type);
    }

    protected static void store(CategoryType type, String json) throws Exception {
        new Database(RuntimeEnvironment.getApplication()).addData(type, new JSONObject(json));
    }
}
