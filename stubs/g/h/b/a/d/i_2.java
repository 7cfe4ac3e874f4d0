// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the X axis (shrunk name): position P (labels under the chart),
// O keeps the first and last labels inside the chart.
package g.h.b.a.d;

public class i_2 extends g.h.b.a.d.a {
    public enum a { BOTTOM }

    public a P = a.BOTTOM;
    public boolean O;

    public a getPosition() {
        return P;
    }

    public void setPosition(a position) {
        P = position;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        O = avoid;
    }
}
