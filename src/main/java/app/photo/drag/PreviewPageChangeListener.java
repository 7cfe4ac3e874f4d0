package app.photo.drag;

import androidx.viewpager.widget.ViewPager;

/**
 * The preview's page turns: the shown index, "n/total" and, where items can be chosen, the box of
 * the shown item follow it.
 */
public class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PreviewDialog dialog;

    public PreviewPageChangeListener(PreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        dialog.currentIndex = position;
        dialog.pageIndicator.setText(String.format("%d/%d", position + 1, dialog.items.size()));
        if (dialog.selectable) {
            dialog.selectCheckBox.setChecked(dialog.items.get(position).isSelected());
        }
    }
}
