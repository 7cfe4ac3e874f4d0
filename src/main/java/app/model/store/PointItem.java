/*
 * A chart point with numeric X and Y values and their display strings, ordered by X alone.
 */
package app.model.store;

import framework.model.ApiResponseData;

public class PointItem extends ApiResponseData implements Comparable {
    public String xString;
    public long X;
    public String yString;
    public float Y;

    @Override
    public int compareTo(Object other) {
        PointItem co = (PointItem) other;
        if (co.X == X) {
            return 0;
        }
        if (co.X >= X) {
            return -1;
        }
        return 1;
    }
}
