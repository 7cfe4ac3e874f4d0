// Stand-in of a shrunk colour helper class (g.b.a.a.a) that no served library holds under this
// name: only the member the code calls.
package g.b.a.a;

public final class a {

    private a() {
    }

    /**
     * One colour channel going from start to end, kept within [min, max]: the end channel,
     * clamped.
     */
    public static int a(int start, int min, int max, int end) {
        return Math.max(min, Math.min(max, end));
    }
}
