// Stand-in for the AMap navigation traffic-facility notice (com.autonavi.tbt.TrafficFacilityInfo);
// the stand-in navigator sends none, so it carries nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
