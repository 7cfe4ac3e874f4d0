/*
 * Looks up each view of the address editor layout once and keeps it in a public final field.
 * inflate creates the layout without a parent and passes it to bind, while bind wraps a view that
 * is already inflated. Every lookup goes through required, so a layout missing any listed id fails
 * at construction rather than later, when a listener first touches the field.
 */
package app.modules.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;

import cn.pelrino.salesman.R;

/**
 * The views of the business address editor (layout my_business_edit_address_activity): the
 * business's name, the map, the division picker, the street address, the coordinates, the
 * current-location button, the note and the submit button.
 */
public final class MyBusinessEditAddressActivityBinding {

    public final LinearLayout rootView;
    public final TextView tvMyBusinessName;
    public final TextureMapView mvMyBusinessMap;
    public final LinearLayout llMyBusinessDivision;
    public final TextView tvMyBusinessDivision;
    public final EditText etMyBusinessAddressDetail;
    public final TextView tvMyBusinessLongAndLati;
    public final TextView tvMyBusinessCurLocation;
    public final EditText etMyBusinessEditAddressNote;
    public final TextView tvMyBusinessSubmit;

    private MyBusinessEditAddressActivityBinding(View root) {
        // The root must be a LinearLayout; any other root type throws ClassCastException here.
        this.rootView = (LinearLayout) root;
        this.tvMyBusinessName = required(root, R.id.tv_my_business_name, "tvMyBusinessName");
        this.mvMyBusinessMap = required(root, R.id.mv_my_business_map, "mvMyBusinessMap");
        this.llMyBusinessDivision = required(root, R.id.ll_my_business_division, "llMyBusinessDivision");
        this.tvMyBusinessDivision = required(root, R.id.tv_my_business_division, "tvMyBusinessDivision");
        this.etMyBusinessAddressDetail = required(root, R.id.et_my_business_address_detail, "etMyBusinessAddressDetail");
        this.tvMyBusinessLongAndLati = required(root, R.id.tv_my_business_long_and_lati, "tvMyBusinessLongAndLati");
        this.tvMyBusinessCurLocation = required(root, R.id.tv_my_business_cur_location, "tvMyBusinessCurLocation");
        this.etMyBusinessEditAddressNote = required(root, R.id.et_my_business_edit_address_note, "etMyBusinessEditAddressNote");
        this.tvMyBusinessSubmit = required(root, R.id.tv_my_business_submit, "tvMyBusinessSubmit");
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static MyBusinessEditAddressActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached, so the caller must
        // add getRoot() to the screen itself.
        return bind(inflater.inflate(R.layout.my_business_edit_address_activity, null, false));
    }

    public static MyBusinessEditAddressActivityBinding bind(View root) {
        return new MyBusinessEditAddressActivityBinding(root);
    }

    /**
     * T is inferred from the field being assigned, so a view of another class under the id throws
     * ClassCastException at that assignment. An absent id throws NullPointerException naming the
     * field.
     */
    private static <T extends View> T required(View root, int id, String name) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }
}
