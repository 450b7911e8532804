package com.dormerio.icon.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import billing.StoreBilling;

import com.dormerio.icon.R;
import com.dormerio.icon.modal.events.SecretEvent;
import com.dormerio.icon.ui.FeedFragment;
import com.dormerio.icon.ui.HistoryFragment;
import com.dormerio.icon.utils.AppStorage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import network.model.Celeb;
import network.model.Item;

/**
 * Hosts the screens in one container, above a bar that leads to the feed and the history. Swipes
 * move the feed's selection.
 */
public class MainActivity extends FragmentActivity {

    private List<Celeb> staticCelebs;
    private View bar;
    private GestureDetector gestureDetector;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bar = findViewById(R.id.bar);
        findViewById(R.id.btn_feed).setOnClickListener(v -> updateFeed());
        findViewById(R.id.btn_history).setOnClickListener(v -> switchFragment(new HistoryFragment(), true));
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return e1 != null && swipe(e2.getX() - e1.getX(), e2.getY() - e1.getY());
            }
        });
        if (savedInstanceState == null)
            switchFragment(new FeedFragment(), false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    // Up and left move to the next row and column, down and right back, while the feed's rows are shown
    private boolean swipe(float dx, float dy) {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(shown instanceof FeedFragment) || staticCelebs == null)
            return false;
        FeedFragment feed = (FeedFragment) shown;
        if (Math.abs(dy) > Math.abs(dx)) {
            if (dy < 0)
                feed.perform(1, 0, 1);
            else
                feed.perform(2, 0, -1);
        } else if (dx < 0) {
            feed.perform(3, 1, 0);
        } else {
            feed.perform(4, -1, 0);
        }
        return true;
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment);
        if (addToBackStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Back to the feed at the bottom of the back stack, which loads again as it resumes, or a new
     * feed in place of the one shown.
     */
    public void updateFeed() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0)
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        else
            switchFragment(new FeedFragment(), false);
    }

    public void showUi() {
        bar.setVisibility(View.VISIBLE);
    }

    public void hideUi() {
        bar.setVisibility(View.GONE);
    }

    public void setStaticCelebs(List<Celeb> celebs) {
        staticCelebs = celebs;
    }

    public List<Item> getStaticCelebs() {
        List<Item> items = new ArrayList<>();
        if (staticCelebs != null)
            for (Celeb celeb : staticCelebs)
                items.addAll(celeb.getItems());
        return items;
    }

    public void sendSecretEvent(String selfieSecret) {
        EventBus.getDefault().post(new SecretEvent(selfieSecret));
    }

    /**
     * The single product unlocks every item, the others are subscriptions. Nothing is stored
     * unless the store answers paid.
     */
    public void launchBilling(String productId) {
        if (!StoreBilling.purchase(productId))
            return;
        if (productId.equals("com.celebkids.single"))
            AppStorage.getInstance(this).setPurch(true);
        else
            AppStorage.getInstance(this).setSubs(true);
        updateFeed();
    }
}
