/*
 * Bundles a type name with its wall entries so the whole group can travel in a Parcel. The entries
 * are written with writeTypedList and rebuilt through CommmitteeWallInfo.CREATOR, so each one
 * round-trips by that class's own field order.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One card of the residents wall: the members of one area type shown together.
 */
public class CommmitteeWallPackageInfo implements Parcelable {
    private String typeName;
    private List<CommmitteeWallInfo> commmitteeWallInfos;

    public CommmitteeWallPackageInfo(String typeName, List<CommmitteeWallInfo> commmitteeWallInfos) {
        this.typeName = typeName;
        // Keeps the caller's list itself, so later changes to that list show through this group.
        this.commmitteeWallInfos = commmitteeWallInfos;
    }

    protected CommmitteeWallPackageInfo(Parcel in) {
        typeName = in.readString();
        // Reads the name before the list, matching writeToParcel; a null list comes back as null.
        commmitteeWallInfos = in.createTypedArrayList(CommmitteeWallInfo.CREATOR);
    }

    public static final Creator<CommmitteeWallPackageInfo> CREATOR = new Creator<CommmitteeWallPackageInfo>() {
        @Override
        public CommmitteeWallPackageInfo createFromParcel(Parcel in) {
            return new CommmitteeWallPackageInfo(in);
        }

        @Override
        public CommmitteeWallPackageInfo[] newArray(int size) {
            return new CommmitteeWallPackageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeTypedList(commmitteeWallInfos);
    }

    public String getTypeName() {
        return typeName;
    }

    public List<CommmitteeWallInfo> getCommmitteeWallInfos() {
        return commmitteeWallInfos;
    }
}
