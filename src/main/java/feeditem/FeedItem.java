package feeditem;

/**
 * One row of a feed or chat list: its view type, the object it shows and that object's video.
 */
public class FeedItem {

    private final int type;
    private final Object data;
    private final FeedItemMeta video;

    public FeedItem(int type, Object data, FeedItemMeta video) {
        this.type = type;
        this.data = data;
        this.video = video;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getItem() {
        return data;
    }

    public FeedItemMeta getVideo() {
        return video;
    }

    /**
     * A row equals another row with the same data, so a list of rows can be searched with
     * indexOf(row).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedItem)) {
            return false;
        }
        Object other = ((FeedItem) o).data;
        return data == null ? other == null : data.equals(other);
    }

    @Override
    public int hashCode() {
        return data == null ? 0 : data.hashCode();
    }
}
