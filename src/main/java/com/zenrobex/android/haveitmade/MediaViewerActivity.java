/*
 * Shows a header and a three-column grid of image tiles. The title comes from the launching
 * intent's "media_title" extra and, when present, fills both header lines. The grid is backed by a
 * fixed list of drawable resource ids passed to an inner adapter. That adapter inflates item_media
 * for each tile and sets its image from the id.
 */
package com.zenrobex.android.haveitmade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

// Activity for viewing media files in a grid layout
public class MediaViewerActivity extends AppCompatActivity {

    // Initialize activity and UI components
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_viewer);

        // Null when the extra was not sent; the header then keeps the layout's own text.
        String mediaTitle = getIntent().getStringExtra("media_title");

        // Set up toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Media Gallery");

        // Update header text
        TextView mediaTitleText = findViewById(R.id.media_title);
        TextView mediaSubtitleText = findViewById(R.id.media_subtitle);
        if (mediaTitle != null) {
            mediaTitleText.setText(mediaTitle);
            // For example, the title "Trip" gives the subtitle "Photos and Videos in Trip".
            mediaSubtitleText.setText("Photos and Videos in " + mediaTitle);
        }

        // Initialize RecyclerView with GridLayoutManager
        RecyclerView mediaGrid = findViewById(R.id.media_grid);
        // The nine entries added below fill exactly three rows of three columns.
        mediaGrid.setLayoutManager(new GridLayoutManager(this, 3));

        // Create sample media data
        List<Integer> mediaItems = new ArrayList<>();
        // Add sample images
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);
        mediaItems.add(R.drawable.logo);

        MediaGridAdapter adapter = new MediaGridAdapter(mediaItems);
        mediaGrid.setAdapter(adapter);
    }

    // RecyclerView adapter for grid layout
    private class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.ViewHolder> {
        /**
         * Each element is a drawable resource id passed directly to setImageResource.
         */
        private List<Integer> mediaItems;

        public MediaGridAdapter(List<Integer> mediaItems) {
            this.mediaItems = mediaItems;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_media, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position always lies in 0..size-1, because RecyclerView takes the item count from
            // getItemCount.
            holder.imageView.setImageResource(mediaItems.get(position));
        }

        @Override
        public int getItemCount() {
            return mediaItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            ViewHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding only has to set the image.
                imageView = itemView.findViewById(R.id.media_image);
            }
        }
    }

    // Handle back navigation
    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like the system back action and returns to the previous screen; returning
        // true marks it handled.
        onBackPressed();
        return true;
    }
}
