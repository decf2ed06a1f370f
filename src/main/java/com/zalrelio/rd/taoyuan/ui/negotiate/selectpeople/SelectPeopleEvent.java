/*
 * Carries the studios and members chosen on the picker screen to EventBus subscribers.
 */
package com.zalrelio.rd.taoyuan.ui.negotiate.selectpeople;

import com.zalrelio.rd.taoyuan.ui.committeewall.CommmitteeWallInfo;
import com.zalrelio.rd.taoyuan.ui.studio.StudioInfo;

import java.util.HashSet;

public class SelectPeopleEvent {
    private HashSet<StudioInfo> selectStudios = new HashSet<>();
    private HashSet<CommmitteeWallInfo> selectPeoples = new HashSet<>();

    /**
     * Stores the given sets themselves, so the event holds the activity's own selection sets
     * rather than snapshots.
     */
    public SelectPeopleEvent(HashSet<StudioInfo> selectStudios, HashSet<CommmitteeWallInfo> selectPeoples) {
        this.selectStudios = selectStudios;
        this.selectPeoples = selectPeoples;
    }

    public HashSet<StudioInfo> getSelectStudios() {
        return selectStudios;
    }

    public void setSelectStudios(HashSet<StudioInfo> selectStudios) {
        this.selectStudios = selectStudios;
    }

    public HashSet<CommmitteeWallInfo> getSelectPeoples() {
        return selectPeoples;
    }

    public void setSelectPeoples(HashSet<CommmitteeWallInfo> selectPeoples) {
        this.selectPeoples = selectPeoples;
    }
}
