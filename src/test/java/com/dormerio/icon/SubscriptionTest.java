/*
 * Tests the SubscriptionFragment, reached by tapping the locked third item of box1 and then
 * btn_kids. Choosing the week or month plan swaps the two buttons' backgrounds and the buy label.
 * Buying succeeds only when StoreBilling marks the week product paid, and the @After method resets
 * that flag. The terms link and the close button are also checked.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import billing.StoreBilling;

import com.dormerio.icon.ui.FeedFragment;
import com.dormerio.icon.ui.SubscriptionFragment;
import com.dormerio.icon.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Test;

/**
 * The subscription screen, opened from the feed's "Открыть всех" item.
 */
public class SubscriptionTest extends AppTest {

    @After
    public void unpaid() {
        StoreBilling.setPaid("com.celebkids.week", false);
    }

    private static MainActivity openSubscription() throws Exception {
        chooseSelfie();
        MainActivity activity = startFeed();
        LinearLayout box1 = activity.findViewById(R.id.box1);
        box1.getChildAt(2).findViewById(R.id.img_view).performClick();
        activity.findViewById(R.id.btn_kids).performClick();
        assertTrue(shown(activity) instanceof SubscriptionFragment);
        return activity;
    }

    private static int background(MainActivity activity, int id) {
        // Compares the drawable resource that the background was created from, using Robolectric's
        // shadow, rather than the drawable objects.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void choosingAPlanAndBuyingIt() throws Exception {
        MainActivity activity = openSubscription();
        Button buy = activity.findViewById(R.id.btn_buy);
        click(activity, R.id.btn_weekSubs);
        // The chosen plan gets subcription2_bg and the other plan subcription_bg.
        assertEquals(R.drawable.subcription2_bg, background(activity, R.id.btn_weekSubs));
        assertEquals(R.drawable.subcription_bg, background(activity, R.id.btn_monthSubs));
        assertEquals("Продолжить", buy.getText().toString());

        click(activity, R.id.btn_buy);
        // While unpaid, buying leaves isSubs false and the screen stays open.
        assertFalse(storage().isSubs());
        assertTrue(shown(activity) instanceof SubscriptionFragment);

        click(activity, R.id.btn_monthSubs);
        assertEquals(R.drawable.subcription_bg, background(activity, R.id.btn_weekSubs));
        assertEquals(R.drawable.subcription2_bg, background(activity, R.id.btn_monthSubs));
        assertEquals("3 дня бесплатно", buy.getText().toString());
        // The week plan is chosen again before buying, since only the week product is marked paid.
        click(activity, R.id.btn_weekSubs);

        StoreBilling.setPaid("com.celebkids.week", true);
        click(activity, R.id.btn_buy);
        // A paid week plan sets isSubs and returns to the feed.
        assertTrue(storage().isSubs());
        assertTrue(shown(activity) instanceof FeedFragment);
    }

    @Test
    public void termsOpenTheirPageAndCloseReturnsToTheFeed() throws Exception {
        MainActivity activity = openSubscription();
        click(activity, R.id.txt_userTerms);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The terms text opens an ACTION_VIEW intent for the terms page address.
        assertEquals("http://app.example/terms", page.getDataString());

        // Close returns to the feed without any purchase.
        click(activity, R.id.btn_close);
        assertTrue(shown(activity) instanceof FeedFragment);
    }
}
