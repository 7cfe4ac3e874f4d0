// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a highlighted point (shrunk name): its x, y (NaN: the
// point's own) and data set.
package g.h.b.a.g;

public class c {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public c(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
