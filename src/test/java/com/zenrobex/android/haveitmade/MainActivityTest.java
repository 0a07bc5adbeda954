/*
 * Robolectric tests of the main card grid and the create screen it opens: the empty-grid toast,
 * saving records as cards, refusing a blank title, cancel and up, records lasting across a new
 * StorageManager and a new activity, the date pattern, tapping a card and the pressed tint. The
 * helpers drive the create screen by hand: they build it from the intent the + button recorded,
 * fill in its fields, press save, then hand its result code back to the main activity, since the
 * test does not pass results between activities by itself. Each test runs in its own application,
 * so getInstance gives a store with its own files folder.
 */
package com.zenrobex.android.haveitmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * getInstance keys on the application context, so this is the same store the activities under
     * test use.
     */
    private final StorageManager storage = StorageManager.getInstance(context);

    static MainActivity startMain() {
        // setup takes the activity through create, start and resume, so its grid is built and any
        // toast has already been shown.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The laid-out row at that position of a list.
    static View row(RecyclerView list, int position) {
        // Idling the main looper lets pending layout run, so the holder for that position exists
        // when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static RecyclerView grid(MainActivity main) {
        return main.findViewById(R.id.main_card_list);
    }

    // Taps + on the grid and opens the create screen that it starts, with this title and description.
    private static CreateRecordActivity openCreate(MainActivity main, String title, String description) {
        main.findViewById(R.id.fab_add).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The create screen is built from the very intent main started, so it sees whatever extras
        // main put on it.
        CreateRecordActivity create = Robolectric.buildActivity(CreateRecordActivity.class, started.intent).setup().get();
        ((EditText) create.findViewById(R.id.edit_title)).setText(title);
        ((EditText) create.findViewById(R.id.edit_description)).setText(description);
        return create;
    }

    private static void save(MainActivity main, CreateRecordActivity create) {
        create.findViewById(R.id.btn_save).performClick();
        // The result carries only the code create set; with no data intent, main learns nothing
        // but whether the save succeeded.
        shadowOf(main).receiveResult(new Intent(main, CreateRecordActivity.class), shadowOf(create).getResultCode(), null);
    }

    @Test
    public void startsWithEmptyGrid() {
        MainActivity main = startMain();

        assertEquals(0, grid(main).getAdapter().getItemCount());
        assertEquals("No records yet. Tap + to create one!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedRecordsShowAsCards() {
        MainActivity main = startMain();
        // The padded title checks that the card shows it trimmed.
        CreateRecordActivity create = openCreate(main, " Trip ", "Summer");
        save(main, create);

        assertEquals("Record created successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        Record record = storage.getAllRecords().get(0);
        View card = row(grid(main), 0);
        assertEquals("Trip", text(card.findViewById(R.id.card_title)));
        // The subtitle joins the item count and the formatted updatedAt with a middle dot; a new
        // record has no items, so its time is the creation time.
        assertEquals("0 items \u00b7 " + storage.formatDate(record.getUpdatedAt()),
                text(card.findViewById(R.id.card_subtitle)));
        ImageView icon = card.findViewById(R.id.card_icon);
        assertEquals(R.drawable.logo, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The second record lands at position 1 because the grid keeps the stored creation order.
        save(main, openCreate(main, "Home", ""));
        assertEquals(2, grid(main).getAdapter().getItemCount());
        assertEquals("Home", text(row(grid(main), 1).findViewById(R.id.card_title)));
    }

    @Test
    public void blankTitleIsRefused() {
        MainActivity main = startMain();
        // A title of spaces alone counts as blank, so save shows a toast, keeps the screen open
        // and stores nothing.
        CreateRecordActivity create = openCreate(main, "   ", "Summer");
        create.findViewById(R.id.btn_save).performClick();

        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertTrue(storage.getAllRecords().isEmpty());
    }

    @Test
    public void cancelAndUpStoreNothing() {
        MainActivity main = startMain();
        CreateRecordActivity cancelled = openCreate(main, "Trip", "Summer");
        cancelled.findViewById(R.id.btn_cancel).performClick();
        CreateRecordActivity up = openCreate(main, "Trip", "Summer");
        // Clicking the home menu item stands for the toolbar's up arrow.
        shadowOf(up).clickMenuItem(android.R.id.home);

        assertTrue(cancelled.isFinishing());
        assertTrue(up.isFinishing());
        assertTrue(storage.getAllRecords().isEmpty());
    }

    @Test
    public void recordsSurviveRestart() {
        MainActivity main = startMain();
        save(main, openCreate(main, "Trip", "Summer"));

        // A separate StorageManager reads records.json from disk, which shows the record was
        // written to the file.
        Record record = new StorageManager(context).getAllRecords().get(0);
        assertEquals("Trip", record.getTitle());
        assertEquals("Summer", record.getDescription());
        assertEquals("Trip", text(row(grid(startMain()), 0).findViewById(R.id.card_title)));
    }

    @Test
    public void datesReadAsMonthDayYear() {
        // The calendar uses the default time zone, as the formatter does, so both see the same
        // day.
        long time = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 12, 0).getTimeInMillis();
        assertEquals("Dec 16, 2026", storage.formatDate(time));
    }

    @Test
    public void tapOnCardOpensItsRecord() {
        // Records are stored before main starts, so the grid loads them in onCreate.
        storage.createRecord(new Record("Trip", "Summer"));
        storage.createRecord(new Record("Home", ""));
        MainActivity main = startMain();
        row(grid(main), 1).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), started.getComponent().getClassName());
        // The tapped card at position 1 must pass the id of the second stored record.
        assertEquals(storage.getAllRecords().get(1).getId(),
                started.getStringExtra("record_id"));
    }

    @Test
    public void pressTintsCardUntilRelease() {
        storage.createRecord(new Record("Trip", "Summer"));
        CardView card = (CardView) row(grid(startMain()), 0);

        // The arguments are down time, event time, action, x, y and meta state; the touch lands at
        // (1, 1) inside the card.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(context.getColor(R.color.card_pressed), card.getCardBackgroundColor().getDefaultColor());
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // On release the card goes back to plain white.
        assertEquals(context.getColor(android.R.color.white), card.getCardBackgroundColor().getDefaultColor());
    }
}
