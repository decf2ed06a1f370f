/*
 * Binds either kind of annotation toolbar to one PaletteView. Each bind method adds a listener
 * that drives the same palette. Opening applies the pen before enabling drawing and then reports
 * open; closing disables drawing and reports a pause. Pen changes only set the pen and are not
 * reported, and clear-all is only forwarded, leaving the palette untouched. The share-screen
 * toolbar also forwards stop and back-to-app. A null listener is allowed: the toolbar still drives
 * the palette and nothing is reported.
 */
package com.jalrovik.sdk.sample.annotation;

import android.graphics.Color;

import com.jalrovik.sdk.sample.share.whiteboard.message.PenType;

/**
 * Joins an annotation toolbar to its PaletteView: opening and closing the mark turns drawing on
 * and off, the chosen tool sets the pen (pen opaque and 3 wide, highlighter half transparent and
 * 18 wide, eraser 30 wide), and the toolbar's events go on to the host's listener.
 */
public class PaletteViewHelper {

    /**
     * Every listener this helper adds acts on this same view.
     */
    private final PaletteView paletteView;

    public PaletteViewHelper(PaletteView paletteView) {
        this.paletteView = paletteView;
    }

    public void bindMarkToolbar(MarkToolbar markToolbar, final ShareContentStateChangeListener listener) {
        markToolbar.addWhiteboardToolbarListener(new BaseWhiteboardToolbarListener() {
            @Override
            public void onOpenMark(PenType penType, int penColor) {
                openMark(penType, penColor);
                if (listener != null) {
                    listener.onOpenAnnotation();
                }
            }

            @Override
            public void onCloseMark() {
                // Drawing stops, but the pen settings and drawn lines stay.
                paletteView.setEnableDraw(false);
                if (listener != null) {
                    listener.onPauseAnnotation();
                }
            }

            @Override
            public void onPenStateChanged(PenType penType, int penColor) {
                // Not forwarded; the host hears only open, close and clear.
                applyPen(penType, penColor);
            }

            @Override
            public void onClearAll() {
                if (listener != null) {
                    listener.onClearAll();
                }
            }
        });
    }

    public void bindShareScreenMarkToolbar(final ShareScreenMarkToolbar markToolbar,
            final ShareScreenStateChangeListener listener) {
        markToolbar.addWhiteboardToolbarListener(new ShareScreenToolbarListener() {
            @Override
            public void onStopShare() {
                if (listener != null) {
                    listener.onStopShare();
                }
            }

            @Override
            public void onBackApp() {
                if (listener != null) {
                    // Passes the toolbar's context along with the event.
                    listener.onBackApp(markToolbar.getContext());
                }
            }

            @Override
            public void onOpenMark(PenType penType, int penColor) {
                openMark(penType, penColor);
                if (listener != null) {
                    listener.onOpenAnnotation();
                }
            }

            @Override
            public void onCloseMark() {
                // Same handling as on the content-share toolbar: drawing stops and a pause is
                // reported.
                paletteView.setEnableDraw(false);
                if (listener != null) {
                    listener.onPauseAnnotation();
                }
            }

            @Override
            public void onPenStateChanged(PenType penType, int penColor) {
                applyPen(penType, penColor);
            }

            @Override
            public void onClearAll() {
                if (listener != null) {
                    listener.onClearAll();
                }
            }
        });
    }

    private void openMark(PenType penType, int penColor) {
        // The pen is applied before drawing is enabled, so the first stroke already uses the
        // chosen tool.
        applyPen(penType, penColor);
        paletteView.setEnableDraw(true);
    }

    /**
     * The toolbar's colours carry no alpha byte; the pen's alpha comes from the tool.
     */
    private void applyPen(PenType penType, int penColor) {
        // Forces full alpha: 0x3366CC becomes 0xFF3366CC, and a colour that already has alpha FF
        // is unchanged.
        int color = penColor | 0xff000000;
        if (penType == PenType.ERASER) {
            // The eraser paints transparent with alpha 0, whatever colour the toolbar sent.
            paletteView.setLocalPenColor(Color.TRANSPARENT, 0);
            paletteView.setFrontPenWidth(PaletteView.ERASER_WIDTH);
        } else if (penType == PenType.TRANSLUCENT) {
            // The alpha fraction is scaled to 0..255 and truncated by the int cast.
            paletteView.setLocalPenColor(color, (int) (255 * PaletteView.TRANSLUCENT_ALPHA));
            paletteView.setFrontPenWidth(PaletteView.TRANSLUCENT_WIDTH);
        } else {
            paletteView.setLocalPenColor(color, 255);
            paletteView.setFrontPenWidth(PaletteView.OPAQUE_WIDTH);
        }
    }
}
