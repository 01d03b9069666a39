// Stands in for LocationClient of Baidu's location SDK: a small working replacement written for
// this project. Hands the device's last known fix (LocationManager) with its address (Geocoder)
// to the listeners on the main thread, then again every scan span until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixes come from Android's LocationManager, and listeners hear only of fixes found, whereas
 * Baidu's SDK also reports failures with an error type.
 */
public class LocationClient {
    private final Context context;
    /** 取地址用，一个客户端一个 */
    private final Geocoder geocoder;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            if (location != null) {
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
            // Any positive span repeats here, while Baidu's SDK repeats only for spans of 1000 ms
            // or more.
            if (option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public void stop() {
        handler.removeCallbacks(scan);
    }

    /** 最新的已知位置；没有位置或没有权限时为 null */
    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (fix == null || l.getTime() > fix.getTime())) {
                    fix = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (fix == null) {
            return null;
        }
        String addr = null;
        if (option.needAddress) {
            try {
                List<Address> list = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    addr = list.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // 取不到地址时只给坐标
            }
        }
        // Coordinates pass through unconverted, ignoring the option's coorType, unlike Baidu's
        // SDK.
        return new BDLocation(fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), addr);
    }
}
