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
    /** 开发状态: a new store's development state. */
    public static final int TYPE_DEVELOP_STATUS = 15;
    /** 新店来源: where a new store came from. */
    public static final int TYPE_NEW_STORE_SOURCE = 16;
    /** 是否有联系方式: whether a new store has a contact phone (a flag). */
    public static final int TYPE_HAS_KP_PHONE = 17;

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
        List<SelectableItem> items = new ArrayList<>();
        if (type == TYPE_CAPITAL_TAG) {
            return new ArrayList<>(Arrays.asList(new SelectableItem("可开通", 1), new SelectableItem("已开通", 2),
                    new SelectableItem("已支用", 3), new SelectableItem("已逾期", 5)));
        } else if (type == TYPE_CAPITAL_STORE_TAG) {
            return new ArrayList<>(Arrays.asList(new SelectableItem("新开店", 1), new SelectableItem("活跃药店", 2),
                    new SelectableItem("沉睡药店", 3)));
        } else if (type == TYPE_DEVELOP_STATUS) {
            items.add(new SelectableItem("已认领", 1));
            items.add(new SelectableItem("待激活", 2));
            items.add(new SelectableItem("已激活", 3));
            return items;
        } else if (type == TYPE_NEW_STORE_SOURCE) {
            items.add(new SelectableItem("自主开发", 1));
            items.add(new SelectableItem("平台分配", 2));
            return items;
        } else if (type == TYPE_HAS_KP_PHONE) {
            items.add(new SelectableItem("有", true));
            items.add(new SelectableItem("无", false));
            return items;
        } else if (type != TYPE_STORE_SUB_TYPE) {
            return null;
        }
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
