/*
 * Tests the Find tab against the app's server and map. FindCarTestBase opens the tab and reads the
 * list, the panel and the markers. Each test then taps rows, markers or buttons and checks what
 * the screen shows or starts. The booking test walks the book button's checks in order: sign-in,
 * default plate, the park's booking support, then a running booking. The last test swaps in a
 * local HTTP server to get an empty park list.
 */
package com.gallavan.park.findcar;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.gallavan.park.R;
import com.gallavan.park.model.entity.findparking.ParkingEntity;
import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.model.net.NetClient;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.findcar.FindCarFragment;
import com.gallavan.park.ui.business.home.HomeFragment;
import com.gallavan.park.ui.business.home.bespeakcar.BespeakCarActivity;
import com.gallavan.park.ui.business.home.bespeakcardetail.BespeakCarDetailActivity;
import com.gallavan.park.ui.business.mine.car.MineCarActivity;
import com.gallavan.park.ui.business.mine.login.LoginActivity;
import com.gallavan.park.util.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FindParkingTest extends FindCarTestBase {

    /** The parks on the map and in the list, nearest first; a row tap fills the panel. */
    @Test
    public void findTabShowsParksNearestFirstAndARowTapFillsThePanel() {
        // The driver used the app at the central square before: the first query starts from the
        // position saved then.
        AppPreferences.getInstance().put("lat", "39.9150").put("lon", "116.4040");
        setDevicePosition(39.9150, 116.4040);
        final MainActivity main = openFindTab(4);
        List<ParkingEntity> parks = parks(main);
        assertEquals("中心广场停车场", parks.get(0).getParkName());
        for (int i = 0; i < parks.size(); i++) {
            // Distances must never fall along the list, with i == 0 skipping the first comparison,
            // and every park needs a marker at its parsed coordinates.
            assertTrue(i == 0 || parks.get(i - 1).getDistince() <= parks.get(i).getDistince());
            assertNotNull(markerAt(map(main), parks.get(i)));
        }
        waitUntil("location label", () -> text(main, R.id.tv_location).startsWith("您当前位置："));

        main.findViewById(R.id.iv_change).performClick();
        assertEquals(View.VISIBLE, list(main).getVisibility());
        advanceClock(100);
        ParkingEntity first = parks.get(0);
        String rows = textsOf(list(main));
        // The first row's texts in order: name, distance cast to whole metres (350.7 shows 350),
        // address, free count with the total of 12, price, then two button labels.
        assertTrue(rows, rows.startsWith("中心广场停车场\n" + (int) first.getDistince() + "米  |\n示例市中心广场地下一层\n剩余车位: "
                + first.getUnOccupyNum() + " 个（共12个）\n收费标准：" + first.getPrice() + "\n预约\n导航\n"));

        list(main).scrollToPosition(1);
        advanceClock(100);
        // Position 1 is scrolled in first so that findViewHolderForAdapterPosition has a holder to
        // click.
        list(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        ParkingEntity second = parks.get(1);
        assertEquals(View.INVISIBLE, list(main).getVisibility());
        assertEquals(second.getParkName(), panel(main, R.id.park_name));
        assertEquals(second.getAddress(), panel(main, R.id.address));
        // Metres or one-decimal kilometres with a separator, such as "350m  " or "1.2km  |  ".
        assertTrue(panel(main, R.id.juli), panel(main, R.id.juli).matches("\\d+(m|\\.\\dkm  \\|)  "));
        assertEquals("剩余车位 " + second.getUnOccupyNum() + " 个（共" + second.getTotalNum() + "个）", panel(main, R.id.left_plate_number));
        assertEquals("价格 " + second.getPrice(), panel(main, R.id.price));
    }

    /**
     * A marker tap selects its park (only it highlighted); "book" asks for sign-in, then a
     * default plate, refuses a park without booking, books, or shows the running booking.
     */
    @Test
    public void markerSelectsAParkAndBookChecksSignInPlateAndBooking() {
        setDevicePosition(39.9150, 116.4040);
        MainActivity main = openFindTab(4);
        ParkingEntity riverside = tapMarker(main, "P003");
        assertEquals("滨河路停车场", panel(main, R.id.park_name));
        // Only the tapped park's marker uses park_choose; every other marker keeps park_icon.
        for (Marker marker : map(main).getMarkers()) {
            assertEquals(marker == markerAt(map(main), riverside) ? R.mipmap.park_choose : R.mipmap.park_icon,
                    marker.getIcon().getResourceId());
        }

        View book = main.findViewById(R.id.y_yu_yue);
        book.performClick();
        assertStarted(main, LoginActivity.class);
        signInAs("M0001", MEMBER_PHONE);
        // After sign-in, a false default_plate_number preference sends book to MineCarActivity.
        AppPreferences.getInstance().putBoolean("default_plate_number", false);
        book.performClick();
        assertStarted(main, MineCarActivity.class);
        AppPreferences.getInstance().putBoolean("default_plate_number", true);
        UserInfoEntity.getInstance().init();
        book.performClick();
        // P003 supports no booking: nothing but permission prompts is started, and a toast
        // explains.
        assertNull(nextScreen(main));
        assertEquals("该停车场暂不支持预约服务", ShadowToast.getTextOfLatestToast());

        tapMarker(main, "P001");
        book.performClick();
        Intent booking = assertStarted(main, BespeakCarActivity.class);
        assertEquals("P001", ((ParkingEntity) booking.getSerializableExtra("park_info")).getParkId());
        UserInfoEntity.getInstance().setIsBespeak(1);
        // With the user flagged as booked, the same tap opens the booking detail instead.
        book.performClick();
        assertStarted(main, BespeakCarDetailActivity.class);
        UserInfoEntity.getInstance().init();
    }

    /** A marker selects its park also when the park's coordinate text carries a trailing zero. */
    @Test
    public void markerSelectsAParkWhoseCoordinateTextHasATrailingZero() {
        setDevicePosition(39.9150, 116.4040);
        MainActivity main = openFindTab(4);
        for (ParkingEntity park : parks(main)) {
            // A trailing 0 leaves the parsed double unchanged, so markerAt still pairs each park
            // with its marker while the text differs.
            park.setLongitude(park.getLongitude() + "0");
        }
        tapMarker(main, "P003");
        assertEquals("滨河路停车场", panel(main, R.id.park_name));
    }

    /** Leaving the tab keeps the map for the way back; closing the main screen releases both. */
    @Test
    public void leavingTheTabKeepsTheMapAndClosingTheScreenReleasesIt() {
        MainActivity main = openFindTab(4);
        MapView mapView = (MapView) main.findViewById(R.id.bmapView);
        main.findViewById(R.id.action1).performClick();
        advanceClock(100);
        main.findViewById(R.id.action2).performClick();
        advanceClock(100);
        assertFalse(mapView.getMap().getMarkers().isEmpty());
        // Switching tabs kept the markers; destroying the activity must clear them and drop main
        // from FindCarFragment.recentActivities.
        mainScreen.pause().stop().destroy();
        assertTrue(mapView.getMap().getMarkers().isEmpty());
        assertFalse(FindCarFragment.recentActivities.contains(main));
    }

    /** An empty answer leaves the list's empty view, whose tap asks again. */
    @Test
    public void emptyAnswerShowsTheEmptyView() throws Exception {
        final AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back through getAddress for the server
        // property.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // Counts park list requests only; that path answers an empty array, every other path
            // answers null data.
            boolean parkList = exchange.getRequestURI().getPath().endsWith("app_parkingInfoList");
            if (parkList) asked.incrementAndGet();
            byte[] body = ("{\"status\":\"0\",\"data\":" + (parkList ? "[]" : "null") + "}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        System.setProperty(NetClient.SERVER_PROPERTY, "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil("home tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
            main.findViewById(R.id.action2).performClick();
            // Ready once one park list request was made and the latest progress dialog has closed.
            waitUntil("empty answer", () -> asked.get() == 1 && !((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
            main.findViewById(R.id.iv_change).performClick();
            advanceClock(100);
            assertEquals("未查询到停车记录\n", textsOf(list(main)));
            ((View) list(main).findViewById(R.id.empty_data).getParent()).performClick();
            waitUntil("asked again", () -> asked.get() == 2 && textsOf(list(main)).equals("未查询到停车记录\n"));
        } finally {
            // Restored in finally, so later tests reach the shared server even if this one fails.
            System.setProperty(NetClient.SERVER_PROPERTY, server.url());
            empty.stop(0);
        }
    }

    /**
     * Takes the next started screen, skipping permission requests, and asserts its class.
     */
    static Intent assertStarted(MainActivity main, Class<?> screen) {
        Intent next = nextScreen(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
