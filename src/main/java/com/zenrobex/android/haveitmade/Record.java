/*
 * A record: a title, a description and the items (picked files) added to it. updatedAt is the
 * creation time until an item is added, then that item's time. StorageManager keeps its toJson form.
 */
package com.zenrobex.android.haveitmade;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Items are kept in the order they were added, and the item list in RecordDetailActivity reads
 * them by that position.
 */
public class Record {
    private final String id;
    private final String title;
    private final String description;
    private long updatedAt;
    private final List<Item> items = new ArrayList<>();

    public Record(String title, String description) {
        // A new record gets a random UUID string as its id and the current time as updatedAt,
        // which lasts until the first addItem.
        this(UUID.randomUUID().toString(), title, description, System.currentTimeMillis());
    }

    /**
     * Only fromJson passes a stored id and time, so a loaded record keeps the id that
     * StorageManager.updateRecord matches on.
     */
    private Record(String id, String title, String description, long updatedAt) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.updatedAt = updatedAt;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Returns the list itself rather than a copy, so an item added through it does not change
     * updatedAt the way addItem does.
     */
    public List<Item> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public void addItem(Item item) {
        items.add(item);
        // updatedAt becomes the added item's own timestamp, so the caller's time decides it.
        updatedAt = item.getAddedAt();
    }

    JSONObject toJson() throws JSONException {
        JSONArray itemArray = new JSONArray();
        for (Item item : items) {
            // A null type leaves the "type" key out of the item object, since org.json removes a
            // key put with a null value; fromJson reads the missing key back as null through
            // optString.
            itemArray.put(new JSONObject()
                    .put("name", item.name)
                    .put("type", item.type)
                    .put("addedAt", item.addedAt));
        }
        return new JSONObject()
                .put("id", id)
                .put("title", title)
                .put("description", description)
                .put("updatedAt", updatedAt)
                .put("items", itemArray);
    }

    /**
     * A missing required key or a value of the wrong kind throws JSONException, which
     * StorageManager.getAllRecords turns into IllegalStateException.
     */
    static Record fromJson(JSONObject json) throws JSONException {
        Record record = new Record(json.getString("id"), json.getString("title"),
                json.getString("description"), json.getLong("updatedAt"));
        JSONArray itemArray = json.getJSONArray("items");
        for (int i = 0; i < itemArray.length(); i++) {
            JSONObject item = itemArray.getJSONObject(i);
            // Items go straight into the list rather than through addItem, so the stored updatedAt
            // is kept instead of being replaced by each item's time.
            record.items.add(new Item(item.getString("name"), item.optString("type", null),
                    item.getLong("addedAt")));
        }
        return record;
    }

    // A picked file: its display name, its MIME type (null when unknown) and when it was added.
    public static class Item {
        private final String name;
        private final String type;
        private final long addedAt;

        public Item(String name, String type, long addedAt) {
            this.name = name;
            this.type = type;
            this.addedAt = addedAt;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public long getAddedAt() {
            return addedAt;
        }
    }
}
