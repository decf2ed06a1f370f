/*
 * Contract for a pager to report whether it is not zoomed and whether it sits at its left or right
 * edge.
 */
package com.huawei.hwmconf.presentation.view.component;

public interface SwitchPager {

    boolean notZoom();

    boolean leftEdge();

    boolean rightEdge();
}
