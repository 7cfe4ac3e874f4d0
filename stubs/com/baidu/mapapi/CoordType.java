// Stand-in of the Baidu map SDK (not served on Maven Central): coordinate types.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
