/*
 * Shows stickers as a paged grid with a row of dots under it. setData copies the list and builds a
 * StickerPagerAdapter, which slices it into pages of rows × columns (2 × 4). Each StickerPageView
 * creates one ImageView per sticker, stores it in the shared stickerViews array at the sticker's
 * overall index and starts loading its image. Selecting a page moves the PageIndicator highlight.
 * When the view becomes visible again, any ImageView still without a drawable is loaded again.
 */
package cn.pelrino.salesman.component.im.sticker.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.base.feature.im.sticker.listener.StickerClickListener;
import app.core.base.feature.im.sticker.loader.StickerImageLoader;
import app.core.base.feature.im.sticker.model.StickerItem;

import app.util2.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 需外部设置 data
 */
public class StickerGroupView extends FrameLayout {
	/**
	 * Base unit of 5dp in pixels; every size and margin below is a multiple of it. Field
	 * initializers run after the superclass constructor, so getContext is already available here.
	 */
	public int spacing = Utils.dpToPx(getContext(), 5.0F);
	// data
	public List<StickerItem> stickers;
	// set on sticker click listener
	public OnStickerClickListener listener;
	// pager adapter
	public StickerPagerAdapter adapter;
	// layout
	public int rows, columns;
	public ViewPager viewPager;
	public PageIndicator indicator;
	public ImageView[] stickerViews; // 表情 View

