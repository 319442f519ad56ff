// Stand-in for the map SDK's AMap map controller (not the real SDK): the app only declares a
// field of this type and never draws a map, so it has no members.
package com.amap.api.maps;

public class AMap {
}
