package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sectioned RecyclerView library, which no registry here serves: the sections'
 * rows one after another. View type 2 * section is a section's header, 2 * section + 1 its items.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        // Adds up every section added. The library skips sections marked invisible, but these stub
        // sections have no visibility setting, so every one counts.
        int count = 0;
        for (StatelessSection section : sections)
            count += section.getSectionItemsTotal();
        return count;
    }

    /**
     * The section at that adapter position and the position within its content, -1 for its
     * header.
     */
    private int[] locate(int position) {
        for (int index = 0; index < sections.size(); index++) {
            StatelessSection section = sections.get(index);
            if (position < section.getSectionItemsTotal())
                return new int[]{index, section.hasHeader ? position - 1 : position};
            position -= section.getSectionItemsTotal();
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        // Gives each section only two view types, header and item. The library reserves more per
        // section, for footers and for loading, failed and empty states, which this stub has no
        // way to show.
        return 2 * place[0] + (place[1] < 0 ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(header
                ? section.parameters.headerResourceId : section.parameters.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        StatelessSection section = sections.get(place[0]);
        if (place[1] < 0)
            section.onBindHeaderViewHolder(holder);
        else
            section.onBindItemViewHolder(holder, place[1]);
    }
}
