// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): a line data set as the chart data holds it (shrunk name).
package g.h.b.a.h.b;

import g.h.b.a.e.k_2;

public interface e_2 {
    k_2 lineSet();
}
