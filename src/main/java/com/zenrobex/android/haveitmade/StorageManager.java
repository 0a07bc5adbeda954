/*
 * Keeps every Record in one JSON file, records.json, in the app's files folder. Each call reads the
 * file afresh and each change writes it whole. getInstance gives the application's one instance.
 */
package com.zenrobex.android.haveitmade;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StorageManager {
    private static StorageManager instance;

    private final Context context;
    private final File file;

    StorageManager(Context context) {
        this.context = context.getApplicationContext();
        this.file = new File(this.context.getFilesDir(), "records.json");
    }

    public static synchronized StorageManager getInstance(Context context) {
        // A new application (as in each Robolectric test) gets its own instance and files folder.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new StorageManager(context);
        }
        return instance;
    }

    // The records in the order they were created.
    public List<Record> getAllRecords() {
        List<Record> records = new ArrayList<>();
        if (!file.exists()) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                records.add(Record.fromJson(array.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return records;
    }

    // The record with that id, or null when none is stored.
    public Record getRecord(String id) {
        for (Record record : getAllRecords()) {
            if (record.getId().equals(id)) {
                return record;
            }
        }
        return null;
    }

    public void createRecord(Record record) {
        List<Record> records = getAllRecords();
        records.add(record);
        save(records);
    }

    // Stores the record in place of the stored one with the same id.
    public void updateRecord(Record record) {
        List<Record> records = getAllRecords();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getId().equals(record.getId())) {
                records.set(i, record);
            }
        }
        save(records);
    }

    // For example "Dec 16, 2026".
    public String formatDate(long time) {
        return new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(new Date(time));
    }

    private void save(List<Record> records) {
        try {
            JSONArray array = new JSONArray();
            for (Record record : records) {
                array.put(record.toJson());
            }
            Files.write(file.toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }
}
