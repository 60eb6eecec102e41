// Stand-in for the Baidu map SDK: coordinate systems the map can be set to.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
