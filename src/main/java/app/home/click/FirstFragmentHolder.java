package app.home.click;

import cn.pelrino.salesman.component.home.fragment.FirstFragmentV2;

/**
 * What works on the first home page's parts after an answer came: it holds the page.
 */
public class FirstFragmentHolder {
    public final FirstFragmentV2 fragment;

    public FirstFragmentHolder(FirstFragmentV2 fragment) {
        this.fragment = fragment;
    }
}
