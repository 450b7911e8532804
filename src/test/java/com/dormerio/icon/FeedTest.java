/*
 * Drives the feed screen through AppTest: the three rows built from the server's catalog, refused
 * and failing calls, selfie upload with its posted secret, and swipe and tap moves of the
 * selection. Each test waits for network answers on the main looper, then checks views, AppStorage
 * and PremiumManager. Positions below are given as row and column; after load, row 1 column 0 is
 * selected.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormerio.icon.modal.events.SecretEvent;
import com.dormerio.icon.ui.FeedFragment;
import com.dormerio.icon.ui.SubscriptionFragment;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.AppStorage;
import com.dormerio.icon.utils.DimensUtils;
import com.dormerio.icon.utils.PremiumManager;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import network.model.InitResponse;
import network.model.Item;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedTest extends AppTest {

    /**
     * Lets the scroll views finish their smooth scrolls, which advance as the screen is drawn.
     */
    private static void settle(Activity activity) {
        // Looper time runs first, then a draw into a screen-sized bitmap whose content is never
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static String text(View view, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void feedStartFillsTheRowsFromTheCatalog() throws Exception {
        MainActivity activity = startFeed();
        LinearLayout box1 = activity.findViewById(R.id.box1);
        LinearLayout box2 = activity.findViewById(R.id.box2);
        LinearLayout box3 = activity.findViewById(R.id.box3);
        // Four, four and three cells: box2 holds four items, while box1 and box3 each lead with an
        // empty cell, leaving three items and two.
        assertEquals(4, box1.getChildCount());
        assertEquals(4, box2.getChildCount());
        assertEquals(3, box3.getChildCount());
        // each cell, the unbound leading ones included, is one perform() step
        for (LinearLayout box : new LinearLayout[]{box1, box2, box3})
            for (int cell = 0; cell < box.getChildCount(); cell++) {
                // Cell sizes in pixels come from dpToPx, so at density 2.0 each cell is 572 by
                // 772.
                assertEquals(DimensUtils.dpToPx(286), box.getChildAt(cell).getWidth());
                assertEquals(DimensUtils.dpToPx(386), box.getChildAt(cell).getHeight());
            }
        assertEquals("", text(box1.getChildAt(0), R.id.celeb_name));
        assertEquals("", text(box3.getChildAt(0), R.id.celeb_name));
        // Items start at index 1 in the rows that have an empty leading cell, and at index 0 in
        // box2.
        assertEquals("Анна Верес", text(box1.getChildAt(1), R.id.celeb_name));
        assertEquals("Марк Орлов", text(box2.getChildAt(0), R.id.celeb_name));
        assertEquals("Дина Рок", text(box3.getChildAt(1), R.id.celeb_name));
        // a locked item shows its lock, and its time left where the catalog gives one
        assertEquals(View.VISIBLE, box2.getChildAt(1).findViewById(R.id.lock).getVisibility());
        // The catalog's remaining time is shown as days and hours.
        assertEquals("2 д 5 ч", text(box2.getChildAt(1), R.id.date));
        assertEquals(View.GONE, box2.getChildAt(0).findViewById(R.id.lock).getVisibility());
        assertEquals("Узнать детей", ((Button) activity.findViewById(R.id.btn_kids)).getText().toString());
        // Loading selects box2's first item, which is stored as the current celebrity name.
        assertEquals("Марк Орлов", storage().getCelebName());
        // PremiumManager holds 3 trials after the load.
        assertEquals(3, PremiumManager.instance.getTrials());
        // Nine items: the eleven cells less the two empty leading cells.
        assertEquals(9, activity.getStaticCelebs().size());
    }

    @Test
    public void refusedFeedShowsItsToastOrTheSubscriptionOnce() throws Exception {
        failCalls(new IOException()); // a network error with no message
        MainActivity activity = startMain();
        // ShadowToast counts toasts across the whole test, so the next wait expects 2.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Could not find a face!", ShadowToast.getTextOfLatestToast());
        // The progress bar is hidden again after the failure.
        assertEquals(View.GONE, activity.findViewById(R.id.prbar).getVisibility());

        // HTTP 418 is handled like the network error: a toast is shown and the feed stays.
        refuseCalls(418);
        activity = startMain();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Could not find a face!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof FeedFragment);

        // HTTP 420 instead opens the subscription screen and marks it as shown in AppStorage.
        refuseCalls(420);
        activity = startMain();
        assertTrue(shown(activity) instanceof SubscriptionFragment);
        assertTrue(storage().isShowed());
        activity.updateFeed();
        assertTrue(shown(activity) instanceof FeedFragment);
        // the feed loads again and is refused again, and stays
        MainActivity reloaded = activity;
        // With isShowed already true, the refused reload leaves the feed in place once its
        // progress bar hides.
        waitFor(() -> reloaded.findViewById(R.id.prbar).getVisibility() == View.GONE);
        assertTrue(shown(activity) instanceof FeedFragment);
    }

    /**
     * Public, with a public onEvent method, which greenrobot's EventBus finds by that name when
     * the object is registered.
     */
    public static class SecretListener {
        final List<String> secrets = new ArrayList<>();

        public void onEvent(SecretEvent event) {
            secrets.add(event.getSelfieSecret());
        }
    }

    @Test
    public void storedSelfieIsUploadedAndItsSecretPosted() throws Exception {
        String path = chooseSelfie();
        SecretListener listener = new SecretListener();
        // Registered before the activity starts, so the post made after the upload is caught.
        EventBus.getDefault().register(listener);
        MainActivity activity = startFeed();
        // The secret is stored once the upload answers, so the test polls for it.
        waitFor(() -> storage().getSecret() != null);
        // Exactly one event arrives, carrying the same secret that was stored.
        assertEquals(List.of(storage().getSecret()), listener.secrets);
        // After the upload, the chosen path is recorded as the old image path.
        assertEquals(path, storage().getOldImgUri());
        assertEquals(View.GONE, activity.findViewById(R.id.prbar).getVisibility());
    }

    @Test
    public void aFailedUploadWithNoMessageShowsTheToast() throws Exception {
        chooseSelfie();
        AtomicInteger calls = new AtomicInteger();
        // init goes through; the upload after it fails with no message
        changeCalls(observable -> calls.getAndIncrement() > 0 ? Observable.error(new IOException()) : observable);
        MainActivity activity = startMain();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Could not find a face!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.prbar).getVisibility());
        // No secret is stored when the upload fails.
        assertNull(storage().getSecret());
    }

    @Test
    public void theLastItemOfALongestRowWithItsEmptyCellCanBeSelected() throws Exception {
        // An available item with an empty image, parsed straight from JSON.
        Item added = new Gson().fromJson("{\"name\":\"Юрий Бор\",\"image\":\"\",\"text\":\"Узнать детей\",\"available\":true}", Item.class);
        // row 0 gets as many items as row 1, the longest
        changeCalls(observable -> observable.doOnNext(answer -> {
            if (answer instanceof InitResponse)
                ((InitResponse) answer).getCeleb().get(0).getItems().add(added);
        }));
        MainActivity activity = startFeed();
        // Moves from row 1 column 0 to row 0 column 0, the empty cell.
        swipe(activity, 0, 300); // down: row 0's empty cell
        // Four lefts reach column 4 of a row that now has five cells, which is the fourth item
        // after the empty cell.
        for (int step = 0; step < 4; step++)
            swipe(activity, -300, 0); // left, up to column 4: row 0's fourth item
        assertEquals("Юрий Бор", storage().getCelebName());
    }

    @Test
    public void swipesAndTapsMoveTheSelection() throws Exception {
        MainActivity activity = startFeed();
        Button kids = activity.findViewById(R.id.btn_kids);
        HorizontalScrollView across = activity.findViewById(R.id.horizontal_scroll_view);
        ScrollView down = activity.findViewById(R.id.vertical_scroll_view);
        LinearLayout box1 = activity.findViewById(R.id.box1);
        LinearLayout box2 = activity.findViewById(R.id.box2);
        // From column 0 a right swipe would reach column -1, so the scrollX recorded after it is
        // still the starting offset.
        swipe(activity, 300, 0); // right, off the grid's left edge: refused
        settle(activity);
        int scrollX = across.getScrollX();
        swipe(activity, -300, 0); // left: row 1, column 1
        settle(activity);
        // One left move scrolls across by exactly one cell width.
        assertEquals(scrollX + box2.getChildAt(1).getWidth(), across.getScrollX());
        // Column 1 of row 1 is the locked item, so the button shows that item's text.
        assertEquals("Купить", kids.getText().toString());
        assertEquals("Лиза Гром", storage().getCelebName());
        // The current pair's photo URL is the one the catalog gives for that item.
        assertTrue(AppStorage.getCurrentPair().getCelebPhoto().endsWith("/img/22"));
        swipe(activity, 0, -300); // up: row 2, column 1, its first item after the empty cell
        assertEquals("Дина Рок", storage().getCelebName());
        swipe(activity, 0, -300); // up, past the last row: refused
        swipe(activity, 300, 0); // right: row 2's empty cell keeps the selection
        assertEquals("Дина Рок", storage().getCelebName());
        swipe(activity, 0, 300); // down: row 1, column 0
        assertEquals("Марк Орлов", storage().getCelebName());
        settle(activity);
        // The vertical offset is taken after settling, before the move onto row 0.
        int scrollY = down.getScrollY();
        swipe(activity, 0, 300); // down: row 0's empty cell keeps the selection
        settle(activity);
        // Moving up to row 0 scrolls by one row height, even though its empty cell leaves the
        // selection unchanged.
        assertEquals(scrollY - box1.getHeight(), down.getScrollY());
        assertEquals("Марк Орлов", storage().getCelebName());
        // A tap on box1's third cell selects its item directly, without swipes.
        box1.getChildAt(2).findViewById(R.id.img_view).performClick();
        assertEquals("Пётр Ланский", storage().getCelebName());
        // That item's button text differs from the locked item's.
        assertEquals("Открыть всех", kids.getText().toString());
    }
}
