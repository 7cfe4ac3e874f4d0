package app.ui.text;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.session.UserSession;
import app.encoding.UrlEncoder;
import lib.common.util.AmountFormatter;
import app.home.model.MenuRow;
import lib.framework.net.RequestCallback;
import app.main.core.base.list.PageLoader;
import app.main.core.base.network.ApiRequest;
import app.main.core.base.network.RequestParams;
import app.util2.Utils;
import lib.framework.ui.view.drawable.RoundedDrawable;

import cn.pelrino.salesman.component.brarezo.activity.BrareZoPaymentActivity;
import cn.pelrino.salesman.component.brarezo.widgets.BrareZoLoanDetailHeaderView;
import cn.pelrino.salesman.component.order.activity.OrderDetailActivity;
import cn.pelrino.salesman.component.shop.activity.StoreDetailActivity;

import com.alibaba.sdk.android.error.ErrorCode;
import com.alibaba.sdk.android.error.ErrorDefine;
import com.baidu.platform.comjni.map.basemap.NABaseMap;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.ar.di;
import com.welvilio.agent.ar.dj;
import com.huawei.hms.support.log.HMSLog;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.qiyukf.nimlib.push.packet.c.d_2;
import com.qiyukf.nimlib.push.packet.c.f_2;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.vivo.push.util.p;

import g.f.a.c.a.g_2;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Small static helpers for building strings and filling text views.
 */
public class TextHelper {

    /** Appends the int, shows the text in the holder's TextView at id and
     *  returns a new builder that starts with lbl. */
    public static StringBuilder appendIntAndSetText(StringBuilder sb, int value, g_2 holder, int id, String lbl) {
        // The passed builder keeps its old contents plus the new value. Only the returned builder
        // starts fresh with lbl, so later appends to sb build on the old text.
        sb.append(value);
        String s = sb.toString();
        ((TextView) holder.d(id)).setText(s);
        return new StringBuilder().append(lbl);
    }

    /**
     * Works like appendIntAndSetText with a string part; sb is not cleared.
     */
    public static StringBuilder appendStringAndSetText(StringBuilder sb, String part, g_2 holder, int id, String lbl) {
        sb.append(part);
        String s = sb.toString();
        ((TextView) holder.d(id)).setText(s);
        return new StringBuilder().append(lbl);
    }

    /**
     * sb keeps the appended part after the text is set.
     */
    public static void appendAndSetTextView(StringBuilder sb, String part, g_2 holder, int id) {
        sb.append(part);
        String s = sb.toString();
        ((TextView) holder.d(id)).setText(s);
    }

    /**
     * a and b are joined into one string before parsing, so a tag opened in a may close in b.
     */
    public static void appendHtmlAndSetText(StringBuilder sb, String a, String b, g_2 holder, int id) {
        sb.append(a);
        sb.append(b);
        android.text.Spanned html = android.text.Html.fromHtml(sb.toString());
        ((TextView) holder.d(id)).setText(html);
    }

    /** Returns (a - b) * c + d. */
    public static float scaleFloat(float a, float b, float c, float d) {
        // Example: a=5, b=2, c=1.5, d=1 gives 3 * 1.5 + 1 = 5.5.
        return (a - b) * c + d;
    }

    /** Returns a * b / c + d. */
    public static int scaleInt(int a, int b, int c, int d) {
        // Multiplies before dividing, all in int, so a * b wraps if it passes int range, and the
        // division truncates toward zero. A c of 0 throws ArithmeticException. Example: a=7, b=3,
        // c=4, d=1 gives 21 / 4 = 5, plus 1 is 6.
        return a * b / c + d;
    }

    /** Returns the color of colorRes from the header view's resources. */
    public static int setTextAndGetColor(TextView tv, String t, BrareZoLoanDetailHeaderView ctx, int colorRes) {
        Intrinsics.checkNotNullExpressionValue(tv, t);
        return ctx.getResources().getColor(colorRes);
    }

