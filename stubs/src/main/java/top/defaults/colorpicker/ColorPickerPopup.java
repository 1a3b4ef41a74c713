// Stand-in for top.defaults.colorpicker.ColorPickerPopup (the colour picker library is not
// served): a dialog with hue and saturation sliders, a brightness and an alpha slider when
// enabled, a swatch of the colour (showIndicator) and its hex value (showValue). OK hands the
// chosen colour to the observer; cancel hands on nothing.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Builds a colour-picking dialog from the builder's settings. show lays out hue, saturation and
 * optional brightness and alpha SeekBars in an AlertDialog. Each slider writes into shared hsv and
 * alpha arrays and refreshes the swatch and hex text. The library instead opens a popup window
 * centred on parent, around a colour wheel; this stub ignores parent.
 */
public class ColorPickerPopup {
  public abstract static class ColorPickerObserver {
    public abstract void onColorPicked(int color);
  }

  public static class Builder {
    private final Context context;
    private int initialColor = Color.MAGENTA;
    private boolean enableBrightness = true;
    private boolean enableAlpha;
    private String okTitle = "OK";
    private String cancelTitle = "Cancel";
    private Integer okTextColor;
    private Integer cancelTextColor;
    private boolean showIndicator = true;
    private boolean showValue = true;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder initialColor(int color) {
      initialColor = color;
      return this;
    }

    public Builder enableBrightness(boolean enable) {
      enableBrightness = enable;
      return this;
    }

    public Builder enableAlpha(boolean enable) {
      enableAlpha = enable;
      return this;
    }

    public Builder okTitle(String title) {
      okTitle = title;
      return this;
    }

    public Builder cancelTitle(String title) {
      cancelTitle = title;
      return this;
    }

    public Builder okTextColor(int color) {
      okTextColor = color;
      return this;
    }

    public Builder cancelTextColor(int color) {
      cancelTextColor = color;
      return this;
    }

    public Builder showIndicator(boolean show) {
      showIndicator = show;
      return this;
    }

    public Builder showValue(boolean show) {
      showValue = show;
      return this;
    }

    public ColorPickerPopup build() {
      return new ColorPickerPopup(this);
    }
  }

  private final Builder settings;

  private ColorPickerPopup(Builder settings) {
    this.settings = settings;
  }

  /** Opens the picker; parent is not needed by the dialog. */
  public void show(View parent, ColorPickerObserver observer) {
    Context context = settings.context;
    float[] hsv = new float[3];
    Color.colorToHSV(settings.initialColor, hsv);
    int[] alpha = {Color.alpha(settings.initialColor)};

    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
    layout.setPadding(padding, padding, padding, padding);
    View indicator = new View(context);
    TextView value = new TextView(context);
    Runnable update = () -> {
      int color = Color.HSVToColor(alpha[0], hsv);
      indicator.setBackgroundColor(color);
      value.setText(String.format("#%08X", color));
    };
    if (settings.showIndicator) {
      layout.addView(indicator, new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, padding * 3));
    }
    if (settings.showValue) {
      layout.addView(value);
    }
    layout.addView(slider(context, 360, Math.round(hsv[0]), p -> hsv[0] = p, update));
    layout.addView(slider(context, 100, Math.round(hsv[1] * 100), p -> hsv[1] = p / 100f, update));
    if (settings.enableBrightness) {
      layout.addView(slider(context, 100, Math.round(hsv[2] * 100), p -> hsv[2] = p / 100f, update));
    }
    if (settings.enableAlpha) {
      layout.addView(slider(context, 255, alpha[0], p -> alpha[0] = p, update));
    }
    update.run();

    AlertDialog dialog = new AlertDialog.Builder(context)
        .setView(layout)
        .setPositiveButton(settings.okTitle,
            (d, which) -> observer.onColorPicked(Color.HSVToColor(alpha[0], hsv)))
        .setNegativeButton(settings.cancelTitle, null)
        .create();
    dialog.show();
    if (settings.okTextColor != null) {
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(settings.okTextColor);
    }
    if (settings.cancelTextColor != null) {
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(settings.cancelTextColor);
    }
  }

  private interface Setter {
    void set(int progress);
  }

  private static SeekBar slider(Context context, int max, int progress, Setter setter, Runnable update) {
    SeekBar seekBar = new SeekBar(context);
    seekBar.setMax(max);
    seekBar.setProgress(progress);
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        setter.set(value);
        update.run();
      }

      @Override
      public void onStartTrackingTouch(SeekBar bar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar bar) {
      }
    });
    return seekBar;
  }
}
