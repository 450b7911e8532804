/*
 * Offers a month or a week subscription and hands the chosen product id to MainActivity's billing.
 * Tapping either plan card highlights it, relabels the buy button and records the id in type, and
 * the buy button passes type to pay. The close button asks MainActivity to update the feed, and
 * two text links each open a web page through a view intent.
 */
package com.dormerio.icon.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormerio.icon.R;
import com.dormerio.icon.ui.activities.MainActivity;

public class SubscriptionFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.btn_close)
    ImageView imgClose;
    @BindView(R.id.btn_monthSubs)
    LinearLayout btnMonthSubs;
    @BindView(R.id.btn_weekSubs)
    LinearLayout btnWeekSubs;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.txt_restorePurchase)
    TextView txtPurchase;
    @BindView(R.id.txt_userTerms)
    TextView txtTerms;

    /**
     * Selected product id, set to month by default so that buy works without a plan tap.
     */
    private String type = "com.celebkids.month";
    public SubscriptionFragment() {

    }


    @Override
    public void onResume() {
        // Each resume calls MainActivity.hideUi; the cast requires that host.
        super.onResume();
        ((MainActivity)getActivity()).hideUi();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        ButterKnife.bind(this, view);
        // Close is wired here by hand, while the other controls get their @OnClick bindings from
        // ButterKnife.bind.
        imgClose.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Closing is handed to MainActivity.updateFeed.
        if (view.getId() == R.id.btn_close) {
            ((MainActivity)getActivity()).updateFeed();
        }
    }

    @OnClick({R.id.txt_restorePurchase, R.id.txt_userTerms})
    public void onViewClicked(View view) {
        // Each text opens its own page; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.txt_restorePurchase:
                openWebPage("http://app.example/privacy");
                break;
            case R.id.txt_userTerms:
                openWebPage("http://app.example/terms");
                break;
        }
    }

    /**
     * If no installed app handles ACTION_VIEW for the url, startActivity throws
     * ActivityNotFoundException, which turns into a long toast.
     */
    public void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, webpage));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "No application can handle this request." +
                    " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.btn_monthSubs, R.id.btn_weekSubs, R.id.btn_buy})
    public void onSubsClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_monthSubs:
                // The chosen card gets subcription2_bg and the other gets subcription_bg, so one
                // card at a time looks selected; the buy label offers three free days for month
                // and a plain continue for week.
                btnMonthSubs.setBackgroundResource(R.drawable.subcription2_bg);
                btnWeekSubs.setBackgroundResource(R.drawable.subcription_bg);
                btnBuy.setText("3 дня бесплатно");
                type = "com.celebkids.month";
                break;
            case R.id.btn_weekSubs:
                btnMonthSubs.setBackgroundResource(R.drawable.subcription_bg);
                btnWeekSubs.setBackgroundResource(R.drawable.subcription2_bg);
                btnBuy.setText("Продолжить");
                type = "com.celebkids.week";
                break;
            case R.id.btn_buy:
                pay(type);
                break;

        }
    }

    /**
     * Launches billing only for the month or week id; any other value does nothing.
     */
    private void pay(String type) {
        if (type.equals("com.celebkids.month")){
            ((MainActivity)getActivity()).launchBilling("com.celebkids.month");
        }else if (type.equals("com.celebkids.week")){
            ((MainActivity)getActivity()).launchBilling("com.celebkids.week");
        }
    }
}
