/*
 * Makes the service-agreement phrase in the re-confirm dialog's message tappable without an
 * underline; a tap opens an in-app page for the dialog's serviceUrl with the service page title.
 * It follows the same path as the privacy span. onClick builds a join point from the statically
 * prepared part, wraps the span, view and join point in a ServiceLinkSpanClosure and hands it to
 * the UiHook around-click advice, which reaches openServicePage through the closure.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.route.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ServiceLinkSpan extends ClickableSpan {
    final PrivacyReConfirmDialog dialog;

    ServiceLinkSpan(PrivacyReConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the underline is switched off and the base draw state is not applied, so the colour
        // comes from the dialog's ForegroundColorSpan over the same range.
        ds.setUnderlineText(false);
    }

    // Routes the click through the UiHook click advice before opening the page.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] args = {this, view, point};
            // The array order (span, view, join point) must match the state indices that
            // ServiceLinkSpanClosure.run reads back.
            hook.aroundJoinClickPoint(new ServiceLinkSpanClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the advice unchanged without declaring it; the call
            // always throws.
            throw sneakyThrow(throwable);
        }
    }

    static final void openServicePage(ServiceLinkSpan thiz, View view, JoinPoint thisJoinPoint) {
        // The page parameter is the same as for the privacy link; only requestUrl and pageTitle
        // differ, and both are Uri-encoded to keep the query string intact.
        Router.openUrl("cloudlink://hwmeeting/launcher?page=Privacy" +
                "&requestUrl=" + Uri.encode(thiz.dialog.serviceUrl) +
                "&pageTitle=" + Uri.encode(Utils.getResContext().getString(R.string.hwmconf_privacy_page_service_title)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Set by the static initializer, so it is ready before any instance can be tapped.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    static {
        ajc$preClinit();
    }
    private static void ajc$preClinit() {
        Factory factory = new Factory("PrivacyReConfirmDialog.java", ServiceLinkSpan.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.dialog.privacy.PrivacyReConfirmDialog$2", "android.view.View", "view", "", "void"), 95);
    }
}
