/*
 * Sorts NearInfo stations in ascending order by the field chosen with the activity's sortMode. The
 * mode is read on every comparison, so a changed mode takes effect at the next sort.
 */
package com.brivivik.ecard.activities;

import com.brivivik.ecard.data.NearInfo;

import java.util.Comparator;

class StationComparator implements Comparator {
  final NewNearOilStationInfoActivity activity;

  StationComparator(NewNearOilStationInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    NearInfo left = (NearInfo) lhs;
    NearInfo right = (NearInfo) rhs;

    // Mode 0 sorts by getType, 1 by getOriginLatitude, 2 by getDistance and 3 by
    // getOriginLongitude. In mode 0, values 500 and 1200 compare as -1, so 500 comes first.
    switch (activity.sortMode) {
      case 0:
        // intValue is used for the equality check so two boxed values are compared by number
        // rather than by object identity.
        return left.getType() > right.getType() ? 1 : (left.getType().intValue() == right.getType().intValue() ? 0 : -1);
      case 1:
        return left.getOriginLatitude() > right.getOriginLatitude() ? 1 : (left.getOriginLatitude() == right
            .getOriginLatitude() ? 0 : -1);
      case 2:
        return left.getDistance() > right.getDistance() ? 1 : (left.getDistance() == right.getDistance() ? 0 : -1);
      case 3:
        return left.getOriginLongitude() > right.getOriginLongitude() ? 1 : (left.getOriginLongitude() == right
            .getOriginLongitude() ? 0 : -1);
      default:
        return -1;
    }
  }
}
