/*
 * Inflates the palette layout once and keeps the chosen colour code, graphics index and paint type
 * in fields; showSelection repaints every entry's alpha from those fields after each change. open
 * and close switch the colours and tools on or off, tell the listener and LabelEvent, and then run
 * the layout-change runnable so the host can measure the new size. onClick routes each button by
 * id, updating the selection before forwarding the tap. Both the listener and the runnable may be
 * null, and every call checks for that.
 */
package com.fenratia.srpaas.video.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.LabelEvent;

/**
 * The annotation palette shared by EnFloatingView (in the meeting screen) and ShareMenuFloatView
 * (over other apps during a screen share): a label switch that opens colours and tools, and an
 * optional stop-share button. Taps go to a FloatViewListener; selected entries are fully opaque,
 * the others dimmed.
 */
public class LabelPalette implements View.OnClickListener {
    /**
     * Alpha for dimmed entries, also used to grey out the disabled label switch.
     */
    private static final float UNSELECTED_ALPHA = 0.35f;
    /**
     * Must keep the same order and length as COLORS, because the constructor, showSelection and
     * onClick pair the two arrays by index.
     */
    private static final int[] COLOR_IDS = {R.id.label_color_red, R.id.label_color_blue, R.id.label_color_green,
            R.id.label_color_yellow, R.id.label_color_black, R.id.label_color_white};
    /**
     * Index + 1 is the colour code (Configure.Label.RED ... WHITE).
     */
    private static final int[] COLORS = {Configure.Label.RedColor, Configure.Label.BlueColor, Configure.Label.GreenColor,
            Configure.Label.YellowColor, Configure.Label.BlackColor, Configure.Label.WhiteColor};
    /**
     * Index is the graphics code: 0 freehand, 1 arrow, 2 line, 3 rectangle.
     */
    private static final int[] GRAPHICS_IDS = {R.id.label_path, R.id.label_arrow, R.id.label_line, R.id.label_rect};

    private final View root;
    private final View labelBtn;
    private final View labelLayout;
    private final View stopBtn;
    private EnFloatingView.FloatViewListener listener;
    private Runnable layoutChangeListener;
    /**
     * Matched against COLORS index + 1 in showSelection; a code outside 1-6 leaves every colour
     * dimmed.
     */
    private int colorCode = Configure.Label.RED;
    /**
     * Index into GRAPHICS_IDS; a value outside 0-3 leaves every tool dimmed.
     */
    private int graphics = 0;
    /**
     * Only Configure.Label.ALPHA_YING_PAN shows the eraser as selected; any other value shows the
     * pen.
     */
    private int paintType = Configure.Label.NO_ALPHA_PANTYPE_PAN;
    /**
     * Checked by open, so while false the palette cannot be opened.
     */
    private boolean isLabelEnabled = true;

    public LabelPalette(Context context) {
        // Inflated with no parent, so the root's layout parameters are not applied here; the host
        // adds the view itself.
        root = LayoutInflater.from(context).inflate(R.layout.sr_label_palette, null);
        labelBtn = root.findViewById(R.id.label_btn);
        labelLayout = root.findViewById(R.id.label_layout);
        stopBtn = root.findViewById(R.id.label_stop_share);
        labelBtn.setOnClickListener(this);
        stopBtn.setOnClickListener(this);
        // Paints each swatch with its colour and routes its clicks to onClick.
        for (int i = 0; i < COLOR_IDS.length; i++) {
            View color = root.findViewById(COLOR_IDS[i]);
            color.setBackgroundColor(COLORS[i]);
            color.setOnClickListener(this);
        }
        for (int id : GRAPHICS_IDS) {
            root.findViewById(id).setOnClickListener(this);
        }
        root.findViewById(R.id.label_pen).setOnClickListener(this);
        root.findViewById(R.id.label_eraser).setOnClickListener(this);
        root.findViewById(R.id.label_undo).setOnClickListener(this);
        root.findViewById(R.id.label_clear).setOnClickListener(this);
        // Sets the initial alpha for the default red, freehand and pen before anything is shown.
        showSelection();
    }

    public View getView() {
        return root;
    }

    public void setListener(EnFloatingView.FloatViewListener listener) {
        this.listener = listener;
    }

    /**
     * Runs after the palette opened or closed, so its host can resize and place it again.
     */
    public void setLayoutChangeListener(Runnable layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }

