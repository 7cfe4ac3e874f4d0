// Stand-in of a customer-service SDK (IM library) packet entry, under its shrunk name (not served on
// Maven Central): app.ui.text.TextHelper only hands it on. No member of it is used.
package com.qiyukf.nimlib.push.packet.c;

public class f_2 {
}
