package app.salesman.signin.store;

/**
 * The unclaimed stores whose name holds keyword: shown only while the tab still searches that
 * keyword, so that a late answer to older text does not replace a newer one.
 */
public class UnclaimedStoreNameCallback extends UnclaimedStoreLoadCallback {

    public UnclaimedStoreNameCallback(UnclaimedStoreFragment fragment, String keyword) {
        super(fragment, keyword);
    }
}
