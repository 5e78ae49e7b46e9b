// Stand-in for the AMap navigation navigation location fix (com.amap.api.navi.model.AMapNaviLocation); the stand-in
// navigator sends none, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
