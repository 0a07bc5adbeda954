/*
 * Home screen that lists every stored Record in a two-column grid. Tapping a card opens that
 * record's detail screen, and the add button opens the create screen. loadRecords rereads all
 * records from StorageManager and installs a fresh CardAdapter. It runs in onCreate, in every
 * onResume and after a successful create, so the list matches storage whenever the screen returns.
 */
package com.zenrobex.android.haveitmade;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private FloatingActionButton fabAdd;
    private StorageManager storageManager;
    private List<Record> records;
    private CardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize storage
        storageManager = StorageManager.getInstance(this);

        // Set up toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Have It Made");
        }

        // Set up RecyclerView
        recyclerView = findViewById(R.id.main_card_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        loadRecords();

        // Set up FAB for adding new records
        fabAdd = findViewById(R.id.fab_add);
        fabAdd.setOnClickListener(v -> {
            Intent intent = new Intent(this, CreateRecordActivity.class);
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(intent, 1);
        });
    }

    private void loadRecords() {
        // The field is replaced on every load, and the click lambda reads it at tap time, so a
        // position indexes the latest list.
        records = storageManager.getAllRecords();
        // An empty list still gets an adapter below; it just shows no cards.
        if (records.isEmpty()) {
            Toast.makeText(this, "No records yet. Tap + to create one!", Toast.LENGTH_LONG).show();
        }

        adapter = new CardAdapter(records, position -> {
            // Handle card click
            Record record = records.get(position);
            Intent intent = new Intent(this, RecordDetailActivity.class);
            // The detail screen receives only the record's id, under the key "record_id", not the
            // Record itself.
            intent.putExtra("record_id", record.getId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onResume also runs after this when the screen comes back, so on this path the list is
        // loaded twice.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Refresh the list when returning from create record activity
            loadRecords();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refresh the list when returning to the activity
        loadRecords();
    }
}
