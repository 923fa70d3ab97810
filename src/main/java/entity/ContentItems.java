/*
 * Groups ListItem, a mutable pair of title and value strings making one row. Both fields stay null
 * until their setters are called.
 */
package entity;

/**
 * Holds the row type of the heat-pump parameter list.
 */
public class ContentItems {

    public static class ListItem {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
