// Stand-in for AMap services' RouteSearch: a drive route is the great-circle line between the two
// points driven at a fixed average speed of 30 km/h; answers on the main thread with rCode 1000,
// or 1901 (invalid parameter) when a point is missing.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapStandIn;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DRIVING_SINGLE_DEFAULT = 0;
    private static final double DRIVE_SPEED = 30 / 3.6;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        AMapStandIn.main(() -> {
            LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
            if (from == null || to == null) {
                listener.onDriveRouteSearched(null, 1901);
                return;
            }
            float distance = (float) AMapStandIn.distance(from.getLatitude(), from.getLongitude(), to);
            long duration = Math.round(distance / DRIVE_SPEED);
            DriveStep step = new DriveStep(Arrays.asList(from, to));
            listener.onDriveRouteSearched(new DriveRouteResult(from, to,
                    Collections.singletonList(new DrivePath(distance, duration, Collections.singletonList(step)))), 1000);
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * mode, passedBy, avoidPolygons and avoidRoad are dropped in this stub. AMap's
         * DriveRouteQuery keeps them and plans the drive by that strategy, through the waypoints
         * and around the avoided areas and road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }
}
