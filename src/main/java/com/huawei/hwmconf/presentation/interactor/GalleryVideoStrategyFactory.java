/*
 * Maps each gallery video mode to a shared strategy instance, built once in the static block and
 * returned on every lookup.
 */
package com.huawei.hwmconf.presentation.interactor;

import com.huawei.hwmconf.presentation.model.GalleryVideoMode;

import java.util.HashMap;
import java.util.Map;

public class GalleryVideoStrategyFactory {
    private static final Map<GalleryVideoMode, GalleryVideoStrategy> STRATEGIES = new HashMap<>();

    static {
        STRATEGIES.put(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF, new FourVideoContainSelfStrategy());
        STRATEGIES.put(GalleryVideoMode.FOUR_VIDEO_NO_SELF, new FourVideoNoSelfStrategy());
    }

    public static GalleryVideoStrategy getStrategy(GalleryVideoMode galleryVideoMode) {
        // A null mode falls back to the mode that includes self. A mode absent from the map yields
        // null.
        if (galleryVideoMode == null) {
            galleryVideoMode = GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF;
        }
        return STRATEGIES.get(galleryVideoMode);
    }
}
