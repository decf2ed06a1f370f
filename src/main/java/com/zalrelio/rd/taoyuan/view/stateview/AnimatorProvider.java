/*
 * Supplies the Animator to play when showing or hiding a given View.
 */
package com.zalrelio.rd.taoyuan.view.stateview;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {

    Animator showAnimation(View view);

    Animator hideAnimation(View view);

}
