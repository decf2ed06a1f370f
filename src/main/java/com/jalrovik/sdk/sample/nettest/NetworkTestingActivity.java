/*
 * Hosts the network test screen: it gives the window a white status bar, sets the title and a
 * right-hand retry label, and puts a NetworkTestingFragment into fragment_container on first
 * creation. The hosted fragments share data through this activity's Intent extras and toggle the
 * retry label through showRetryMenu and hideRetryMenu. Retry swaps a fresh test fragment into the
 * container, which runs the test again from zero, and the back icon logs the fragment count and
 * then performs a normal back.
 */
package com.jalrovik.sdk.sample.nettest;

import android.log.L;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrovik.sdk.sample.R;

/**
 * network testing
 */

public class NetworkTestingActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageBackClose;

    private TextView tvCenterTitle;

    private TextView txtRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On M and above the light status bar flag draws dark icons so they stay visible on the
        // white bar; below that, the translucent flag is cleared and system bar background drawing
        // is enabled so that the white color actually shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.WHITE));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.WHITE));
        }
        setContentView(R.layout.activity_network_testing);
        imageBackClose = findViewById(R.id.image_back_close);
        tvCenterTitle = findViewById(R.id.tv_centet_title);
        tvCenterTitle.setText(getString(R.string.network_testing));

        txtRetry = findViewById(R.id.tv_title_right);
        txtRetry.setText(getString(R.string.network_testing_retry));

        // The log is written only when the fragment list is non-null.
        imageBackClose.setOnClickListener(v -> {

            if (getSupportFragmentManager().getFragments() != null) {
                L.i("NetworkTestingActivity", "onOptionsItemSelected , fragment.size : " + getSupportFragmentManager().getFragments().size());
            }
            onBackPressed();
        });

        // Replace removes whatever the container holds, whether result or detail, and a new test
        // fragment starts its own diagnosis in onViewCreated.
        txtRetry.setOnClickListener(v -> {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new NetworkTestingFragment())
                    .commit();
        });

        // After recreation the fragment manager restores the existing fragment itself, so adding
        // here unconditionally would stack a second test fragment and start a second test.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new NetworkTestingFragment())
                    .commit();
        }
    }

    /**
     * Called by the result and detail fragments in onResume; the test fragment hides the label
     * again in its onStart, so retry is only offered once a test has finished.
     */
    public void showRetryMenu() {
        txtRetry.setVisibility(View.VISIBLE);
    }

    public void hideRetryMenu() {
        txtRetry.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
