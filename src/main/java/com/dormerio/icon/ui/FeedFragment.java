/*
 * Shows a three-row grid of celebrity cards inside nested vertical and horizontal scroll views.
 * The user picks a card either by tapping it or by stepping a cursor with perform, and the kids
 * button starts the pairing flow. Each onResume resets the cursor and calls disableScrolls, which
 * locks manual scrolling and requests the init data. Its success callback initGrid fills the rows,
 * uploads the stored selfie through setLastImage and preselects the first item of row 1. perform
 * relies on celebs, max_x, the cursor (currentX, currentY) and the pixel offsets (positX, positY)
 * that onResume, disableScrolls and initGrid set up, and every selection ends in onClickCeleb,
 * which stores the chosen item and updates the button label.
 */
package com.dormerio.icon.ui;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dormerio.icon.R;
import com.dormerio.icon.adapter.RecyclerAdapter;
import com.dormerio.icon.modal.CurrentPair;
import com.dormerio.icon.modal.Row;
import com.dormerio.icon.ui.activities.GalleryActivity;
import com.dormerio.icon.ui.activities.MainActivity;
import com.dormerio.icon.utils.AppStorage;
import com.dormerio.icon.utils.DimensUtils;
import com.dormerio.icon.utils.FileUtils;
import com.dormerio.icon.utils.PremiumManager;

import interfaces.OnClickCeleb;
import interfaces.OnUpdate;

import java.util.List;
import java.util.Objects;

import network.RxUtil;
import network.WebService;
import network.model.Celeb;
import network.model.InitRequest;
import network.model.InitResponse;
import network.model.Item;
import network.model.SelfieRequest;

public class FeedFragment extends Fragment implements OnClickCeleb, OnUpdate {

    /**
     * Context of the inflated root view; the code casts it to MainActivity for navigation, so the
     * fragment must be hosted by MainActivity.
     */
    private Context context;

