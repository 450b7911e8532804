/*
 * Drives the reaction screen. btn_kids on the feed opens ReactionFragment, which waits for a
 * selfie secret in storage, then pages the returned children in view_pager, saves the pairing to
 * favorites and uses one trial. The tests cover waiting for a secret delivered later through
 * sendSecretEvent, the grease checkbox toggling an overlay, refusals shown as toasts, and sharing
 * a screenshot with the controls hidden for a time. pairedWithSecret brings the screen to its
 * loaded state for the tests that need it.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dormerio.icon.modal.HistoryItem;
import com.dormerio.icon.ui.FeedFragment;
import com.dormerio.icon.ui.ReactionFragment;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.DBHandler;
import com.dormerio.icon.utils.PremiumManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The reaction screen, opened with btn_kids on an available item of the feed.
 */
public class ReactionTest extends AppTest {

    /**
     * Returns the activity it was given, so it can wrap startFeed in one expression.
     */
    private static MainActivity openReaction(MainActivity activity) {
        activity.findViewById(R.id.btn_kids).performClick();
        assertTrue(shown(activity) instanceof ReactionFragment);
        return activity;
    }

    /**
     * Waits until the feed has stored a secret before opening the screen, so the pager loads
     * straight away. It then runs the main looper two seconds ahead so the slide-in animations
     * finish and the views reach their final visibility.
     */
    private static MainActivity pairedWithSecret() throws Exception {
        chooseSelfie();
        MainActivity activity = startFeed();
        waitFor(() -> storage().getSecret() != null);
        openReaction(activity);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        // the pager, heart and bottom bar slide in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void reactionWaitsForTheSecretThenPagesTheChildren() throws Exception {
        chooseSelfie();
        MainActivity activity = startFeed();
        waitFor(() -> storage().getSecret() != null);
        // as if the selfie were still being uploaded
        String secret = storage().getSecret();
        storage().setSecret(null);

        openReaction(activity);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Before a secret arrives, the user image and the heart already show but the pager has no
        // adapter.
        assertNotNull(((ImageView) activity.findViewById(R.id.img_user)).getDrawable());
        View overlay = activity.findViewById(R.id.no_img_user);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.heart_box).getVisibility());
        assertNull(pager.getAdapter());

        // Delivering the secret starts the pairing: three pages, progress hidden, and one
        // favorites row with three children.
        activity.sendSecretEvent(secret);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        TextView age = pager.getChildAt(0).findViewById(R.id.txt_Age);
        assertEquals("1 год", age.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        List<HistoryItem> history = DBHandler.getAllFavorites(activity);
        assertEquals(1, history.size());
        assertEquals("Марк Орлов", history.get(0).getCelebName());
        assertEquals(3, history.get(0).getCelebResponse().getChildren().size());

        // Each click of the checkbox toggles the no_img_user overlay between VISIBLE and GONE.
        CheckBox paint = activity.findViewById(R.id.checkbox_grease);
        paint.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        paint.performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(shown(activity) instanceof FeedFragment);
    }

    @Test
    public void pairingWithAStoredSecretSpendsOneTrialAndSavesOneRow() throws Exception {
        MainActivity activity = pairedWithSecret();
        activity.findViewById(R.id.btn_back).performClick();
        waitFor(() -> ((LinearLayout) activity.findViewById(R.id.box2)).getChildCount() > 0);
        // A single pairing leaves two trials and exactly one favorites row.
        assertEquals(2, PremiumManager.instance.getTrials());
        assertEquals(1, DBHandler.getAllFavoritesSize(activity));
    }

    @Test
    public void refusedPairingShowsItsToast() throws Exception {
        String path = chooseSelfie();
        storage().setOldImgUri(path);
        // The server refuses this secret with "Could not find a face!". The toast counts 2, 4 and
        // 6 add up over the three cases, and each case waits for two more toasts.
        storage().setSecret("unknown");
        MainActivity activity = openReaction(startFeed());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("Could not find a face!"));

        activity.findViewById(R.id.btn_back).performClick();
        idle();
        // The next calls fail with an IOException that has no message. Two more toasts must still
        // appear and the screen must stay open; answerAgain runs before the next case.
        failCalls(new IOException()); // a network error with no message
        openReaction(activity);
        waitFor(() -> ShadowToast.shownToastCount() == 4);
        assertTrue(shown(activity) instanceof ReactionFragment);
        answerAgain();

        activity.findViewById(R.id.btn_back).performClick();
        idle();
        // A secret whose trials were all used brings the no-trials toast, and the progress view
        // stays visible.
        storage().setSecret(PairingTest.spendTrials());
        openReaction(activity);
        waitFor(() -> ShadowToast.shownToastCount() == 6);
        assertTrue(ShadowToast.showedToast("No trials! Buy subscription!"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void shareSendsAScreenshotWithTheControlsHidden() throws Exception {
        MainActivity activity = pairedWithSecret();
        View bottom = activity.findViewById(R.id.bottom_box);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // Share hides the bottom bar, the back button and the indicator at once. After one second
        // the chooser has started, wrapping ACTION_SEND with a FileProvider Uri, and the controls
        // are still hidden. Two more seconds bring them back.
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals(View.INVISIBLE, bottom.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.indicator).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dormerio.icon.fileprovider", image.getAuthority());
        // The Uri's last segment must name a non-empty file directly under the cache directory, so
        // the screenshot is written there.
        assertTrue(new File(activity.getCacheDir(), image.getLastPathSegment()).length() > 0);
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());
    }
}
