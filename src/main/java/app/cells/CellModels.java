package app.cells;

/**
 * Models of the cells shown in the pending-items list.
 */
public final class CellModels {

    /**
     * Only holds the nested model types and is never instantiated.
     */
    private CellModels() {
    }

    /**
     * One pending item: its image and title, the image and name of the group it belongs to, a
     * label (such as "mandatory"), a progress percentage (-1 when it has none), a date text and the
     * object the item stands for, handed back when it is chosen.
     */
    public static class CellItem {
        /**
         * All fields are final, so an item does not change once built.
         */
        private final String image;
        private final String title;
        private final String groupImage;
        private final String groupName;
        private final String label;
        private final double percent;
        private final String date;
        private final Object value;

        /**
         * Arguments are stored as given, with no checks, so any string or value may be null.
         * percent is a double such as 42.5, or -1.
         */
        public CellItem(String image, String title, String groupImage, String groupName, String label,
                        double percent, String date, Object value) {
            this.image = image;
            this.title = title;
            this.groupImage = groupImage;
            this.groupName = groupName;
            this.label = label;
            this.percent = percent;
            this.date = date;
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getLabel() {
            return label;
        }

        public double getPercent() {
            return percent;
        }

        public String getDate() {
            return date;
        }

        public Object getValue() {
            return value;
        }
    }
}
