/*
 * Reacts to a tapped row of CapitalTypeDialog by making that item the only one marked and
 * redrawing the list. It then enables confirm only when the marked item's value differs from the
 * dialog's starting selectedItem.
 */
package app.brarezo.widget;

import app.client.main.module.blanknote.model.CapitalInfo.CapitalType;

import java.util.Iterator;
import java.util.Objects;

public final class ItemSelectListener implements CapitalTypeDialog.CapitalTypeAdapter.ItemClickListener {
    public final CapitalTypeDialog dialog;

    public ItemSelectListener(CapitalTypeDialog capitalTypeDialog) {
        this.dialog = capitalTypeDialog;
    }

    @Override
    public void onItemClick(int position) {
        // position comes from AdapterItemClickListener as an index into this same list.
        CapitalType capitalType = (CapitalType) CapitalTypeDialog.getAdapter(this.dialog).A.get(position);
        Iterator<CapitalType> it = CapitalTypeDialog.getAdapter(this.dialog).A.iterator();
        while (it.hasNext()) {
            // Clearing every flag first keeps at most one item marked, which lets getSelectedItem
            // return exactly the tapped item.
            it.next().select = false;
        }
        capitalType.select = true;
        // Rebinds all rows so the previous check icon clears as the new one appears.
        CapitalTypeDialog.getAdapter(this.dialog).notifyDataSetChanged();
        // Confirm is only enabled when the choice differs from the initial selection
        CapitalType selectedItem = this.dialog.selectedItem;
        Integer valueOf = selectedItem != null ? Integer.valueOf(selectedItem.value) : null;
        CapitalType selectedItem2 = this.dialog.getSelectedItem();
        // Example: the dialog opened with value 2 marked. Tapping value 5 enables confirm, and
        // tapping value 2 again disables it. Objects.equals treats two nulls as equal.
        if (!Objects.equals(valueOf, selectedItem2 != null ? Integer.valueOf(selectedItem2.value) : null)) {
            this.dialog.setConfirmEnabled(true);
        } else {
            this.dialog.setConfirmEnabled(false);
        }
    }
}
