// Stand-in for the AMap navigation guidance information (com.amap.api.navi.model.NaviInfo); the stand-in
// navigator sends none, so it carries nothing.
package com.amap.api.navi.model;

public class NaviInfo {
}
