package com.zalrelio.rd.taoyuan.ui.studio;

import java.util.Objects;

/**
 * A station (studio) as the backend returns it.
 */
public class StudioInfo {
    private String id;
    private String name;
    private String introduce;
    private String contacts;
    private String mobile;
    private String address;
    private String imgUrl;
    /**
     * UI selection state, not backend data; equals and hashCode leave it out.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Same id, same entry; the selection flag is left out so toggling it keeps the
     * entry findable in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StudioInfo that = (StudioInfo) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Only id, to match equals; two entries that both have a null id count as equal.
        return Objects.hash(id);
    }
}
