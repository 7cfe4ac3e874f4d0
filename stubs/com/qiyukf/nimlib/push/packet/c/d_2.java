// Stand-in of a customer-service SDK (IM library) packet helper, under its shrunk name (not served
// on Maven Central): app.ui.text.TextHelper converts a packet entry with a(entry) before listing
// it; the stand-in hands the entry back as it is.
package com.qiyukf.nimlib.push.packet.c;

public final class d_2 {
    private d_2() {
    }

    public static Object a(f_2 entry) {
        return entry;
    }
}
