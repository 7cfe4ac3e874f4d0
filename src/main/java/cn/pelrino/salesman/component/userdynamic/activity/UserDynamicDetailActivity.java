/*
 * Shows one store's detail: onCreate reads batch, store, store-user and source-type ids from the
 * intent, styles the header and bottom bar by whether the source type is 0, and requests the
 * detail data with a callback that receives this activity. Tapping the header opens the store's
 * own detail page, and the call icon opens the dialer with storeInfo's phone number. storeInfo is
 * not set in onCreate, so it has to be assigned before the call icon is tapped.
 */
package cn.pelrino.salesman.component.userdynamic.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.BaseActivity;
import app.userdynamic.adapter.UserDynamicTypeAdapter;
import app.core.main.component.userdynamic.listener.DetailRequestCallback;
import app.core.main.component.userdynamic.model.StoreInfo;
import app.core.main.component.userdynamic.request.UserDynamicRequest;
import app.util.AppUtils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;
import cn.pelrino.salesman.component.userdynamic.widget.NoScrollerRecyclerView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

public class UserDynamicDetailActivity
        extends BaseActivity {

    public YSBNavigationBar navigationBar;
    public ScrollView scrollView;
    public ConstraintLayout constraintLayout;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout bottomLayout;
    public TextView leftTextView;
    public TextView rightTextView;
    public ImageView callImageView;
    public NoScrollerRecyclerView recyclerView;
    public UserDynamicTypeAdapter adapter;

    /**
     * 0 selects the style with the visible header; every other value selects the bold, gray-framed
     * style without it.
     */
    public int fromType = 0;
    public int batch;
    public int storeId;
    public int storeUserId;
    public StoreInfo storeInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(UserDynamicDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userdynamicdetail);

        navigationBar = findViewById(R.id.navigation_bar_detail);
        scrollView = findViewById(R.id.scroll_view);
        constraintLayout = findViewById(R.id.constraint_layout);
        titleView = findViewById(R.id.title_tv);
        subtitleView = findViewById(R.id.subtitle_tv);
        bottomLayout = findViewById(R.id.bottom_layout);
        leftTextView = findViewById(R.id.left_textview);
        rightTextView = findViewById(R.id.right_textview);
        callImageView = findViewById(R.id.call_imageview);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, so the list is blank until data is supplied after
        // the request.
        adapter = new UserDynamicTypeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Each missing extra falls back to 0, so a bare intent gets the header style and requests
        // ids of 0.
        fromType = getIntent().getIntExtra("fromWhichType", 0);
        batch = getIntent().getIntExtra("batch", 0);
        storeId = getIntent().getIntExtra("storeId", 0);
        storeUserId = getIntent().getIntExtra("storeUserId", 0);
        // Text colors differ by branch: type 0 only recolors the right text, while other types
        // recolor both texts with the primary color.
        if (fromType == 0) {
            constraintLayout.setVisibility(View.VISIBLE);
            bottomLayout.setBackgroundResource(R.drawable.successful_bg);
            rightTextView.setTextColor(getResources().getColor(R.color.TextHasContactStore));
            callImageView.setImageResource(R.drawable.contact_store_btn);
            leftTextView.setTypeface(Typeface.DEFAULT);
            rightTextView.setTypeface(Typeface.DEFAULT);
        } else {
            constraintLayout.setVisibility(View.GONE);
            bottomLayout.setBackgroundResource(R.drawable.gray_44_frame_btn);

            rightTextView.setTextColor(getResources().getColor(R.color.TextPrimary));

            leftTextView.setTextColor(getResources().getColor(R.color.TextPrimary));
            callImageView.setImageResource(R.drawable.contact_store_has_contact_btn);
            leftTextView.setTypeface(Typeface.DEFAULT_BOLD);
            rightTextView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Runs after both branches, so the bottom bar is hidden whichever style was applied to it.
        bottomLayout.setVisibility(View.GONE);
        refreshData();
        // The fetch uses the three ids read from the intent and passes the activity to
        // DetailRequestCallback.
        UserDynamicRequest.fetchDetail(batch, storeId, storeUserId,new DetailRequestCallback(this));
        constraintLayout.setOnClickListener(v -> AppUtils.openStoreDetail(this, storeId));
        callImageView.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
            // number is read when the icon is tapped, so a null storeInfo at that moment throws.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfo.storeUserPhone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UserDynamicDetailActivity.this.startActivity(intent);
        });
        ActivityInfo.endTraceActivity(UserDynamicDetailActivity.class.getName());
    }
}
