/*
 * Stand-in for the maker's decoder of the app's hidden asset text, which can't be had here.
 * It decodes nothing and returns the text as given.
 */
package co.ib.ttt;

import android.content.Context;

public class ibdec {

    public static String ibOP(Context context, String text) {
        return text;
    }
}
