/*
 * Builds a 3x3 grid of rounded image cells for a group avatar and loads up to nine image URLs into
 * the cells that a fixed pattern picks for each count. Every constructor calls initViews, which
 * creates the three rows of three cells. setHeaderUrls chooses the pattern and computes how many
 * cells fit across. After measurement, a posted task sizes every cell, hides unused cells and
 * rows, and loads the URLs with Glide in row-major order. A cell's placeholder comes from the
 * per-position map that setPlaceholderRes fills, or else from defaultHeaderRes.
 */
package cn.pelrino.salesman.component.im.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.titandroid.baseview.widget.LKImageView;

import com.bumptech.glide.Glide;
import g.w.d.h_2;

import java.util.HashMap;
import java.util.Map;

public class MultipleHeaderMixView extends LinearLayout {

    /**
     * Set only by a non-empty setHeaderUrls call and read when the posted task runs, so a later
     * call changes the URLs that an earlier pending task loads.
     */
    public String[] headerUrls;
    public int defaultHeaderRes;
    public final LinearLayout[] rows = new LinearLayout[3];
    /**
     * Keys are 0-based image positions in URL order, and values are drawable resource ids.
     */
    public final Map<Integer, Integer> placeholderResIds = new HashMap<>();

    // 头像数量 -> 3x3 九宫格中各位置是否显示
    public static final Map<Integer, int[]> LAYOUT_PATTERNS = new HashMap<Integer, int[]>() {{
        put(1, new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0});
        put(2, new int[]{0, 0, 0, 1, 0, 1, 0, 0, 0});
        // Patterns are row-major, and each has exactly as many 1s as its count; with 3, the top
        // middle cell and the two bottom corners show.
        put(3, new int[]{0, 1, 0, 0, 0, 0, 1, 0, 1});
        put(4, new int[]{1, 0, 1, 0, 0, 0, 1, 0, 1});
        put(5, new int[]{1, 0, 1, 0, 0, 0, 1, 1, 1});
        put(6, new int[]{1, 1, 1, 0, 0, 0, 1, 1, 1});
        put(7, new int[]{0, 1, 0, 1, 1, 1, 1, 1, 1});
        put(8, new int[]{1, 0, 1, 1, 1, 1, 1, 1, 1});
        put(9, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1});
    }};

    public MultipleHeaderMixView(Context ctx) { super(ctx); initViews(); }
    public MultipleHeaderMixView(Context ctx, AttributeSet attrs) { super(ctx, attrs); initViews(); }
    public MultipleHeaderMixView(Context ctx, AttributeSet attrs, int defStyle) { super(ctx, attrs, defStyle); initViews(); }
    public MultipleHeaderMixView(Context ctx, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(ctx, attrs, defStyle, defStyleRes);
        initViews();
    }

    public final void initViews() {
        Context ctx = getContext();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(
                h_2.d(),
                h_2.d(),
                h_2.d(),
                h_2.d()
        );

        for (int rowIndex = 0; rowIndex < rows.length; ++rowIndex) {
            final LinearLayout row = new LinearLayout(ctx);
            rows[rowIndex] = row;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            // Rows have height 0 and weight 1, and cells have width 0 and weight 1, so the visible
            // rows and cells share the space equally.
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            for (int col = 0; col < 3; ++col) {
                final LKImageView itemView = new LKImageView(ctx);
                final LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                int pad = h_2.a();
                itemView.setPadding(pad, pad, pad, pad);
                itemView.setDrawType(6);
                itemView.setCorners(h_2.e());
                row.addView(itemView, lp);
            }
        }
    }

    public void setHeaderUrls(String... imgUrls) {
        // An empty call returns at once and keeps the previous URLs and layout.
        if (imgUrls.length == 0) return;
        headerUrls = imgUrls;
        try {
            // With more than nine URLs, only the first nine can show, because no pattern has more
            // than nine cells.
            int total = Math.min(imgUrls.length, 9);
            int[] pattern = LAYOUT_PATTERNS.get(total);

            // crossNodes counts rows with at least one shown cell, and longestRow is the most
            // cells in one row. For 5 the rows hold 2, 0 and 3, giving 2 and 3, so squareSize is
            // 3. For 1 it is 1, and the single cell spans the whole view.
            int crossNodes = 0;
            int longestRow = 0;
            for (int i = 0; i < 3; ++i) {
                int rowCount = 0;
                for (int j = 0; j < 3; ++j) {
                    if (pattern[i * 3 + j] > 0) ++rowCount;
                }
                if (rowCount > 0) ++crossNodes;
                longestRow = Math.max(longestRow, rowCount);
            }
            int squareSize = Math.max(longestRow, crossNodes);
            // Deferred with post so the measured width and height are read after measurement and
            // not during setup; exceptions inside this task are not caught by the surrounding try.
            post(() -> {
                // 测量完成后按格子尺寸排列并加载头像
                int cellSize = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight()) / squareSize;
                int fileIndex = 0;
                for (int r = 0; r < 3; ++r) {
                    boolean isRowVisible = false;
                    for (int col = 0; col < 3; ++col) {
                        final int currentBlock = pattern[r * 3 + col];
                        boolean isBlock = currentBlock > 0;
                        isRowVisible = isRowVisible || isBlock;
                        LKImageView candidate = (LKImageView) rows[r].getChildAt(col);
                        // 1) 定尺寸
                        LayoutParams lkParams = (LayoutParams) candidate.getLayoutParams();
                        // Every cell gets the size, but hidden cells are GONE and take no space.
                        lkParams.width = cellSize; lkParams.height = cellSize;
                        candidate.setLayoutParams(lkParams);
                        // 2) 可见性
                        candidate.setVisibility(isBlock ? VISIBLE : GONE);

                        if (isBlock) {
                            int placeRes = placeholderResIds.get(fileIndex) != null
                                    ? placeholderResIds.get(fileIndex)
                                    : defaultHeaderRes;
                            // With headerUrls unchanged, every shown cell has a URL; this check
                            // keeps the index inside the array when a later call has stored a
                            // shorter one.
                            if (fileIndex <= this.headerUrls.length - 1) {
                                Activity act = (Activity) this.getContext();
                                // When the Activity is finishing or destroyed, the load is skipped
                                // and the cell gets no image, but fileIndex still advances so
                                // later cells keep their own URLs.
                                if (!(act == null || act.isFinishing() || act.isDestroyed())) {
                                    Glide.with(this.getContext())
                                            .asBitmap()
                                            .load(this.headerUrls[fileIndex])
                                            .placeholder(placeRes)
                                            .override(cellSize)
                                            .centerCrop()
                                            .into(candidate);
                                }
                                ++fileIndex;
                            }
                        }
                    }
                    // A row with no shown cell is GONE, so the remaining weighted rows share its
                    // height.
                    rows[r].setVisibility(isRowVisible ? VISIBLE : GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes effect only if set before the posted task of setHeaderUrls runs; a later call to
     * setHeaderUrls applies it.
     */
    public void setPlaceholderRes(int resId, int pos) {
        placeholderResIds.put(pos, resId);
    }

    public void setDefaultHeaderRes(int resId) {
        defaultHeaderRes = resId;
    }
}
