/*
 * Tests the favorites store in DBHandler and the history screen that lists it. pairing builds a
 * HistoryItem from a CelebResponse parsed out of JSON, with a given id and a given number of
 * children, each child carrying a blank 8×8 bitmap encoded as base64. The store test checks
 * newest-first order, replacement of an entry with a repeated id, the count, and removal. The
 * screen test checks the rows drawn after btn_history is tapped on MainActivity.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.icon.modal.HistoryItem;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.DBHandler;
import com.dormerio.icon.utils.FileUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.model.CelebResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Saved pairings: the store behind them and the history screen.
 */
public class HistoryTest extends AppTest {

    /**
     * The JSON is joined as a string. List.toString wraps the child objects in brackets separated
     * by ", ", so for two children the array reads [{...}, {...}], which is valid JSON. The same
     * id goes into the response and into the item's own id.
     */
    private static HistoryItem pairing(int id, String name, int children, String userImg) {
        String image = FileUtils.createBase64fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        List<String> list = new ArrayList<>();
        for (int child = 0; child < children; child++)
            list.add("{\"age\":\"5 лет\",\"image\":\"" + image + "\"}");
        CelebResponse response = new Gson().fromJson("{\"_id\":" + id + ",\"children\":" + list + "}", CelebResponse.class);
        HistoryItem item = new HistoryItem(response, userImg, System.getProperty("icon.api.url") + "img/" + id, name);
        item.setId(id);
        return item;
    }

    /**
     * Gathers the ids in list order, so a single equality check covers both content and order.
     */
    private static List<Integer> ids(List<HistoryItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (HistoryItem item : items)
            ids.add(item.getId());
        return ids;
    }

    @Test
    public void favoritesAreStoredListedNewestFirstAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryItem second = pairing(3, "Анна Верес", 1, "");
        DBHandler.addToFavorites(context, pairing(2, "Марк Орлов", 1, ""));
        DBHandler.addToFavorites(context, second);
        DBHandler.addToFavorites(context, pairing(4, "Дина Рок", 1, ""));
        // A second add with id 4 replaces the earlier entry rather than adding a row. The count
        // stays 3, and the first entry now carries the later name.
        DBHandler.addToFavorites(context, pairing(4, "Иван Дорн", 2, ""));
        assertEquals(List.of(4, 3, 2), ids(DBHandler.getAllFavorites(context)));
        assertEquals("Иван Дорн", DBHandler.getAllFavorites(context).get(0).getCelebName());
        assertEquals(3, DBHandler.getAllFavoritesSize(context));

        // second has id 3, so removing it leaves 4 then 2.
        DBHandler.removeFromFavorites(context, second);
        assertEquals(List.of(4, 2), ids(DBHandler.getAllFavorites(context)));
        assertEquals(2, DBHandler.getAllFavoritesSize(context));
    }

    @Test
    public void historyScreenShowsSavedPairingsNewestFirst() throws Exception {
        // Both pairings use the chosen selfie path, so each row has a user image to draw.
        String selfie = chooseSelfie();
        DBHandler.addToFavorites(RuntimeEnvironment.getApplication(), pairing(2, "Марк Орлов", 3, selfie));
        DBHandler.addToFavorites(RuntimeEnvironment.getApplication(), pairing(3, "Анна Верес", 2, selfie));
        MainActivity activity = startMain();
        activity.findViewById(R.id.btn_history).performClick();
        idle();

        RecyclerView rows = activity.findViewById(R.id.recycler_view);
        // Row 0 is the pairing added last (id 3, two children) and row 1 the first one (id 2,
        // three children), which shows newest first.
        assertEquals(2, rows.getChildCount());
        assertEquals("Анна Верес", ((TextView) rows.getChildAt(0).findViewById(R.id.celeb_name)).getText().toString());
        assertEquals("Марк Орлов", ((TextView) rows.getChildAt(1).findViewById(R.id.celeb_name)).getText().toString());
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.img_user)).getDrawable());
        RecyclerView children = rows.getChildAt(1).findViewById(R.id.main_recycler_view);
        assertEquals(3, children.getChildCount());
        assertNotNull(((ImageView) children.getChildAt(0)).getDrawable());

        // Tapping a row shows the "Share!!!" toast.
        rows.getChildAt(0).performClick();
        assertEquals("Share!!!", ShadowToast.getTextOfLatestToast());
    }
}
