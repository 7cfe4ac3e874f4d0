/*
 * Row of four sign tabs whose selection drives a pager in the hosting screen. selectedIndex holds
 * the chosen tab (0 to 3), and refreshTabs restyles every tab as unselected before styling the
 * chosen one as selected. Each tab's click handler ignores a tap on the current tab, stores the
 * tab's tag as the new index, moves the listener's pager to the same position, hides the location
 * detail panel and the soft keyboard, and restyles. setSignMenu decides which tab containers are
 * shown and hides the whole row when none of three flags is set.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sales.core.component.home.activity.SignTabSelectHandler;
import app.home.model.AppMenu;

import com.lihang.ShadowLayout;

import app.ui.base.BaseActivity;
import app.util2.Utils;

import cn.pelrino.salesman.R;

import g.w.c.c.e.a;

public class SignTabLayout extends LinearLayout {
    public LinearLayout tabNewStoreLeads;
    /**
     * -1 means no tab is selected; initViews replaces it with 0 through setDefaultSelectPosition.
     */
    public int selectedIndex = -1;
    public LinearLayout signInNearbyLayout;
    public LinearLayout unclaimedStoreLayout;
    public LinearLayout managerClaimLayout;
    public OnTabSelectListener tabSelectListener;
    public TextView tabOne;
    public TextView tabTwo;
    public TextView tabThree;
    public TextView tabFour;

    /**
     * Declares no methods; the tab handlers cast the stored listener to SignTabSelectHandler to
     * reach its activity, so any other implementation throws ClassCastException on tap.
     */
    public interface OnTabSelectListener {
    }

    /**
     * z true styles the tab as selected, with primary colour text in fake bold and params built
     * from the tab-selected background colour, the primary colour, 1 dp and 17 dp. false uses the
     * main text colour with params from page gray, 0 dp and 17 dp. The text view's parent must be
     * a ShadowLayout, or the cast throws.
     */
    public final void styleTab(boolean z, TextView textView) {
        a.b_2 drawableParams;
        int color;
        int shadowColorRes;
        ShadowLayout parent = (ShadowLayout) textView.getParent();
        if (z) {
            drawableParams = new a.b_2();
            drawableParams.a = 0;
            drawableParams.e = getContext().getColor(R.color.color_tab_selected_bg);
            shadowColorRes = R.color.color_primary;
            drawableParams.d = getContext().getColor(R.color.color_primary);
            drawableParams.b = Utils.dpToPx(getContext(), 1.0f);
            drawableParams.c = Utils.dpToPx(getContext(), 17.0f);
            color = getResources().getColor(R.color.color_primary);
            textView.getPaint().setFakeBoldText(true);
        } else {
            drawableParams = new a.b_2();
            drawableParams.a = 0;
            drawableParams.e = getContext().getColor(R.color.color_page_bg_gray);
            drawableParams.b = Utils.dpToPx(getContext(), 0.0f);
            drawableParams.c = Utils.dpToPx(getContext(), 17.0f);
            shadowColorRes = R.color.color_text_main;
            color = getResources().getColor(R.color.color_text_main);
            textView.getPaint().setFakeBoldText(false);
            textView.setBackground(getResources().getDrawable(R.drawable.bg_sign_tab_normal));
        }
        // The shadow colour uses the same resource as the text colour in both branches.
        parent.setmShadowColor(getContext().getColor(shadowColorRes));
        textView.setBackground(drawableParams.a());
        textView.setTextColor(color);
    }

    public void setSignMenu(AppMenu.SignMenu signMenu) {
        setVisibility(VISIBLE);
        int i = 8;
        // 0 is VISIBLE and 8 is GONE for each container.
        this.signInNearbyLayout.setVisibility(signMenu.signInNearby ? 0 : 8);
        this.unclaimedStoreLayout.setVisibility(signMenu.signUnclaimedStore ? 0 : 8);
        this.managerClaimLayout.setVisibility(signMenu.signManagerClaim ? 0 : 8);
        LinearLayout linearLayout = this.tabNewStoreLeads;
        if (signMenu.newStoreLeads) {
            i = 0;
        }
        linearLayout.setVisibility(i);
        boolean z = signMenu.signUnclaimedStore;
        // The row stays visible only if the unclaimed store, manager claim or new store leads flag
        // is true. With only signInNearby true, its layout is set visible but the whole row
        // becomes GONE.
        if (!(z || signMenu.signManagerClaim || signMenu.newStoreLeads)) {
            setVisibility(8);
        }
    }

    public SignTabLayout(Context context) {
        super(context);
        initViews();
    }

    public SignTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public SignTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    /**
     * Any index outside 0 to 3, such as -1, returns after the reset and leaves all four tabs
     * unselected.
     */
    public final void refreshTabs() {
        TextView textView;
        styleTab(false, this.tabOne);
        styleTab(false, this.tabTwo);
        styleTab(false, this.tabThree);
        styleTab(false, this.tabFour);
        int i = this.selectedIndex;
        if (i != 0) {
            if (i == 1) {
                textView = this.tabTwo;
            } else if (i == 2) {
                textView = this.tabThree;
            } else if (i != 3) {
                return;
            } else {
                textView = this.tabFour;
            }
        } else {
            textView = this.tabOne;
        }
        styleTab(true, textView);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sign_tab, this);
        this.tabOne = findViewById(R.id.sign_tab_one);
        this.tabTwo = findViewById(R.id.sign_tab_two);
        this.tabThree = findViewById(R.id.sign_tab_three);
        this.tabFour = findViewById(R.id.sign_tab_four);
        this.tabNewStoreLeads = findViewById(R.id.sign_tab_new_store_leads);
        this.signInNearbyLayout = findViewById(R.id.sign_tab_sign_in_nearby_layout);
        this.unclaimedStoreLayout = findViewById(R.id.sign_tab_unclaimed_store_layout);
        this.managerClaimLayout = findViewById(R.id.sign_tab_manager_claim_layout);
        // Tags hold each tab's position, which the click handlers compare with selectedIndex and
        // which matches the pager page each handler selects.
        this.tabOne.setTag(Integer.valueOf(0));
        this.tabTwo.setTag(Integer.valueOf(1));
        this.tabThree.setTag(Integer.valueOf(2));
        this.tabFour.setTag(Integer.valueOf(3));
        this.tabOne.setOnClickListener(view -> {
            // Tapping the tab that is already selected does nothing, so the pager is not moved and
            // no restyle happens.
            if (selectedIndex == ((Integer) tabOne.getTag()).intValue()) {
                return;
            }
            selectedIndex = (Integer) tabOne.getTag();
            // Without a listener the index still changes and the tabs are restyled, but no page
            // moves.
            OnTabSelectListener listener = this.tabSelectListener;
            if (listener != null) {
                SignTabSelectHandler handler = (SignTabSelectHandler) listener;
                handler.activity.pager.setCurrentItem(0);
                LocationDetailView detailView = handler.activity.locationDetailView;
                // The activity may hold no detail panel; hidePanel(true) runs only when it has
                // one.
                if (detailView != null) {
                    detailView.hidePanel(true);
                }
                ((BaseActivity) getContext()).hideSoftInput();
            }
            // Restyles after selectedIndex is updated, so the new tab gets the selected look.
            refreshTabs();
        });
        // Same flow as tab one, for position 1.
        this.tabTwo.setOnClickListener(view -> {
            if (selectedIndex == ((Integer) tabTwo.getTag()).intValue()) {
                return;
            }
            selectedIndex = (Integer) tabTwo.getTag();
            OnTabSelectListener listener = this.tabSelectListener;
            if (listener != null) {
                SignTabSelectHandler handler = (SignTabSelectHandler) listener;
                handler.activity.pager.setCurrentItem(1);
                LocationDetailView detailView = handler.activity.locationDetailView;
                if (detailView != null) {
                    detailView.hidePanel(true);
                }
                ((BaseActivity) getContext()).hideSoftInput();
            }
            refreshTabs();
        });
        // Same flow as tab one, for position 2.
        this.tabThree.setOnClickListener(view -> {
            if (selectedIndex == ((Integer) tabThree.getTag()).intValue()) {
                return;
            }
            selectedIndex = (Integer) tabThree.getTag();
            OnTabSelectListener listener = this.tabSelectListener;
            if (listener != null) {
                SignTabSelectHandler handler = (SignTabSelectHandler) listener;
                handler.activity.pager.setCurrentItem(2);
                LocationDetailView detailView = handler.activity.locationDetailView;
                if (detailView != null) {
                    detailView.hidePanel(true);
                }
                ((BaseActivity) getContext()).hideSoftInput();
            }
            refreshTabs();
        });
        // Same flow as tab one, for position 3.
        this.tabFour.setOnClickListener(view -> {
            if (selectedIndex == ((Integer) tabFour.getTag()).intValue()) {
                return;
            }
            selectedIndex = (Integer) tabFour.getTag();
            OnTabSelectListener listener = this.tabSelectListener;
            if (listener != null) {
                SignTabSelectHandler handler = (SignTabSelectHandler) listener;
                handler.activity.pager.setCurrentItem(3);
                LocationDetailView detailView = handler.activity.locationDetailView;
                if (detailView != null) {
                    detailView.hidePanel(true);
                }
                ((BaseActivity) getContext()).hideSoftInput();
            }
            refreshTabs();
        });
        // Selects the first tab at start, so after construction exactly one tab is styled as
        // selected.
        setDefaultSelectPosition(0);
    }

    /**
     * Only updates and restyles. Unlike a tap, it does not notify the listener or move the pager,
     * and it restyles even when the index is unchanged.
     */
    public void setDefaultSelectPosition(int i) {
        this.selectedIndex = i;
        refreshTabs();
    }

    /**
     * Stored for the tab handlers, which require a SignTabSelectHandler as described on the
     * interface.
     */
    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.tabSelectListener = onTabSelectListener;
    }
}
