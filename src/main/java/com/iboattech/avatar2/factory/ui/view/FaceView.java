package com.iboattech.avatar2.factory.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.model.ElementRect;
import app.model.SceneClip;

import com.iboattech.avatar2.factory.ui.activity.MengActivity2;

import java.util.List;

/**
 * The face: draws each clip of {@link MengActivity2#sceneClips} as a solid oval in its part's
 * colour, the clicked one moved by the drag's offset.
 */
public class FaceView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SceneClip clicked;
    private float offsetX;
    private float offsetY;

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true when (x, y) falls on a clip of part tips, the topmost first, and keeps it as
     * the clicked clip.
     */
    public boolean onClick(String tips, int index, float x, float y) {
        List<SceneClip> clips = MengActivity2.sceneClips;
        for (int i = clips.size() - 1; i >= 0; i--) {
            SceneClip clip = clips.get(i);
            ElementRect r = clip.rect;
            if (clip.tips.equals(tips) && x >= r.x && x < r.x + r.width && y >= r.y && y < r.y + r.height) {
                clicked = clip;
                return true;
            }
        }
        return false;
    }

    public void setLcationMove(String tips, int index, float dx, float dy) {
        offsetX = dx;
        offsetY = dy;
        invalidate();
    }

    public void setLcationEnd(String tips, int index, float dx, float dy) {
        clicked.rect.x += (int) dx;
        clicked.rect.y += (int) dy;
        setLcationMove(tips, index, 0, 0);
    }

    public long deleteClickSence() {
        return clicked.time;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SceneClip clip : MengActivity2.sceneClips) {
            ElementRect r = clip.rect;
            float dx = clip == clicked ? offsetX : 0;
            float dy = clip == clicked ? offsetY : 0;
            paint.setColor(clip.color);
            canvas.drawOval(r.x + dx, r.y + dy, r.x + r.width + dx, r.y + r.height + dy, paint);
        }
    }
}
