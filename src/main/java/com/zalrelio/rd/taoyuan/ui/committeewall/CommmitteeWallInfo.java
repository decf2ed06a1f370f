/*
 * Describes one member entry of the residents wall so it can serve as a multi-type list row,
 * travel between screens in a Parcel, sort by area and act as a set key. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them: six strings, the nullable sort
 * value, the item type, the selection byte, then the duty list. A new field must go in at the same
 * spot in both. The nested duty bean keeps the same pairing for its three strings.
 */
package com.zalrelio.rd.taoyuan.ui.committeewall;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import java.util.Objects;

/**
 * One resident of the station. itemType 1 is a plain member card, 2 a member on duty (then
 * dutyArrangeListVos holds at least one entry).
 */
public class CommmitteeWallInfo implements MultiItemEntity, Parcelable, Comparable<CommmitteeWallInfo> {
    private String userId;
    private String userName;
    private String studioId;
    private String headImg;
    private String position;
    private String areaTypeName;
    /**
     * Boxed so that a missing sort value stays null; compareTo relies on that null to push the
     * entry to the end.
     */
    private Integer areaTypeSort;
    private int itemType;
    /**
     * The only mutable field of the entry, changed through setSelect. It is written to the Parcel,
     * so a copy passed to another screen keeps the current selection.
     */
    private boolean select;
    private List<DutyArrangeListVosBean> dutyArrangeListVos;

    public CommmitteeWallInfo() {
    }

    protected CommmitteeWallInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        studioId = in.readString();
        headImg = in.readString();
        position = in.readString();
        areaTypeName = in.readString();
        // readValue gives back null when writeValue wrote null, so an entry without a sort value
        // still sorts last after the round trip.
        areaTypeSort = (Integer) in.readValue(Integer.class.getClassLoader());
        itemType = in.readInt();
        // The boolean travels as one byte: 1 for true and 0 for false.
        select = in.readByte() != 0;
        // A null list written by writeTypedList comes back as null, not as an empty list, so
        // callers must still check for null.
        dutyArrangeListVos = in.createTypedArrayList(DutyArrangeListVosBean.CREATOR);
    }

    public static final Creator<CommmitteeWallInfo> CREATOR = new Creator<CommmitteeWallInfo>() {
        @Override
        public CommmitteeWallInfo createFromParcel(Parcel in) {
            return new CommmitteeWallInfo(in);
        }

        @Override
        public CommmitteeWallInfo[] newArray(int size) {
            return new CommmitteeWallInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(studioId);
        dest.writeString(headImg);
        dest.writeString(position);
        dest.writeString(areaTypeName);
        dest.writeValue(areaTypeSort);
        dest.writeInt(itemType);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeTypedList(dutyArrangeListVos);
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStudioId() {
        return studioId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getPosition() {
        return position;
    }

    public String getAreaTypeName() {
        return areaTypeName;
    }

    public Integer getAreaTypeSort() {
        return areaTypeSort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<DutyArrangeListVosBean> getDutyArrangeListVos() {
        return dutyArrangeListVos;
    }

    /**
     * Ordered by area type sort value; members without one come last.
     */
    @Override
    public int compareTo(CommmitteeWallInfo o) {
        // Worked order: sort values 2, null, 1 sort to 1, 2, null. Two entries that both lack a
        // value compare as equal.
        if (areaTypeSort == null) return o.areaTypeSort == null ? 0 : 1;
        if (o.areaTypeSort == null) return -1;
        return areaTypeSort.compareTo(o.areaTypeSort);
    }

    /**
     * Same member of the same station, same entry; the selection flag is left out so toggling it
     * keeps the entry findable in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommmitteeWallInfo that = (CommmitteeWallInfo) o;
        // itemType, names and the duty list play no part here. The same userId and studioId as a
        // plain card and as an on-duty card are equal.
        return Objects.equals(userId, that.userId) && Objects.equals(studioId, that.studioId);
    }

    @Override
    public int hashCode() {
        // Built from the same two ids as equals, so equal entries land in the same hash bucket;
        // change both methods together.
        return Objects.hash(userId, studioId);
    }

    /**
     * Its only constructor reads from a Parcel, in the order writeToParcel writes: user name,
     * title, start time.
     */
    public static class DutyArrangeListVosBean implements Parcelable {
        private String userName;
        private String title;
        private String startTime;

        protected DutyArrangeListVosBean(Parcel in) {
            userName = in.readString();
            title = in.readString();
            startTime = in.readString();
        }

        public static final Creator<DutyArrangeListVosBean> CREATOR = new Creator<DutyArrangeListVosBean>() {
            @Override
            public DutyArrangeListVosBean createFromParcel(Parcel in) {
                return new DutyArrangeListVosBean(in);
            }

            @Override
            public DutyArrangeListVosBean[] newArray(int size) {
                return new DutyArrangeListVosBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userName);
            dest.writeString(title);
            dest.writeString(startTime);
        }

        public String getUserName() {
            return userName;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
