// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the listener of a chosen point (shrunk name): a(point,
// highlight) when one is chosen, r() when none is.
package g.h.b.a.i;

import g.h.b.a.e.i_2;
import g.h.b.a.g.c;

public interface d_2 {
    void a(i_2 entry, c highlight);

    void r();
}
