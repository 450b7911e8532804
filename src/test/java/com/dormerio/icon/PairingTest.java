/*
 * Tests what btn_kids on the feed opens, which depends on whether a selfie was chosen, whether
 * trials are left at the server, and whether the selected item is locked or bought. State is set
 * by choosing a selfie, by the server calls in spendTrials, and by StoreBilling's paid flag. The
 * @After method resets that flag so it does not leak into other tests.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import billing.StoreBilling;

import com.dormerio.icon.ui.FeedFragment;
import com.dormerio.icon.ui.SubscriptionFragment;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.FileUtils;

import network.WebService;
import network.model.CelebRequest;
import network.model.InitRequest;
import network.model.SelfieRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * btn_kids on the feed: what the pairing rules open for the selected item.
 */
public class PairingTest extends AppTest {

    @After
    public void unpaid() {
        // The paid flag is static state outside the test instance, so it is cleared after every
        // test even when the test fails.
        StoreBilling.setPaid("com.celebkids.single", false);
    }

    private static void pair(MainActivity activity) {
        activity.findViewById(R.id.btn_kids).performClick();
        // Idling lets the fragment change take effect before shown is read.
        idle();
    }

    /**
     * Spends the user's trials at the server, as pairings elsewhere would, and returns the secret
     * used.
     */
    static String spendTrials() {
        // The user is initialised first, then a blank 20×20 bitmap is uploaded to get a selfie
        // secret. blockingFirst makes each call finish before the next one. Three celeb calls use
        // up the trials; ReactionTest sees two left after a single pairing.
        WebService.service.init(new InitRequest(userId(), false, false)).blockingFirst();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        String secret = WebService.service.selfie(new SelfieRequest(userId(),
                FileUtils.createBase64fromBitmap(bitmap))).blockingFirst().getSelfieSecret();
        for (int trial = 0; trial < 3; trial++)
            WebService.service.celeb(new CelebRequest("Марк Орлов", secret, userId())).blockingFirst();
        return secret;
    }

    @Test
    public void withoutTrialsOrSubscriptionTheSubscriptionOpens() throws Exception {
        chooseSelfie();
        spendTrials();
        MainActivity activity = startFeed();
        pair(activity);
        assertTrue(shown(activity) instanceof SubscriptionFragment);
    }

    @Test
    public void withoutSelfieTheUserIsAskedForOne() throws Exception {
        // With no selfie chosen, a toast asks for one and the feed stays on screen.
        MainActivity activity = startFeed();
        pair(activity);
        assertEquals("Выберите селфи", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof FeedFragment);
    }

    @Test
    public void lockedItemsLeadToSubscriptionOrPurchase() throws Exception {
        chooseSelfie();
        MainActivity activity = startFeed();
        LinearLayout box1 = activity.findViewById(R.id.box1);
        // The third child of box1 is a locked item; with a selfie chosen, pairing on it opens the
        // subscription screen.
        box1.getChildAt(2).findViewById(R.id.img_view).performClick();
        pair(activity);
        assertTrue(shown(activity) instanceof SubscriptionFragment);

        // The feed reloads asynchronously, so the test waits until box2 has children before
        // reading them.
        activity.updateFeed();
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.box2)).getChildCount() > 0);
        LinearLayout reloaded = activity.findViewById(R.id.box2);
        // The second child of box2 is an item that must be bought. Without payment, pairing leaves
        // isPurch false and returns to the feed.
        reloaded.getChildAt(1).findViewById(R.id.img_view).performClick();
        pair(activity);
        assertFalse(storage().isPurch());
        assertTrue(shown(activity) instanceof FeedFragment);

        // With the product marked paid, the same tap records the purchase and reloads the feed,
        // where that item's lock is now GONE.
        StoreBilling.setPaid("com.celebkids.single", true);
        pair(activity);
        assertTrue(storage().isPurch());
        // the feed loads again, with every item open
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.box2)).getChildCount() > 0);
        LinearLayout opened = activity.findViewById(R.id.box2);
        assertEquals(View.GONE, opened.getChildAt(1).findViewById(R.id.lock).getVisibility());
    }
}
