/*
 * Screen shown when the network test fails: it gives the window a white status bar, sets its
 * title, closes itself from the back icon and puts a NetworkUnavailableFragment into
 * fragment_container. NetworkTestingFragment starts it with "fromInCall" and "screenOrientation"
 * extras after finishing the test activity.
 */
package com.jalrovik.sdk.sample.nettest;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrovik.sdk.sample.R;

public class NetworkUnavailableActivity extends AppCompatActivity {

    private ImageView imageBackClose;

    private TextView tvCenterTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getIntent().getBooleanExtra("fromInCall", false);

        // The window styling is the same as on the test screen and runs before super.onCreate and
        // setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WHITE));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WHITE));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_unavailable);
        imageBackClose = findViewById(R.id.image_back_close);
        tvCenterTitle = findViewById(R.id.tv_centet_title);
        tvCenterTitle.setText(getString(R.string.network_unavailable));
        // The back icon finishes this activity only; the test activity has already been finished,
        // so it does not return there.
        imageBackClose.setOnClickListener(v -> finish());

        // The fragment is added on each call of onCreate, with no check of savedInstanceState.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, new NetworkUnavailableFragment())
                .commit();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
