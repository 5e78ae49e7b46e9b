// Stand-in for the AMap navigation lane information (com.amap.api.navi.model.AMapLaneInfo); the stand-in
// navigator sends none, so it carries nothing.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
