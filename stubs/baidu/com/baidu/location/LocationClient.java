// Stand-in for the Baidu location SDK: reports the device's last known position from Android's LocationManager, on the main thread, right after start and then every scan span until stop. Coordinates are passed on as the device gives them, without conversion.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
    };

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /**
     * A listener registered twice is told once.
     */
    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (String provider : PROVIDERS) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException e) {
                    // no location permission: this provider gives nothing
                } catch (IllegalArgumentException e) {
                    // provider unknown on this device
                }
            }
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, 0f,
                    new Address(null, null, null, null, null));
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The coorType set in the option is never read here, whereas Baidu's SDK returns
        // coordinates in the type asked for.
        return new BDLocation(type, best.getLatitude(), best.getLongitude(), best.getAccuracy(),
                option.needAddress ? lookUpAddress(best.getLatitude(), best.getLongitude())
                        : new Address(null, null, null, null, null));
    }

    /**
     * Address parts from Android's Geocoder when it has them; otherwise only the coordinates as text.
     */
    @SuppressWarnings("deprecation")
    private Address lookUpAddress(double latitude, double longitude) {
        String text = String.format(Locale.US, "%.6f, %.6f", latitude, longitude);
        try {
            if (Geocoder.isPresent()) {
                List<android.location.Address> found = new Geocoder(context).getFromLocation(latitude, longitude, 1);
                if (found != null && !found.isEmpty()) {
                    android.location.Address a = found.get(0);
                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    return new Address(line != null ? line : text, a.getLocality(), a.getSubLocality(),
                            a.getThoroughfare(), a.getSubThoroughfare());
                }
            }
        } catch (Exception e) {
            // no geocoder answer: fall back to the coordinates
        }
        // Here the address text falls back to the coordinates, whereas Baidu's SDK gives no
        // address string when it has none.
        return new Address(text, null, null, null, null);
    }
}
