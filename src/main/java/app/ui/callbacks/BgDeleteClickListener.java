package app.ui.callbacks;

import android.content.DialogInterface;
import android.util.Log;

import com.iboattech.avatar2.factory.gson.DataNode;
import com.iboattech.avatar2.factory.ui.fragment.ImageViewBgFragment;

import java.io.File;

/**
 * Dialog click listener that deletes a background entry inside
 * {@link ImageViewBgFragment}.
 * Each instance is bound to a specific {@code DataNode} and the fragment reference.
 */
public class BgDeleteClickListener implements DialogInterface.OnClickListener {

    public final ImageViewBgFragment fragment;
    public final DataNode node;

    public BgDeleteClickListener(ImageViewBgFragment fragment, DataNode node) {
        this.fragment = fragment;
        this.node     = node;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String icon = node.getIcon();
        // The delete result is only logged. The entry is removed from the list even if the file
        // could not be deleted.
        Log.e("delBgData", "del: " + new File(icon).delete());
        fragment.bgList.remove(node);
        // Needed after the removal so the list view redraws without the entry.
        fragment.bgAdapter.notifyDataSetChanged();
    }
}
