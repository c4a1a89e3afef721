/*
 * Holds an integer id and a display name for one choice; AreaSpinnerAdapter shows the name and the
 * fragment's spinner listener reads the id.
 */
package app.area3;

import strings.StringDecoder;

public class AreaItem {
    private int id = 0;
    private String name;

    public AreaItem(int id, String name) {
        super();
        StringDecoder.decode(-240808176095974L);
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
