/*
 * Tests the SearchFragment opened from img_search. It shows two sections, the rated items and all
 * celebrities, and each section is a header plus one row holding a nested list. Tapping a
 * celebrity follows the same pairing rules as btn_kids. The h2000dp qualifier gives a tall screen
 * so every nested row is laid out and child counts equal item counts.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.icon.ui.FeedFragment;
import com.dormerio.icon.ui.ReactionFragment;
import com.dormerio.icon.ui.SearchFragment;
import com.dormerio.icon.ui.SubscriptionFragment;
import com.dormerio.icon.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

import network.model.Item;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The search screen, opened with img_search on the feed.
 */
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTest {

    /**
     * Returns the outer list, whose children alternate header and section row.
     */
    private static RecyclerView openSearch(MainActivity activity) {
        activity.findViewById(R.id.img_search).performClick();
        assertTrue(shown(activity) instanceof SearchFragment);
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Reads the names in display order from a section row's nested list. Only laid-out children
     * are counted, which is why the class needs the tall screen.
     */
    private static List<String> names(View row) {
        RecyclerView list = row.findViewById(R.id.recyclerView_child);
        List<String> names = new ArrayList<>();
        for (int index = 0; index < list.getChildCount(); index++)
            names.add(((TextView) list.getChildAt(index).findViewById(R.id.celeb_name)).getText().toString());
        return names;
    }

    private static String title(View header) {
        return ((TextView) header.findViewById(R.id.txt_header_title)).getText().toString();
    }

    @Test
    public void searchListsRatedItemsFirstAndFollowsThePairingRules() throws Exception {
        MainActivity activity = startFeed();
        RecyclerView sections = openSearch(activity);
        // Four outer children: two headers, each followed by its section row.
        assertEquals(4, sections.getChildCount());
        assertEquals("Top rating", title(sections.getChildAt(0)));
        assertEquals(List.of("Марк Орлов", "Анна Верес", "Дина Рок", "Лиза Гром"), names(sections.getChildAt(1)));
        assertEquals("Celebrities", title(sections.getChildAt(2)));
        assertEquals(List.of("Пётр Ланский", "Ольга Сирин", "Иван Дорн", "Вера Лис", "Олег Мяч"),
                names(sections.getChildAt(3)));

        RecyclerView celebrities = sections.getChildAt(3).findViewById(R.id.recyclerView_child);
        celebrities.getChildAt(2).performClick();
        // With no selfie chosen, tapping a celebrity asks for one.
        assertEquals("Выберите селфи", ShadowToast.getTextOfLatestToast());

        chooseSelfie();
        celebrities.getChildAt(0).performClick();
        // With a selfie chosen, the first celebrity leads to the subscription screen and the third
        // (below) leads to the reaction screen.
        assertTrue(shown(activity) instanceof SubscriptionFragment);
        // Going back rebuilds the search screen, and the rebuilt list must not append the
        // celebrities a second time.
        activity.onBackPressed();
        idle();
        sections = activity.findViewById(R.id.recycler_view);
        // the screen made again lists each celebrity once
        assertEquals(List.of("Пётр Ланский", "Ольга Сирин", "Иван Дорн", "Вера Лис", "Олег Мяч"),
                names(sections.getChildAt(3)));
        celebrities = sections.getChildAt(3).findViewById(R.id.recyclerView_child);
        celebrities.getChildAt(2).performClick();
        assertTrue(shown(activity) instanceof ReactionFragment);
        // The reaction screen stores the chosen celebrity's name, and back returns to search
        // rather than leaving the activity.
        assertEquals("Иван Дорн", storage().getCelebName());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(shown(activity) instanceof SearchFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRowReusedForAnUnusedItemShowsItsMarker() throws Exception {
        MainActivity activity = startFeed();
        RecyclerView celebrities = openSearch(activity).getChildAt(3).findViewById(R.id.recyclerView_child);
        // A used item shows its avlble marker GONE. After used is cleared on every item, the rows
        // are rebound, and each must then show the marker VISIBLE, so binding has to set it in
        // both directions.
        assertEquals(View.GONE, celebrities.getChildAt(1).findViewById(R.id.avlble).getVisibility()); // used
        for (Item item : activity.getStaticCelebs())
            item.setUsed(false);
        celebrities.getAdapter().notifyDataSetChanged();
        idle();
        for (int row = 0; row < celebrities.getChildCount(); row++)
            assertEquals(View.VISIBLE, celebrities.getChildAt(row).findViewById(R.id.avlble).getVisibility());
    }

    @Test
    public void anEmptySectionHasNoHeader() throws Exception {
        MainActivity activity = startFeed();
        // With every rating set to 0 the rated section is empty and its header is dropped. That
        // leaves three children: the empty rated row, the Celebrities header and its row.
        for (Item item : activity.getStaticCelebs())
            item.setRating(0);
        RecyclerView sections = openSearch(activity);
        assertEquals(3, sections.getChildCount());
        assertEquals(List.of(), names(sections.getChildAt(0)));
        assertEquals("Celebrities", title(sections.getChildAt(1)));

        // btn_close returns to the feed.
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(shown(activity) instanceof FeedFragment);
    }
}
