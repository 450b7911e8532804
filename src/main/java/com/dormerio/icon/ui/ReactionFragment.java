/*
 * Shows the user's photo beside a celebrity photo and, once a selfie secret is known, requests
 * result images from the web service and shows them in a pager. initPhotos reads the stored
 * current pair and secret when the view is built. getChPhotos then either plays a centred, pulsing
 * heart while no secret exists, or starts the request while the heart moves aside and the pager
 * and bottom bar slide in. A SecretEvent received while resumed runs getChPhotos again, so a
 * secret that arrives later replaces the waiting heart with results. The field rope holds the
 * running pulse so that getChPhotos can stop it, and a successful response is saved to the
 * favourites database before it fills the pager.
 */
package com.dormerio.icon.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dormerio.icon.R;
import com.dormerio.icon.adapter.ImageAdapter;
import com.dormerio.icon.modal.HistoryItem;
import com.dormerio.icon.modal.events.SecretEvent;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.AppStorage;
import com.dormerio.icon.utils.DBHandler;
import com.dormerio.icon.utils.FileUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import de.greenrobot.event.EventBus;

import me.relex.circleindicator.CircleIndicator;

import network.RxUtil;
import network.WebService;
import network.model.CelebRequest;

/**
 * Reads the current pair, secret, celebrity name and unique id from AppStorage, so these must be
 * set before this fragment is shown; the host must be MainActivity, because onResume casts to it.
 */
