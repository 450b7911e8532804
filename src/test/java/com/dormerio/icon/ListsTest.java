/*
 * Renders two list adapters: CelebSection inside a SectionedRecyclerViewAdapter, and
 * RecyclerAdapter over Row items. Each one goes into a RecyclerView that becomes the content of a
 * plain activity. show sets the layout manager and adapter and idles the main looper, so the
 * laid-out children exist when the assertions read them.
 */
package com.dormerio.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormerio.icon.adapter.CelebSection;
import com.dormerio.icon.adapter.RecyclerAdapter;
import com.dormerio.icon.modal.CelebSearch;
import com.dormerio.icon.modal.Row;
import com.google.gson.Gson;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import network.model.Item;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The list adapters that no screen of the app shows yet.
 */
public class ListsTest extends AppTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity. The
     * activity is built up to visible so that content set on it is laid out.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();

    /**
     * Without a layout manager a RecyclerView lays out no children, and getChildCount would stay
     * at zero.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void celebSectionShowsItsTitleAndOneRowPerCelebrity() {
        List<Integer> clicked = new ArrayList<>();
        // The click listener receives the tapped position, and clicked::add keeps the positions in
        // tap order.
        CelebSection section = new CelebSection("Актёры", clicked::add);
        section.setItemList(List.of(new CelebSearch("Анна Верес", "Актриса"), new CelebSearch("Пётр Ланский", "Актёр")));
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        adapter.addSection(section);
        RecyclerView list = show(adapter);

        // Two outer children: the header, plus a single item that holds a nested RecyclerView with
        // both celebrities. The celebrities are not outer rows.
        assertEquals(2, list.getChildCount());
        assertEquals("Актёры", text(list.getChildAt(0), R.id.txt_header_title));
        RecyclerView rows = list.getChildAt(1).findViewById(R.id.recyclerView_child);
        assertEquals(2, rows.getChildCount());
        assertEquals("Пётр Ланский", text(rows.getChildAt(1), R.id.celeb_name));
        assertEquals("Актёр", text(rows.getChildAt(1), R.id.celeb_job));
        rows.getChildAt(1).performClick();
        // A tap on the second nested row reports position 1.
        assertEquals(List.of(1), clicked);
    }

    @Test
    public void rowCardsShowTheCategoryAndTheName() {
        Gson gson = new Gson();
        List<Row> rows = List.of(
                new Row(gson.fromJson("{\"name\":\"Марк Орлов\",\"image\":\"\"}", Item.class), "Певцы"),
                new Row(gson.fromJson("{\"name\":\"Дина Рок\",\"image\":\"\"}", Item.class), "Спортсмены"));
        // No click listener is passed; this test checks only the text shown.
        RecyclerView list = show(new RecyclerAdapter(activity, rows, null));
        assertEquals(2, list.getChildCount());
        // isShown is true only if the card and all its ancestors are visible.
        assertTrue(list.getChildAt(0).findViewById(R.id.root).isShown());
        assertEquals("Певцы", text(list.getChildAt(0), R.id.celeb_job));
        assertEquals("Марк Орлов", text(list.getChildAt(0), R.id.celeb_name));
        assertEquals("Спортсмены", text(list.getChildAt(1), R.id.celeb_job));
        assertEquals("Дина Рок", text(list.getChildAt(1), R.id.celeb_name));
    }
}
