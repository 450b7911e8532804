/*
 * Shows the saved favorites from the local database as a vertical RecyclerView. onCreateView binds
 * the layout, configures the list, then fills it once through setRecyclerView.
 */
package com.dormerio.icon.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormerio.icon.R;
import com.dormerio.icon.adapter.HistoryMainAdapter;
import com.dormerio.icon.modal.CelebSearch;
import com.dormerio.icon.utils.DBHandler;

import java.util.List;

public class HistoryFragment extends Fragment {

    private List<String> mImages;
    private List<CelebSearch> mData;
    private HistoryMainAdapter mainAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, root);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        setRecyclerView();
        return root;
    }


    private void setRecyclerView() {
        // Raw List from DBHandler, passed straight to HistoryMainAdapter along with the activity.
        List favorites = DBHandler.getAllFavorites(getActivity());
        Log.d("HistoryFragment: ", "setRecyclerView: " + favorites.size());
        mainAdapter = new HistoryMainAdapter(favorites, getActivity());
        recyclerView.setAdapter(mainAdapter);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        mainAdapter.notifyDataSetChanged();
    }
}
