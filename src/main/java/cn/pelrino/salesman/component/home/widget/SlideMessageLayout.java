/*
 * A three-tab message filter bar with a separate clear action. currentTab holds the selected
 * index, 0, 1 or 2. Tapping a different tab restyles the labels through updateTabStyles, stores
 * the index and reports it to the OnSlideListener, while tapping the current tab does nothing. The
 * clear label forwards its tap to onClearClicked and is shown only while tab 0 is styled as
 * selected. setCurrentTab changes the tab and its styling without notifying the listener.
 */
package cn.pelrino.salesman.component.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.main.databinding.ComponentImSlideMessageLayoutBinding;

import cn.pelrino.salesman.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

public final class SlideMessageLayout extends LinearLayout {

    /**
     * Starts at 0 by default, but neither constructor calls updateTabStyles, so the first styling
     * comes from the inflated layout until setCurrentTab or a tap.
     */
    public int currentTab;
    public OnSlideListener slideListener;
    public ComponentImSlideMessageLayoutBinding binding;

    public SlideMessageLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated straight into this view with attachToRoot true. Listeners are bound only after
        // the binding field is set, since bindClickListeners reads it.
        ComponentImSlideMessageLayoutBinding binding = ComponentImSlideMessageLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        this.bindClickListeners();
    }

    /**
     * Code-only constructor; it builds the same views and listeners as the attribute constructor.
     */
    public SlideMessageLayout(Context context) {
        super(context);
        ComponentImSlideMessageLayoutBinding binding = ComponentImSlideMessageLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;
        this.bindClickListeners();

    }

    /**
     * Applies one pattern to each of the three tab labels, with only the index changing: ignore a
     * tap on the current tab, otherwise restyle, then update currentTab, then notify.
     */
    public final void bindClickListeners() {
        binding.tvSlideMessageAll.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                MethodInfo.onClickEventEnter(it, SlideMessageLayout.class);
                // A repeat tap on the selected tab still closes the click bracket, but it skips
                // the restyling and the callback.
                if (SlideMessageLayout.this.currentTab == 0) {
                    MethodInfo.onClickEventEnd();
                } else {
                    // updateTabStyles takes the index as a parameter, so restyling before
                    // currentTab is updated does not depend on the field.
                    SlideMessageLayout.this.updateTabStyles(0);
                    SlideMessageLayout.this.currentTab = 0;
                    SlideMessageLayout.OnSlideListener tabSelectedCallback = SlideMessageLayout.this.slideListener;
                    if (tabSelectedCallback != null) {
                        tabSelectedCallback.onTabSelected(0);
                    }
                    MethodInfo.onClickEventEnd();
                }
            }
        });

        binding.tvSlideMessageUnread.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                MethodInfo.onClickEventEnter(it, SlideMessageLayout.class);
                if (SlideMessageLayout.this.currentTab == 1) {
                    MethodInfo.onClickEventEnd();
                } else {
                    SlideMessageLayout.this.updateTabStyles(1);
                    SlideMessageLayout.this.currentTab = 1;
                    SlideMessageLayout.OnSlideListener tabSelectedCallback = SlideMessageLayout.this.slideListener;
                    if (tabSelectedCallback != null) {
                        tabSelectedCallback.onTabSelected(1);
                    }
                    MethodInfo.onClickEventEnd();
                }
            }
        });

        binding.tvSlideMessageRead.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                MethodInfo.onClickEventEnter(it, SlideMessageLayout.class);
                if (SlideMessageLayout.this.currentTab == 2) {
                    MethodInfo.onClickEventEnd();
                } else {
                    SlideMessageLayout.this.updateTabStyles(2);
                    SlideMessageLayout.this.currentTab = 2;
                    SlideMessageLayout.OnSlideListener tabSelectedCallback = SlideMessageLayout.this.slideListener;
                    if (tabSelectedCallback != null) {
                        tabSelectedCallback.onTabSelected(2);
                    }
                    MethodInfo.onClickEventEnd();
                }
            }
        });

        // Clear is reported whatever currentTab is; nothing changes here, and the listener decides
        // what to clear.
        binding.tvSlideMessageClear.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                MethodInfo.onClickEventEnter(it, SlideMessageLayout.class);
                SlideMessageLayout.OnSlideListener onClearListener = SlideMessageLayout.this.slideListener;
                if (onClearListener != null) {
                    onClearListener.onClearClicked();
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Resets all three tabs to the main text colour with no background and hides the clear label,
     * then highlights only the given tab. Example: tab 1 gives the unread label the primary colour
     * and selected drawable while clear stays hidden; tab 0 highlights the first label and makes
     * clear visible. Any other value leaves every tab plain and clear hidden.
     */
    public final void updateTabStyles(int tab) {
        binding.tvSlideMessageAll.setTextColor(getResources().getColor(R.color.color_text_main));
        binding.tvSlideMessageUnread.setTextColor(getResources().getColor(R.color.color_text_main));
        binding.tvSlideMessageRead.setTextColor(getResources().getColor(R.color.color_text_main));
        // The local TextView named binding shadows the field, so from here on the field is reached
        // as this.binding.
        TextView binding = this.binding.tvSlideMessageAll;
        binding.setBackground(null);
        binding = this.binding.tvSlideMessageUnread;
        binding.setBackground(null);
        binding = this.binding.tvSlideMessageRead;
        binding.setBackground(null);
        binding = this.binding.tvSlideMessageClear;
        binding.setVisibility(View.GONE);

        switch (tab) {
            case 0:
                this.binding.tvSlideMessageAll.setTextColor(getResources().getColor(R.color.color_primary));
                this.binding.tvSlideMessageAll.setBackgroundResource(R.drawable.bg_slide_message_tab_selected);
                binding = this.binding.tvSlideMessageClear;
                binding.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.binding.tvSlideMessageUnread.setTextColor(getResources().getColor(R.color.color_primary));
                this.binding.tvSlideMessageUnread.setBackgroundResource(R.drawable.bg_slide_message_tab_selected);
                break;
            case 2:
                this.binding.tvSlideMessageRead.setTextColor(getResources().getColor(R.color.color_primary));
                this.binding.tvSlideMessageRead.setBackgroundResource(R.drawable.bg_slide_message_tab_selected);
                break;
        }
    }

    /**
     * Stores the index before restyling and never calls the listener, so callers can sync the bar
     * without triggering onTabSelected.
     */
    public final void setCurrentTab(int tab) {
        this.currentTab = tab;
        updateTabStyles(this.currentTab);
    }

    public final void setOnSlideListener(OnSlideListener slideMessageListener) {
        this.slideListener = slideMessageListener;
    }

    public interface OnSlideListener {
        void onTabSelected(int tab);

        void onClearClicked();

    }

}
