/*
 * Shows the Record with the "record_id" extra's id and lists its items. The add button opens the
 * system's file picker; the picked file is stored as an item with the name and MIME type that the
 * content resolver reports. Tapping an item opens the media gallery under the record's title.
 */
package com.zenrobex.android.haveitmade;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RecordDetailActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult checks to tell the file picker's answer from any
     * other result.
     */
    private static final int PICK_FILE = 1;

    private StorageManager storageManager;
    private Record record;
    private RecyclerView itemList;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);

        storageManager = StorageManager.getInstance(this);
        // The record is a fresh copy parsed from storage, so each change to it must be written
        // back through updateRecord to last.
        record = storageManager.getRecord(getIntent().getStringExtra("record_id"));

        // Set up toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Record Details");

        TextView titleText = findViewById(R.id.detail_title);
        TextView subtitleText = findViewById(R.id.detail_subtitle);
        titleText.setText(record.getTitle());
        subtitleText.setText(record.getDescription());

        emptyText = findViewById(R.id.empty_text);
        itemList = findViewById(R.id.detail_item_list);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        itemList.setAdapter(new ItemAdapter());
        // Runs after the adapter is set so the empty message matches the loaded item count from
        // the start.
        updateEmptyText();

        FloatingActionButton fabAddItem = findViewById(R.id.fab_add_item);
        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE asks the system picker for a
        // single file that can be opened as a stream.
        fabAddItem.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_FILE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or a result without a URI, adds nothing; any other request code is
        // ignored.
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            addItem(data.getData());
        }
    }

    private void addItem(Uri uri) {
        // The URI's last path segment is the fallback name, kept when the resolver returns no
        // cursor or an empty one.
        String name = uri.getLastPathSegment();
        // The projection asks only for DISPLAY_NAME, which is why column 0 holds the name;
        // try-with-resources closes the cursor and accepts a null one.
        try (Cursor cursor = getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // The type is whatever the content resolver reports for the URI and may be null.
        String type = getContentResolver().getType(uri);

        record.addItem(new Record.Item(name, type, System.currentTimeMillis()));
        // The whole record, now including the new item, replaces the stored one with the same id.
        storageManager.updateRecord(record);
        // The new item is always last, so with two items it is inserted at position 1.
        itemList.getAdapter().notifyItemInserted(record.getItemCount() - 1);
        updateEmptyText();
    }

    private void updateEmptyText() {
        // The message shows only while the record has no items.
        emptyText.setVisibility(record.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_record_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Rows follow the record's item list order, so row n is the n-th added item.
            Record.Item item = record.getItems().get(position);
            holder.iconImage.setImageResource(R.drawable.logo);
            holder.titleText.setText(item.getName());
            holder.typeText.setText(item.getType());
            // The date reads in StorageManager's month, day and year pattern.
            holder.dateText.setText(storageManager.formatDate(item.getAddedAt()));

            holder.itemView.setOnClickListener(v -> {
                // Only the record's title goes to the gallery, not the tapped item.
                Intent intent = new Intent(RecordDetailActivity.this, MediaViewerActivity.class);
                intent.putExtra("media_title", record.getTitle());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from the record itself, so it grows as soon as addItem appends.
            return record.getItemCount();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconImage;
            TextView titleText;
            TextView typeText;
            TextView dateText;

            ViewHolder(View itemView) {
                super(itemView);
                iconImage = itemView.findViewById(R.id.item_icon);
                titleText = itemView.findViewById(R.id.item_title);
                typeText = itemView.findViewById(R.id.item_type);
                dateText = itemView.findViewById(R.id.item_date);
            }
        }
    }
}
