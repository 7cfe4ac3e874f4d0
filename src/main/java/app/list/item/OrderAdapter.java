/*
 * Binds an order summary row and turns its detail button into a way to send the order back as a
 * card. The click copies the order fields into an OrderCardInfo, posts it on the event bus as an
 * ImEvent with code 769, and finishes the current screen. Special tags are rebuilt as styled
 * TextViews on each bind. The secondary sales lines appear only when singleSalesName is set.
 */
package app.list.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.adapter.BaseListAdapter;
import app.event.EventBusHelper;
import app.chat.event.ImEvent;
import app.chat.model.OrderCardInfo;
import app.chat.model.OrderModel;
import app.ui.text.TextHelper;
import app.util2.Utils;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.FlowLayout;

import g.f.a.c.a.g_2;

import java.math.BigDecimal;
import java.util.List;

public class OrderAdapter extends BaseListAdapter {
	public OrderAdapter(int layoutResId, List data) {
		super(layoutResId, data);
	}
	
	@Override
	public void a(g_2 helper, final Object t) {
		final OrderModel.OrderDetail item = (OrderModel.OrderDetail) t;
		
		TextView tvOrderId = (TextView) helper.d(R.id.tv_order_id);
		TextView tvOrderStatus = (TextView) helper.d(R.id.tv_order_status);
		TextView tvStoreName = (TextView) helper.d(R.id.tv_store);
		TextView tvSalesman = (TextView) helper.d(R.id.tv_salesman);
		TextView tvOrderPay = (TextView) helper.d(R.id.tv_order_pay);
		TextView tvOrderTime = (TextView) helper.d(R.id.tv_order_time);
		TextView tvPayTime = (TextView) helper.d(R.id.tv_pay_time);
		TextView tvDetail = (TextView) helper.d(R.id.tv_detail);
		
		TextView tvMcrmSalesStatus = (TextView) helper.d(R.id.tv_mcrm_sales_status);
		TextView tvMcrmSalesName = (TextView) helper.d(R.id.tv_mcrm_sales_name);
		
		FlowLayout specialTagsLayout = (FlowLayout) helper.d(R.id.special_tags_layout);
		
		// The order id is converted with String.valueOf and joined with an empty second part.
		TextHelper.appendTwoAndSetView(new StringBuilder(), String.valueOf(item.orderId), "", tvOrderId);
		tvOrderStatus.setText(item.status);
		tvStoreName.setText(item.storeName);
		tvSalesman.setText(item.salesmanName);
		// orderPay is wrapped in a BigDecimal and shown after the currency string resource.
		TextHelper.appendDecimalAndSetView(new BigDecimal(item.orderPay), new StringBuilder().append(x.getResources().getString(R.string.current_breakout_rmb)), tvOrderPay);
		tvOrderTime.setText(item.orderTime);
		tvPayTime.setText(item.payTime);
		
		if (!Utils.isNullOrEmptyCollection(item.specialTags)) {
			List<String> specialTags = item.specialTags;
			// Old tag views are removed first because a recycled row still holds the previous
			// order's tags.
			specialTagsLayout.removeAllViews();
			for (String tag : specialTags) {
				TextView tagView = new TextView(x);
				// Padding is 8dp left and right and 2dp top and bottom. The 10dp value is used for
				// the right and bottom margins, spacing the tags apart in the flow.
				int pxVtical = Utils.dpToPx(x, 2);
				int pxHorizentol = Utils.dpToPx(x, 8);
				int leftRightMargin = Utils.dpToPx(x, 10);
				tagView.setPadding(pxHorizentol, pxVtical, pxHorizentol, pxVtical);
				tagView.setBackground(x.getDrawable(R.drawable.order_volume_bg));
				tagView.setTextColor(x.getColor(R.color.color_8b0400));
				tagView.setTextSize(12);
				tagView.setText(tag);
				
				// 设置 FlowLayout 里的子元素 間距
				LinearLayout.LayoutParams mMarginLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				mMarginLayoutParams.setMargins(0, 0, leftRightMargin, leftRightMargin);
				tagView.setLayoutParams(mMarginLayoutParams);
				specialTagsLayout.addView(tagView);
			}
			specialTagsLayout.setVisibility(View.VISIBLE);
		} else {
			// With no tags the layout is hidden, but its old children stay in place until a later
			// bind with tags clears them.
			specialTagsLayout.setVisibility(View.GONE);
		}
		
		// Both sales views are shown or hidden together, keyed on singleSalesName being null or
		// empty.
		if (TextUtils.isEmpty(item.singleSalesName)) {
			tvMcrmSalesStatus.setVisibility(View.GONE);
			tvMcrmSalesName.setVisibility(View.GONE);
		} else {
			tvMcrmSalesStatus.setVisibility(View.VISIBLE);
			tvMcrmSalesName.setVisibility(View.VISIBLE);
			tvMcrmSalesName.setText(item.singleSalesName);
		}
		
		// item is captured by the lambda, so the click sends the order that was bound when the
		// listener was set.
		tvDetail.setOnClickListener(v -> {
			OrderCardInfo cardInfo = new OrderCardInfo();
			cardInfo.orderId = item.orderId;
			cardInfo.orderTime = item.orderTime;
			cardInfo.totalCost = item.orderPay;
			cardInfo.storeName = item.storeName;
			cardInfo.orderSn = item.orderSn;
			// The card is posted before finish(), and the cast requires x to be an Activity or the
			// click throws ClassCastException.
			EventBusHelper.post(new ImEvent(769, cardInfo));
			((Activity) x).finish();
		});
	}
}
