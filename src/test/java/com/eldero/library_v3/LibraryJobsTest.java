/*
 * Robolectric tests that run the library's helpers against the test Application. They store and
 * clear shared preferences through SPUtil, store a URL's response through CacheDao, load a local
 * PNG into an ImageView through LoadImageFactory, and bind a list parsed by Gson through
 * PickupSelfAddressAdapter. The only state the tests share is app.
 */
package com.eldero.library_v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.cache.CacheDao;
import com.eldero.library_v3.net.okhttp.cache.CacheModel;
import com.eldero.library_v3.util.SPUtil;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.PickupSelfAddressAdapter;
import com.gartatro.winmall.app.c.bean.PickupAddressBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The support library's jobs, as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * Robolectric supplies this Application for each test, so the preference, database and
     * cache-directory calls need no device.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void spUtilKeepsReturnsAndClearsValues() {
        // The first argument names the preference file, and every call in this test uses the same
        // one.
        SPUtil.put("LIB_TEST", "phone", "13700000001", app);
        SPUtil.putInt("LIB_TEST", "count", 3, app);
        SPUtil.put("LIB_TEST", "first", false, app);
        assertEquals("13700000001", SPUtil.get("LIB_TEST", "phone", "", app));
        assertEquals(3, SPUtil.getInt("LIB_TEST", "count", 0, app));
        assertFalse(SPUtil.get("LIB_TEST", "first", true, app));
        // a missing key gives the default
        assertEquals("none", SPUtil.get("LIB_TEST", "absent", "none", app));
        // Clearing with a key removes that one entry, so the default comes back. Clearing without
        // a key, two lines down, empties the whole file, so count falls back to 0.
        SPUtil.clear("LIB_TEST", "phone", app);
        assertEquals("", SPUtil.get("LIB_TEST", "phone", "", app));
        SPUtil.clear("LIB_TEST", app);
        assertEquals(0, SPUtil.getInt("LIB_TEST", "count", 0, app));
    }

    @Test
    public void cacheDaoStoresTheResponseOfAUrl() {
        CacheDao dao = CacheDao.getStance(app);
        // The nanoTime suffix gives a key no earlier run has stored, so the first get is a miss
        // even if the cache keeps older rows.
        String url = "http://shop.example/service/lib-test/" + System.nanoTime();
        // a cache miss gives null
        assertNull(dao.get(url));
        CacheModel model = new CacheModel();
        model.setUrl(url);
        model.setJson("{\"a\":1}");
        model.setTime("1");
        dao.saveOrUpdate(model);
        model.setJson("{\"a\":2}");
        // Saving twice for the same URL must replace the row, so get returns the second JSON, not
        // the first.
        dao.saveOrUpdate(model);
        assertEquals("{\"a\":2}", dao.get(url).getJson());
    }

    @Test
    public void loadImageFactoryShowsALocalFile() throws Exception {
        File file = new File(app.getCacheDir(), "lib-test.png");
        // An 8×8 bitmap, so the width check at the end shows that this file was loaded rather than
        // some other drawable.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        // The image loads off the main thread, so the drawable is not set yet when this call
        // returns.
        LoadImageFactory.getInstance().displayImage("file://" + file.getAbsolutePath(), view, false, 0, 0);
        // Polls up to 100 times at 50 ms, about 5 s in all, running the main looper each time so
        // the posted result reaches the view.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(view.getDrawable());
        assertEquals(8, view.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void commonAdapterBindsAListIntoAListView() {
        // The second entry has no person key, and the test expects its row to show the label with
        // nothing after it.
        List<PickupAddressBean> points = new Gson().fromJson(
                "[{\"name\":\"东门自提点\",\"person\":\"王五\",\"telephone\":\"13700000002\",\"address\":\"东路1号\"},"
                        + "{\"name\":\"西门自提点\",\"telephone\":\"\",\"address\":\"西路2号\"}]",
                new TypeToken<List<PickupAddressBean>>() { }.getType());
        ListView list = new ListView(app);
        list.setAdapter(new PickupSelfAddressAdapter(app, points, R.layout.item_pickup_address));
        FrameLayout parent = new FrameLayout(app);
        // A null convertView makes the adapter inflate a new row for position 1.
        View row = list.getAdapter().getView(1, null, parent);
        assertEquals("西门自提点", ((TextView) row.findViewById(R.id.item_pickup_address_palce)).getText().toString());
        assertEquals("联系人:", ((TextView) row.findViewById(R.id.item_pickup_address_consignee)).getText().toString());
        assertEquals("地址：西路2号", ((TextView) row.findViewById(R.id.item_pickup_address_address)).getText().toString());
        // a recycled row is bound again through the same holder
        View again = list.getAdapter().getView(0, row, parent);
        // Passing that row back as convertView must return the same view, rebound to position 0.
        assertTrue(again == row);
        assertEquals("东门自提点", ((TextView) again.findViewById(R.id.item_pickup_address_palce)).getText().toString());
    }
}
