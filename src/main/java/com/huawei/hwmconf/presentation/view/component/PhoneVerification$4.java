/*
 * Clickable span over the privacy label in PhoneVerification's consent text. It draws without an
 * underline. On click it passes an around closure to the UiHook aspect; the closure wraps
 * onClickAroundBody. That body asks the privacy API for the privacy-policy URL and opens it
 * through Router as the in-app Privacy page with a localized title. The static join-point part is
 * built once, when the class loads.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.HWMBizSdk;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PhoneVerification$4 extends ClickableSpan {
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Holds the owning view; the click body does not read it.
     */
    final PhoneVerification phoneVerification;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneVerification.java", PhoneVerification$4.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.PhoneVerification$4", "android.view.View",
                        "widget", "", "void"), 220);
    }

    PhoneVerification$4(PhoneVerification phoneVerification) {
        super();
        this.phoneVerification = phoneVerification;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass is not called, so ClickableSpan's default link color is not applied
        // either. The blue comes from a separate ForegroundColorSpan that PhoneVerification sets.
        ds.setUnderlineText(false);
    }

    static final void onClickAroundBody(PhoneVerification$4 target, View widget, JoinPoint point) {
        String url = HWMBizSdk.getPrivacyApi().getPrivacyUrl(
                Utils.getResContext().getString(R.string.hwmconf_privacy_privacy_url));
        // The URL and the title are both URI-encoded, so characters such as & or ? in them cannot
        // split the launcher query string.
        Router.openUrl("cloudlink://hwmeeting/launcher?page=Privacy&requestUrl=" + Uri.encode(url)
                + "&pageTitle=" + Uri.encode(Utils.getResContext().getString(
                R.string.hwmconf_privacy_page_privacy_title)));
    }

    // Click handling is routed through the UiHook aspect before reaching onClickAroundBody.
    @Override
    public void onClick(View widget) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, widget);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, widget, point};
            // The state order (span, view, join point) must match the casts in
            // PhoneVerification$4$AjcClosure1.run.
            hook.aroundJoinClickPoint(new PhoneVerification$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any checked throwable from the advice leave onClick, which cannot declare it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
