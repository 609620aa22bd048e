/*
 * Drives a drag-to-move and drag-to-trash gesture on the shared face view, keeping all gesture
 * state (down and move points, dragging, overTrash) on the activity so each event case reads what
 * the earlier one stored. ACTION_DOWN asks the face view whether the touch hits the current part;
 * only a hit shows the trash view and claims the gesture. Moves pass the offset from the down
 * point to the face view and recolour the trash view as the pointer crosses trashArea. ACTION_UP
 * optionally deletes the clip and its matching scene clips, then ends the move.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import app.model.SceneClip;

import com.iboattech.avatar2.factory.ui.activity.MengActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * OnTouchListener for MengActivity2.
 * Handles touch drag, lift, and delete based on trash region.
 */
public class ActivityTouchListener implements View.OnTouchListener {

    public final MengActivity2 activity;

    public ActivityTouchListener(MengActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returns false without consuming the event when partItems is null or has no entry at
        // partIndex, so other handlers can still receive it.
        if (activity.partItems == null || activity.partItems.size() <= activity.partIndex) {
            return false;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                System.out.println("---action down-----");
                activity.downX = event.getX();
                activity.downY = event.getY();
                activity.moveX = activity.downX;
                activity.moveY = activity.downY;

                // The hit test uses the tips of the part at partIndex; its result decides whether
                // later MOVE and UP events move anything.
                activity.dragging = MengActivity2.faceView.onClick(
                        activity.partItems.get(activity.partIndex).getTips(),
                        activity.partIndex,
                        activity.downX,
                        activity.downY
                );

                if (activity.dragging) {
                    activity.edited = true;
                    activity.trashView.setVisibility(View.VISIBLE);
                    // The trash view starts in the lighter colour; MOVE switches to the stronger
                    // one only while the pointer is over trashArea.
                    activity.trashView.setBackgroundColor(Color.parseColor("#EEFFAEB9"));
                } else {
                    // On a miss the event counts as a click and false is returned, so this
                    // listener is not given the rest of the gesture.
                    v.performClick();
                }
                return activity.dragging;

            case MotionEvent.ACTION_MOVE:
                System.out.println("---action move-----");
                activity.moveX = event.getX();
                activity.moveY = event.getY();

                if (activity.dragging) {
                    // trashArea is tested with raw screen coordinates, while the drag offsets use
                    // view-relative getX and getY.
                    boolean contains = activity.trashArea.contains(event.getRawX(), event.getRawY());
                    // Recolouring happens only when the over-trash state changes, not on every
                    // move.
                    if (contains != activity.overTrash) {
                        activity.trashView.setBackgroundColor(contains
                                ? Color.parseColor("#EEFF4040")
                                : Color.parseColor("#EEFFAEB9"));
                        activity.overTrash = contains;
                    }

                    // Offsets are measured from the down point, not the previous move: down at
                    // (100, 200) and move at (130, 180) give (30, -20).
                    MengActivity2.faceView.setLcationMove(
                            activity.partItems.get(activity.partIndex).getTips(),
                            activity.partIndex,
                            activity.moveX - activity.downX,
                            activity.moveY - activity.downY
                    );
                }
                return true;

            case MotionEvent.ACTION_UP:
                System.out.println("---action up-----");
                if (activity.dragging) {
                    boolean contains = activity.trashArea.contains(event.getRawX(), event.getRawY());
                    activity.trashView.setVisibility(View.GONE);

                    if (contains) {
                        // Delete the dragged clip
                        long deletedTime = MengActivity2.faceView.deleteClickSence();
                        // Matches are collected first and removed after the loop, so removing
                        // inside the index loop cannot shift later clips past i and skip them.
                        List<SceneClip> deletedClips = new ArrayList<>();

                        // Every scene clip whose time equals the value returned by the delete is
                        // removed, so several clips can go at once.
                        for (int i = 0; i < MengActivity2.sceneClips.size(); i++) {
                            if (MengActivity2.sceneClips.get(i).time == deletedTime) {
                                deletedClips.add(MengActivity2.sceneClips.get(i));
                            }
                        }

                        MengActivity2.sceneClips.removeAll(deletedClips);
                        if (activity.soundOn) {
                            activity.soundPool.play(activity.deleteSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                    }

                    // Uses the offsets recorded by this gesture's last ACTION_MOVE, or none if it had
                    // no move, not the UP position.
                    MengActivity2.faceView.setLcationEnd(
                            activity.partItems.get(activity.partIndex).getTips(),
                            activity.partIndex,
                            activity.moveX - activity.downX,
                            activity.moveY - activity.downY
                    );
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                // The drag ends where it began: nothing is moved or deleted.
                activity.trashView.setVisibility(View.GONE);
                activity.dragging = false;
                // A zero offset puts the part back at its starting place.
                MengActivity2.faceView.setLcationMove(
                        activity.partItems.get(activity.partIndex).getTips(), activity.partIndex, 0, 0);
                return true;
        }
        // Other actions are consumed.
        return true;
    }
}
