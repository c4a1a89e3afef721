/*
 * Holds a cell's border label, stroke color and stroke width; only the width has a setter, so
 * label stays null and color 0.
 */
package app.cell;

public class CellBorder {

    private String label;

    private int strokeColor;

    private int strokeWidth;

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public String getLabel() {
        return label;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