    /** Adds the converted entry to the list and returns a + b. */
    public static int addPacketAndSum(f_2 entry, List list, int a, int b) {
        // The converted entry is added before the sum is computed, and the returned value does not
        // depend on the list.
        list.add(d_2.a(entry));
        return a + b;
    }

    /** Returns x * y + r + s. */
    public static long sumProduct(long x, long y, long r, long s) {
        // Long arithmetic wraps silently on overflow. Example: x=3, y=4, r=1, s=2 gives 12 + 3 =
        // 15.
        return x * y + r + s;
    }

    /** Builds an Intent for cls with one int extra. */
    public static Intent buildExtraIntent(Context ctx, Class cls, String key, int value) {
        Intent i = new Intent(ctx, cls);
        i.putExtra(key, value);
        return i;
    }

    /** Builds a Bundle of capacity n with an int and a boolean entry. */
    public static Bundle buildBundle(int n, String key, int value, String key2, boolean v) {
        // n is only the initial capacity; more entries still fit.
        Bundle b = new Bundle(n);
        b.putInt(key, value);
        b.putBoolean(key2, v);
        return b;
    }

    /** Sets the TextView's visibility and returns the holder's view at id. */
    public static android.view.View setVisibilityAndFind(TextView tv, int vis, g_2 holder, int id, String hint) {
        tv.setVisibility(vis);
        android.view.View r = holder.d(id);
        Intrinsics.checkNotNullExpressionValue(r, hint);
        return r;
    }

    /** Sets the TextView's text and returns the holder's view at id. */
    public static android.view.View setTextAndFind(TextView tv, String t, g_2 holder, int id, String hint) {
        tv.setText(t);
        android.view.View r = holder.d(id);
        Intrinsics.checkNotNullExpressionValue(r, hint);
        return r;
    }

    /** Sets the background from the params and returns new LayoutParams of w by h. */
    public static LinearLayout.LayoutParams setBackgroundLayoutParams(RoundedDrawable.DrawableParams p, TextView tv, int w, int h) {
        tv.setBackground(p.build());
        // The returned params are not applied to tv; the caller must set them.
        return new LinearLayout.LayoutParams(w, h);
    }

    /** New TextView with LayoutParams. Returns the view. */
    public static TextView createTextViewWithParams(StoreDetailActivity ctx, LinearLayout.LayoutParams lp) {
        TextView v = new TextView(ctx);
        v.setLayoutParams(lp);
        return v;
    }

    /** Adds a MenuRow to the list, creates a new one. */
    public static MenuRow addItemAndCreate(ArrayList list, MenuRow toAdd) {
        list.add(toAdd);
        // The returned row is not in list. The caller fills it and adds it later.
        return new MenuRow();
    }

    /** Checks the callback, then returns new empty RequestParams. */
    public static RequestParams newParamMapChecked(RequestCallback cb, String desc) {
        Intrinsics.checkNotNullParameter(cb, desc);
        return new RequestParams();
    }

    /** Creates RequestParams with one entry. */
    public static RequestParams newMapWithPair(String k, String v) {
        RequestParams rp = new RequestParams();
        rp.put(k, v);
        return rp;
    }

    /** Puts an int entry and returns a new ApiRequest. */
    public static ApiRequest putIntAndNewResponse(int v, RequestParams rp, String key) {
        // rp is changed in place. The returned ApiRequest is created empty and is not linked to rp
        // here.
        rp.put(key, v);
        return new ApiRequest();
    }

    /** Puts two int entries and returns a new ApiRequest. */
    public static ApiRequest putTwoIntsAndNewResponse(int a, RequestParams rp, String key1, int b, String key2) {
        rp.put(key1, a);
        rp.put(key2, b);
        return new ApiRequest();
    }

    /** Builds an SDK ErrorCode with message and solution. */
    public static ErrorCode buildSdkError(ErrorDefine def, String key, String msg, String solution) {
        return def.defineSdkError(key).msg(msg).solution(solution).build();
    }

    /** Resolves tag + name through the resolver. */
    public static di resolveTagByName(String tag, String name, dj resolver) {
        // new StringBuilder(tag) throws NullPointerException for a null tag, while a null name is
        // appended as "null".
        StringBuilder name2 = new StringBuilder(tag);
        name2.append(name);
        return resolver.a(name2.toString());
    }

