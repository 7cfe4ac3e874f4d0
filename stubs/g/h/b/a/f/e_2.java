// Stand-in of a line-chart library (written from the app's callers, not from the library;
// no served package holds it): the value formatter (shrunk name): a(value) gives the label.
package g.h.b.a.f;

public abstract class e_2 {
    public abstract String a(float value);
}
