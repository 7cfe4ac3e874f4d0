/*
 * Checks plain model methods without any screen. It covers how a certificate record copies filled
 * values into its display fields and clears them, and which certificate type ids need a number or
 * an expiry. It also covers tag letters mapped to drawables, store type and level labels, joined
 * scope names, OCR success, sorting of chart points, and Gson filling a work table whose module
 * omits its style. Each test builds its objects directly and asserts on what the methods return.
 */
package app.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.home.model.WorkTable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreModelsTest {

    @Test
    public void certificateCopiesOnlyFilledFieldsForDisplay() {
        CertInfo info = new CertInfo();
        info.certNo = "NO-1";
        info.validDate = "";
        info.validDate_showed = "kept";
        info.is_OCR_SUCCESS = true;

        // copyForUIDefault is called on a fresh CertInfo, but the asserts read the argument, so
        // the copy lands in the object passed in. The filled certNo reaches certNo_showed, the
        // empty validDate leaves the earlier validDate_showed untouched, and the OCR flag ends
        // false.
        new CertInfo().copyForUIDefault(info);

        assertEquals("NO-1", info.certNo_showed);
        assertEquals("kept", info.validDate_showed);
        assertFalse(info.is_OCR_SUCCESS);

        // Clearing sets the display field to an empty string, not to null.
        info.clearTextInfoBindtoPic();
        assertEquals("", info.certNo_showed);
    }

    @Test
    public void certificateTypesDecideWhichInputsAreNeeded() {
        CertInfo info = new CertInfo();
        // Type id 24 needs neither a number nor an expiry date, 7 needs only the expiry date, and
        // 1 needs a number.
        info.picTitleId = 24;
        assertFalse(info.hasCertNO());
        assertFalse(info.hasDeadLineDate());
        info.picTitleId = 7;
        assertFalse(info.hasCertNO());
        assertTrue(info.hasDeadLineDate());
        info.picTitleId = 1;
        assertTrue(info.hasCertNO());
    }

    @Test
    public void storeTagsMapToTheirDrawables() {
        StoreInfo store = new StoreInfo();
        assertEquals(app.R.drawable.icon_store_tag_a_new, store.getMonthlyStoreTagDrawableId("A"));
        assertEquals(app.R.drawable.tag_store_item_new_shop, store.getStoreTagDrawableId("S"));
        // A tag with no mapping, such as lower-case "a", gives 0 instead of a resource id.
        assertEquals(0, store.getStoreTagDrawableId("a"));
    }

    @Test
    public void storeTypeAndLevelLabels() {
        StoreListResult.StoreListItem item = new StoreListResult.StoreListItem();
        // getType reads both arguments: type 4 with a second value of 2 gets the
        // delegated-delivery suffix, with 1 it does not, and an unlisted type 6 falls back to the
        // unknown label.
        assertEquals("连锁总部(委托配送)", item.getType(4, 2));
        assertEquals("连锁总部", item.getType(4, 1));
        assertEquals("未知", item.getType(6, 0));
        // A null level gives null rather than a label, level 0 reads as unassigned, and getSubType
        // gives an empty string for 6.
        assertNull(item.getUserLevel(null));
        assertEquals("未分配", item.getUserLevel(0));
        assertEquals("", StoreDetail.getSubType(6));
    }

    @Test
    public void scopeNamesJoinWithFullWidthCommas() {
        BlockListResp.BusinessScope a = new BlockListResp.BusinessScope();
        a.bsName = "A";
        BlockListResp.BusinessScope empty = new BlockListResp.BusinessScope();
        BlockListResp.BusinessScope b = new BlockListResp.BusinessScope();
        b.bsName = "B";
        // A scope without a name still takes its slot, so three scopes give two full-width commas
        // with nothing between them. A null list gives an empty string.
        assertEquals("A，，B", new BlockListResp.BlockInfo().getCertInfo(Arrays.asList(a, empty, b)));
        assertEquals("", new BlockListResp.BlockInfo().getCertInfo(null));
    }

    @Test
    public void ocrSucceedsWhenAnyTextWasRead() {
        OcrResult ocr = new OcrResult();
        // A fresh result with no text reads as failed; setting certNo alone is enough for success.
        assertFalse(ocr.isOCRSucceed());
        ocr.certNo = "X";
        assertTrue(ocr.isOCRSucceed());
    }

    @Test
    public void chartPointsSortByX() {
        List<PointItem> points = new ArrayList<>();
        for (long x : new long[] {3, 1, 2}) {
            PointItem p = new PointItem();
            p.X = x;
            points.add(p);
        }
        // PointItem compares by X, so Collections.sort turns 3, 1, 2 into 1, 2, 3.
        Collections.sort(points);
        assertEquals(1, points.get(0).X);
        assertEquals(3, points.get(2).X);
    }

    @Test
    public void workTableModulesKeepTheirDefaultStyleWhenTheServerOmitsIt() {
        // The first module has no style key, so Gson leaves the field's default of STYLE_1. The
        // second sends 0 and gets STYLE_0. controlNum shows that the nested control list is read
        // as well.
        WorkTable table = new Gson().fromJson(
                "{\"moduleList\":[{\"moduleName\":\"m\",\"controlList\":[{\"controlName\":\"c\",\"controlNum\":2}]},"
                        + "{\"moduleName\":\"n\",\"style\":0}]}", WorkTable.class);
        assertEquals(WorkTable.WORK_TABLE_STYLE_1, table.moduleList.get(0).style);
        assertEquals(WorkTable.WORK_TABLE_STYLE_0, table.moduleList.get(1).style);
        assertEquals(2, table.moduleList.get(0).controlList.get(0).controlNum);
    }
}
