/*
 * Lets the user pick one StoreBrief entry from a searchable list and hands it back to the caller
 * as an activity result. onCreate reads a select type from the intent, sets the title from it, and
 * attaches an initially empty EmployeeAdapter. Both the search button and every text edit run the
 * adapter's filter. Rows are loaded by role: national managers through ClaimApi's employee list
 * endpoint, and everyone else through DrugstoreApi.getTypeDetail with the select type. A tap reads
 * the row from the adapter's filtered list, returns it under "RESULT_MODEL" with RESULT_OK and
 * closes the screen.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.claim.api.ClaimApi;
import app.claim.request.EmployeeInfoApi;
import app.cert.audit.EmployeeAdapter;
import app.config.ApiUrls;
import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreBrief;
import app.main.core.base.network.RequestParams;
import app.session.UserSession;
import app.ui.base.BaseActivity;
import app.ui.store.EmployeeListCallback;
import app.ui.store.EmployeeLoadCallback;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseEmployeeActivity extends BaseActivity {
    public YSBNavigationBar navigationBar;
    public ListView employeeListView;
    public SearchViewBar searchBar;
    public EmployeeAdapter employeeAdapter;

    /**
     * Stays 0 when there is no intent, no extras or no "intent_type" key, because Bundle.getInt
     * returns 0 for a missing key. 0 gives the personal title, and any other value gives the team
     * title.
     */
    public int selectType = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(ChooseEmployeeActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_employee);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                selectType = extras.getInt("intent_type");
            }
        }

        navigationBar = findViewById(R.id.yp_nbar);
        employeeListView = findViewById(R.id.employee_lv);
        searchBar = findViewById(R.id.sv_search);

        // The adapter starts with an empty list. Rows come later through the load callbacks, which
        // are given this activity.
        employeeAdapter = new EmployeeAdapter(this, new ArrayList<StoreBrief>());
        employeeListView.setAdapter(employeeAdapter);

        Drawable drawable = getResources().getDrawable(R.color.bg_gray);
        employeeListView.setDivider(drawable);
        employeeListView.setDividerHeight(1);

        List<StoreBrief> list = new ArrayList<>();
        employeeAdapter.dataList.addAll(list);
        employeeAdapter.notifyDataSetChanged();

        // The hint follows the role: national managers search by name or province, and others by
        // name or city.
        if(UserSession.isNationalManager()){
            searchBar.setHintMSG("姓名/省份");
        } else{
            searchBar.setHintMSG("姓名/城市");
        }
        // TextUtils.isEmpty is also true for null, so a null key is passed to the filter as "".
        searchBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ChooseEmployeeActivity.class);
                String key = searchBar.getInputedSearchKey();
                if (!TextUtils.isEmpty(key)) {
                    employeeAdapter.getFilter().filter(key);
                } else {
                    employeeAdapter.getFilter().filter("");
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // The filter runs after every edit, so the list narrows while the user types without
        // pressing search.
        searchBar.getEt_seachKey().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    employeeAdapter.getFilter().filter(keyword);
                } else {
                    employeeAdapter.getFilter().filter("");
                }
            }
        });

        /*item点击事件*/
        employeeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, ChooseEmployeeActivity.class);
                // The position indexes filteredList, the rows currently shown, so after a search a
                // tap returns the visible entry. For example, a tap at position 0 with a filter
                // applied returns the first match, not the first loaded row.
                StoreBrief storeBrief = employeeAdapter.filteredList.get(position);
                Intent intent = new Intent();
                // The StoreBrief is sent as an intent extra under "RESULT_MODEL", which the caller
                // reads in its result handler.
                intent.putExtra("RESULT_MODEL", storeBrief);
                setResult(Activity.RESULT_OK, intent);
                // setResult comes before finish so the result is already set when the activity
                // closes.
                finish();
                MethodInfo.onItemClickEnd();
            }
        });
        if (selectType != 0) {
            navigationBar.setTitle("团队选择");
        } else if (selectType == 0) {
            navigationBar.setTitle("个人选择");
        }


        // The source of the rows depends on the role. The ClaimApi request is sent with an empty
        // RequestParams, while the other path passes selectType.
        if (UserSession.isNationalManager()) {
            EmployeeLoadCallback callback = new EmployeeLoadCallback(this);
            RequestParams params = new RequestParams();
            ClaimApi api = new ClaimApi();
            api.send(EmployeeInfoApi.class, ApiUrls.employeeList, params, callback);
        } else {
            DrugstoreApi.getTypeDetail(selectType, new EmployeeListCallback(this));
        }
        ActivityInfo.endTraceActivity(ChooseEmployeeActivity.class.getName());
    }
}
