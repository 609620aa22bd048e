package app.model;

/**
 * One part placed on the face: when it was placed, its part, its colour and its rect.
 */
public class SceneClip {

    public long time;
    public String tips;
    public int color;
    public ElementRect rect;

    public SceneClip(long time, String tips, int color, ElementRect rect) {
        this.time = time;
        this.tips = tips;
        this.color = color;
        this.rect = rect;
    }
}
