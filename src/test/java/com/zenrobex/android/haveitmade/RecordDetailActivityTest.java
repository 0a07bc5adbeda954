package com.zenrobex.android.haveitmade;

import static com.zenrobex.android.haveitmade.MainActivityTest.row;
import static com.zenrobex.android.haveitmade.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordDetailActivityTest {
    // Answers a picked file's name and type, as the picker's documents provider does.
    public static class FilesProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"photo" + uri.getLastPathSegment() + ".jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type, which the item rows are expected to show.
            return "image/jpeg";
        }

        /**
         * Insert, delete and update change nothing and report no row or zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each one gets a fresh record with its own
     * id.
     */
    private final Record record = new Record("Trip", "Summer");
    private RecordDetailActivity detail;

    @Before
    public void openRecord() {
        // Registers the provider for the "files" authority, so the resolver calls in addItem reach
        // it.
        Robolectric.setupContentProvider(FilesProvider.class, "files");
        // The record must be stored before the activity is built, since onCreate looks it up by
        // id.
        StorageManager.getInstance(context).createRecord(record);
        Intent intent = new Intent(context, RecordDetailActivity.class).putExtra("record_id", record.getId());
        detail = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
    }

    // Taps + and answers the file picker with content://files/<file>, or cancels it when file is null.
    private void pick(String file) {
        detail.findViewById(R.id.fab_add_item).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A cancel sends RESULT_CANCELED with no data, which onActivityResult skips; otherwise the
        // data intent carries the file's URI.
        shadowOf(detail).receiveResult(picker, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null ? null : new Intent().setData(Uri.parse("content://files/" + file)));
    }

    private View itemRow(int position) {
        return row(detail.findViewById(R.id.detail_item_list), position);
    }

    @Test
    public void showsRecordWithNoItems() {
        assertEquals("Trip", text(detail.findViewById(R.id.detail_title)));
        assertEquals("Summer", text(detail.findViewById(R.id.detail_subtitle)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_text).getVisibility());
    }

    @Test
    public void pickedFilesAreListedAndStored() {
        pick("1");
        pick("2");

        // A new StorageManager reads the file, so this checks what was written, not the activity's
        // copy.
        Record stored = new StorageManager(context).getRecord(record.getId());
        assertEquals(2, stored.getItemCount());
        assertEquals("photo1.jpg", stored.getItems().get(0).getName());
        // updatedAt follows the last added item, as Record.addItem sets it.
        assertEquals(stored.getItems().get(1).getAddedAt(), stored.getUpdatedAt());
        String date = StorageManager.getInstance(context).formatDate(stored.getUpdatedAt());
        assertEquals("photo2.jpg", text(itemRow(1).findViewById(R.id.item_title)));
        assertEquals("image/jpeg", text(itemRow(1).findViewById(R.id.item_type)));
        assertEquals(date, text(itemRow(1).findViewById(R.id.item_date)));
        assertEquals(View.GONE, detail.findViewById(R.id.empty_text).getVisibility());
        // A new main activity shows the same stored record with its item count and last update
        // date.
        RecyclerView grid = MainActivityTest.startMain().findViewById(R.id.main_card_list);
        assertEquals("2 items \u00b7 " + date, text(row(grid, 0).findViewById(R.id.card_subtitle)));
    }

    @Test
    public void cancelledPickAddsNothing() {
        pick(null);

        assertEquals(View.VISIBLE, detail.findViewById(R.id.empty_text).getVisibility());
        // A cancelled pick leaves nothing in the file either.
        assertEquals(0, new StorageManager(context).getRecord(record.getId()).getItemCount());
    }

    @Test
    public void tapOnItemOpensGallery() {
        pick("1");
        // Tapping the row starts the gallery without a result, so getNextStartedActivity finds it.
        itemRow(0).performClick();

        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaViewerActivity.class.getName(), started.getComponent().getClassName());
        // The gallery is built from the started intent, so its title comes from the "media_title"
        // extra.
        MediaViewerActivity gallery = Robolectric.buildActivity(MediaViewerActivity.class, started).setup().get();
        assertEquals("Trip", text(gallery.findViewById(R.id.media_title)));
        assertEquals("Photos and Videos in Trip", text(gallery.findViewById(R.id.media_subtitle)));
        RecyclerView grid = gallery.findViewById(R.id.media_grid);
        assertEquals(9, grid.getAdapter().getItemCount());
        // The home menu item closes the gallery.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertTrue(gallery.isFinishing());
    }
}
