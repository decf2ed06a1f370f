/*
 * Around-closure for SliderCaptcha clicks: run ignores its arguments, replays the click by passing
 * the captcha, view and join point captured in onClick's state array, in that order, to
 * onClickBody, and returns null.
 */
package com.huawei.hwmcommonui.ui.view.verifycode;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SliderCaptchaClickClosure extends AroundClosure {
    public SliderCaptchaClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object result = null;
        SliderCaptcha captcha = (SliderCaptcha) this.state[0];
        View view = (View) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        SliderCaptcha.onClickBody(captcha, view, joinPoint);
        return result;
    }
}
