/*
 * Holds one editable factory-settings row: its display type, title, key, current value, unit and
 * the choices for picker rows.
 */
package bean;

import java.util.List;

/**
 * One factory-settings parameter row: a switch (view type 1, value "1"/"0") or a value picked
 * from options (view type 2), sent under its key.
 */
public class ParamItem {

    /**
     * 1 for a switch row and 2 for a picker row, as the class comment describes.
     */
    private int viewType;
    private String title;
    private String key;
    /**
     * The only field that can change after construction; setValue replaces it when the user edits
     * the row.
     */
    private String value;
    private String unit;
    /**
     * Used by picker rows. The getter returns this list itself, so changes made through it are
     * visible here.
     */
    private List<String> options;

    public ParamItem(int viewType, String title, String key, String value, String unit, List<String> options) {
        this.viewType = viewType;
        this.title = title;
        this.key = key;
        this.value = value;
        this.unit = unit;
        this.options = options;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getOptions() {
        return options;
    }
}
