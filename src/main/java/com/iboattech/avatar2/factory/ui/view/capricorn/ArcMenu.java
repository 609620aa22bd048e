/*
 * Stacks a control and its items in the bottom-start corner of a FrameLayout, each a square of 48
 * density-independent pixels. Clicking the control flips open and lays the items out again on a
 * quarter circle by translation, while clicking an item closes the menu before its own listener
 * runs. Each click then calls the one arc listener if one is set.
 */
package com.iboattech.avatar2.factory.ui.view.capricorn;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iboattech.avatar2.factory.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A control in the bottom-left corner that opens and closes its items on a quarter arc around
 * it. Every click on the control or on an item calls {@link onArcLayoutClick#onClick()}.
 */
public class ArcMenu extends FrameLayout {

    public interface onArcLayoutClick {
        void onClick();
    }

    private final List<View> items = new ArrayList<>();
    /**
     * 48dp in pixels; at density 2 this is 96, making the arc radius 480.
     */
    private final int size = (int) (48 * getResources().getDisplayMetrics().density);
    private onArcLayoutClick arcLayoutClick;
    private boolean open;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView control = new TextView(context);
        control.setText(R.string.parts);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.DKGRAY);
        addItemView(control, v -> {
            open = !open;
            layoutItems();
        });
    }

    public void setOnArcLayoutClick(onArcLayoutClick arcLayoutClick) {
        this.arcLayoutClick = arcLayoutClick;
    }

    public void addItem(View item, OnClickListener listener) {
        items.add(item);
        item.setVisibility(GONE);
        // Closing first means the item's listener sees the menu already shut.
        addItemView(item, v -> {
            open = false;
            layoutItems();
            listener.onClick(v);
        });
    }

    private void addItemView(View view, OnClickListener listener) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(Gravity.CENTER);
        }
        addView(view, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        view.setOnClickListener(v -> {
            listener.onClick(v);
            if (arcLayoutClick != null) {
                arcLayoutClick.onClick();
            }
        });
    }

    private void layoutItems() {
        float radius = size * 5f;
        for (int i = 0; i < items.size(); i++) {
            // Angles spread evenly from 0 (right) to a right angle (up); with eight items the step
            // is pi over 14. The max guard keeps a single item at angle 0 instead of dividing by
            // zero.
            double angle = Math.PI / 2 * i / Math.max(1, items.size() - 1);
            View item = items.get(i);
            item.setTranslationX((float) (radius * Math.cos(angle)));
            // Negative because screen y grows downward, so the arc rises from the corner.
            item.setTranslationY((float) (-radius * Math.sin(angle)));
            item.setVisibility(open ? VISIBLE : GONE);
        }
    }
}
