package model;

/** A member picked (or un-picked) on a unit screen: the user, the unit and its "block-unit" label. */
public class SelectedUser {

    public String userId;
    public String unitId;
    public String unitLabel;
    public boolean isSelected;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitLabel() {
        return unitLabel;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
