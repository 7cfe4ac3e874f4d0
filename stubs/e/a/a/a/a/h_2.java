// Stand-in, under its shrunk name, of the Alibaba Cloud push SDK's settings (not served on Maven
// Central): a is the service class that notification events go to; none set: they are broadcast.
package e.a.a.a.a;

public final class h_2 {
    public static Class<?> a;

    private h_2() {
    }
}
