/*
 * Runs the screen for a call already in progress, named by the "number" extra. Annotation works in
 * both directions through the SDK: each line drawn locally is turned into JSON and sent, and
 * incoming message batches are routed by type into the share view. Sharing picks an image, copies
 * it into the cache, loads it and shows it. The share view's visibility is the only record of
 * whether a share is on. hungUp keeps onDestroy from hanging up a second time, while finishing in
 * any other way still ends the call there.
 */
package com.jalrovik.sdk.sample;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ainemo.sdk.model.BaseMessage;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.util.JsonUtil;
import com.jalrovik.sdk.sample.annotation.PalettePresenter;
import com.jalrovik.sdk.sample.annotation.ShareContentStateChangeListener;
import com.jalrovik.sdk.sample.annotation.ShareContentView;
import com.jalrovik.sdk.sample.nettest.NetworkTestingActivity;
import com.jalrovik.sdk.sample.reminder.DanmuInfo;
import com.jalrovik.sdk.sample.reminder.RemiderDanmuView;
import com.jalrovik.sdk.sample.share.imageselector.ImageLoader;
import com.jalrovik.sdk.sample.share.imageselector.ImageParams;
import com.jalrovik.sdk.sample.view.DoubleButtonDialog;
import com.jalrovik.sdk.sample.view.VideoCell;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The in-call screen of a call already placed with NemoSDK.makeCall; the extra "number" names the
 * call. It shows the call's video, the reminders, and lets the user share pictures and annotate
 * them, test the network and hang up.
 */
public class XyCallActivity extends AppCompatActivity {

    /**
     * Matches the picker's result in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /** Receipts for received lines go out after this delay. */
    private static final long RECEIPT_DELAY_MILLIS = 500;
    /**
     * Fragment tag of the clear-all confirmation dialog.
     */
    private static final String TAG_CLEAR_DIALOG = "clear_annotation";

