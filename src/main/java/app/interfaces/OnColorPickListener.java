/*
 * Callback that receives the selected colours and the recent colours after a pick.
 */
package app.interfaces;

import java.util.List;

public interface OnColorPickListener {

    void onColorPicked(List<Integer> selectedColors, List<Integer> recentColors);
}
