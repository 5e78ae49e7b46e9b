// Stand-in for the AMap navigation crossing picture (com.amap.api.navi.model.AMapNaviCross); the stand-in
// navigator sends none, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
