/*
 * Binds one certificate record (CertInfo) to each list row. The picture is loaded from a local Uri
 * if there is one, otherwise from a remote URL, otherwise the row shows an empty state. Binding
 * also sets an expiry badge, formats the certificate-number label and fills the text inputs and
 * date pickers. In edit state those values come from the item's *_showed fields, otherwise from
 * its saved fields. Listeners made on each bind hold the bound item, taps are forwarded to
 * onEditListener when one is set, and binding writes picStatuc back into the item.
 */
package app.cert.audit;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.store.CertInfo;
import app.main.core.module.widget.image.UriLoadCallback;
import app.main.core.module.widget.image.UrlLoadCallback;
import app.base.adapter.BaseListAdapter;
import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.common.widgets.CertificationLayout;
import cn.pelrino.salesman.component.shop.libs.Widgets.CheckedImageView;
import cn.pelrino.salesman.component.shop.widgets.CommonInputView2;
import cn.pelrino.salesman.component.shop.widgets.DateSelectview;
import g.f.a.c.a.d_2;
import g.f.a.c.a.g_2;
import app.util2.Utils;
import lib.framework.ui.view.drawable.RoundedDrawable;

/**
 * Keeps no per-row state of its own: everything a row shows is read from its CertInfo on each
 * bind, and the adapter holds only the two public listeners.
 */
public class CertificationItemDelegate extends BaseListAdapter {

    /** Hears a tap on one of a row's named views (the edit switch, the picture, the auth button ...). */
    public d_2.b_2 onEditListener;

