/*
 * Builds a full-screen photo pager in code. setItems must run before the view is created, because
 * onCreateView reads the start position once. showIndicator and indicatorOffset are also read only
 * then. The adapter builds one image view per page and loads it through the shared image loader. A
 * page change rewrites the counter text.
 */
package core.app.main.module.media.preview.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.platform.image.ImageLoaderHolder;
import core.app.main.module.media.preview.item.PhotoItem;

/**
 * Shows photos full screen, one page each, from the one asked for; a tap closes it. With
 * showIndicator, "n/total" stands at the bottom, indicatorOffset px above the edge. isFilter is
 * kept for the caller (the photos of a filter page).
 */
public class PhotoPreviewDialog extends DialogFragment {
    public boolean showIndicator;
    public int indicatorOffset;
    public boolean isFilter;

    private final List<PhotoItem> items = new ArrayList<>();
    private int currentPosition;

    public void setItems(List<PhotoItem> data, int position) {
        // The list is copied, so later changes to the caller's list do not reach the pager. A null
        // list leaves it empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        currentPosition = position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(inflater.getContext());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(inflater.getContext());
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = indicatorOffset;
        root.addView(indicator, lp);
        indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own image view, since instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any photo closes the whole dialog, not just that page.
                image.setOnClickListener(v -> dismiss());
                ImageLoaderHolder.getInstance().load(items.get(position).path, null, image, null);
                parent.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                // Pages that leave the pager's kept range are removed. They are rebuilt, and their
                // image reloaded, when they come back.
                parent.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero based, so the second of five pages shows "2/5".
                indicator.setText((position + 1) + "/" + items.size());
            }
        });
        // Clamps the start into range. With 5 photos, position 7 gives 4 and -2 gives 0. With no
        // photos, min gives -1 and max lifts it to 0.
        int start = Math.max(0, Math.min(currentPosition, items.size() - 1));
        pager.setCurrentItem(start, false);
        // Page 0 is already current, so selecting it raises no page change. The counter is
        // therefore set here for every start; for example, start 2 of 5 shows "3/5".
        indicator.setText((start + 1) + "/" + items.size());
        return root;
    }
}
