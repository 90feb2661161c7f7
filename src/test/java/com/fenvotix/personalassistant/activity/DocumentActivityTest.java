/*
 * Drives DocumentActivity through adding, viewing and editing with real files in the cache
 * directory, and checks both what the grid shows and what Database holds afterwards. Picked images
 * arrive as a ClipData of file URIs in the result of the ACTION_GET_CONTENT intent the screen
 * launches, so each pick is replayed with receiveResult. The last test covers ImageViewerActivity
 * on its own, with a decodable PNG.
 */
package com.fenvotix.personalassistant.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvotix.personalassistant.AppTest;
import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.model.DocumentModel;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class DocumentActivityTest extends AppTest {

    private static File image(String name, int content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Four bytes whose first byte is the marker, so a copy made on save can be matched to the
        // file it came from.
        Files.write(file.toPath(), new byte[]{(byte) content, 1, 2, 3});
        return file;
    }

    private static Intent document(Mode mode, DocumentModel model) {
        // NEW tests pass null, so the intent still carries a model key with no value.
        return screen(DocumentActivity.class).putExtra("mode", mode).putExtra("type", CategoryType.Document).putExtra("model", model);
    }

    private static DocumentModel model(File... files) {
        DocumentModel model = new DocumentModel();
        model.setId("1");
        model.setTitle("Passport");
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files)
            paths.add(file.getAbsolutePath());
        model.setFilePath(paths);
        return model;
    }

    @Test
    public void pickedImagesAreShownRemovedAndCopiedOnSave() throws Exception {
        DocumentActivity activity = start(document(Mode.NEW, null));
        RecyclerView grid = list(activity);
        // A new document starts with one cell, the one that opens the picker.
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        Intent pick = next(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = ClipData.newRawUri("images", Uri.fromFile(image("a.png", 10)));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("b.png", 20))));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("c.png", 30))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

        grid = list(activity);
        // The add cell plus a, b and c.
        assertEquals(4, grid.getAdapter().getItemCount());
        // The picker hands back the earlier picks with the new one; only the new one is added.
        grid.getChildAt(0).performClick();
        pick = next(activity);
        clip = ClipData.newRawUri("images", Uri.fromFile(image("a.png", 10)));
        clip.addItem(new ClipData.Item(Uri.fromFile(image("d.png", 40))));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

        grid = list(activity);
        // Count 5: the add cell, a, b, c and d.
        assertEquals(5, grid.getAdapter().getItemCount());
        // Child 2 is b, so a, c and d remain.
        grid.getChildAt(2).findViewById(R.id.img_cancel).performClick();
        assertEquals(4, grid.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.ed_title)).setText("Passport");
        save(activity);
        assertEquals(activity.getString(R.string.entry_added_successfully), dialogMessage());
        JSONArray paths = stored(CategoryType.Document).getJSONObject(0).getJSONArray("filePath");
        assertEquals(3, paths.length());
        File dir = new File(activity.getFilesDir(), "personal_assist");
        for (int i = 0; i < 3; i++) {
            File copy = new File(paths.getString(i));
            // Saving stores the paths of copies in personal_assist under the app's files
            // directory, not the picked cache paths.
            assertEquals(dir, copy.getParentFile());
            // The expected markers are 10 for a, then i*10+20: 30 for c at i=1 and 40 for d at
            // i=2, which shows b was the one removed and the bytes were copied.
            assertArrayEquals(new byte[]{(byte) (i == 0 ? 10 : i * 10 + 20), 1, 2, 3}, Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void blankTitleStoresNothing() throws Exception {
        DocumentActivity activity = start(document(Mode.NEW, null));
        save(activity);
        // The document screen reports title_field_is_empty here, not the empty_field string of the
        // other editors.
        assertEquals(activity.getString(R.string.title_field_is_empty), snackbar(activity));
        assertEquals(0, stored(CategoryType.Document).length());
    }

    @Test
    public void viewShowsTheImagesReadOnlyAndOpensOneInTheViewer() throws Exception {
        File file = image("a.png", 10);
        DocumentActivity activity = start(document(Mode.VIEW, model(file)));
        assertNull(((EditText) activity.findViewById(R.id.ed_title)).getKeyListener());
        RecyclerView grid = list(activity);
        // In VIEW there is no add cell, only the one stored image, and its remove button is
        // hidden.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.img_cancel).getVisibility());

        grid.getChildAt(0).findViewById(R.id.imageView).performClick();
        Intent intent = next(activity);
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer receives the stored absolute path unchanged.
        assertEquals(file.getAbsolutePath(), intent.getStringExtra("FILE_NAME"));
    }

    @Test
    public void editReplacesTheEntry() throws Exception {
        // Seeds a row with the same id "1" that model() uses, so the edit has a row to delete.
        store(CategoryType.Document, "{\"id\":\"1\",\"title\":\"Passport\",\"filePath\":[]}");
        DocumentActivity activity = start(document(Mode.EDIT, model(image("a.png", 10))));
        ((EditText) activity.findViewById(R.id.ed_title)).setText("Visa");
        save(activity);
        assertEquals(activity.getString(R.string.entry_updated_successfully), dialogMessage());
        JSONObject stored = stored(CategoryType.Document).getJSONObject(0);
        // Exactly one row shows the old one was deleted before the new one was added.
        assertEquals(1, stored(CategoryType.Document).length());
        assertEquals("Visa", stored.getString("title"));
        // The stored path list comes from the model passed in: one image.
        assertEquals(1, stored.getJSONArray("filePath").length());
    }

    @Test
    public void viewerShowsTheImageFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shown.png");
        // A real 4 by 4 PNG is written so that Picasso has something it can decode.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        ImageViewerActivity activity = start(screen(ImageViewerActivity.class).putExtra("FILE_NAME", file.getAbsolutePath()));
        ImageView imageView = activity.findViewById(R.id.imageView);
        // Picasso decodes on a background thread and posts the result to the main looper, so the
        // test sleeps and idles up to 50 times, about a second in all, until the drawable is set.
        for (int i = 0; i < 50 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertNotNull(imageView.getDrawable());
    }
}