    /** Hears that a row's shown values changed (typed, picked or cleared). */
    public OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void onChange(CertInfo item);
    }

    /**
     * 绑定View和Data
     */
    @Override
    public void a(g_2 helper, Object data) {

        // The list data must hold CertInfo objects; any other type fails this cast with a
        // ClassCastException.
        final CertInfo item = (CertInfo) data;
        // A new holder is built on every bind rather than cached, so its constructor's lookups,
        // padding and hint setup run again each time a row is bound.
        final CertificationViewHolder holder = new CertificationViewHolder(helper.d(R.id.item_certification_layout_root));

        // The local Uri wins: an item with both picUri and picUrl_showed takes this branch, marks
        // picStatuc 1 and keeps the save button. The date views drop their empty-picture hint.
        if (item.picUri != null) {
            item.picStatuc = 1;
            holder.certificationLayout.setShowDeleteButton(false);
            holder.certificationLayout.setUploadState(item.picStatuc);
            holder.certificationLayout.setIsNeedSaveButton(true);
            CertificationLayout layout = holder.certificationLayout;
            Uri picUri = item.picUri;
            PicUploadListener listener = new PicUploadListener(this, item, holder);
            // The layout's imageUri is set directly before the load starts, and the callback is
            // given the same Uri and the upload listener for this item and holder.
            layout.imageUri = picUri;
            CertificationLayout.loadUriImage(picUri, layout.certImage, new UriLoadCallback(layout, listener, picUri));

            holder.validDateView.setmIsShowPicEmptyHint(false);
            holder.beginDateView.setmIsShowPicEmptyHint(false);
        } else {
            // Neither a Uri nor a URL: picStatuc becomes 0 and both date views show their
            // empty-picture hint. This is the one case where that hint is turned on.
            if (TextUtils.isEmpty(item.picUrl_showed)) {
                item.picStatuc = 0;
                holder.certificationLayout.setShowDeleteButton(false);
                holder.certificationLayout.setUploadState(item.picStatuc);
                holder.certificationLayout.setIsNeedSaveButton(true);

                holder.validDateView.setmIsShowPicEmptyHint(true);
                holder.beginDateView.setmIsShowPicEmptyHint(true);
            } else {
                // Only a remote URL: picStatuc is 1 as with a Uri, but the save button is hidden
                // for an already uploaded picture.
                item.picStatuc = 1;
                holder.certificationLayout.setShowDeleteButton(false);
                holder.certificationLayout.setUploadState(item.picStatuc);
                holder.certificationLayout.setIsNeedSaveButton(false);
                CertificationLayout layout = holder.certificationLayout;
                String picUrl = item.picUrl_showed;
                PicUrlListener listener = new PicUrlListener(this, item, holder);
                layout.imageUrl = picUrl;
                CertificationLayout.loadUrlImage(picUrl, layout.certImage, new UrlLoadCallback(layout, listener, picUrl));

                holder.validDateView.setmIsShowPicEmptyHint(false);
                holder.beginDateView.setmIsShowPicEmptyHint(false);
            }
        }

        if (item.picUri == null) {
            // Drops any Uri an earlier binding left on the layout when this item has none, so a
            // reused row can't keep showing another item's local picture.
            holder.certificationLayout.setImageUri(null);
        }

        if (!TextUtils.isEmpty(item.picTitle)) {
            holder.titleView.setText(item.picTitle);
        } else {
            holder.titleView.setText("");
        }

        // expireTag 1 and 2 get the same badge shape (2dp corners, no stroke) with different
        // orange fills and texts. Any other value, including 0, hides the badge.
        switch (item.expireTag) {
            case 1: {
                RoundedDrawable.DrawableParams tempParams = new RoundedDrawable.DrawableParams();
                tempParams.strokeWidth = 0;
                tempParams.fillColor = x.getColor(R.color.app_common_orange_1);
                tempParams.radius = Utils.dpToPx(x, 2);
                tempParams.strokeColor = 0x00;
                RoundedDrawable tempD = tempParams.build();

                holder.expireView.setBackground(tempD);

                holder.expireView.setText("即将过期");
                holder.expireView.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                RoundedDrawable.DrawableParams tempParams = new RoundedDrawable.DrawableParams();
                tempParams.strokeWidth = 0;
                tempParams.fillColor = x.getColor(R.color.app_common_orange_2);
                tempParams.radius = Utils.dpToPx(x, 2);
                tempParams.strokeColor = 0x00;
                RoundedDrawable tempD = tempParams.build();

                holder.expireView.setBackground(tempD);

                holder.expireView.setText("已过期");
                holder.expireView.setVisibility(View.VISIBLE);
                break;
            }
            default: {
                holder.expireView.setVisibility(View.GONE);
                break;

            }
        }

        holder.certNoInput.setShowClearButton(false);

        // The auth button gets a 13dp-radius fill with no stroke on every bind, whether or not it
        // ends up visible.
        RoundedDrawable.DrawableParams tempParams = new RoundedDrawable.DrawableParams();
        tempParams.strokeWidth = 0;
        tempParams.fillColor = x.getResources().getColor(R.color.app_header_center_bg_unclick);
        tempParams.radius = Utils.dpToPx(x, 13);
        tempParams.strokeColor = 0x00;
        RoundedDrawable tempD = tempParams.build();
        holder.useAuthButton.setBackground(tempD);

        // 证件号码名称超过4个字时手动换行
        if (item.hasCertNO()) {
            holder.certNoContainer.setVisibility(View.VISIBLE);

            StringBuilder tempBuilder = new StringBuilder();
            String tempAppendStr = item.certNoName;
            if (!TextUtils.isEmpty(tempAppendStr)) {
                // Only one break is inserted: a 6-character name "ABCDEF" becomes "ABCD\nEF", and
                // a 10-character name becomes "ABCD\nEFGHIJ". Names of 4 characters or fewer stay
                // on one line.
                if (tempAppendStr.length() > 4) {
                    tempBuilder.append(tempAppendStr.substring(0, 4)).append("\n");
                    tempAppendStr = tempAppendStr.substring(4, tempAppendStr.length());
                }
                tempBuilder.append(tempAppendStr);
            }

            // When certNoName is empty the builder stays empty, so the label is cleared rather
            // than keeping a previous row's text.
            holder.certNoView.setText(tempBuilder.toString());
        } else {
            holder.certNoContainer.setVisibility(View.GONE);
        }

        holder.certNoInput.setHintMSG("请输入" + item.certNoName);


        if (!TextUtils.isEmpty(item.tips)) {
            holder.tipView.setText(item.tips);
            holder.tipView.setVisibility(View.VISIBLE);
        } else {
            holder.tipView.setText("");
            holder.tipView.setVisibility(View.GONE);
        }

        // A fresh listener holding the current item is set on every bind, so typed text and picked
        // dates are tied to the item this row now shows, not to one it showed before.
        holder.certNoInput.setOnTextInputListener(new CertNoWatcher(this, item));
        holder.enterpriseNameInput.setOnTextInputListener(new EnterpriseNameWatcher(this, item));
        holder.registerAddressInput.setOnTextInputListener(new RegisterAddressWatcher(this, item));
        holder.legalNameInput.setOnTextInputListener(new LegalNameWatcher(this, item));
        holder.personNameInput.setOnTextInputListener(new PersonNameWatcher(this, item));
        holder.validDateView.setClickListener(new ValidDateClickListener(this, item));

        // Type 4 alone gets this fixed explanatory text for the delete area. Every other type gets
        // an empty string, so reused rows don't keep it.
        if (item.picTitleId == 4) {
            holder.certificationLayout.setDeleteContent("当营业执照地址与许可证不一致，可提供《医疗机构执业许可证副本》后附带的“变更登记表”，盖章后上传后台“变更记录”栏；" +
                    "或由街道办出示营业执照与许可证为统一地址的证明，居委会盖章后上传。");
        } else {
            holder.certificationLayout.setDeleteContent("");
        }

        // The delete listener is given the holder as well as the item, so it can act on this row's
        // views.
        holder.certificationLayout.setOnDeleteClickListener(new DeleteClickListener(this, holder, item));

        holder.beginDateView.setClickListener(new BeginDateClickListener(this, item));

        // In edit state the edit container is always visible, the OCR status shows only if
        // is_OCR_SUCCESS is set, and the auth button follows showUseApplyAuthPicButton. Outside
        // edit state both are hidden and the container shows only when picUrl_showed is non-empty.
        if (item.isInEditState) {
            holder.editContainer.setVisibility(View.VISIBLE);

            if (item.is_OCR_SUCCESS) {
                holder.ocrStatusView.setVisibility(View.VISIBLE);
            } else {
                holder.ocrStatusView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.picUrl_showed)) {
                holder.editContainer.setVisibility(View.VISIBLE);
            }

            if (item.showUseApplyAuthPicButton) {
                holder.useAuthButton.setVisibility(View.VISIBLE);
            } else {
                holder.useAuthButton.setVisibility(View.GONE);
            }
        } else {
            holder.useAuthButton.setVisibility(View.GONE);
            holder.ocrStatusView.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(item.picUrl_showed)) {
                holder.editContainer.setVisibility(View.VISIBLE);
            } else {
                holder.editContainer.setVisibility(View.GONE);
            }
        }

        // The check box mirrors the edit state and is rewritten on every bind.
        holder.checkBox.setChecked(item.isInEditState);

        // Each input gets the same state rule; see updateInputState for how the picture URL
        // decides it.
        updateInputState(item, holder.certNoInput);
        updateInputState(item, holder.enterpriseNameInput);
        updateInputState(item, holder.registerAddressInput);
        updateInputState(item, holder.legalNameInput);
        updateInputState(item, holder.personNameInput);

        // Net effect: the date views are touchable only when the item is in edit state and
        // picUrl_showed is non-empty. Every other combination leaves them untouchable.
        if (item.isInEditState) {
            holder.validDateView.setCanTouchAble(true);
            holder.beginDateView.setCanTouchAble(true);

            if (!TextUtils.isEmpty(item.picUrl_showed)) {
                holder.validDateView.setCanTouchAble(true);
                holder.beginDateView.setCanTouchAble(true);
            } else {
                holder.validDateView.setCanTouchAble(false);
                holder.beginDateView.setCanTouchAble(false);
            }
        } else {
            holder.validDateView.setCanTouchAble(false);
            holder.beginDateView.setCanTouchAble(false);
        }

        // In edit state the *_showed fields are displayed; otherwise the saved fields are. Outside
        // edit state the begin date is shown only for picTitleId 4, and cleared for other types.
        if (item.isInEditState) {
            if (!TextUtils.isEmpty(item.validDate_showed)) {
                holder.validDateView.setText(item.validDate_showed);
            } else {
                holder.validDateView.setText("");
            }

            // For types other than 4 the begin date is still filled from beginDate_showed in edit
            // state. The enterprise, address and legal-name inputs are written only for type 4, in
            // either state.
            if (!TextUtils.isEmpty(item.beginDate_showed)) {
                holder.beginDateView.setText(item.beginDate_showed);
            } else {
                holder.beginDateView.setText("");
            }

            if (!TextUtils.isEmpty(item.picName_showed)) {
                holder.personNameInput.setText(item.picName_showed);
            } else {
                holder.personNameInput.setText("");
            }

            if (!TextUtils.isEmpty(item.certNo_showed)) {
                holder.certNoInput.setText(item.certNo_showed);
            } else {
                holder.certNoInput.setText("");
            }

            if (item.picTitleId == 4) {
                if (!TextUtils.isEmpty(item.beginDate_showed)) {
                    holder.beginDateView.setText(item.beginDate_showed);
                } else {
                    holder.beginDateView.setText("");
                }

                // For type 4 in edit state, picName_showed fills both the person-name input and
                // the enterprise-name input.
                if (!TextUtils.isEmpty(item.picName_showed)) {
                    holder.enterpriseNameInput.setText(item.picName_showed);
                } else {
                    holder.enterpriseNameInput.setText("");
                }

                if (!TextUtils.isEmpty(item.picAddress_showed)) {
                    holder.registerAddressInput.setText(item.picAddress_showed);
                } else {
                    holder.registerAddressInput.setText("");
                }

                if (!TextUtils.isEmpty(item.proxyOperName_showed)) {
                    holder.legalNameInput.setText(item.proxyOperName_showed);
                } else {
                    holder.legalNameInput.setText("");
                }
            }
        } else {
            if (!TextUtils.isEmpty(item.validDate)) {
                holder.validDateView.setText(item.validDate);
            } else {
                holder.validDateView.setText("");
            }

            if (!TextUtils.isEmpty(item.certNo)) {
                holder.certNoInput.setText(item.certNo);
            } else {
                holder.certNoInput.setText("");
            }

            if (item.picTitleId == 4) {
                if (!TextUtils.isEmpty(item.beginDate)) {
                    holder.beginDateView.setText(item.beginDate);
                } else {
                    holder.beginDateView.setText("");
                }

                if (!TextUtils.isEmpty(item.picName)) {
                    holder.enterpriseNameInput.setText(item.picName);
                } else {
                    holder.enterpriseNameInput.setText("");
                }

                if (!TextUtils.isEmpty(item.picAddress)) {
                    holder.registerAddressInput.setText(item.picAddress);
                } else {
                    holder.registerAddressInput.setText("");
                }

                if (!TextUtils.isEmpty(item.proxyOperName)) {
                    holder.legalNameInput.setText(item.proxyOperName);
                } else {
                    holder.legalNameInput.setText("");
                }
            } else {
                holder.beginDateView.setText("");
            }

            if (!TextUtils.isEmpty(item.picName)) {
                holder.personNameInput.setText(item.picName);
            } else {
                holder.personNameInput.setText("");
            }
        }

        // The deadline container's visibility follows hasDeadLineDate alone, independent of edit
        // state and picture state.
        if (item.hasDeadLineDate()) {
            holder.deadlineContainer.setVisibility(View.VISIBLE);
        } else {
            holder.deadlineContainer.setVisibility(View.GONE);
        }

        // Everything type-specific is hidden first, then re-shown for the item's type: type 4
        // shows the four extra views and type 6 shows the hint container. This keeps a reused row
        // from keeping views an earlier item's type had shown.
        holder.hintContainer.setVisibility(View.GONE);
        setExtraViewsVisible(false, holder);

        if (item.picTitleId == 4) {
            setExtraViewsVisible(true, holder);
        } else if (item.picTitleId == 6) {
            holder.hintContainer.setVisibility(View.VISIBLE);
        }

        // The child view ids below are registered with the helper for clicks on every bind.
        helper.addOnClickListener(R.id.item_certification_layout_camera_root_view);
        helper.addOnClickListener(R.id.horizontal_bar_line);
        helper.addOnClickListener(R.id.item_storeinfo_description);
        helper.addOnClickListener(R.id.item_storeinfo_description);
        helper.addOnClickListener(R.id.certification_layout_middle_three_view);
        helper.addOnClickListener(R.id.certification_layout_middle_four_view);
        helper.addOnClickListener(R.id.et_input_four);
        helper.addOnClickListener(R.id.certification_layout_middle_two_view);
        helper.addOnClickListener(R.id.item_certification_layout_houzhui);
        helper.addOnClickListener(R.id.item_certification_layout_valid_date);
    }

    /**
     * Sets one input's state from the item. In edit state with a non-empty picUrl_showed, it calls
     * updateState(true, false) and shows the clear button. Every other case calls
     * updateState(false, canModifyText), where canModifyText is true only when picUrl_showed is
     * empty, then clears the edit text's focus and hides the clear button. Example: not editing,
     * no URL gives updateState(false, true).
     */
    public final void updateInputState(final CertInfo info, final CommonInputView2 inputView) {
        if (info.isInEditState) {
            boolean isHasUploadLicence = !TextUtils.isEmpty(info.picUrl_showed);
            boolean canModifyText = TextUtils.isEmpty(info.picUrl_showed);
            // The early return keeps the focus clearing and clear-button hiding below from undoing
            // the edit-state setup.
            if (isHasUploadLicence) {
                inputView.updateState(true, canModifyText);
                inputView.setShowClearButton(true);
                return;
            }
        }

        boolean canModifyText = TextUtils.isEmpty(info.picUrl_showed);

        inputView.updateState(false, canModifyText);
        inputView.mEditText.clearFocus();
        inputView.setShowClearButton(false);
    }

    /**
     * Passes the row layout and null to the superclass. The lambda reads onEditListener when each
     * event arrives, not when the adapter is built, so the listener can be set, replaced or
     * cleared at any time; while it is null, events are ignored.
     */
    public CertificationItemDelegate() {
        super(R.layout.certification_item, null);
        k = (adapter, view, position) -> {
            if (onEditListener != null) {
                onEditListener.b(adapter, view, position);
            }
        };
    }

    /**
     * An item's id is its row index, so a row that moves to another position gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows or hides the four extra views together; there is no way here to show only some of
     * them.
     */
    public final void setExtraViewsVisible(final boolean visible, final CertificationViewHolder viewHolder) {
        int tempVisible = View.GONE;
        if (visible) {
            tempVisible = View.VISIBLE;
        }

        viewHolder.extraViewOne.setVisibility(tempVisible);
        viewHolder.extraViewTwo.setVisibility(tempVisible);
        viewHolder.extraViewThree.setVisibility(tempVisible);
        viewHolder.extraViewFour.setVisibility(tempVisible);
    }

    /**
     * An inner class because the constructor reads x for dp conversions.
     */
    public class CertificationViewHolder {
        /**
         * Checked state is rewritten from isInEditState on every bind.
         */
        public CheckedImageView checkBox;
        public TextView titleView; // 顶部的标题
        public TextView expireView; // 过期提醒
        public TextView tipView; // 部分证件提示信息
        public TextView useAuthButton; // 显示使用申请授权书
        public TextView certNoView; // 证件号码的类型
        public TextView ocrStatusView;

        public DateSelectview validDateView;
        public DateSelectview beginDateView;

        public CommonInputView2 enterpriseNameInput;
        public CommonInputView2 registerAddressInput;
        public CommonInputView2 legalNameInput;

        public CommonInputView2 personNameInput;
        public CommonInputView2 certNoInput;

        public CertificationLayout certificationLayout;

        public LinearLayout buttonsLayout;

        public View deadlineContainer;
        public View editContainer;
        public View certNoContainer;
        public View hintContainer; // 特殊执照的提醒

        public View extraViewOne;
        public View extraViewTwo;
        public View extraViewThree;
        public View extraViewFour;

        /**
         * Looks up every child view of one row and gives the inputs their fixed padding, hints and
         * line limits. The extra views and hint container start hidden, and the bind code must
         * show them again for types 4 and 6.
         */
        public CertificationViewHolder(final View cell) {
            checkBox = cell.findViewById(R.id.checkbox);
            titleView = cell.findViewById(R.id.item_storeinfo_name);
            expireView = cell.findViewById(R.id.item_storeinfo_tag);
            tipView = cell.findViewById(R.id.item_storeinfo_des);
            useAuthButton = cell.findViewById(R.id.item_storeinfo_description);
            certNoView = cell.findViewById(R.id.item_storeinfo_name_two);
            ocrStatusView = cell.findViewById(R.id.item_storeinfo_address);

            validDateView = cell.findViewById(R.id.item_certification_layout_valid_date);
            beginDateView = cell.findViewById(R.id.item_certification_layout_houzhui);

            enterpriseNameInput = cell.findViewById(R.id.et_input);
            registerAddressInput = cell.findViewById(R.id.certification_layout_middle_three_view);
            legalNameInput = cell.findViewById(R.id.certification_layout_middle_two_view);

            personNameInput = cell.findViewById(R.id.certification_layout_middle_four_view);
            certNoInput = cell.findViewById(R.id.et_input_four);

            certificationLayout = cell.findViewById(R.id.horizontal_bar_line);

            buttonsLayout = cell.findViewById(R.id.item_certification_layout_camera_root_view);

            editContainer = cell.findViewById(R.id.item_certification_layout_delete);
            certNoContainer = cell.findViewById(R.id.item_certification_layout_cert_no);
            deadlineContainer = cell.findViewById(R.id.item_certification_layout_right_view);

            extraViewOne = cell.findViewById(R.id.mi_btn);
            extraViewTwo = cell.findViewById(R.id.tv_btn);
            extraViewThree = cell.findViewById(R.id.tv_text);
            extraViewFour = cell.findViewById(R.id.mi_text);

            hintContainer = cell.findViewById(R.id.mi_container);

            // These are hidden before any item is applied; bind makes them visible again only for
            // the matching picTitleId.
            extraViewOne.setVisibility(View.GONE);
            extraViewTwo.setVisibility(View.GONE);
            extraViewThree.setVisibility(View.GONE);
            extraViewFour.setVisibility(View.GONE);
            hintContainer.setVisibility(View.GONE);

            registerAddressInput = cell.findViewById(R.id.certification_layout_middle_three_view);
            legalNameInput = cell.findViewById(R.id.certification_layout_middle_two_view);
            personNameInput = cell.findViewById(R.id.certification_layout_middle_four_view);

            // The five inputs share one content padding: 10dp left and right, 7dp top and bottom.
            enterpriseNameInput.mContentView.setPadding(Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7),
                    Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7));
            registerAddressInput.mContentView.setPadding(Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7),
                    Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7));
            legalNameInput.mContentView.setPadding(Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7),
                    Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7));
            // The legal-name input is limited to one line, unlike the other inputs set up here.
            legalNameInput.getEt_input().setMaxLines(1);
            legalNameInput.getEt_input().setSingleLine();

            personNameInput.mContentView.setPadding(Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7),
                    Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7));
            certNoInput.mContentView.setPadding(Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7),
                    Utils.dpToPx(x, 10),
                    Utils.dpToPx(x, 7));

            // These four hints are fixed. The certificate-number input gets its hint on each bind,
            // built from the item's certNoName.
            enterpriseNameInput.setHintMSG("请输入企业名称");
            registerAddressInput.setHintMSG("请输入注册地址");
            legalNameInput.setHintMSG("请输入法人姓名");
            personNameInput.setHintMSG("请输入姓名");
        }
    }
}
