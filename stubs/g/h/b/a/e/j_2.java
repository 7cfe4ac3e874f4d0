// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the chart data (shrunk name): its line data sets; a(index)
// gives one, b() their count, a() recomputes their bounds.
package g.h.b.a.e;

import java.util.ArrayList;
import java.util.List;

import g.h.b.a.h.b.e_2;

public class j_2 {
    private final List<e_2> sets;

    public j_2(List<e_2> sets) {
        this.sets = sets == null ? new ArrayList<>() : sets;
    }

    public e_2 a(int index) {
        return sets.get(index);
    }

    public int b() {
        return sets.size();
    }

    public void a() {
        for (e_2 set : sets) {
            set.lineSet().I();
        }
    }
}