    private String number;
    private VideoCell videoCell;
    private ShareContentView shareContentView;
    private RemiderDanmuView reminderView;
    private Button shareButton;
    private PalettePresenter palettePresenter;
    /**
     * Set by hangUp so that onDestroy knows the SDK call has already ended.
     */
    private boolean hungUp = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy_call);
        number = getIntent().getStringExtra("number");

        TextView title = findViewById(R.id.xy_call_title);
        title.setText(getString(R.string.xy_call_in_call, number));
        videoCell = findViewById(R.id.xy_call_video_cell);
        videoCell.setName(number);

        reminderView = findViewById(R.id.xy_call_reminder);
        // The reminder view places itself by its parent's size, so it is shown after layout.
        reminderView.post(() -> {
            reminderView.setVisible(true);
            reminderView.expandDanmu(true);
        });
        // The first reminder is stamped with the current time and carries the call number as its
        // title.
        DanmuInfo connected = new DanmuInfo();
        connected.timestamp = System.currentTimeMillis();
        connected.title = number;
        connected.desc = getString(R.string.xy_call_reminder_connected);
        reminderView.postDanmu(connected);

        shareContentView = findViewById(R.id.xy_call_share_content);
        shareContentView.addShareContentStateChangeListener(shareListener);
        shareContentView.bindTouchListener(this);
        // Converts the PaletteView's lines into messages that can be sent through the SDK.
        palettePresenter = new PalettePresenter(shareContentView.getPaletteView());
        // Every line drawn here goes to the far end of the call.
        shareContentView.getPaletteView().setOnDrawListener(line ->
                NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(palettePresenter.xyLine2LineMessage(line))));
        // Cleared again in onDestroy, so the SDK stops calling into this activity.
        NemoSDK.getInstance().setAnnotationListener(this::onAnnotationMessages);

        shareButton = findViewById(R.id.xy_call_share);
        shareButton.setOnClickListener(v -> {
            // The share view's visibility doubles as the share state: visible means stop,
            // otherwise open the picker.
            if (shareContentView.getVisibility() == View.VISIBLE) {
                stopShare();
            } else {
                // Any picker that returns an image URI will do; the result comes back under
                // REQUEST_PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK_IMAGE);
            }
        });
        findViewById(R.id.xy_call_network_test).setOnClickListener(v ->
                startActivity(new Intent(this, NetworkTestingActivity.class).putExtra("fromInCall", true)));
        findViewById(R.id.xy_call_hang_up).setOnClickListener(v -> hangUp());
    }

    /**
     * Built as a field initializer when the activity is constructed, so it already exists when
     * onCreate registers it.
     */
    private final ShareContentStateChangeListener shareListener = new ShareContentStateChangeListener() {
        @Override
        public void onShareContentClicked(boolean isMarking) {
        }

        @Override
        public void onClearAll() {
            DoubleButtonDialog.showDialog(getSupportFragmentManager(), getString(R.string.clear_annotation_title),
                    getString(R.string.clear_annotation_content), getString(R.string.sure), getString(R.string.cancel),
                    new DoubleButtonDialog.OnDialogCallback() {
                        @Override
                        public void onPrimaryButtonClicked(Button btn) {
                            // Local lines are cleared first, then a type 2 message is sent;
                            // incoming type 2 messages go to receiveAnnotationLine.
                            shareContentView.clearAllLines();
                            NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(new BaseMessage(2)));
                        }

                        @Override
                        public void onSecondButtonClicked(Button btn) {
                        }
                    }, TAG_CLEAR_DIALOG);
        }

        @Override
        public void onOpenAnnotation() {
            // SDK annotation is started before the type 9 message goes out.
            NemoSDK.getInstance().startAnnotation();
            NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(new BaseMessage(9)));
        }

        @Override
        public void onPauseAnnotation() {
            // Only a message is sent here; SDK annotation stays started until onStopAnnotation.
            NemoSDK.getInstance().sendAnnotationMessage(JsonUtil.toJson(new BaseMessage(10)));
        }

        @Override
        public void onStopAnnotation() {
            // Stops SDK annotation without sending any message.
            NemoSDK.getInstance().stopAnnotation();
        }
    };

    /**
     * Lines from the far end are drawn over the shared picture (and receipted); a clear-all
     * clears it.
     */
    private void onAnnotationMessages(ArrayList<String> messages) {
        // Type 1 messages are gathered and handed over in one call after the loop, while type 2
        // messages are applied at once. In a batch of types [1, 2, 1], the type 2 message is
        // therefore applied before both lines.
        ArrayList<String> lines = new ArrayList<>();
        for (String message : messages) {
            BaseMessage baseMessage = JsonUtil.toObject(message, BaseMessage.class);
            // Entries that parse to null are skipped, as are entries whose type is neither 1 nor
            // 2.
            if (baseMessage == null) {
                continue;
            }
            if (baseMessage.getType() == 1) {
                lines.add(message);
            } else if (baseMessage.getType() == 2) {
                shareContentView.receiveAnnotationLine(message);
            }
        }
        if (!lines.isEmpty()) {
            shareContentView.receiveAnnotationLines(lines, RECEIPT_DELAY_MILLIS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        ImageParams params = copyForShare(data.getData());
        if (params == null) {
            // On failure the user is told with a toast, and the share view is left untouched.
            Toast.makeText(this, R.string.xy_call_share_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ImageParams> images = new ArrayList<>();
        images.add(params);
        shareContentView.updateContentImage(images);
        // The same one-image list is shown locally and added under the SDK's data source id.
        shareContentView.addImage(NemoSDK.getInstance().getDataSourceId(), images);
        // Made visible only after the image is added; the share button reads this visibility on
        // its next press.
        shareContentView.setVisibility(View.VISIBLE);
        shareButton.setText(R.string.xy_call_stop_share);
    }

    /**
     * The picked picture is copied into the cache, where the share view decodes it from.
     */
    private ImageParams copyForShare(Uri uri) {
        // The millisecond timestamp gives each share its own cache file.
        File file = new File(getCacheDir(), "share_" + System.currentTimeMillis());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // No input stream means no image, which the caller reports as a share failure.
            if (in == null) {
                return null;
            }
            // Copied in 8 KB chunks, so the picture is never held in memory whole.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            // A read or permission failure counts as no image.
            return null;
        }
        // A null result here is reported as a failure by onActivityResult.
        return ImageLoader.getInstance().load(file);
    }

    private void stopShare() {
        shareContentView.onDestroy();
        // Called directly, so ending a share also stops SDK annotation.
        shareListener.onStopAnnotation();
        shareContentView.setVisibility(View.GONE);
        shareButton.setText(R.string.xy_call_share);
    }

    private void hangUp() {
        // Set before the SDK hangup so that onDestroy's check sees it.
        hungUp = true;
        NemoSDK.getInstance().hangup();
        // finish() leads to onDestroy with isFinishing true, where hungUp prevents a second
        // hangup.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed first, so no annotation messages reach views that are being
        // released.
        NemoSDK.getInstance().setAnnotationListener(null);
        shareContentView.onDestroy();
        reminderView.release();
        // Leaving by back press still ends the call, while a destroy that isn't finishing, such as
        // a configuration change, leaves it up.
        if (isFinishing() && !hungUp) {
            NemoSDK.getInstance().hangup();
        }
        super.onDestroy();
    }
}
