/*
 * Shows where a parked car stands. The parking point arrives as a serialized intent extra, and two
 * pictures, the lot map and the space picture, are cached under the app's files directory. Missing
 * pictures are fetched on background threads and applied to the ParkTable on the UI thread. When
 * the map is already cached, both pictures are decoded from disk at once. A seat checker marks the
 * one grid cell that matches the point's coordinates.
 */
package com.gallavan.park.ui.business.home.parkpicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.InjectView;

import com.gallavan.park.R;
import com.gallavan.park.model.entity.common.ParkPointEntity;
import com.gallavan.park.ui.base.BaseActivity;
import com.gallavan.park.ui.common.TitleBar;
import com.gallavan.park.ui.widgets.ParkTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ParkPictureActivity extends BaseActivity {

    @InjectView(R.id.park_table)
    ParkTable mParkTable;

    private ParkPointEntity parkPoint;
    private String backPicturePath;
    private String carPicturePath;

    public static Intent newIntent(Context context, ParkPointEntity parkPoint){
        Intent intent = new Intent(context, ParkPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("point", parkPoint);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_park_picture;
    }

    @Override
    protected void initViews() {
        TitleBar titleBar = new TitleBar(new WeakReference<Activity>(this));
        titleBar.setBackToFinish();
        titleBar.setTitle("反向寻车");

        // initData uses parkPoint, so it must be read before initData runs.
        parkPoint = (ParkPointEntity) getIntent().getSerializableExtra("point");
    }

    @Override
    protected void initData() {
        // Cached pictures are named after the park id and the remote file name
        String[] tmp = parkPoint.getUrl().split("/");
        // Cache names join the park id, the last URL segment and a suffix: park id 7 and a map URL
        // ending in "a1.jpg" give "<files>/7a1.jpgback.png".
        backPicturePath = getFilesDir().getAbsolutePath() + "/"+parkPoint.getParkId()+tmp[tmp.length - 1] + "back.png";
        tmp = parkPoint.getParkSpacePicture().split("/");
        carPicturePath = getFilesDir().getAbsolutePath() + "/"
                + parkPoint.getParkId() + tmp[tmp.length - 1] + "car.png";
        if (!fileExists(carPicturePath)) {
            downloadCarPicture(parkPoint.getParkSpacePicture(), carPicturePath);
        }
        if (!fileExists(backPicturePath)) {
            // Only the map download shows the dialog; both its success path and its failure path
            // dismiss it.
            progressDialog.show();
            downloadBackPicture(parkPoint.getUrl(), backPicturePath);
        }else{
            // With the map cached, the space picture is used only if it is already on disk;
            // otherwise the download started above sets it later.
            if (fileExists(carPicturePath)) {
                Bitmap bitmapCar = BitmapFactory.decodeFile(carPicturePath);
                mParkTable.setSeatBitmap(bitmapCar);
            }
            Bitmap bitmap = BitmapFactory.decodeFile(backPicturePath);
            mParkTable.setBack(bitmap);
            // Grid size comes from integer division of the point's height and width by 50, so a
            // height of 520 gives 10.
            mParkTable.setData(parkPoint.getHeight() / 50, parkPoint.getWidth() / 50);
        }

        mParkTable.setSeatChecker(new ParkTable.SeatChecker() {
            @Override
            public boolean isTargetSeat(int row, int column) {
                // Rows are compared one lower than the point's y, and columns equal to x: y 3 and
                // x 5 mark only row 2, column 5.
                return  (row == parkPoint.getY() - 1) && (column == parkPoint.getX());
            }

            @Override
            public boolean isSeatDisabled(int row, int column) {
                return false;
            }

            @Override
            public String[] getSeatLabels(int row, int column) {
                return null;
            }

            @Override
            public void onSeatClicked(int row, int column) {

            }
            @Override
            public void onSeatLongClicked(int row, int column) {

            }
        });
    }

    private void downloadBackPicture(final String url, final String savePath) {
        Runnable net = new Runnable() {
            public void run() {
                try {
                    URL myFileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            mParkTable.setBack(bitmap);
                            // The space picture is read from its cache file here. If its download
                            // has not saved it yet, decodeFile gives null, and that download's own
                            // callback sets the picture later.
                            Bitmap bitmapCar = BitmapFactory.decodeFile(carPicturePath);
                            mParkTable.setSeatBitmap(bitmapCar);
                            mParkTable.setData(parkPoint.getHeight() / 50, parkPoint.getWidth() / 50);
                        }
                    });
                    // Saving runs on this worker thread after the UI update is posted, so the map
                    // appears without waiting for the disk write.
                    saveBitmap(bitmap, savePath);

                } catch (Exception e) {
                    // A failure in the connection, the decode or the save dismisses the dialog and
                    // shows a load-failure toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toast("停车场地图加载失败");
                        }
                    });
                }
            }
        };
        new Thread(net).start();
    }

    private void downloadCarPicture(final String url, final String savePath) {
        Runnable net = new Runnable() {
            public void run() {
                try {
                    URL myFileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream(); 
                    final Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    // The file is saved before the UI update is posted, so a map callback that
                    // runs afterwards can already decode it from disk. Failures here are only
                    // logged.
                    saveBitmap(bitmap, savePath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mParkTable.setSeatBitmap(bitmap);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(net).start();
    }

    private void saveBitmap(Bitmap bm, String savePath) throws IOException
    {
        File f = new File(savePath);
        // Written beside the cached name and renamed once whole, so no reader finds it half written
        File part = new File(savePath + ".part");

        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(part));
        boolean saved = false;
        try {
            // PNG is lossless, so the quality argument 80 is ignored. A null bitmap or a failed
            // compress leaves saved false.
            if (bm != null && bm.compress(Bitmap.CompressFormat.PNG, 80, bos)) {
                bos.flush();
                saved = true;
            }
        } finally {
            // The stream is closed on every path, and a part file that was not fully written is
            // removed.
            bos.close();
            if (!saved) {
                part.delete();
            }
        }
        // Throws when compressing failed or when the part file could not be renamed onto the
        // cached name.
        if (!saved || !part.renameTo(f)) {
            throw new IOException("picture not saved: " + savePath);
        }
    }

    /**
     * Any exception while checking is swallowed and reported as a missing file.
     */
    public boolean fileExists(String p) {
        try {
            File f = new File(p);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
