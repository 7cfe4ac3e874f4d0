// Stand-in of a monitoring agent internal of another version, under its shrunk name (its source is
// not in this code): a resolver of a tag by name, as app.ui.text.TextHelper calls it.
package com.welvilio.agent.ar;

public interface dj {
    di a(String name);
}
