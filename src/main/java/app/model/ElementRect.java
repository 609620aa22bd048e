/*
 * Mutable integer rectangle, left-top corner plus size, whose public fields callers change in
 * place.
 */
package app.model;

public class ElementRect {

    public int x;
    public int y;
    public int width;
    public int height;

    public ElementRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