public class ReactionFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ContentValues";

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.img_celeb)
    ImageView imgCeleb;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.no_img_user)
    ImageView noImgUser;
    @BindView(R.id.heart)
    ImageView heart;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.btn_share)
    LinearLayout btnShare;
    @BindView(R.id.checkbox_grease)
    CheckBox paintBox;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.heart_box)
    RelativeLayout heartBox;
    @BindView(R.id.pager_box)
    CardView pagerBox;
    @BindView(R.id.bottom_box)
    LinearLayout bottomBox;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * Made anew on each successful response and set on viewPager, with the indicator registered as
     * its observer.
     */
    private ImageAdapter pagerAdapter;
    /**
     * Default EventBus, fetched once in onCreate and registered only between onResume and onPause.
     */
    private EventBus bus;
    /**
     * Handle of the endless heart pulse; it stays null until animateHeart starts one, and
     * getChPhotos stops it when a secret arrives.
     */
    private YoYo.YoYoString rope;

    public ReactionFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bus = EventBus.getDefault();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_reaction, container, false);
        ButterKnife.bind(this, view);
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        // The listener is set before setChecked(false), so a box that the layout starts checked is
        // unchecked through it and hides noImgUser; an already unchecked box fires no callback.
        paintBox.setOnCheckedChangeListener((compoundButton, isChecked) ->
                noImgUser.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        paintBox.setChecked(false);
        // Runs after ButterKnife.bind, because initPhotos and getChPhotos use the bound views.
        initPhotos();
        return view;
    }


    /**
     * Waiting state: slides the heart box up into the centre over 1200 ms, then, 100 ms after it
     * lands, starts an endless pulse on the heart.
     */
    private void animateHeart(){

        YoYo.with(Techniques.SlideInUp)
                .duration(1200)
                .onStart(animator -> {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heartBox.getLayoutParams();
                    // Switches the centring rule on while the screen waits.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    heartBox.setLayoutParams(params);
                    heartBox.setVisibility(View.VISIBLE);
                })
                .onEnd(animator ->
                        RxUtil.delayedConsumer(100, (o) -> {
                            // A secret that came during the slide-in has shown the pager already,
                            // and getChPhotos found no pulse to stop, so none starts.
                            if (pagerBox.getVisibility() == View.VISIBLE)
                                return;
                            // An infinite repeat never ends by itself; only rope.stop ends it.
                            rope = YoYo.with(Techniques.Pulse)
                                    .duration(700)
                                    .repeat(YoYo.INFINITE)
                                    .playOn(heart);
                        }))
                .playOn(heartBox);
    }

    /**
     * Slides the pager card up over 700 ms; 100 ms after it ends, the heart box fades back in over
     * 400 ms while the bottom bar slides up at the same moment.
     */
    private void animatePager(){
        YoYo.with(Techniques.SlideInUp)
                .duration(700)
                .onStart(animator -> pagerBox.setVisibility(View.VISIBLE))
                .onEnd(animation ->
                        RxUtil.delayedConsumer(100, (o) -> {
                            YoYo.with(Techniques.FadeIn)
                                    .duration(400)
                                    .onEnd(animation1 -> heartBox.setVisibility(View.VISIBLE))
                                    .playOn(heartBox);
                            animateBottom();
                        }))
                .playOn(pagerBox);
    }

    /**
     * Visibility is set in onStart, so the bar stays hidden until its 500 ms slide begins.
     */
    private void animateBottom(){
        YoYo.with(Techniques.SlideInUp)
                .duration(500)
                .onStart(animator -> bottomBox.setVisibility(View.VISIBLE))
                .playOn(bottomBox);
    }

    private void initPhotos(){
        // decodeFile returns null when the path cannot be decoded, which leaves imgUser with no
        // image instead of throwing.
        Bitmap myBitmap = BitmapFactory.decodeFile(AppStorage.getCurrentPair().getOwnPhoto());
        imgUser.setImageBitmap(myBitmap);
        // The celebrity photo is loaded by Glide into imgCeleb, separately from the local decode
        // above.
        Glide.with(getActivity())
                .load(AppStorage.getCurrentPair().getCelebPhoto())
                .into(imgCeleb);
        // The stored secret chooses the first state: null or empty shows the waiting heart, and
        // any other value starts the request.
        getChPhotos(AppStorage.getInstance(getActivity()).getSecret());
    }


    // Without a selfie secret only the pulsing heart is shown; otherwise the results are requested
    private void getChPhotos(String selfieSecret){
        if (selfieSecret != null && !selfieSecret.equals("")){
            // Ends the endless pulse from animateHeart; rope is null when no waiting heart has
            // been started.
            if (rope != null)
                rope.stop(true);

            animatePager();
            // The heart box slides out while the pager slides in, both over 700 ms, so the heart
            // leaves the centre before animatePager fades it back in 100 ms later.
            YoYo.with(Techniques.SlideOutUp)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .duration(700)
                    .onEnd(animator -> {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) heartBox.getLayoutParams();
                        // Dropping the centring rule lets the box return to its position from the
                        // layout, which is where the fade in animatePager shows it.
                        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        // The changed params are applied in a posted task, after the animation
                        // callback, and requestLayout makes the removed rule take effect.
                        heartBox.post(() -> {
                            heartBox.setLayoutParams(params);
                            heartBox.requestLayout();
                        });
                    })
                    .playOn(heartBox);

            String celebName = AppStorage.getInstance(getActivity()).getCelebName();
            String userId = AppStorage.getUniqueId(getActivity());
            Log.d(TAG, "initPhotos params: celebName:" +
                    celebName + " userId " + userId);

            // The request carries the celebrity name, the secret and the user id; networkConsumer
            // hands the result to either the success handler or the error handler below.
            RxUtil.networkConsumer(WebService.service.celeb(new CelebRequest(celebName, selfieSecret, userId)),  celebResponse -> {
                        Log.d(TAG, "initPhotos: " + celebResponse.getChildren().size());

                        HistoryItem item = new HistoryItem(celebResponse,
                                AppStorage.getCurrentPair().getOwnPhoto(),
                                AppStorage.getCurrentPair().getCelebPhoto(),
                                AppStorage.getInstance(getActivity()).getCelebName());
                        // The id is the current favourites count plus 2; for example, with 3 saved
                        // favourites the new item gets id 5.
                        item.setId(DBHandler.getAllFavoritesSize(getActivity()) + 2);
                        // The item is stored before the pager is filled, so the result reaches
                        // favourites even if the pager setup below fails.
                        DBHandler.addToFavorites(getActivity(), item);

                        pagerAdapter = new ImageAdapter(getActivity(), celebResponse.getChildren());
                        viewPager.setAdapter(pagerAdapter);
                        indicator.setViewPager(viewPager);
                        // The indicator's observer keeps its dots in step if the adapter's data
                        // changes later.
                        pagerAdapter.registerDataSetObserver(indicator.getDataSetObserver());
                        // The progress bar is hidden only on success; on an error it stays
                        // visible.
                        progress.setVisibility(View.GONE);
                    }
                    , throwable -> {
                        throwable.printStackTrace();
                        // String.valueOf turns a null message into "null" so that contains can run
                        // on it. Codes are matched as substrings, with 418 checked before 420, so
                        // a message holding both gets the face toast.
                        if (String.valueOf(throwable.getMessage()).contains("418")){
                            Toast.makeText(getActivity(), "Could not find a face!",
                                    Toast.LENGTH_SHORT).show();
                        }else if (String.valueOf(throwable.getMessage()).contains("420")){
                            Toast.makeText(getActivity(), "No trials! Buy subscription!",
                                    Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(), "Could not find a face!",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // This toast follows whichever toast was chosen above, so every failure
                        // shows two toasts.
                        Toast.makeText(getActivity(), "Server error: " +
                                throwable.getMessage(), Toast.LENGTH_SHORT).show();

                    }
            );

        }else {
            animateHeart();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back){
            // With no back-stack entry the whole activity is closed; otherwise the top entry is
            // popped.
            if (getFragmentManager().getBackStackEntryCount() < 1)
                getActivity().finish();
            else
                getFragmentManager().popBackStack();
        }else if (view.getId() == R.id.btn_share){
            // Controls are hidden while the screenshot is taken and shown again afterwards
            bottomBox.setVisibility(View.INVISIBLE);
            btnBack.setVisibility(View.INVISIBLE);
            indicator.setVisibility(View.INVISIBLE);
            // The 1000 ms wait comes before the capture, so the screenshot is taken with the
            // controls hidden.
            RxUtil.delayedConsumer(1000, (o) -> {
                String screenshot = FileUtils.takeScreenshot(getActivity());
                FileUtils.share(getActivity(), screenshot);
                // The controls come back 2000 ms after share is called, not when the user finishes
                // sharing.
                RxUtil.delayedConsumer(2000, (o1) -> {
                    bottomBox.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.VISIBLE);
                    indicator.setVisibility(View.VISIBLE);
                });
            });
        }
    }

    @Override
    public void onResume() {
        // Each resume calls MainActivity.hideUi; the cast fails with any other host activity.
        super.onResume();
        ((MainActivity)getActivity()).hideUi();
        // SecretEvent is posted plainly, so registering delivers no earlier one: only a secret that
        // arrives while this screen is resumed reaches onEvent; one stored before it opened is read
        // by initPhotos.
        bus.registerSticky(this);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause means no SecretEvent reaches onEvent while the
        // fragment is paused.
        bus.unregister(this);
        super.onPause();

    }

    /**
     * EventBus calls this for each SecretEvent while the fragment is registered; an empty secret
     * here replays the waiting heart instead of making a request.
     */
    public void onEvent(SecretEvent event){
        getChPhotos(event.getSelfieSecret());
    }
}
