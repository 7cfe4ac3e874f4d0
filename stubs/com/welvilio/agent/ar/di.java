// Stand-in of a monitoring agent internal of another version, under its shrunk name (its source is
// not in this code): what a dj resolves a name to. No member of it is used.
package com.welvilio.agent.ar;

public class di {
}
