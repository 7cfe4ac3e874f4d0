package app.cert.audit;

import android.content.Context;

import java.util.List;

import app.model.store.StoreBrief;

/**
 * The searchable list of employees to choose from: shown and filtered by name like UserAdapter.
 */
public class EmployeeAdapter extends UserAdapter {

    public EmployeeAdapter(Context context, List<StoreBrief> dataList) {
        super(context, dataList);
    }
}
