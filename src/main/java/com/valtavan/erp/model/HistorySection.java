/*
 * A row in a sectioned, checkable history list: either a header carrying a title or an item
 * wrapping a ModelWrapper.SearchHistorytem. As an IBuildSearch it exposes the building id and name
 * of its item, and equality against any IBuildSearch compares those two values. The checked flag
 * is per-row state set through ICheckEntity.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.common.model.ICheckEntity;
import com.valtavan.common.model.SectionEntity;
import com.valtavan.port.model.IBuildSearch;
import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;

public class HistorySection implements SectionEntity, ICheckEntity, IBuildSearch, Serializable {

    public boolean isHeader;
    public String header;
    private boolean isChecked;
    public ModelWrapper.SearchHistorytem data;

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    @Override
    public String getHeader() {
        return header;
    }

    /**
     * Header constructor. data stays null, so the building accessors return "".
     */
    public HistorySection(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public HistorySection(ModelWrapper.SearchHistorytem data) {
        this.isHeader = false;
        this.header = null;
        this.data = data;
    }

    /**
     * Builds an item row from a building plus the compound id and name, passing them to the
     * SearchHistorytem constructor.
     */
    public HistorySection(ModelWrapper.BuildItem item, String gardenId, String gardenName) {
        isHeader = false;
        header = null;
        this.data = new ModelWrapper.SearchHistorytem(item, gardenId, gardenName);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * A header row has no data, so this yields "" instead of null.
     */
    @Override
    public String getDisplayName() {
        return data != null ? data.buildingName : "";
    }

    @Override
    public String getBuildId() {
        return data != null ? (data.buildingId) : "";
    }

    @Override
    public String getBuildName() {
        return data != null ? (data.buildingName) : "";
    }

    /**
     * Returns true for the same object. Otherwise, when data is present, it returns true only if
     * building id and name both match; TextUtils.equals treats two nulls as equal. Without data,
     * it returns true only when other is null.
     */
    @Override
    public boolean equalsBuild(IBuildSearch other) {
        boolean ret = true;
        if (this != other) {
            if (data != null) {
                ret = TextUtils.equals(data.buildingId, other.getBuildId())
                        && TextUtils.equals(data.buildingName, other.getBuildName());
            } else {
                ret = other == null;
            }
        }
        return ret;
    }

    @Override
    public boolean equals(Object o) {
        // Any IBuildSearch, even of another class, is compared by building id and name; any other
        // object falls back to Object identity.
        return o instanceof IBuildSearch ? equalsBuild((IBuildSearch) o) : super.equals(o);
    }
}
