package app.base.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.client.core.business.filter.widget.ActionSelectView;
import app.client.core.business.filter.widget.JumpSelectView;
import app.widget.select.SelectableItem;

/**
 * Builds the filter panels' rows, each tagged with the request parameter it fills, and the option
 * lists that the app holds itself.
 */
public class FilterDataFactory {

    /** 药店类型: the store sub types, by the value the server gives them. */
    public static final int TYPE_STORE_SUB_TYPE = 7;
    /** 白条标签: a store's blank-note state (the open-store list's INDEX 1 to 4 ask for 1, 2, 3, 5). */
    public static final int TYPE_CAPITAL_TAG = 10;
    /** 药店标签 of the blank-note store lists. */
    public static final int TYPE_CAPITAL_STORE_TAG = 20;

    /** A row chosen on another screen; its tag is the parameter name. */
    public static JumpSelectView createJumpSelectView(Context context, String paramName) {
        JumpSelectView view = new JumpSelectView(context);
        view.setTag(paramName);
        return view;
    }

    /** A row chosen in place; its tag is the parameter name. */
    public static ActionSelectView createActionSelectView(Context context, String paramName) {
        ActionSelectView view = new ActionSelectView(context);
        view.setTag(paramName);
        return view;
    }

    /**
     * A fresh list of the options of the type, none chosen; null for a type whose options come
     * from the server rather than from the app.
     */
    public static List<SelectableItem> createSelectItems(int type) {
        if (type == TYPE_CAPITAL_TAG) {
            return new ArrayList<>(Arrays.asList(new SelectableItem("可开通", 1), new SelectableItem("已开通", 2),
                    new SelectableItem("已支用", 3), new SelectableItem("已逾期", 5)));
        }
        if (type == TYPE_CAPITAL_STORE_TAG) {
            return new ArrayList<>(Arrays.asList(new SelectableItem("新开店", 1), new SelectableItem("活跃药店", 2),
                    new SelectableItem("沉睡药店", 3)));
        }
        if (type != TYPE_STORE_SUB_TYPE) {
            return null;
        }
        List<SelectableItem> items = new ArrayList<>();
        items.add(new SelectableItem("零售单体", 0));
        items.add(new SelectableItem("第三终端", 1));
        items.add(new SelectableItem("连锁门店", 2));
        items.add(new SelectableItem("连锁加盟", 3));
        items.add(new SelectableItem("连锁总部", 4));
        items.add(new SelectableItem("商业公司", 5));
        items.add(new SelectableItem("医疗器械经营店", 8));
        return items;
    }
}
