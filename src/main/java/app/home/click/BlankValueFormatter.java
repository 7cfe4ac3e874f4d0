/*
 * Returns an empty string for every float value and ignores the fragment passed to its
 * constructor.
 */
package app.home.click;

import g.h.b.a.f.e_2;

// 所有数值都格式化为空字符串，即不显示数值标签
public class BlankValueFormatter extends e_2 {
    public BlankValueFormatter(HomeFragment homeFragment) {
    }

    @Override
    public String a(float value) {
        return "";
    }
}
