// Stand-in, under its shrunk name, of the Alibaba Cloud push SDK's notification helper (not served
// on Maven Central): the push service only holds one.
package e.a.a.a.a.i;

public class f_2 {
}