    public void setStopVisible(boolean isVisible) {
        stopBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public boolean isOpen() {
        // Any visibility other than VISIBLE, INVISIBLE as well as GONE, counts as closed.
        return labelLayout.getVisibility() == View.VISIBLE;
    }

    public int getLabelVisibility() {
        // The raw visibility, which EnFloatingView passes on to setShareStatus.
        return labelLayout.getVisibility();
    }

    /**
     * Opens the colours and tools and turns annotating on (the meeting screen hears of it through
     * LabelEvent); does nothing while labels are off.
     */
    public void open() {
        // A second open does nothing, so the listener and LabelEvent are told only once.
        if (!isLabelEnabled || isOpen()) {
            return;
        }
        // The visibility must change before onLayoutChanged, because the host's remeasure reads
        // getLabelVisibility to size itself.
        labelLayout.setVisibility(View.VISIBLE);
        showSelection();
        if (listener != null) {
            listener.onLabelTouch(true);
        }
        LabelEvent.getInstance().showLabelSence();
        onLayoutChanged();
    }

    /**
     * Closes the colours and tools and turns annotating off.
     */
    public void close() {
        // Closing an already closed palette sends nothing.
        if (!isOpen()) {
            return;
        }
        labelLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onLabelTouch(false);
        }
        LabelEvent.getInstance().stopLabelSence();
        onLayoutChanged();
    }

    /**
     * Labels off closes the palette and greys the label switch out.
     */
    public void setLabelEnabled(boolean isEnabled) {
        isLabelEnabled = isEnabled;
        labelBtn.setEnabled(isEnabled);
        labelBtn.setAlpha(isEnabled ? 1f : UNSELECTED_ALPHA);
        // Disabling while open runs close, which tells the listener and LabelEvent; enabling again
        // does not reopen the palette.
        if (!isEnabled) {
            close();
        }
    }

    public void selectColor(int colorCode) {
        this.colorCode = colorCode;
        showSelection();
    }

    public void selectGraphics(int graphics) {
        this.graphics = graphics;
        showSelection();
    }

    public void selectPaintType(int paintType) {
        this.paintType = paintType;
        showSelection();
    }

    /**
     * Back to red, freehand and pen, closed, without telling the listener.
     */
    public void reset() {
        colorCode = Configure.Label.RED;
        graphics = 0;
        paintType = Configure.Label.NO_ALPHA_PANTYPE_PAN;
        // Hides the layout directly instead of calling close, so neither the listener nor
        // LabelEvent hears of it, but the host still remeasures.
        labelLayout.setVisibility(View.GONE);
        showSelection();
        onLayoutChanged();
    }

    /**
     * Drops the pressed look a drag may have left on a button.
     */
    public void cancelPress() {
        cancelPress(root);
    }

    /**
     * Walks the whole view tree depth-first, clearing the pressed state on every view.
     */
    private void cancelPress(View view) {
        view.setPressed(false);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                cancelPress(group.getChildAt(i));
            }
        }
    }

    private void onLayoutChanged() {
        if (layoutChangeListener != null) {
            layoutChangeListener.run();
        }
    }

    /**
     * Example: colorCode 3 makes index 2 (green) fully opaque and the other five swatches 0.35.
     */
    private void showSelection() {
        for (int i = 0; i < COLOR_IDS.length; i++) {
            root.findViewById(COLOR_IDS[i]).setAlpha(i + 1 == colorCode ? 1f : UNSELECTED_ALPHA);
        }
        for (int i = 0; i < GRAPHICS_IDS.length; i++) {
            root.findViewById(GRAPHICS_IDS[i]).setAlpha(i == graphics ? 1f : UNSELECTED_ALPHA);
        }
        boolean isEraser = paintType == Configure.Label.ALPHA_YING_PAN;
        root.findViewById(R.id.label_pen).setAlpha(isEraser ? UNSELECTED_ALPHA : 1f);
        root.findViewById(R.id.label_eraser).setAlpha(isEraser ? 1f : UNSELECTED_ALPHA);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The label switch toggles between open and closed.
        if (id == R.id.label_btn) {
            if (isOpen()) {
                close();
            } else {
                open();
            }
            return;
        }
        if (id == R.id.label_stop_share) {
            if (listener != null) {
                listener.stopScreenShare();
            }
            return;
        }
        // Example: a tap on the third swatch (i = 2) selects code 3 and sends COLORS[2] with 3.
        for (int i = 0; i < COLOR_IDS.length; i++) {
            if (id == COLOR_IDS[i]) {
                selectColor(i + 1);
                if (listener != null) {
                    listener.onChooese(COLORS[i], i + 1);
                }
                return;
            }
        }
        // The tapped tool's index is both stored and sent, for example 1 for the arrow.
        for (int i = 0; i < GRAPHICS_IDS.length; i++) {
            if (id == GRAPHICS_IDS[i]) {
                selectGraphics(i);
                if (listener != null) {
                    listener.onChooese(i);
                }
                return;
            }
        }
        // The selection changes even when no listener is set.
        if (id == R.id.label_pen || id == R.id.label_eraser) {
            int type = id == R.id.label_pen ? Configure.Label.NO_ALPHA_PANTYPE_PAN : Configure.Label.ALPHA_YING_PAN;
            selectPaintType(type);
            if (listener != null) {
                listener.setPanType(type);
            }
        } else if (id == R.id.label_undo) {
            if (listener != null) {
                listener.undo();
            }
        } else if (id == R.id.label_clear) {
            // Clear all is reported through redo(true).
            if (listener != null) {
                listener.redo(true);
            }
        }
    }
}
