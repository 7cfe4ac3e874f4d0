// Stand-in of the customer-service SDK's row holder factory (not served on Maven Central): makes
// the rows' holders of one holder class (public, with a no-argument constructor).
package com.qiyukf.uikit.common.adapter;

public class ViewHolderDelegate {
    private final Class<? extends BaseViewHolder> holderClass;

    public ViewHolderDelegate(Class<? extends BaseViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public BaseViewHolder newHolder() {
        try {
            return holderClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make " + holderClass.getName(), e);
        }
    }
}
