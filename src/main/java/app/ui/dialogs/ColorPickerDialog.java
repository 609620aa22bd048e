package app.ui.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.interfaces.OnColorPickListener;
import app.storage.ScreenUtil;

import com.iboattech.avatar2.factory.R;
import com.iboattech.avatar2.factory.ui.view.ColorPickerView;

import java.util.List;

/**
 * Dialog that displays the colour picker view and returns the chosen colours
 * to the caller via {@link OnColorPickListener}.
 */
public class ColorPickerDialog extends BaseDialog implements View.OnClickListener {

    public Context             context;
    public OnColorPickListener listener;
    public List<Integer>       selectedColors;
    public List<Integer>       recentColors;

    public LinearLayout        pickerContainer;
    public ImageView           closeButton;
    public ImageView           confirmButton;

    public ScreenUtil screenUtil;

    public ColorPickerDialog(Context context) {
        super(context, R.style.color_dialog);
        // A window feature has to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context    = context;
        this.screenUtil = new ScreenUtil(context);
        this.setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Offsets the window from its gravity position by a screen-scaled 300 vertically and
        // nothing horizontally.
        lp.x = this.screenUtil.scaledX(0);
        lp.y = this.screenUtil.scaledY(300);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Both close and OK dismiss the dialog. Only OK reports the colours.
        this.dismiss();
        if (view.getId() == R.id.btn_ok && this.listener != null) {
            this.listener.onColorPicked(this.selectedColors, this.recentColors);
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dl_color);

        this.pickerContainer = this.findViewById(R.id.ll_color);
        this.closeButton     = this.findViewById(R.id.ib_close);
        this.confirmButton   = this.findViewById(R.id.btn_ok);

        // Scale relative to a 480x800 reference screen
        // Portrait compares width with 480 and landscape compares height with 800. For example, a
        // 720-wide portrait screen gives 1.5, and the picker gets 1.65.
        float size;
        float baseSize;
        if (!this.screenUtil.landscape) {
            size = this.screenUtil.screenWidth;
            baseSize = 480.0F;
        } else {
            size = this.screenUtil.screenHeight;
            baseSize = 800.0F;
        }
        double scale = size / baseSize;

        // The listener is read once here, so a listener set after onCreate never reaches the
        // picker view.
        ColorPickerView picker = new ColorPickerView(
                this.context, Color.parseColor("#FFFFFF"), scale * 1.1, null, this.listener);
        this.pickerContainer.addView(picker);

        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back reports the current colours, while the close button does not.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.listener != null) {
            this.listener.onColorPicked(this.selectedColors, this.recentColors);
        }
        return super.onKeyUp(keyCode, event);
    }
}
