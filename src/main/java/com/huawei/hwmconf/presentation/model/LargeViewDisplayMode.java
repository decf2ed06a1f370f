/*
 * Groups the large-window layout into four layers. The first is a single FirstLayerMode value,
 * while the second, third and fourth each pair a large-view and small-view setting in a
 * SubDisplayMode typed by an enum from LargeViewDisplayStrategyImpl. The class only stores and
 * returns these values; choosing them is up to the code that sets them.
 */
package com.huawei.hwmconf.presentation.model;

import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;

/**
 * 大窗口布局参数
 */
public class LargeViewDisplayMode {
    /**
     * 第一层
     */
    private LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode;

    /**
     * 第二层
     */
    private SubDisplayMode<LargeViewDisplayStrategyImpl.SecondLayerMode> secondLayerMode;

    /**
     * 第三层
     */
    private SubDisplayMode<LargeViewDisplayStrategyImpl.ContentDisplayMode> thirdLayerMode;

    /**
     * 第四层
     */
    private SubDisplayMode<LargeViewDisplayStrategyImpl.FourthLayerMode> fourthLayerMode;

    public LargeViewDisplayStrategyImpl.FirstLayerMode getFirstLayerMode() {
        return firstLayerMode;
    }

    public void setFirstLayerMode(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode) {
        this.firstLayerMode = firstLayerMode;
    }

    public SubDisplayMode<LargeViewDisplayStrategyImpl.SecondLayerMode> getSecondLayerMode() {
        return secondLayerMode;
    }

    public void setSecondLayerMode(SubDisplayMode<LargeViewDisplayStrategyImpl.SecondLayerMode> secondLayerMode) {
        this.secondLayerMode = secondLayerMode;
    }

    public SubDisplayMode<LargeViewDisplayStrategyImpl.ContentDisplayMode> getThirdLayerMode() {
        return thirdLayerMode;
    }

    /**
     * The third layer holds ContentDisplayMode values rather than a type named for its layer, as
     * the second and fourth layers use.
     */
    public void setThirdLayerMode(SubDisplayMode<LargeViewDisplayStrategyImpl.ContentDisplayMode> thirdLayerMode) {
        this.thirdLayerMode = thirdLayerMode;
    }

    public SubDisplayMode<LargeViewDisplayStrategyImpl.FourthLayerMode> getFourthLayerMode() {
        return fourthLayerMode;
    }

    public void setFourthLayerMode(SubDisplayMode<LargeViewDisplayStrategyImpl.FourthLayerMode> fourthLayerMode) {
        this.fourthLayerMode = fourthLayerMode;
    }

    /**
     * Prints the first layer as it is, and for each later layer its large-view and small-view
     * modes. It reads the second, third and fourth sub-modes directly, so all three need to be set
     * before this is called.
     */
    @Override
    public String toString() {
        return "LargeViewDisplayMode{ " +
                "1 layer = " + firstLayerMode +
                ", 2 layer = [largeView : " + secondLayerMode.getLargeViewMode()+" smallView : "+secondLayerMode.getSmallViewMode() +
                "], 3 layer = [largeView : " + thirdLayerMode.getLargeViewMode()+", smallView : "+thirdLayerMode.getSmallViewMode() +
                "], 4 layer = [largeView : " + fourthLayerMode.getLargeViewMode()+", smallView : "+fourthLayerMode.getSmallViewMode() +
                "]}";
    }
}
