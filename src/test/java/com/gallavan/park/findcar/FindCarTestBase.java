package com.gallavan.park.findcar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.gallavan.park.AppTestSupport;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.findcar.ParkListAdapter;
import com.gallavan.park.ui.business.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens the Find tab the way a driver does and reads what it shows. */
abstract class FindCarTestBase extends AppTestSupport {

    /** The main screen last opened by openFindTab. */
    static ActivityController<MainActivity> mainScreen;

    /** Main screen, home loaded, then the Find tab with the server's parks loaded. */
    static MainActivity openFindTab(final int parks) {
        // The controller is kept so that tests can drive the lifecycle, for example destroy.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = mainScreen.get();
        // Home must have its data before the Find tab is opened.
        waitUntil("home loaded", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
            return shown instanceof HomeFragment && ((HomeFragment) shown).getHomeEntity() != null;
        });
        main.findViewById(R.id.action2).performClick();
        // Waits for exactly `parks` entries. Any other count times out instead of passing early.
        waitUntil("park list", () -> list(main) != null && parks(main).size() == parks);
        return main;
    }

    /** The next screen started, passing over permission prompts. */
    static Intent nextScreen(MainActivity main) {
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    static RecyclerView list(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.rv_park_list);
    }

    static List<ParkingEntity> parks(MainActivity main) {
        return ((ParkListAdapter) list(main).getAdapter()).getData();
    }

    static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.bmapView)).getMap();
    }

    /** A text of the info panel (list rows use the same ids). */
    static String panel(MainActivity main, int id) {
        // The lookup runs inside the panel because list rows reuse these ids, and a lookup from
        // the screen could land on a row.
        return ((TextView) main.findViewById(R.id.choose_park_info).findViewById(id)).getText().toString();
    }

    /** Taps the map marker of the park with this id. */
    static ParkingEntity tapMarker(MainActivity main, String parkId) {
        for (ParkingEntity park : parks(main)) {
            if (park.getParkId().equals(parkId)) {
                // The listener is invoked directly with the park's marker.
                map(main).getOnMarkerClickListener().onMarkerClick(markerAt(map(main), park));
                return park;
            }
        }
        throw new AssertionError("no park " + parkId);
    }

    static Marker markerAt(BaiduMap map, ParkingEntity park) {
        for (Marker marker : map.getMarkers()) {
            // Coordinates are compared as parsed doubles, so "116.40400" and "116.4040" match.
            if (marker.getPosition().latitude == Double.parseDouble(park.getLatitude())
                    && marker.getPosition().longitude == Double.parseDouble(park.getLongitude())) {
                return marker;
            }
        }
        // Returns null when no marker sits at the park's coordinates.
        return null;
    }
}
