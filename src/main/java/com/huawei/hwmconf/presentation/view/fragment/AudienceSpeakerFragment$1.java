/*
 * Listens for taps on the SDK share view and, once UiHook's click advice lets a tap through,
 * toggles the owning fragment's toolbar. onClick wraps the work in an
 * AudienceSpeakerFragment$1$AjcClosure1, and that closure's run calls the static performOnClick.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmsdk.common.ShareView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AudienceSpeakerFragment$1 implements ShareView.OnClickListener {
    private static final JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Owning fragment; performOnClick reads its presenter through this field.
     */
    final AudienceSpeakerFragment fragment;

    static {
        Factory factory = new Factory("AudienceSpeakerFragment.java", AudienceSpeakerFragment$1.class);
        // Join point description built once when the class loads and reused by every click.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment$1", "", "", "", "void"), 154);
    }

    AudienceSpeakerFragment$1(AudienceSpeakerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        try {
            JoinPoint joinPointOnClick = Factory.makeJP(onClickJoinPoint, this, this);
            UiHook.aspectOf().aroundJoinClickPoint(new AudienceSpeakerFragment$1$AjcClosure1(new Object[]{this, joinPointOnClick}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the advice or the closure is rethrown as is, whether checked or
            // not.
            throw sneakyThrow(throwable);
        }
    }

    static final void performOnClick(AudienceSpeakerFragment$1 listener, JoinPoint joinPoint) {
        // Does nothing while the fragment has no presenter, for example after clearData.
        if (listener.fragment.mAudienceSpeakerPresenter != null) {
            listener.fragment.mAudienceSpeakerPresenter.showOrHideToolbar();
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
