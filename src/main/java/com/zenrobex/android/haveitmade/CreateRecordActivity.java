/*
 * Collects a title and an optional description, checks the title, and stores a new Record through
 * the shared StorageManager before closing. Saving sets RESULT_OK so the launching screen can
 * refresh its list. Cancel and up navigation close without setting a result, which leaves the
 * activity's default cancelled result.
 */
package com.zenrobex.android.haveitmade;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

// Activity for creating a new record
public class CreateRecordActivity extends AppCompatActivity {
    // Storage manager for record operations
    private StorageManager storageManager;
    // UI components
    private EditText editTitle;
    private EditText editDescription;
    private Button btnSave;
    private Button btnCancel;

    // Initialize activity and UI components
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_record);

        // Initialize storage
        storageManager = StorageManager.getInstance(this);

        // Set up toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("New Record");
        }

        // Initialize views
        editTitle = findViewById(R.id.edit_title);
        editDescription = findViewById(R.id.edit_description);
        btnSave = findViewById(R.id.btn_save);
        btnCancel = findViewById(R.id.btn_cancel);

        // Set click listeners
        btnSave.setOnClickListener(v -> saveRecord());
        btnCancel.setOnClickListener(v -> finish());
    }

    // Save new record through the storage manager
    private void saveRecord() {
        String title = editTitle.getText().toString().trim();
        String description = editDescription.getText().toString().trim();

        // The check runs after trimming, so whitespace-only input such as "   " is rejected; the
        // description may be empty.
        if (title.isEmpty()) {
            Toast.makeText(this, "Please enter a title", Toast.LENGTH_SHORT).show();
            return;
        }

        // Create new record
        Record record = new Record(title, description);
        storageManager.createRecord(record);

        Toast.makeText(this, "Record created successfully!", Toast.LENGTH_SHORT).show();
        // Must be called before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    // Handle up navigation
    @Override
    public boolean onSupportNavigateUp() {
        // Returns true to report the navigation as handled.
        finish();
        return true;
    }
}
