/*
 * Runs a network diagnosis and shows a spinning icon with a percentage that comes from a 200 ms
 * timer rather than from the test itself. The fragment registers itself as the NemoSDK network
 * test listener, starts the test in onViewCreated, stops it with the timer in onStop and starts
 * both again in onStart. A result is written into the host activity's Intent and the container
 * switches to the result fragment. An error, or an exception whose errCode is not "2", opens
 * NetworkUnavailableActivity and finishes the host.
 */
package com.jalrovik.sdk.sample.nettest;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ainemo.sdk.otf.NemoSDK;
import com.jalrovik.sdk.sample.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import vulture.nettool.DiagnoseException;
import vulture.nettool.DiagnoseResult;
import vulture.nettool.NNTJniListener;

public class NetworkTestingFragment extends Fragment implements NNTJniListener.OnNetworkDiagnoseListener {

    private View rootView;

    private ImageView imgProgress;
    private TextView txtProgress;

    /**
     * Progress timer subscription; it is set by startDiagnose and disposed by stopDiagnose, and
     * onStart checks it to decide whether a stopped run must be restarted.
     */
    private Disposable disposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_network_testing, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        imgProgress = rootView.findViewById(R.id.imgProgress);
        txtProgress = rootView.findViewById(R.id.txtProgress);
        // txtProgress must already be assigned here, because setProgress writes to it immediately.
        setProgress(0);
        startAnimation();
        // Registration in onCreateView happens before startDiagnose in onViewCreated, so the
        // callbacks are in place before the test begins.
        NemoSDK.getInstance().setNetworkTestListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startDiagnose();
    }

    private void startAnimation() {
        // Rotates a full turn around the view's own center, at 0.5 of its width and height, with
        // constant speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setFillAfter(false);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(0);//执行前的等待时间
        imgProgress.setAnimation(rotate);
    }

    private void setProgress(int progress) {
        // The span starts right after the prefix text, so only the number and the percent sign are
        // colored; for example a 10-character prefix and progress 42 give the span 10 to 13 over
        // "42%".
        int start = getString(R.string.network_testing_progress).length();
        String sub = String.valueOf(progress) + "%";
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.network_testing_progress) + String.valueOf(progress) + "%");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff44b5ff"));
        ssb.setSpan(redSpan, start, start + sub.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        txtProgress.setText(ssb);
    }

    /**
     * Maps a timer tick count to a displayed percentage: ticks up to 5 count 3.5 each (5 gives
     * 17), later ticks count 4 each (6 gives 24), so the value jumps at that point.
     */
    private int calcutePercentage(long times) {

        double percentage = 0.00;

        if (times <= 5) {
            percentage = times * 3.5;
        } else {
            percentage = times * 4;
        }

        // Values of 100 and above are held at 99 (tick 25 gives 100, shown as 99), so the bar
        // never shows completion; only onResult leaves this screen.
        percentage = percentage >= 100 ? 99 : percentage;

        return (int)percentage;
    }

    private void stopAnimaion() {
        imgProgress.clearAnimation();
    }

    private void startDiagnose() {
        NemoSDK.getInstance().startNetworkTest();
        // interval emits 0, 1, 2, and so on every 200 ms on RxJava's computation scheduler, and
        // observeOn moves the view update to the main thread; tick 25 arrives at about 5.2 s,
        // after which 99% is shown until a callback arrives.
        disposable = Observable
                .interval(200, TimeUnit.MILLISECONDS)
                .map(l -> calcutePercentage(l))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    setProgress(i);
                });
    }

    /**
     * Stops both the SDK test and the timer; the null and disposed check keeps dispose from being
     * called on an absent or already ended subscription.
     */
    private void stopDiagnose() {
        NemoSDK.getInstance().stopNetworkTest();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ((NetworkTestingActivity)getActivity()).hideRetryMenu();
        // On the first onStart the subscription created in onViewCreated is still live, so nothing
        // restarts; only a run that onStop ended starts over, with the tick count and therefore
        // the progress back at zero.
        if (disposable != null && disposable.isDisposed()) {
            startDiagnose();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDiagnose();
    }

    @Override
    public void onDestroyView() {
        // Stops the endless rotation before the view is torn down.
        stopAnimaion();
        super.onDestroyView();
    }

    @Override
    public void onResult(DiagnoseResult result) {
        // Test callbacks can arrive after the fragment has been detached, when there is no
        // activity to update.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The results go on the host's Intent because it outlives this fragment; the result and
        // detail fragments read these keys in their onResume.
        getActivity().getIntent().putExtra("sendQuality", result.content.sendQuality);
        getActivity().getIntent().putExtra("recvQuality", result.content.recvQuality);
        getActivity().getIntent().putParcelableArrayListExtra("sendResult", result.content.sendResult);
        getActivity().getIntent().putParcelableArrayListExtra("recvResult", result.content.recvResult);

        // commitAllowingStateLoss lets the switch happen even if the callback arrives after the
        // activity saved its state, where a plain commit would throw IllegalStateException.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, new NetworkTestingResultFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void onException(DiagnoseException exception) {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // An exception with errCode "2" is ignored, and the test screen stays as it is; any other
        // or missing code falls through.
        if (exception != null
                && exception.content != null) {
            String errCode = exception.content.errCode;
            if ("2".equals(errCode)) {
                return;
            }
        }

        // The in-call flag and current requested orientation are passed on, and finishing the host
        // keeps back navigation from returning to the failed test.
        Intent intent = new Intent(activity, NetworkUnavailableActivity.class);
        intent.putExtra("fromInCall", activity.getIntent().getBooleanExtra("fromInCall", false));
        intent.putExtra("screenOrientation", activity.getRequestedOrientation());
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onError() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NetworkUnavailableActivity.class);
        intent.putExtra("fromInCall", activity.getIntent().getBooleanExtra("fromInCall", false));
        intent.putExtra("screenOrientation", activity.getRequestedOrientation());
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onComplete() {

    }

    /**
     * Clearing and restarting the same animation object keeps the spinner running after a
     * configuration change.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (imgProgress != null) {
            Animation animation = imgProgress.getAnimation();
            if (animation != null) {
                imgProgress.clearAnimation();
                imgProgress.startAnimation(animation);
            }
        }
    }
}
