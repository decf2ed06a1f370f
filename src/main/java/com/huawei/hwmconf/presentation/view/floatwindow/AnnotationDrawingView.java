/*
 * Float-window view that hosts the SDK's screen-share view for annotation and turns toolbar
 * actions into DataConfManager calls. The constructor inflates the layout, attaches the share
 * view, selects the pen tool and sends the starting pen color. handleAnnotSwitch dispatches on the
 * model type: 0 exits, 1 selects the pen, 2 sets a color, 3 selects the eraser and 4 clears
 * annotations. penColor remembers the last color sent, so picking the same color again sends no
 * new color to the SDK.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.huawei.hwmconf.presentation.model.AnnotTypeModel;
import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationToolType;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.SDKERR;

public class AnnotationDrawingView extends LinearLayout implements FloatWindowInterface {

    private static final String TAG = AnnotationDrawingView.class.getSimpleName();

    private FrameLayout drawingLayout;

    /**
     * Last value passed to setToolColor; handleSwitchColor compares against it to skip unchanged
     * colors.
     */
    private int penColor = 0xf34b4bff;

    public AnnotationDrawingView(Context context) {
        super(context);
        HCLog.i(TAG, " enter AnnotationDrawingView ");
        LayoutInflater.from(context).inflate(R.layout.hwmconf_annot_drawing_layout, this);
        drawingLayout = findViewById(R.id.annot_drawing_view);
        initAnnotDrawingView();

        //not active init switch
        penColor = 0xf34b4bff;
        // Type 1 routes to handleSwitchPen, so annotation starts with the pen tool.
        AnnotTypeModel annotTypeModel = new AnnotTypeModel();
        annotTypeModel.setType(1);
        handleAnnotSwitch(annotTypeModel);
        // Set directly because handleSwitchColor with the default value would see no change and
        // skip setToolColor.
        DataConfManager.getIns().setToolColor(penColor);
    }

    public void initAnnotDrawingView() {
        HCLog.i(TAG, " start initAnnotDrawingView");
        // Clearing first means repeated calls leave only the share view just fetched in the
        // container.
        drawingLayout.removeAllViews();
        drawingLayout.addView(NativeSDK.getConfShareApi().getShareView().getView());
        NativeSDK.getConfShareApi().getShareView().setVisibility(VISIBLE);
    }

    @Override
    public void onRelease() {
        // Any exception is logged instead of thrown, so release never fails for the caller.
        try {
            if (drawingLayout != null) {
                drawingLayout.removeAllViews();
            }
        } catch (Exception e) {
            HCLog.e(TAG, " clearData error ");
        }
    }

    @Override
    public void addListener() {}

    @Override
    public void removeListener() {}

    public void handleAnnotSwitch(AnnotTypeModel annotTypeModel) {
        HCLog.i(TAG, " annot action type: " + annotTypeModel.getType() + " (0: exit 1: pen 2: color 3: erase 4: empty) value: " + annotTypeModel.getValue());
        switch (annotTypeModel.getType()) {
            case 0:
                handleSwitchExit();
                break;
            case 1:
                handleSwitchPen();
                break;
            case 2:
                handleSwitchColor(annotTypeModel.getValue());
                break;
            case 3:
                handleSwitchErase();
                break;
            case 4:
                handleSwitchEmpty();
                break;
            // Types outside 0 to 4 only log a warning; no tool state changes.
            default:
                HCLog.w(TAG, "unsupport annot type ");
                break;
        }
    }

    private void handleSwitchPen() {
        HCLog.i(TAG, " enter handleSwitchPen ");
        DataConfManager.getIns().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
    }

    /**
     * Order: drop the annotation toolbar, stop annotation in the SDK, then recreate the plain
     * screen-share float window.
     */
    private void handleSwitchExit() {
        HCLog.i(TAG, " enter handleSwitchExit ");
        FloatWindowsManager.getInstance().removeAnnotToolbarManager();
        SDKERR sdkerr = DataConfManager.getIns().stopAnnotation();
        HCLog.i(TAG, " handleSwitchExit sdkError: " + sdkerr);
        FloatWindowsManager.getInstance().createScreenShareFloatWindow(Utils.getResContext());
    }

    private void handleSwitchErase() {
        HCLog.i(TAG, " enter handleSwitchErase ");
        SDKERR sdkerr = DataConfManager.getIns().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_ERASER);
        HCLog.i(TAG, " handleSwitchErase sdkError: " + sdkerr);
    }

    private void handleSwitchEmpty() {
        HCLog.i(TAG, " enter handleSwitchEmpty ");
        SDKERR sdkerr = DataConfManager.getIns().clearAnnotation();
        HCLog.i(TAG, " handleSwitchEmpty sdkError: " + sdkerr);
    }

    private void handleSwitchColor(int color) {
        HCLog.i(TAG, " enter handleSwitchColor color: " + color + " penColor: " + penColor);
        // The pen is selected even when the color is unchanged, so choosing a color while the
        // eraser is active returns to drawing.
        SDKERR sdkerr = DataConfManager.getIns().setToolType(AnnotationToolType.ANNO_TOOL_TYPE_PEN);
        HCLog.i(TAG, " handleSwitchColor setAnnotationToolType sdkError: " + sdkerr);

        // For example, choosing the color already held sets only the tool type; a different color
        // also updates penColor and the SDK.
        if (penColor != color) {
            penColor = color;
            sdkerr = DataConfManager.getIns().setToolColor(penColor);
            HCLog.i(TAG, " handleSwitchColor setAnnotationToolColor sdkError: " + sdkerr);
        }
    }
}
