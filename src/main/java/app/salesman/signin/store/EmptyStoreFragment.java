/*
 * Shows a list of drugstores in a RecyclerView backed by a DrugstoreAdapter, with an
 * image-and-hint layout handed to the adapter as its empty view. onViewCreated creates every view
 * and the adapter, so getStoreList returns null until it has run. When the parent fragment is a
 * SignInFragment, that parent is given to the adapter as both j and k. Touching the list hides the
 * soft keyboard.
 */
package app.salesman.signin.store;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pelrino.salesman.component.home.stats.DrugstoreAdapter;
import app.salesman.signin.model.StoreInfo;
import app.ui.base.BaseActivity;
import app.base.BaseFragment;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.scrolllayout.content.ContentRecyclerView;

import g.f.a.c.a.d_2;

import java.util.List;

public class EmptyStoreFragment extends BaseFragment {

    public DrugstoreAdapter adapter;
    public TextView hintView;
    public ContentRecyclerView recyclerView;

    /**
     * Returns adapter.A, or null while onViewCreated has not yet created the adapter, so callers
     * must handle a null result.
     */
    public List<StoreInfo> getStoreList() {
        if (adapter == null) {
            return null;
        }
        return adapter.A;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.empty_store_recycler_view);
        adapter = new DrugstoreAdapter(R.layout.item_drugstore);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View emptyLayout = View.inflate(getContext(), R.layout.layout_empty_with_hint, null);
        ImageView emptyImage = emptyLayout.findViewById(R.id.ivEmptyImage);
        emptyImage.setImageResource(R.drawable.ic_empty_store);
        // The cast assumes the empty image sits in a RelativeLayout; the top margin is set to 0
        // and the params are set again so the change takes effect.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emptyImage.getLayoutParams();
        lp.topMargin = 0;
        emptyImage.setLayoutParams(lp);
        hintView = emptyLayout.findViewById(R.id.tvEmptyTip);
        adapter.setEmptyView(emptyLayout);
        adapter.signInMode = true;
        hintView.setText("没有待签到的药店");

        // The casts rely on SignInFragment implementing d_2.c and d_2.b_2; with any other parent,
        // j and k are left as they were.
        if (getParentFragment() instanceof SignInFragment) {
            adapter.j = (d_2.c) getParentFragment();
            adapter.k = (d_2.b_2) getParentFragment();
        }

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State recyclerState) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                // The super call sets rect to zero for this position, and then only the bottom is
                // set, giving a 10 dp gap below every item.
                super.getItemOffsets(rect, position, recyclerView);
                rect.bottom = Utils.dpToPx(getContext(), 10);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);

        // Any touch on the list hides the soft keyboard through the view's context, which must be
        // a BaseActivity; returning false leaves the event unconsumed, so the list still scrolls
        // and handles taps.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ((BaseActivity) v.getContext()).hideSoftInput();
                return false;
            }
        });



    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent view, so no container is used when the layout's root params
        // are read.
        return layoutInflater.inflate(R.layout.fragment_empty_store, null);
    }

    @Override
    public void initData() {

    }
}
