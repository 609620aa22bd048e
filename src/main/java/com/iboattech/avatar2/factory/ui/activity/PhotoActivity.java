/*
 * Lists the myFace2 folder's files in name order in a grid and shows the tapped one full size.
 * showPhoto records currentIndex and binds a new PhotoDeleteListener for that path to the delete
 * control, so the control acts on the photo last shown. It needs an index inside the adapter's
 * paths.
 */
package com.iboattech.avatar2.factory.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.storage.FileUtil;
import app.storage.PathUtil;
import app.ui.listeners.PhotoDeleteListener;

import com.iboattech.avatar2.factory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved faces in the root folder's myFace2 folder: one shown large above a strip of
 * thumbnails, and a delete control for the one shown.
 */
public class PhotoActivity extends Activity {

    public View editPanel;
    public View sharePanel;
    public PhotoAdapter photoAdapter = new PhotoAdapter();
    /**
     * Position in photoAdapter.paths of the photo on screen.
     */
    public int currentIndex;

    private ImageView photoView;
    private View deleteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        editPanel = findViewById(R.id.edit_panel);
        sharePanel = findViewById(R.id.share_panel);
        photoView = findViewById(R.id.iv_photo);
        deleteView = findViewById(R.id.iv_del);
        GridView strip = findViewById(R.id.gv_photos);
        strip.setAdapter(photoAdapter);
        strip.setOnItemClickListener((parent, view, position, id) -> showPhoto(position));
        photoAdapter.setPaths(FileUtil.listFilePaths(PathUtil.getRootPath(this) + "/myFace2"));
        // Guards showPhoto, which would throw on an empty list when the folder is missing or
        // empty.
        if (photoAdapter.getCount() > 0) {
            showPhoto(0);
        }
    }

    /**
     * GONE also frees the panels' layout space; calling with no arguments changes nothing.
     */
    public void resetPanels(View... panels) {
        for (View panel : panels) {
            panel.setVisibility(View.GONE);
        }
    }

    public void showPhoto(int index) {
        currentIndex = index;
        String path = photoAdapter.paths.get(index);
        // Decodes the whole file on the calling thread; an unreadable file gives null, which
        // clears the image.
        photoView.setImageBitmap(BitmapFactory.decodeFile(path));
        deleteView.setOnClickListener(new PhotoDeleteListener(this, path));
    }

    public class PhotoAdapter extends BaseAdapter {

        List<String> paths = new ArrayList<>();

        public void setPaths(List<String> paths) {
            // Keeps the caller's list itself, so later changes to it show once the grid
            // re-queries.
            this.paths = paths;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so they shift when an earlier path is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return thumbnail(parent, convertView, paths.get(position));
        }
    }

    /** A list cell showing the image file at path, cropped to a square thumbnail. */
    public static View thumbnail(ViewGroup parent, View convertView, String path) {
        // Reuse assumes every recycled cell came from this method as an ImageView.
        ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
        // Width fills the column; height comes from the thumb dimension.
        thumb.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.thumb)));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(BitmapFactory.decodeFile(path));
        return thumb;
    }
}
