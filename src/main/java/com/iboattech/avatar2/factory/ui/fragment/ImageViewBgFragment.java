/*
 * Builds a ListView of the myBg folder's files, each wrapped as a DataNode holding only its path
 * and drawn with PhotoActivity.thumbnail. A long press opens a confirm dialog. Its OK hands the
 * fragment and the entry to BgDeleteClickListener, and Cancel only closes it.
 */
package com.iboattech.avatar2.factory.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.storage.FileUtil;
import app.storage.PathUtil;
import app.ui.callbacks.BgDeleteClickListener;

import com.iboattech.avatar2.factory.R;
import com.iboattech.avatar2.factory.gson.DataNode;
import com.iboattech.avatar2.factory.ui.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The backgrounds in the root folder's myBg folder as thumbnails. A long press asks to delete one.
 */
public class ImageViewBgFragment extends Fragment {

    public List<DataNode> bgList = new ArrayList<>();
    public BaseAdapter bgAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment; clearing stops entries doubling.
        bgList.clear();
        for (String path : FileUtil.listFilePaths(PathUtil.getRootPath(getActivity()) + "/myBg")) {
            bgList.add(new DataNode(null, path));
        }
        // Resource id 0 is never inflated because getView is overridden; the adapter works on
        // bgList itself rather than a copy.
        bgAdapter = new ArrayAdapter<DataNode>(getActivity(), 0, bgList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return PhotoActivity.thumbnail(parent, convertView, bgList.get(position).getIcon());
            }
        };
        ListView list = new ListView(getActivity());
        list.setAdapter(bgAdapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.delete_bg)
                    .setPositiveButton(android.R.string.ok, new BgDeleteClickListener(this, bgList.get(position)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Consumes the long press so no item click follows it.
            return true;
        });
        return list;
    }
}
