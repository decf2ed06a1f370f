// Stands in for TxtReaderLib's HwTxtPlayActivity: a full-screen reader for one text file.
package com.bifan.txtreaderlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bifan.txtreaderlib.bean.TxtMsg;
import com.bifan.txtreaderlib.interfaces.ILoadListener;
import com.bifan.txtreaderlib.main.TxtReaderView;

import java.io.File;

public class HwTxtPlayActivity extends Activity {
    private static final String EXTRA_FILE_PATH = "FilePath";

    protected TxtReaderView mTxtReaderView;
    protected TextView mTitle;

    public static void loadTxtFile(Context context, String filePath) {
        Intent intent = new Intent(context, HwTxtPlayActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0x00, 0x70, 0xB8));
        TextView back = new TextView(this);
        back.setText("<");
        back.setTextColor(Color.WHITE);
        back.setTextSize(20);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> finish());
        mTitle = new TextView(this);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        bar.addView(back);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTxtReaderView = new TxtReaderView(this);
        root.addView(mTxtReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        String path = getIntent().getStringExtra(EXTRA_FILE_PATH);
        mTitle.setText(path == null ? "" : new File(path).getName());
        mTxtReaderView.loadTxtFile(path, new ILoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(TxtMsg txtMsg) {
                mTitle.setText(txtMsg.msg);
            }

            @Override
            public void onMessage(String message) {
            }
        });
    }
}