	/**
	 * Runs from every constructor. rows and columns are fixed here, and both the adapter and the
	 * page views read them.
	 */
	public final void initViews() {
		stickers = new ArrayList<>();

		rows = 2;
		columns = 4;

		viewPager = new ViewPager(getContext());
		addView(viewPager);
		FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(pagerParams);

		indicator = new PageIndicator(getContext());
		addView(indicator);
		FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		// Places the dots 10dp above the bottom edge, inside the 30dp bottom padding of each page.
		indicatorParams.setMargins(0, 0, 0, spacing * 2);
		indicator.setLayoutParams(indicatorParams);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				indicator.select(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		if (visibility != VISIBLE) return;
		if (stickerViews != null) {
			// stickerViews is indexed the same way as stickers, so position i reloads sticker i.
			// Slots never filled by a page stay null and are skipped.
			for (int i = 0; i < stickerViews.length; i++) {
				ImageView imageView = stickerViews[i];
				if (imageView != null && imageView.getDrawable() == null)
					// TODO 在合适的时机加载表情！
					StickerImageLoader.load(stickers.get(i), imageView, false, -1);
			}
		}
	}
	public StickerGroupView(Context context) {
		super(context);

		initViews();
	}
	public StickerGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}
	public StickerGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews();
	}

	// 使用了备份，不直接保存外界传入的列表
	public void setData(List<StickerItem> stickers) {
		// Everything is reset before the null check, so passing null leaves an empty list, no
		// sticker views and no dots.
		this.stickers.clear();
		this.stickerViews = null;
		this.indicator.setCount(0);

		if (stickers == null) return;

		this.stickers.addAll(stickers);
		// The array has to exist before the adapter is built, because every page constructor
		// writes its ImageViews into it.
		this.stickerViews = new ImageView[stickers.size()];

		// The adapter builds all page views at construction, so every sticker image starts loading
		// here, not when a page is shown.
		this.adapter = new StickerPagerAdapter();
		this.viewPager.setAdapter(this.adapter);
		this.viewPager.setCurrentItem(0);
		this.indicator.setCount(this.adapter.getCount());
	}
	public void setOnStickerClickListener(OnStickerClickListener listener) {
		this.listener = listener;
	}



	// pager adapter  ->  sticker view list
	public class StickerPagerAdapter extends PagerAdapter {
		public List<StickerPageView> pages;

		public StickerPagerAdapter() {
			this.pages = new ArrayList<>();
			this.pages.clear();

			int size = stickers.size();
			int n = rows * columns;
			// Rounds up. Example: 10 stickers with n = 8 gives 10/8 + 1 = 2 pages; page 0 holds
			// subList(0, 8) and page 1 holds subList(8, 10).
			int pageCount = size / n + ((size % n == 0) ? 0 : 1);
			for (int i = 0; i < pageCount; ++ i) {
				List<StickerItem> data = (pageCount == i + 1) ?
						stickers.subList(i * n, size) :
						stickers.subList(i * n, (i + 1) * n);
				StickerPageView v = new StickerPageView(getContext(), data, i);
				pages.add(v);
			}
		}

		@Override
		public int getCount() {
			return pages.size();
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the ViewPager treat every page as changed whenever the data set
			// is refreshed.
			return POSITION_NONE;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page views themselves are the item keys returned by instantiateItem.
			return view == object;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pages.get(position));
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are built ahead of time, so instantiateItem only attaches the existing view
			// and returns it as the key.
			container.addView(pages.get(position));
			return pages.get(position);
		}
	}


	// 表情点击接口
	public interface OnStickerClickListener {
		public void onStickerClick(StickerItem sticker);
	}


	// single page view
	public class StickerPageView extends LinearLayout {
		public List<StickerItem> stickers;
		public int count; // stickers.size()
		public int pageIndex; // the index in all pages

		public StickerPageView(Context context, List<StickerItem> data, int index) {
			super(context);
			this.stickers = data;
			this.count = data.size();
			this.pageIndex = index;

			// set sticker lines ( rows )
			this.setOrientation(LinearLayout.VERTICAL);
			// The 30dp bottom padding keeps the sticker rows clear of the indicator dots.
			this.setPadding(0, 0, 0, spacing * 6);
			for (int i = 0; i < rows; ++ i) {
				LinearLayout line = new LinearLayout(getContext());
				this.addView(line);

				// Each row is 60dp high with a 15dp gap above it.
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, spacing * 12);
				lineParams.setMargins(0, spacing * 3, 0, 0);
				line.setOrientation(LinearLayout.HORIZONTAL);
				line.setLayoutParams(lineParams);

				// add sticker items to this line
				for (int j = 0; j < columns; ++ j) {
					FrameLayout container = new FrameLayout(getContext());
					line.addView(container);

					// Zero width with weight 1 splits the row evenly among the columns.
					LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					itemParams.weight = 1;
					container.setLayoutParams(itemParams);

					// Slots past the end of a short last page keep an empty container, so the
					// stickers present stay in the same column positions.
					if (this.count <= columns * i + j)
						continue;
					final StickerItem sticker = this.stickers.get(columns * i + j);
					ImageView imageView = new ImageView(getContext());
					container.addView(imageView);

					FrameLayout.LayoutParams frameParams;
					frameParams = new FrameLayout.LayoutParams(spacing * 12, spacing * 12);
					frameParams.gravity = Gravity.CENTER;
					imageView.setLayoutParams(frameParams);

					// Converts the page-local slot to an overall index. Example: page 1, row 1,
					// column 2 gives 1·8 + 4·1 + 2 = 14.
					stickerViews[pageIndex * rows * columns + columns * i + j] = imageView;
					StickerImageLoader.load(sticker, imageView, false, -1);
					imageView.setOnClickListener(new StickerClickListener(this, sticker));
				}
			}
		}
	}


	public class PageIndicator extends LinearLayout {
		public View[] dots;
		public Drawable normalDot;
		public Drawable selectedDot;

		public int count, selected;

		public PageIndicator(Context context) {
			super(context);

			this.setOrientation(HORIZONTAL);

			normalDot = Utils.createDrawable(0xFFE0E2E2, 16);
			selectedDot = Utils.createDrawable(0xFFAFB2B4, 16);
		}

		public void setCount(int count) {
			// Negative counts are treated as 0, and 0 removes every dot.
			this.count = (count < 0) ? 0 : count;
			this.selected = 0;

			this.removeAllViews();
			if (this.count == 0)
				this.dots = null;
			else {
				this.dots = new View[this.count];
				for (int i = 0; i < this.count; ++ i) {
					this.dots[i] = new View(getContext());
					this.addView(this.dots[i]);

					// With spacing at 5dp, dots are 8dp wide with 4dp on each side; integer
					// division rounds down in pixels, e.g. spacing 15px gives 24px dots and 12px
					// margins.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(8 * spacing / 5, 8 * spacing / 5);
					((MarginLayoutParams)params).setMargins(4 * spacing / 5, 0, 4 * spacing / 5, 0);
					this.dots[i].setLayoutParams(params);
				}
				this.setSelected(this.selected);
			}
		}

		public final void setSelected(int selected) {
			// Out-of-range indexes are ignored, which also covers having no dots.
			if (0 <= selected && selected < this.count) {
				this.selected = selected;
				for (int i = 0; i < this.count; ++ i) {
					View v = this.dots[i];
					Drawable d;
					// The selected dot is 8dp and the others 7dp; with spacing 15px that is 24px
					// against 21px.
					if (i == this.selected) {
						((LinearLayout.LayoutParams)(v.getLayoutParams())).width = 8 * spacing / 5;
						((LinearLayout.LayoutParams)(v.getLayoutParams())).height = 8 * spacing / 5;
						// Setting the changed params again makes the view lay out at the new size.
						v.setLayoutParams(v.getLayoutParams());
						d = selectedDot;
					}
					else {
						((LinearLayout.LayoutParams)(v.getLayoutParams())).width = 7 * spacing / 5;
						((LinearLayout.LayoutParams)(v.getLayoutParams())).height = 7 * spacing / 5;
						v.setLayoutParams(v.getLayoutParams());
						d = normalDot;
					}
					this.dots[i].setBackground(d);
				}
			}
		}
		public void select(int idx) {
			this.setSelected(idx);
		}
	}
}