    /** Builds a RequestPermissionEventEntry with setScenesType +
     *  setPermissionList. */
    public static RequestPermissionEventEntry buildPermissionEntry(int scenesType, List list) {
        RequestPermissionEventEntry e = new RequestPermissionEventEntry();
        e.setScenesType(scenesType);
        e.setPermissionList(list);
        return e;
    }

    /** Sets padding and returns new DrawableParams. */
    public static RoundedDrawable.DrawableParams setPaddingAndNewDrawable(TextView tv, int l, int t, int r, int b) {
        tv.setPadding(l, t, r, b);
        return new RoundedDrawable.DrawableParams();
    }

    /** Appends n in hex and returns the text. */
    public static String appendHex(int n, StringBuilder sb) {
        // toHexString writes lowercase digits with no leading zeros and writes negatives as 32-bit
        // two's complement. Example: 255 gives "ff" and -1 gives "ffffffff".
        sb.append(Integer.toHexString(n));
        return sb.toString();
    }

    public static String getEditText(android.widget.EditText et, String text) {
        Intrinsics.checkNotNullExpressionValue(et, text);
        return et.getText().toString();
    }

    public static String appendRecyclerValue(RecyclerView rv, StringBuilder sb) {
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    public static String appendClassName(Class<?> cls, StringBuilder sb) {
        sb.append(cls.getName());
        return sb.toString();
    }

    /** Appends class name + constant. */
    public static String appendClassNameSuffix(Class<?> cls, StringBuilder sb, String constant) {
        sb.append(cls.getName());
        sb.append(constant);
        return sb.toString();
    }

    /** Concatenates int to string. */
    public static String concatInt(String prefix, int n) {
        return prefix + n;
    }

    /** 3-part concat. */
    public static String concatIntString(String prefix, int n, String suffix) {
        // The String constructor throws NullPointerException on a null prefix. concatIntWith,
        // built with +, turns a null prefix into "null" instead.
        StringBuilder name2 = new StringBuilder(prefix);
        name2.append(n);
        name2.append(suffix);
        return name2.toString();
    }

    public static String concatLong(String prefix, long n) {
        return prefix + n;
    }

    public static String concatUri(String prefix, android.net.Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String a, Object b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        // The same null rule applies here: a null first part throws, while it becomes "null" in
        // concatFour and concatThreeDirect.
        StringBuilder name2 = new StringBuilder(a);
        name2.append(b);
        name2.append(c);
        return name2.toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** Appends a URL and returns the text. */
    public static String appendUrl(String url, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    /** Encoded append. */
    public static String appendEncodedAndSuffix(String s, StringBuilder sb, String suffix) {
        // Only s is encoded; suffix is appended as it is.
        sb.append(UrlEncoder.encode(s));
        sb.append(suffix);
        return sb.toString();
    }

    /** Appends int then char, returning the text. */
    public static String appendIntChar(StringBuilder sb, int n, char c) {
        // append(char) adds the character itself, so n=5 and c='%' give "5%", not the char's
        // numeric code.
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendLongChar(StringBuilder sb, long n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendStringTwoChars(StringBuilder sb, String a, char c1, char c2) {
        // The chars are appended one at a time. Adding them first as c1 + c2 would yield their int
        // sum instead of two characters.
        sb.append(a);
        sb.append(c1);
        sb.append(c2);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /** Fluent 3 appends. */
    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /** String.format with the first len args. */
    public static String formatArgs(Object[] src, int len, String fmt, String msg) {
        // Arrays.copyOf pads with nulls when len exceeds src.length and drops the tail when len is
        // shorter. A negative len throws NegativeArraySizeException. A padded null prints as
        // "null" under %s, and a format needing more than len arguments throws
        // MissingFormatArgumentException.
        String result = String.format(fmt, java.util.Arrays.copyOf(src, len));
        Intrinsics.checkNotNullExpressionValue(result, msg);
        return result;
    }

    /** New builder then append char only. */
    public static StringBuilder newBuilderWithChar(char c) {
        // append(char) adds the character, not its code: 'A' gives "A".
        return new StringBuilder().append(c);
    }

    /** Checks tv, returns a new builder. */
    public static StringBuilder setTextNewBuilder(TextView tv, String hint) {
        Intrinsics.checkNotNullExpressionValue(tv, hint);
        return new StringBuilder();
    }

    /** Checks tv, returns a new builder that starts with s. */
    public static StringBuilder setTextBuilderAppend(TextView tv, String hint, String s) {
        Intrinsics.checkNotNullExpressionValue(tv, hint);
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /** 5-part append, new builder. */
    public static StringBuilder buildMixedString(String a, int n, String b, int n2, String cc) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(n);
        sb.append(b);
        sb.append(n2);
        sb.append(cc);
        return sb;
    }

    /** Two-part append, set html text, create builder. */
    public static StringBuilder appendSetHtmlReturn(StringBuilder sb, String a, String b, TextView tv, String hint) {
        sb.append(a);
        sb.append(b);
        tv.setText(android.text.Html.fromHtml(sb.toString()));
        StringBuilder r = new StringBuilder();
        r.append(hint);
        return r;
    }

    /** synchronizedList(new ArrayList). */
    public static List newSynchronizedList() {
        // Each call on the list is synchronized, but iterating it still needs a synchronized block
        // on the list itself.
        return Collections.synchronizedList(new ArrayList());
    }

    /** eq(user id). Accepts greendao Property. */
    public static WhereCondition userIdCondition(Property p) {
        // The user id is read once, when the condition is built; a later change of session does
        // not update it.
        return p.eq(UserSession.getUserId());
    }

    /** Appends a formatted double then sets. */
    public static void appendFormattedDouble(double amount, StringBuilder sb, TextView tv) {
        sb.append(Utils.formatDecimal(amount));
        tv.setText(sb.toString());
    }

    /** Appends a formatted double and a suffix, then sets as html. */
    public static void appendFormattedDoubleHtml(double amount, StringBuilder sb, String color, TextView tv) {
        sb.append(Utils.formatDecimal(amount));
        sb.append(color);
        tv.setText(android.text.Html.fromHtml(sb.toString()));
    }

    /** amount * coeff then html. */
    public static void appendMultipliedHtml(long amount, long coeff, String sign, StringBuilder sb, String hint, TextView tv) {
        // The product is computed in long and wraps on overflow. Example: amount 250 with coeff
        // 100 passes 25000 to the formatter.
        sb.append(AmountFormatter.format(amount * coeff, sign));
        sb.append(hint);
        tv.setText(android.text.Html.fromHtml(sb.toString()));
    }

    /** Sets padding with a bottom from a dp amount, setTextSize. */
    public static void setPaddingAndTextSize(Context ctx, int dp, TextView tv, int a, int b, int c, float sp) {
        // Only the bottom padding is converted from dp; a, b and c are used as pixels.
        // setTextSize(float) takes the size in sp.
        tv.setPadding(a, b, c, Utils.dpToPx(ctx, dp));
        tv.setTextSize(sp);
    }

    /** Sets two keyed tags on the view. */
    public static void setTagPair(android.view.View view, int key, String value, int pos, int id) {
        // Keyed setTag needs keys declared as application resource ids; any other key makes the
        // view throw IllegalArgumentException. value is stored under key and pos under id.
        view.setTag(key, value);
        view.setTag(id, pos);
    }

    /** Passes an empty list to the callback. */
    public static void setEmptyList(PageLoader.PageLoadCallback cb) {
        // A new list is passed on each call, so the callback may keep or change it.
        cb.onDataLoaded(new ArrayList());
    }

    /** Appends a string resource with separator. */
    public static void appendActivityString(BrareZoPaymentActivity ctx, int id, StringBuilder sb, String hint) {
        sb.append(ctx.getString(id));
        sb.append(hint);
    }

    /** Appends a resource string. */
    public static void appendResourceString(OrderDetailActivity ctx, int id, StringBuilder sb) {
        sb.append(ctx.getResources().getString(id));
    }

    /** setPadding + setTextSize for a StoreDetailActivity context. */
    public static void setStorePaddingAndTextSize(StoreDetailActivity ctx, int dp, TextView tv, int a, int b, int c, float sp) {
        // As in setPaddingAndTextSize, only the bottom value goes through dpToPx.
        tv.setPadding(a, b, c, Utils.dpToPx(ctx, dp));
        tv.setTextSize(sp);
    }

    /** Unlocks the read lock of an NABaseMap. */
    public static void unlockMap(NABaseMap map) {
        // Call this only after a matching readLock().lock() on the same thread, once per lock
        // taken.
        NABaseMap.a(map).readLock().unlock();
    }

    /** e.printStackTrace then logs line + info. */
    public static void logException(Exception e, Exception info, String line) {
        e.printStackTrace();
        // The printed stack trace is that of e, while the logged text carries info. String.valueOf
        // writes "null" for a null info.
        com.qiyukf.nimlib.log.b_2.y(line.concat(String.valueOf(info)));
    }

    /** Appends the exception message then logs. */
    public static void appendExceptionMessage(Exception exception, StringBuilder sb, String tag) {
        // getMessage may return null, which appends the text "null".
        sb.append(exception.getMessage());
        DebugLogger.e(tag, sb.toString());
    }

    /** Logs prefix + throwable. */
    public static void logThrowable(String prefix, Throwable ex) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(ex);
        com.welvilio.agent.at.f_2.c(sb.toString());
    }

    /** 3-append into StringBuffer. */
    public static void appendToBuffer(StringBuffer sb, String a, String b, String c) {
        // StringBuffer locks on each append, but the three appends are not atomic together.
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /** sb.append(int); tv.setText. */
    public static void appendIntAndSetView(StringBuilder sb, int n, TextView tv) {
        sb.append(n);
        tv.setText(sb.toString());
    }

    /** sb.append(int, str); tv.setText. */
    public static void appendIntStringAndSetText(StringBuilder sb, int n, String s, TextView tv) {
        sb.append(n);
        sb.append(s);
        tv.setText(sb.toString());
    }

    /** append(a, c, b). */
    public static void appendCharAndSuffix(StringBuilder sb, String a, char c, String b) {
        sb.append(a);
        sb.append(c);
        sb.append(b);
    }

    /** append(a); set text. */
    public static void appendAndSetView(StringBuilder sb, String a, TextView tv) {
        sb.append(a);
        tv.setText(sb.toString());
    }

    /** append(s1, s2); set html with the given flags. */
    public static void appendHtmlWithFlags(StringBuilder sb, String a, String b, int flags, TextView tv) {
        sb.append(a);
        sb.append(b);
        // This fromHtml overload takes the flags argument and exists from API level 24.
        tv.setText(android.text.Html.fromHtml(sb.toString(), flags));
    }

    /** append; set. */
    public static void appendTwoAndSetView(StringBuilder sb, String a, String b, TextView tv) {
        sb.append(a);
        sb.append(b);
        tv.setText(sb.toString());
    }

    /** 4-append. */
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** Appends the formatted decimal; set. */
    public static void appendDecimalAndSetView(BigDecimal bd, StringBuilder sb, TextView tv) {
        sb.append(Utils.formatDecimal(bd.doubleValue()));
        tv.setText(sb.toString());
    }

    /** Builds a ColorStateList and sets it as text color on tv. */
    public static void setTextColorStates(int[][] states, int[] colors, TextView tv) {
        // states and colors pair by index, and the first state set that matches wins. A default
        // entry, an empty state array, must therefore come last.
        tv.setTextColor(new ColorStateList(states, colors));
    }

    /** Whether a file exists at path. */
    public static boolean fileExists(String path) {
        // Also returns true when the path names a directory.
        return new File(path).exists();
    }

    /** Creates an NPE(msg) and returns it after onClickEventEnd. */
    public static NullPointerException newNullPointerEvent(String msg) {
        NullPointerException ex = new NullPointerException(msg);
        // The exception is returned, not thrown, so the caller must throw it. onClickEventEnd runs
        // before the caller gets it, so it still runs even though the throw skips the rest of the
        // caller.
        MethodInfo.onClickEventEnd();
        return ex;
    }

    /** Appends the simple class name + suffix. */
    public static String appendSimpleName(Class<?> cls, StringBuilder sb, String s) {
        sb.append(cls.getSimpleName());
        sb.append(s);
        return sb.toString();
    }

    /** 3-part concat direct. */
    public static String concatIntWith(String prefix, int n, String suffix) {
        return prefix + n + suffix;
    }

    /** sb append a then b. */
    public static String concatViaBuilder(String a, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        return sb.toString();
    }

    /** 3-part concat direct. */
    public static String concatThreeDirect(String a, String b, String c) {
        return a + b + c;
    }

    /** New builder + 5 appends. */
    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** startActivity(intent with extra). */
    public static void startActivityWithExtra(Context ctx, Class<?> cls, String key, int value) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra(key, value);
        // startActivity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which this
        // intent does not set, so ctx should be an Activity.
        ctx.startActivity(intent);
    }

    /** Appends the exception message then logs. */
    public static void logExceptionPush(Exception e, StringBuilder sb, String tag) {
        // A null message likewise appends "null".
        sb.append(e.getMessage());
        p.a(tag, sb.toString());
    }

    /** append(a) then passes b and the text on. */
    public static void encryptAndAppend(StringBuilder sb, String a, String b) {
        sb.append(a);
        // b is passed first, then the whole builder text including a.
        com.huawei.secure.android.common.encrypt.utils.b_2.b(b, sb.toString());
    }

    /** append + set HTML(sb). */
    public static void appendTwoAndSetHtml(StringBuilder sb, String a, String b, TextView tv) {
        sb.append(a);
        sb.append(b);
        tv.setText(android.text.Html.fromHtml(sb.toString()));
    }

    /** 3 appends. */
    public static void appendThreeVoid(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /** String a + b. */
    public static String concatTwo(String a, String b) {
        return a + b;
    }

    /** New builder that starts with a. */
    public static StringBuilder newBuilderAppend(String a) {
        return new StringBuilder().append(a);
    }

    /** New builder with a, then b. */
    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** New builder with a, then n, then s. */
    public static StringBuilder newBuilderWithIntAndSuffix(String a, int n, String s) {
        StringBuilder sb1 = new StringBuilder().append(a).append(n).append(s);
        return sb1;
    }

    /** New builder from a, then append b and c. */
    public static StringBuilder newBuilderFromTwo(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    /** sb.append(cls.getName()).append(s). */
    public static void appendClassNameAndSuffix(Class<?> cls, StringBuilder sb, String s) {
        sb.append(cls.getName());
        sb.append(s);
    }

    /** Runs the query and returns its Cursor. */
    public static Cursor queryCursor(String sql) {
        // The returned Cursor is not closed here. The caller owns it and must close it.
        return com.qiyukf.nimlib.g.f_2.a().e().b(sql);
    }

    /** New builder with initial string + one append. */
    public static StringBuilder newBuilderDual(String a, String b) {
        // Unlike newBuilderE, a null a throws NullPointerException here instead of appending
        // "null".
        return new StringBuilder(a).append(b);
    }

    /** Builder from 3 parts. */
    public static StringBuilder newBuilderTriple(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** HMSLog.i(tag, msg + code). */
    public static void logHmsInfo(String msg, int code, String tag) {
        HMSLog.i(tag, msg + code);
    }

    /** Two-part builder. */
    public static StringBuilder newBuilderE(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static void removeSession(String s) {
        com.qiyukf.nimlib.g.f_2.a().f().a(s);
    }

    /** An intent for cls with one int extra. */
    public static android.content.Intent newIntent(android.content.Context context, Class<?> cls, String key, int value) {
        android.content.Intent intent = new android.content.Intent(context, cls);
        intent.putExtra(key, value);
        return intent;
    }
}
