// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the Y axis (shrunk name); M draws the zero line.
package g.h.b.a.d;

public class j_2 extends a {
    public boolean M = true;
}
