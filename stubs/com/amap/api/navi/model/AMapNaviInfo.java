// Stand-in for the AMap navigation guidance information (old form) (com.amap.api.navi.model.AMapNaviInfo); the stand-in
// navigator sends none, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