    /**
     * Rows from the latest init response, indexed by currentY; null until initGrid runs.
     */
    private List<Celeb> celebs;
    private List<Row> rows;
    private RecyclerAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Item last chosen through onClickCeleb; pairing shows a toast while it is still null.
     */
    private Item currentCeleb;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_choose)
    ImageView imgChoose;
    @BindView(R.id.rv_layout)
    RelativeLayout rvLayout;
    @BindView(R.id.btn_kids)
    Button btnKids;
    /**
     * Label of the chosen item, copied onto btnKids by onUpdate.
     */
    private String currentText = "";
    @BindView(R.id.box1)
    LinearLayout box1;
    @BindView(R.id.box2)
    LinearLayout box2;
    @BindView(R.id.box3)
    LinearLayout box3;
    @BindView(R.id.img_grade)
    ImageView imgGrade;
    @BindView(R.id.vertical_scroll_view)
    ScrollView verticalScrollView;
    @BindView(R.id.horizontal_scroll_view)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.prbar)
    ProgressBar prbar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feed, container, false);
        // Binding must happen before anything reads the @BindView fields, which stay null until
        // then.
        ButterKnife.bind(this, root);
        context = root.getContext();

        return root;
    }

    /**
     * Largest cell count over all rows. getMaxCount only raises it and never resets it, so across
     * repeated init responses max_x keeps the largest row ever seen.
     */
    private int max = 0;
    /**
     * Grid cursor in cells: currentX is the column and currentY the row, both reset in onResume to
     * column 0 of row 1, the same cell initGrid preselects.
     */
    private int currentX = 0;
    private int currentY = 1;
    /**
     * Exclusive upper bound for currentX, set by getMaxCount; zero until getMaxCount first runs.
     */
    private int max_x = 0;
    private int max_y = 3;

    /**
     * Target scroll offsets in pixels, applied by scrollToPosition; perform shifts them by one
     * cell size per move.
     */
    private int positY = 0;
    private int positX = 0;
    /**
     * Cell size in pixels for horizontal and vertical steps, computed in disableScrolls from dp.
     */
    private int delta_x = 0;
    private int delta_y = 0;

    /**
     * Applies a move of x columns and y rows, undoes it when the new cell lies outside the grid,
     * scrolls the views, then selects the item under the cursor through onClickCeleb. Example:
     * from column 0 of row 1, perform(3, 1, 0) moves to column 1, adds delta_x to positX and
     * selects item 1 of row 1; in row 0 the same column selects item 0 because of the placeholder.
     * The direction is taken as given rather than derived from x and y.
     */
    public void perform(int direction, int x, int y) {

        // Moves the selection by (x, y) cells; direction 1/2 shifts the vertical scroll, 3/4 the horizontal one

        if (currentX + x < 0 || currentY + y < 0) {
            Log.d(TAG, "perform: 11 currentX + x < 0 || currentY + y < 0");

            return;
        }

        currentX += x;
        currentY += y;

         Log.d(TAG, "perform: 22 currentX: " + currentX + " currentY " + currentY);
         Log.d(TAG, "perform: 22 positX: " + positX + " positY " + positY);

        // A row past the last one, or a column at or past max_x, undoes the move. Because max_x is
        // the widest row, shorter rows still accept the move and are handled below.
        if (currentY >= celebs.size() || currentX >= max_x) {
            currentX -= x;
            currentY -= y;
            return;
        }

        // Direction 1 scrolls down by one cell height, 2 up, 3 right by one cell width, 4 left;
        // any other value moves the cursor without scrolling.
        switch (direction) {
            case 1:
                positY += delta_y;
                break;
            case 2:
                positY -= delta_y;
                break;
            case 3:
                positX += delta_x;
                break;
            case 4:
                positX -= delta_x;
                break;
            default:
                break;
        }

        // The scroll follows the cursor even when the new cell has no item, such as the empty tail
        // of a short row.
        scrollToPosition();

        // A column past this row's items has nothing to select. A column equal to the size still
        // passes: in rows 0 and 2 that is the last item after the shift (4 items, column 4 selects
        // item 3), in other rows the final check skips it.
        if (currentX > celebs.get(currentY).getItems().size()) {
            return;
        }

        // Rows 0 and 2 start with an empty placeholder cell, so their items are shifted by one
        if (currentY == 0 && currentX == 0) {
            Log.d(TAG, "perform: 3 currentY == 0 && currentX == 0");
            return;
        }

        if (currentY == 2 && currentX == 0) {
            Log.d(TAG, "perform: 3 currentY == 2 && currentX == 0");
            return;
        }

        // In the placeholder rows column n shows item n-1, so column 3 selects item 2.
        if (currentY == 0 && currentX != 0) {
            Log.d(TAG, "perform: 3 currentY == 0 && currentX == " + currentX);
            onClickCeleb(celebs.get(currentY).getItems().get(currentX - 1));
            return;
        }
        if (currentY == 2 && currentX != 0) {
            Log.d(TAG, "perform: 3 currentY == 2 && currentX == " + currentX);
            onClickCeleb(celebs.get(currentY).getItems().get(currentX - 1));
            return;
        }

        // Rows without a placeholder map columns to items directly.
        if (currentX < celebs.get(currentY).getItems().size()) {
            onClickCeleb(celebs.get(currentY).getItems().get(currentX));
        }

    }

    /**
     * Locks the scroll views against touch, sets the cell sizes and starting scroll offsets,
     * refreshes PremiumManager from stored purchase flags and sends the init request whose result
     * builds the grid; called from each onResume.
     */
    private void disableScrolls() {

        delta_x = DimensUtils.dpToPx(286);
        delta_y = DimensUtils.dpToPx(386);

        Log.d(TAG, "perform: delta_x: " + delta_x + " delta_y " + delta_y);

        // These overwrite the zeros set in onResume and give the starting scroll position for the
        // cursor at column 0 of row 1.
        positX = delta_x / 2;
        positY = delta_y;

        // Listeners that return true consume every touch event, so the views move only through
        // scrollToPosition.
        verticalScrollView.setOnTouchListener((v, event) -> true);
        horizontalScrollView.setOnTouchListener((v, event) -> true);

        // Refreshed before the request because the request reads isHasSubs and isOpenAll from
        // PremiumManager.instance.
        PremiumManager.getInstance(AppStorage.getInstance(context).isPurch(), AppStorage.getInstance(context).isSubs());

        Log.d(TAG, "init: user_id " + AppStorage.getUniqueId(context)
                + " isHasSubs " + AppStorage.getInstance(context).isSubs()
                + " isOpenAll " + AppStorage.getInstance(context).isPurch());

        // On success initGrid rebuilds the grid; the failure handler sorts errors only by text
        // found in the exception message.
        RxUtil.networkConsumer(WebService.service.init(new InitRequest(AppStorage.getUniqueId(context), PremiumManager.instance.isHasSubs(), PremiumManager.instance.isOpenAll())),
                initResponse -> initGrid(initResponse),
                throwable -> {
                    throwable.printStackTrace();
                    // A message containing "418" and any message without "420" show the same
                    // toast; only "420" can lead to the subscription screen.
                    if (String.valueOf(throwable.getMessage()).contains("418")) {
                        Toast.makeText(context, "Could not find a face!", Toast.LENGTH_SHORT).show();
                    } else if (String.valueOf(throwable.getMessage()).contains("420")) {
                        // The subscription screen opens only while isShowed() returns false, and
                        // setShowSubs(true) is recorded after the switch.
                        if (!AppStorage.getInstance(context).isShowed()) {
                            ((MainActivity) context).switchFragment(new SubscriptionFragment(), true);
                            AppStorage.getInstance(context).setShowSubs(true);
                        }
                    } else {
                        Toast.makeText(context, "Could not find a face!", Toast.LENGTH_SHORT).show();
                    }
                    // Every failure path hides the progress bar; on success setLastImage may hide
                    // it later.
                    prbar.setVisibility(View.GONE);
                });

    }

    /**
     * Shows the stored selfie and gets a selfie secret for it from the server, reusing the stored
     * secret when the image is unchanged. Nothing happens when the stored path yields no bitmap.
     */
    private void setLastImage() {
        final Bitmap bitmap = FileUtils.getImageFromPath(context, AppStorage.getInstance(context).getImgUri());
        if (bitmap != null) {
            imgChoose.setImageBitmap(bitmap);
            // Reuse case: the stored secret is non-null and the URI is empty or still equal to the
            // old one. A new URI or a missing secret falls through to a fresh upload.
            if (!(!AppStorage.getInstance(context).getImgUri().isEmpty()
                    && !AppStorage.getInstance(context).getImgUri().equals(
                    AppStorage.getInstance(getActivity()).getOldImgUri())
            )
                    && AppStorage.getInstance(context).getSecret() != null
            ) {
                imgChoose.setImageBitmap(bitmap);
                prbar.setVisibility(View.GONE);
                return;
            }
            // The URI is marked as handled and the old secret is cleared before the upload, so a
            // pending or failed upload never leaves an old secret paired with the new image.
            AppStorage.getInstance(context).setOldImgUri(AppStorage.getInstance(context).getImgUri());
            AppStorage.getInstance(context).setSecret(null);
            SelfieRequest request = new SelfieRequest(AppStorage.getUniqueId(context),
                    FileUtils.createBase64fromBitmap(bitmap));
            // The bitmap goes to the server as Base64 together with the device id.
            RxUtil.networkConsumer(WebService.service.selfie(request),
                    selfieResponse -> {
                        // The new secret is both stored and passed to MainActivity through
                        // sendSecretEvent.
                        AppStorage.getInstance(context).setSecret(selfieResponse.getSelfieSecret());
                        ((MainActivity) context).sendSecretEvent(selfieResponse.getSelfieSecret());
                        prbar.setVisibility(View.GONE);
                    },
                    throwable -> {
                        throwable.printStackTrace();
                        if (String.valueOf(throwable.getMessage()).contains("418")) {
                            Toast.makeText(context, "Could not find a face!", Toast.LENGTH_SHORT).show();
                        } else if (String.valueOf(throwable.getMessage()).contains("420")) {
                            if (!AppStorage.getInstance(context).isShowed()) {
                                ((MainActivity) context).switchFragment(new SubscriptionFragment(), true);
                                AppStorage.getInstance(context).setShowSubs(true);
                            }
                        } else {
                            Toast.makeText(context, "Could not find a face!", Toast.LENGTH_SHORT).show();
                        }
                        prbar.setVisibility(View.GONE);
                        // With the secret null and oldImgUri already equal to the current URI, the
                        // reuse check fails, so the next call uploads again.
                        AppStorage.getInstance(context).setSecret(null);
                    });
        }
    }

    /**
     * Applies positX and positY to the two scroll views with smooth scrolling.
     */
    private void scrollToPosition() {
        // Posting defers the scroll until queued UI work has run, such as laying out cells that
        // initGrid has just added.
        verticalScrollView.post(new Runnable() {
            @Override
            public void run() {
                verticalScrollView.smoothScrollTo(0, positY);
                horizontalScrollView.smoothScrollTo(positX, 0);
            }
        });
    }

    private void getMaxCount(List<Celeb> celebs) {
        for (int row = 0; row < celebs.size(); row++) {
            // Rows 0 and 2 hold one cell more than items: the empty one in front.
            int cells = celebs.get(row).getItems().size() + (row == 0 || row == 2 ? 1 : 0);
            if (max < cells)
                max = cells;
        }
        max_x = max;
    }

    /**
     * Builds the grid from an init response: stores trials and rows, hands the rows to
     * MainActivity, starts the selfie upload, computes max_x, preselects a cell, then rebuilds the
     * three row containers. It reads rows 0 to 2 and the first item of row 1, so the response
     * needs at least three rows and a non-empty row 1.
     */
    private void initGrid(InitResponse initResponse) {

        PremiumManager.instance.setTrials(initResponse.getTrials());

        celebs = initResponse.getCeleb();
        PremiumManager.instance.getTrials();
        ((MainActivity) Objects.requireNonNull(getActivity())).setStaticCelebs(initResponse.getCeleb());
        setLastImage();

        getMaxCount(initResponse.getCeleb());

        Log.d(TAG, "initGrid: " + AppStorage.getUniqueId(getActivity()));

        // Matches the cursor reset in onResume: column 0 of row 1, which has no placeholder, is
        // item 0.
        onClickCeleb(celebs.get(1).getItems().get(0));

        // Each container is cleared first because initGrid runs after every onResume; otherwise
        // cards would pile up.
        box1.removeAllViews();
        // An unbound card goes first in rows 0 and 2; perform skips this placeholder with its
        // minus-one shift.
        final View v_box_1 = getLayoutInflater().inflate(R.layout.items_layout, null);
        box1.addView(v_box_1);
        for (Item item : initResponse.getCeleb().get(0).getItems()) {
            final View v = getLayoutInflater().inflate(R.layout.items_layout, null);
            final ImageHolder box1Holder = new ImageHolder(v);
            box1Holder.bind(item);
            box1.addView(v);
        }
        box2.removeAllViews();
        // Row 1 gets no placeholder, so its columns map directly to items.
        for (Item item : initResponse.getCeleb().get(1).getItems()) {
            final View v = getLayoutInflater().inflate(R.layout.items_layout, null);
            final ImageHolder box2Holder = new ImageHolder(v);
            box2Holder.bind(item);
            box2.addView(v);
        }
        box3.removeAllViews();
        final View v_box_3 = getLayoutInflater().inflate(R.layout.items_layout, null);
        box3.addView(v_box_3);
        for (Item item : initResponse.getCeleb().get(2).getItems()) {
            final View v = getLayoutInflater().inflate(R.layout.items_layout, null);
            final ImageHolder box3Holder = new ImageHolder(v);
            box3Holder.bind(item);
            box3.addView(v);
        }

        // Scrolls to the start offsets set by disableScrolls once the rows exist.
        scrollToPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cursor and offsets are reset on every resume; disableScrolls then sets the real
        // offsets and fetches the grid again, so returning to the fragment starts at column 0 of
        // row 1.
        positY = 0;
        positX = 0;
        currentX = 0;
        currentY = 1;
        disableScrolls();
        ((MainActivity) context).showUi();
    }

    /**
     * FeedFragment_ViewBinding forwards clicks on these three views here.
     */
    @OnClick({R.id.img_search, R.id.img_choose, R.id.btn_kids})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                ((MainActivity) context).switchFragment(new SearchFragment(), true);
                break;
            case R.id.img_choose:
                // Choosing a new image opens GalleryActivity and finishes the hosting activity.
                Intent intent = new Intent(context, GalleryActivity.class);
                context.startActivity(intent);
                getActivity().finish();
                break;
            case R.id.btn_kids:
                // Without a subscription or full unlock, pairing needs at least one remaining
                // trial, and at zero the subscription screen opens instead; subscribed or unlocked
                // users go straight to pairing.
                if (!PremiumManager.instance.isHasSubs() && !PremiumManager.instance.isOpenAll()) {
                    if (PremiumManager.instance.getTrials() > 0) {
                        pairing();
                    } else {
                        ((MainActivity) context).switchFragment(new SubscriptionFragment(), true);
                    }
                } else {
                    pairing();
                }
                break;
        }
    }

    /**
     * Checks preconditions in order: a selfie URI must be stored, then an item must be chosen. An
     * available item opens ReactionFragment; a locked one opens the subscription screen if its
     * text equals the fixed label, and otherwise starts a single-item purchase through
     * MainActivity.
     */
    private void pairing() {
        if (!AppStorage.getInstance(context).getImgUri().isEmpty()) {
            if (currentCeleb != null) {
                if (currentCeleb.getAvailable()) {
                    ((MainActivity) context).switchFragment(new ReactionFragment(), true);
                } else {
                    if (currentCeleb.getText().equals("Открыть всех")) {
                        ((MainActivity) context).switchFragment(new SubscriptionFragment(), true);
                    } else {
                        ((MainActivity) context).launchBilling("com.celebkids.single");
                    }
                }
            } else {
                Toast.makeText(context, "Выберите селебрити!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Выберите селфи", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called both by card taps and by perform; a tap does not move currentX or currentY.
     */
    @Override
    public void onClickCeleb(Item item) {
        currentCeleb = item;
        currentText = item.getText();
        onUpdate();
        AppStorage.getInstance(context).setCelebName(item.getName());
        // The pair records the stored selfie URI together with the item's image.
        AppStorage.setCurrentPair(new CurrentPair(AppStorage.getInstance(context).getImgUri(), item.getImage()));
    }

    @Override
    public void onUpdate() {
        btnKids.setText(currentText);
    }

    /**
     * Holds the views of one card; it extends RecyclerView.ViewHolder but here it only fills the
     * plain LinearLayout rows built in initGrid.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView celebName;
        private TextView open;
        private TextView date;
        private FrameLayout lock;
        private FrameLayout root;

        private ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_view);
            celebName = itemView.findViewById(R.id.celeb_name);
            open = itemView.findViewById(R.id.open);
            date = itemView.findViewById(R.id.date);
            lock = itemView.findViewById(R.id.lock);
            root = itemView.findViewById(R.id.root);
        }

        /**
         * Fills one card from an item; tapping the image selects that item.
         */
        public void bind(Item item) {
            root.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(item.getImage()).into(imageView);
            celebName.setText(item.getName());
            imageView.setOnClickListener(v -> onClickCeleb(item));

            // Only locked items change the lock and label views; for available ones these keep the
            // state from the layout.
            if (!item.getAvailable()) {
                lock.setVisibility(View.VISIBLE);
                // The list is read at indices 0 and 1 as days and hours, so it needs at least two
                // entries.
                if (item.getDaysHoursLeft() != null) {
                    open.setVisibility(View.GONE);
                    date.setText(item.getDaysHoursLeft().get(0) + " д " +
                            item.getDaysHoursLeft().get(1) + " ч");
                } else {
                    date.setVisibility(View.GONE);
                }
            }
        }
    }
}
