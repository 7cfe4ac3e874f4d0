// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a point of a data set (shrunk name), x and y.
package g.h.b.a.e;

public class i_2 {
    private final float x;
    private final float y;

    public i_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
