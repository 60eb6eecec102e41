package com.gallavan.park.parking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.gallavan.park.R;
import com.gallavan.park.ui.business.MainActivity;
import com.gallavan.park.ui.business.home.counterfindcar.CountFindCarActivity;
import com.gallavan.park.ui.business.home.parkpicture.ParkPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make draw() paint real pixels. Without it the snapshot stays blank, no cell is
 * blue, and "car marked" waits in vain.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindMyCarTest extends ParkingTestBase {

    /**
     * Home "find my car" shows the park and space of the parked car; its floor map (600x300, cells
     * of 50) is drawn as 6 rows by 12 columns, and the car's picture marks only the cell at row
     * y - 1, column x of its space (1012: x 11, y 5); opened again with only the floor map cached,
     * it downloads the car picture and marks the same cell.
     */
    @Test
    public void findsTheParkedCarAndMarksItsSpaceOnTheFloorMap() throws Exception {
        // Parks the car in space 1012 first, so the home screen has a parked car to show and lead
        // from.
        call("app_registrationParking", "\"plateNumber\":\"京A12345\",\"parkSpaceId\":\"1012\"");
        signInAs("M0001", MEMBER_PHONE);
        setDevicePosition(39.915, 116.404);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("home loaded", () -> screenText(main).contains("您的车辆已经停在"));
        main.findViewById(R.id.fan_find_car).performClick();
        Intent next = nextStarted(main);
        assertEquals(CountFindCarActivity.class.getName(), next.getComponent().getClassName());

        final CountFindCarActivity find = Robolectric.buildActivity(CountFindCarActivity.class, next).setup().get();
        waitUntil("car found", () -> screenText(find).contains("车位号：1012"));
        assertTrue(screenText(find).contains("停车场：中心广场停车场"));
        find.findViewById(R.id.check_address).performClick();
        Intent picture = nextStarted(find);
        assertEquals(ParkPictureActivity.class.getName(), picture.getComponent().getClassName());

        final View table = Robolectric.buildActivity(ParkPictureActivity.class, picture).setup().get().findViewById(R.id.park_table);
        waitUntil("car marked", () -> !carCells(table).isEmpty());
        // Space 1012 is x 11, y 5, so the car cell is row 5 - 1 = 4, column 11.
        assertEquals("[4,11]", carCells(table).toString());

        // Opened again with the floor map cached but not the car picture: the downloaded car picture marks the space
        final File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Waits until the floor map and the car picture are both written. A delete before then
        // could miss a car picture that is still being saved.
        waitUntil("both pictures cached", () -> Arrays.stream(dir.list()).filter(name -> name.endsWith(".png")).count() == 2);
        for (File file : dir.listFiles()) {
            // Only the car picture goes; the floor map stays cached for the second opening.
            if (file.getName().endsWith("car.png")) {
                assertTrue(file.delete());
            }
        }
        // The same intent is reused, so the second opening asks for the same space.
        final View again = Robolectric.buildActivity(ParkPictureActivity.class, picture).setup().get().findViewById(R.id.park_table);
        waitUntil("car marked again", () -> !carCells(again).isEmpty());
        assertEquals("[4,11]", carCells(again).toString());
    }

    /** The cells of a 6 x 12 grid over the fitted 2:1 map whose centre shows the car picture (blue). */
    static List<String> carCells(View table) {
        Bitmap shot = Bitmap.createBitmap(table.getWidth(), table.getHeight(), Bitmap.Config.ARGB_8888);
        table.draw(new Canvas(shot));
        // Square cells sized so that 12 x 6 fits the view, centred on the spare axis. For example,
        // a 600x400 view gives cell min(50, 66.7) = 50, left 0 and top (400 - 300) / 2 = 50.
        float cell = Math.min(table.getWidth() / 12f, table.getHeight() / 6f);
        float left = (table.getWidth() - cell * 12) / 2;
        float top = (table.getHeight() - cell * 6) / 2;
        List<String> cells = new ArrayList<>();
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 12; column++) {
                // Samples only each cell's centre pixel.
                int pixel = shot.getPixel((int) (left + (column + 0.5f) * cell), (int) (top + (row + 0.5f) * cell));
                // White and grey also have high blue; the low red bound keeps them out.
                if (Color.blue(pixel) > 180 && Color.red(pixel) < 120) {
                    cells.add(row + "," + column);
                }
            }
        }
        return cells;
    }
}
