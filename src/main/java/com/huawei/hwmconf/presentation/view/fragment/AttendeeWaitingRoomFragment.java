/*
 * Shows the attendee waiting-room page. The layout is inflated once and reused, and initView
 * repositions the background image and title for portrait or landscape both when the view is
 * created and on each configuration change. A tap anywhere on the root view posts a toolbar
 * show-or-hide notice through ConfMsgHandler. That tap does not run the body directly: onClick
 * builds an AspectJ join point and hands the UiHook aspect a closure, and the closure calls
 * onClick_aroundBody0 when the advice proceeds.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hwmconf.presentation.constant.ObserverConstants;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AttendeeWaitingRoomFragment extends BaseFragment implements View.OnClickListener {
    static {
        initJoinPoints();
    }

    /**
     * Set by initJoinPoints from the static block above. It has no initializer of its own, and one
     * would run after that block and wipe the value.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    private View parent;

    private ImageView backgroundImage;

    private TextView titleText;

    private static void initJoinPoints() {
        Factory factory = new Factory("AttendeeWaitingRoomFragment.java", AttendeeWaitingRoomFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment", "android.view.View", "v",
                "", "void"), 70);
    }

    public static BaseFragment newInstance() {
        return new AttendeeWaitingRoomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and its lookups are kept after the first inflation, so later calls return
        // the same parent without re-inflating or rebinding the listener.
        if (parent == null) {
            parent = inflater.inflate(R.layout.hwmconf_fragment_attendee_waiting_room, container, false);
            parent.setOnClickListener(this);
            backgroundImage = parent.findViewById(R.id.hwmconf_waiting_room_background);
            titleText = parent.findViewById(R.id.hwmconf_waiting_room_title);
        }

        // This runs on every onCreateView, so a reused view still matches the orientation that is
        // current now.
        initView(getContext().getResources().getConfiguration());
        return parent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView(newConfig);
    }

    private void initView(Configuration configuration) {
        boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (backgroundImage != null) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
            // Portrait puts the background 135dp below its top anchor and landscape puts it 25dp
            // below; dip2px turns those into pixels for the screen density.
            params.topMargin = LayoutUtil.dip2px(getActivity(), isPortrait ? 135 : 25);
            backgroundImage.setLayoutParams(params);
        }

        if (titleText != null) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
            // A bias of 0.4 in portrait sets the title a little above the middle of its vertical
            // constraints, and 0.5 centres it in landscape.
            params.verticalBias = isPortrait ? 0.4F : 0.5F;
            titleText.setLayoutParams(params);
        }
    }

    /**
     * This is the click body, reached through the closure's run. It posts a
     * CONF_TOOLBAR_SHOW_OR_HIDE data change with null data.
     */
    static final void onClick_aroundBody0(AttendeeWaitingRoomFragment fragment, View v, JoinPoint point) {
        ConfMsgHandler.getInstance().noticeDataChange(ObserverConstants.CONF_TOOLBAR_SHOW_OR_HIDE, null);
    }

    // The click body runs through the UI hook aspect.
    @Override
    public void onClick(View v) {
        try {
            // The join point records this fragment as both this and target, with the clicked view
            // as its single argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, v, point};
            hook.aroundJoinClickPoint(new AttendeeWaitingRoomFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves onClick unchanged, even though
            // onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so no checked exception has to be
     * declared. The erased cast lets the original throwable propagate unwrapped, and the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
