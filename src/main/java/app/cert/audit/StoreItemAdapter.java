/*
 * Binds each new-store list item to its row: a status tag coloured by status name, the branch name
 * framed by a tag icon and an arrow, address, salesman, source, time lines and an option bar.
 * Which lines and blocks appear depends on statusName, the numeric source and the two option flags
 * on the item. Each bind attaches fresh click listeners, each built from this adapter, the item
 * and the row holder. The static contextOf exposes the adapter's x field to callers outside the
 * class.
 */
package app.cert.audit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;
import app.base.adapter.BaseListAdapter;
import app.model.store.NewStoreListResp;

import g.f.a.c.a.g_2;

import java.util.List;
import java.util.Objects;

public final class StoreItemAdapter extends BaseListAdapter {
    public String keyword = "";
    public String filterText = "";
    public double lastCount;
    public double lastTotal;
    /** The salesman's last position (set by the develop-new-store list when a fix comes). */
    public double latitude;
    /**
     * Paired with latitude; neither is read or assigned inside this class.
     */
    public double longitude;

    /**
     * Every row inflates item_new_store; items is the initial data handed to the base adapter.
     */
    public StoreItemAdapter(List items) {
        super(R.layout.item_new_store, items);
    }

    @Override
    public void a(g_2 baseViewHolder, Object item) {
        // Every item must be a NewStoreInfo; other types fail this cast.
        NewStoreListResp.NewStoreInfo newStoreInfo = (NewStoreListResp.NewStoreInfo) item;
        // A null item or holder leaves the row exactly as its previous bind left it.
        if (newStoreInfo != null && baseViewHolder != null) {
            TextView textView = (TextView) baseViewHolder.d(R.id.tv_new_store_list_status_tag);
            // An empty or null statusName hides the tag; otherwise its background colour comes
            // from comparing the name with three string resources.
            if (!TextUtils.isEmpty(newStoreInfo.statusName)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(newStoreInfo.statusName);
                String statusName = newStoreInfo.statusName;
                // Two statuses share the orange background; a status matching none of the
                // resources keeps whatever background the row already had.
                if (Objects.equals(statusName, x.getString(R.string.to_be_removed))) {
                    textView.setBackgroundResource(R.drawable.bg_gradient_color_red);
                } else if (Objects.equals(statusName, x.getString(R.string.on_to_audit)) || Objects.equals(statusName, x.getString(R.string.to_be_distributed))) {
                    textView.setBackgroundResource(R.drawable.bg_tag_orange);
                } else if (Objects.equals(statusName, x.getString(R.string.store_status_to_be_follow_up))) {
                    textView.setBackgroundResource(R.drawable.bg_gradient_blue);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
            View view2 = baseViewHolder.d(R.id.tv_new_store_list_store_type);
            ((TextView) view2).setText(newStoreInfo.subTypeName);
            ((TextView) baseViewHolder.d(R.id.tv_new_store_list_store_id)).setText(new StringBuilder("\u836f\u5e97ID: ").append(newStoreInfo.drugstoreBranchId).toString());
            TextView textView2 = (TextView) baseViewHolder.d(R.id.tv_new_store_list_drugstore_branch);
            // With an empty name the text is cleared. The click listener below is attached
            // either way.
            if (!TextUtils.isEmpty(newStoreInfo.drugstoreBranchName)) {
                // Leading tag icon on the first space, arrow icon on the last one
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" " + newStoreInfo.drugstoreBranchName + "  ");
                // Example: name AB gives the text space, AB, two spaces, length 5; the tag icon
                // covers index 0 and the arrow covers index 4, leaving index 3 as a plain gap.
                ImageSpan imageSpan = null;
                // Each drawable gets bounds from its minimum size before being wrapped, since an
                // ImageSpan draws its drawable within those bounds.
                Drawable tagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.x, R.drawable.ic_bg_tag_rx);
                if (tagDrawable != null) {
                    tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
                }
                ImageSpan imageSpan2 = tagDrawable != null ? new ImageSpan(tagDrawable, 8388611) : null;
                Drawable arrowDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.x, R.drawable.ic_angle_right);
                if (arrowDrawable != null) {
                    arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                }
                if (arrowDrawable != null) {
                    imageSpan = new ImageSpan(arrowDrawable, 1);
                }
                spannableStringBuilder.setSpan(imageSpan2, 0, 1, 17);
                // The arrow span range is computed from the builder's length, so it always lands
                // on the trailing space whatever the name length.
                spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 17);
                textView2.setText(spannableStringBuilder);
            } else {
                textView2.setText("");
            }
            // The branch name uses the same listener class as the whole row and the contact-record
            // button.
            textView2.setOnClickListener(new StoreItemClickListener(this, newStoreInfo, baseViewHolder));
            View view3 = baseViewHolder.d(R.id.tv_develop_new_store_list_address);
            TextView textView3 = (TextView) view3;
            textView3.setText(newStoreInfo.storeAddress);
            TextView salesmanView = (TextView) baseViewHolder.d(R.id.tv_new_store_list_salesman);
            // Values are appended into the HTML as-is; a null field shows as the text null,
            // because StringBuilder.append writes it that way.
            salesmanView.setText(Html.fromHtml(new StringBuilder("\u91c7\u8d2d\u987e\u95ee: <font color='#1a1a1a'>").append(newStoreInfo.salesmenUname).append("</font>").toString(), 0));
            TextView textView4 = (TextView) baseViewHolder.d(R.id.tv_new_store_list_release_countdown);
            // The countdown appears only when the status equals one fixed string and
            // releaseCountdown is non-empty; otherwise it is hidden.
            if (!Objects.equals(newStoreInfo.statusName, "\u5f85\u8054\u7cfb") || TextUtils.isEmpty(newStoreInfo.releaseCountdown)) {
                textView4.setVisibility(View.GONE);
            } else {
                textView4.setText(Html.fromHtml(new StringBuilder("\u91ca\u653e\u5012\u8ba1\u65f6: <font color='#f1403c'>").append(newStoreInfo.releaseCountdown).append("</font>").toString(), 0));
                textView4.setVisibility(View.VISIBLE);
            }
            View view4 = baseViewHolder.d(R.id.tv_develop_new_store_list_from);
            TextView textView5 = (TextView) view4;
            textView5.setText(Html.fromHtml(new StringBuilder("\u65b0\u5e97\u6765\u6e90: <font color='#1a1a1a'>").append(newStoreInfo.sourceName).append("</font>").toString(), 0));
            TextView textView6 = (TextView) baseViewHolder.d(R.id.tv_new_store_list_store_member);
            TextView textView7 = (TextView) baseViewHolder.d(R.id.tv_new_store_list_store_kp_tel);
            TextView textView8 = (TextView) baseViewHolder.d(R.id.tv_new_store_list_store_add_kp_tel);
            // Source 2 shows the key-person phone row and hides the member row; sources 1, 3 and 4
            // do the reverse; any other source touches neither row nor the claim-time text.
            int source = newStoreInfo.source;
            if (source == 2) {
                // A missing time is shown as a dash inside the same labelled HTML.
                if (!TextUtils.isEmpty(newStoreInfo.claimTime)) {
                    View view9 = baseViewHolder.d(R.id.tv_new_store_list_claim_time);
                    ((TextView) view9).setText(Html.fromHtml(new StringBuilder("添加时间: <font color='#1a1a1a'>").append(newStoreInfo.claimTime).append("</font>").toString(), 0));
                } else {
                    View view10 = baseViewHolder.d(R.id.tv_new_store_list_claim_time);
                    ((TextView) view10).setText(Html.fromHtml("添加时间: <font color='#1a1a1a'> - </font>", 0));
                }
                // Both branches show the add/edit button and hide the member row; only the phone
                // text, its colour and the button label differ.
                if (!TextUtils.isEmpty(newStoreInfo.kpPhone)) {
                    textView7.setText(newStoreInfo.kpPhone);
                    textView7.setTextColor(this.x.getColor(R.color.black_33));
                    textView8.setVisibility(View.VISIBLE);
                    textView8.setText("修改");
                    ((LinearLayout) baseViewHolder.d(R.id.ll_new_store_list_store_member)).setVisibility(View.GONE);
                } else {
                    textView7.setText("-");
                    textView7.setTextColor(this.x.getColor(R.color.black_99));
                    textView8.setVisibility(View.VISIBLE);
                    textView8.setText("补充");
                    ((LinearLayout) baseViewHolder.d(R.id.ll_new_store_list_store_member)).setVisibility(View.GONE);
                }
                View view11 = baseViewHolder.d(R.id.ll_new_store_list_store_kp);
                ((LinearLayout) view11).setVisibility(View.VISIBLE);
            } else if (source == 1 || source == 3 || source == 4) {
                if (!TextUtils.isEmpty(newStoreInfo.claimTime)) {
                    View view5 = baseViewHolder.d(R.id.tv_new_store_list_claim_time);
                    ((TextView) view5).setText(Html.fromHtml(new StringBuilder("\u8ba4\u9886\u65f6\u95f4: <font color='#1a1a1a'>").append(newStoreInfo.claimTime).append("</font>").toString(), 0));
                } else {
                    View view6 = baseViewHolder.d(R.id.tv_new_store_list_claim_time);
                    ((TextView) view6).setText(Html.fromHtml("认领时间: <font color='#1a1a1a'> - </font>", 0));
                }
                // String.valueOf makes the count display as text rather than being passed to
                // setText as a resource id.
                textView6.setText(String.valueOf(newStoreInfo.clerkCount));
                View view7 = baseViewHolder.d(R.id.ll_new_store_list_store_member);
                ((LinearLayout) view7).setVisibility(View.VISIBLE);
                View view8 = baseViewHolder.d(R.id.ll_new_store_list_store_kp);
                ((LinearLayout) view8).setVisibility(View.GONE);
            }
            // These three listeners are attached on every bind whatever the source, including to
            // views inside a hidden row.
            textView6.setOnClickListener(new StoreMemberClickListener(this, newStoreInfo, baseViewHolder));
            textView7.setOnClickListener(new KpPhoneClickListener(this, newStoreInfo, baseViewHolder));
            textView8.setOnClickListener(new AddKpClickListener(this, newStoreInfo, baseViewHolder));
            if (!TextUtils.isEmpty(newStoreInfo.lastLoginTime)) {
                View view12 = baseViewHolder.d(R.id.tv_new_store_list_recently_log_in);
                ((TextView) view12).setText(Html.fromHtml(new StringBuilder("最近登录: <font color='#1a1a1a'>").append(newStoreInfo.lastLoginTime).append("</font>").toString(), 0));
            } else {
                View view13 = baseViewHolder.d(R.id.tv_new_store_list_recently_log_in);
                ((TextView) view13).setText(Html.fromHtml("最近登录: <font color='#1a1a1a'> - </font>", 0));
            }
            TextView textView9 = (TextView) baseViewHolder.d(R.id.tv_new_store_list_first_order_time);
            // The first-order line depends only on an exact statusName match, not on whether
            // firstOrderTime is set.
            boolean firstOrderPlaced = Objects.equals(newStoreInfo.statusName, "已下首单");
            if (firstOrderPlaced) {
                textView9.setText(Html.fromHtml(new StringBuilder("首单时间: <font color='#1a1a1a'>").append(newStoreInfo.firstOrderTime).append("</font>").toString(), 0));
                textView9.setVisibility(View.VISIBLE);
            } else {
                textView9.setVisibility(View.GONE);
            }
            View view14 = baseViewHolder.d(R.id.v_item_new_store_line);
            View view15 = baseViewHolder.d(R.id.v_option_line);
            LinearLayout linearLayout = (LinearLayout) baseViewHolder.d(R.id.ll_new_store_option);
            LinearLayout linearLayout2 = (LinearLayout) baseViewHolder.d(R.id.ll_contact_record);
            LinearLayout linearLayout3 = (LinearLayout) baseViewHolder.d(R.id.ll_signin_visit);
            // Example: contact feedback true and sign-in false shows the bar, the top line and the
            // contact button, and hides the sign-in button and the divider between them; the
            // divider stays only when both flags are true.
            if (newStoreInfo.showContactFeedback || newStoreInfo.showSignInVisit) {
                // Everything is shown first and then trimmed by the two checks below, so this
                // order decides the divider's final state.
                view14.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.VISIBLE);
                view15.setVisibility(View.VISIBLE);
                if (!newStoreInfo.showSignInVisit) {
                    view15.setVisibility(View.GONE);
                    linearLayout3.setVisibility(View.GONE);
                }
                if (!newStoreInfo.showContactFeedback) {
                    view15.setVisibility(View.GONE);
                    linearLayout2.setVisibility(View.GONE);
                }
            } else {
                // With both flags false the whole bar and its top line are hidden; the children's
                // own visibility is left as it was.
                view14.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            }
            // The contact-record button reuses the row's listener class with the same arguments,
            // so it acts like a tap on the row itself.
            linearLayout2.setOnClickListener(new StoreItemClickListener(this, newStoreInfo, baseViewHolder));
            linearLayout3.setOnClickListener(new SignInVisitClickListener(this, newStoreInfo, baseViewHolder));
            baseViewHolder.itemView.setOnClickListener(new StoreItemClickListener(this, newStoreInfo, baseViewHolder));
        }
    }

    // Lets the item click listeners reach the adapter's context
    public static final Context contextOf(StoreItemAdapter adapter) {
        return adapter.x;
    }
}
