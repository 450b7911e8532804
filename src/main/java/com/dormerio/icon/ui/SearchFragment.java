/*
 * Lists celebrities in two sections of a sectioned RecyclerView and starts a pairing when one is
 * tapped. Each time the view is built, setTopData splits MainActivity's static celebrities by
 * rating into a top-rated section and a general section. A tap first passes a subscription and
 * trials check. pairing then stores the chosen celebrity with the user's image and opens
 * ReactionFragment, or opens SubscriptionFragment when access is missing.
 */
package com.dormerio.icon.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormerio.icon.R;
import com.dormerio.icon.adapter.TopRatingSection;
import com.dormerio.icon.modal.CurrentPair;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.AppStorage;
import com.dormerio.icon.utils.PremiumManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import network.model.Item;

/**
 * The host must be MainActivity, since setTopData and the click paths cast getActivity to it.
 */
public class SearchFragment extends Fragment implements TopRatingSection.ItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    /**
     * These two titles make exactly two sections, and setTopData reads indexes 0 and 1, so it
     * relies on this order and count.
     */
    private String[] categories = {"Top rating", "Celebrities"};
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Sections built from categories, kept in the same order as the titles.
     */
    private List<TopRatingSection> topRatingSection = new ArrayList<>();
    private List<Item> topCelebList = new ArrayList<>();
    private List<Item> celebList = new ArrayList<>();

    public SearchFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is made for each view, so setTopData adds its two sections to an empty
        // adapter.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        // The fields outlive the view, so a view made again starts from empty sections and lists.
        topRatingSection.clear();
        for (String title:categories)
            topRatingSection.add(new TopRatingSection(title, this));
        setTopData();
        return view;
    }

    // Rated celebrities go to the first section (highest rating first), the rest to the second
    private void setTopData() {
        topCelebList.clear();
        celebList.clear();
        // A rating of 0 marks a plain celebrity; any other value, negative included, goes to the
        // top list.
        for (Item item: ((MainActivity) Objects.requireNonNull(getActivity())).getStaticCelebs()){
            if (item.getRating()!= 0)
                topCelebList.add(item);
            else
                celebList.add(item);
        }
        // An ascending sort followed by a reverse gives highest first; for example, ratings 3, 7,
        // 5 become 7, 5, 3. The sort is stable, so the reverse also flips the original order of
        // equal ratings.
        Collections.sort(topCelebList, (item1, item2) -> Integer.valueOf(item1.getRating()).compareTo(item2.getRating()));
        Collections.reverse(topCelebList);

        topRatingSection.get(0).setItemList(topCelebList);
        // An empty section shows no header.
        topRatingSection.get(0).setHasHeader(!topCelebList.isEmpty());
        sectionAdapter.addSection(topRatingSection.get(0));

        topRatingSection.get(1).setItemList(celebList);
        topRatingSection.get(1).setHasHeader(!celebList.isEmpty());
        sectionAdapter.addSection(topRatingSection.get(1));

        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        // Closing is left to the activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(Item item) {
        // Subscription or open-all access skips the trial count; otherwise any trial left is
        // enough, and this method does not change the count.
        if (PremiumManager.instance.isHasSubs() || PremiumManager.instance.isOpenAll()){
            pairing(item);
        }
        else if (PremiumManager.instance.getTrials() > 0){
            pairing(item);
        }else {
            ((MainActivity) getActivity()).switchFragment(new SubscriptionFragment(), true);
        }
    }

    private void pairing(Item item) {
        // The selfie is checked before the celebrity, so with neither chosen only the selfie toast
        // appears.
        if (!AppStorage.getInstance(getActivity()).getImgUri().isEmpty()) {
            if (item != null) {
                // An unavailable item opens SubscriptionFragment even for a user who passed the
                // access checks in onClick.
                if (item.getAvailable()) {
                    AppStorage.getInstance(getActivity()).setCelebName(item.getName());
                    // CurrentPair takes the user's image first and the celebrity image second;
                    // ReactionFragment reads both back from AppStorage.
                    AppStorage.setCurrentPair(new CurrentPair(AppStorage.getInstance(getActivity()).getImgUri(), item.getImage()));
                    ((MainActivity) getActivity()).switchFragment(new ReactionFragment(), true);
                }else {
                    ((MainActivity) getActivity()).switchFragment(new SubscriptionFragment(), true);
                }
            } else
                Toast.makeText(getActivity(), "Выберите селебрити!", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getActivity(), "Выберите селфи", Toast.LENGTH_SHORT).show();
    }
}
