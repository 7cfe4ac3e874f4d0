/*
 * Click handler for one date-type option of a PerformanceDateView. It stores its type on the view
 * and shows or hides the custom time row. It then refreshes the view's date and type displays and
 * reports the view's current start and end times through dateRangeCallback.
 */
package app.home.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.component.home.widget.PerformanceDateView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;

@Instrumented
public final class DateTypeClickListener implements View.OnClickListener {
   public final int targetType;
   public final PerformanceDateView dateView;

   @Override
   public final void onClick(View view) {
      MethodInfo.onClickEventEnter(view, PerformanceDateView.class);
      PerformanceDateView current = this.dateView;
      // The assignment runs for every option. Only type 3 shows the time-select row and time text
      // and dims the date label and value to the unselected colour.
      if((current.dateType = this.targetType) == 3) {
         LinearLayout timeSelect = current.binding.llPerformanceTimeSelect;
         timeSelect.setVisibility(0);
         TextView performanceTime = this.dateView.binding.tvPerformanceTime;
         performanceTime.setVisibility(0);
         PerformanceDateView target = this.dateView;
         target.binding.tvDateLabel.setTextColor(target.getContext().getColor(R.color.color_text_unselected));
         target = this.dateView;
         target.binding.tvDateValue.setTextColor(target.getContext().getColor(R.color.color_text_unselected));
      } else {
         // Any other type removes both views with GONE (8), so they take no space.
         LinearLayout timeSelect = current.binding.llPerformanceTimeSelect;
         timeSelect.setVisibility(8);
         TextView performanceTime = this.dateView.binding.tvPerformanceTime;
         performanceTime.setVisibility(8);
      }

      this.dateView.updateDateViews();
      this.dateView.updateDateTypeViews();
      // The callback is used without a null check, so it must be set before any option is clicked.
      // It receives startMillis and endMillis as they stand after the two update calls.
      PerformanceDateView.DateRangeCallback callback = this.dateView.dateRangeCallback;
      PerformanceDateView source = this.dateView;
      callback.onDateRangeChange(source.startMillis, source.endMillis);
      MethodInfo.onClickEventEnd();
   }

   public DateTypeClickListener(PerformanceDateView dateView, int targetType) {
      this.dateView = dateView;
      this.targetType = targetType;
   }
}
