/*
 * Keeps one lazily created instance that caches the sign-in menu permissions. getAppMenuSign
 * returns a placeholder AppMenu with an empty SignMenu on first use and starts loading tab 36
 * without a callback. Loading goes through HomeBannerHelper with a MenuSignLoaderCallback.
 */
package app.sign

import app.main.core.feature.home.api.HomeBannerHelper
import app.home.model.AppMenu

class SignMenuPermissionHelper private constructor() {
    private var menuSign: AppMenu? = null

    var menuCallback: MenuSignCallback? = null

    interface MenuSignCallback {
        fun onMenuSignLoaded(appMenu: AppMenu)
    }

    fun loadMenuSign(tabId: Int, callback: MenuSignCallback?) {
        if (callback != null) {
            // The callback is stored on the shared instance, and a null one leaves any earlier
            // callback in place.
            getInstance().menuCallback = callback
        }
        HomeBannerHelper.load(tabId, MenuSignLoaderCallback(this, callback))
    }

    companion object {
        private var instance: SignMenuPermissionHelper? = null
        fun getInstance(): SignMenuPermissionHelper {
            if (instance == null) {
                instance = SignMenuPermissionHelper()
            }
            return instance!!
        }

        /**
         * 获取菜单权限
         */
        @JvmStatic
        fun getAppMenuSign(): AppMenu? {
            // Only while menuSign is still null does this build the placeholder and start a load.
            // Otherwise the cached object is returned directly.
            if (getInstance().menuSign == null) {
                getInstance().menuSign = AppMenu()
                getInstance().menuSign?.appMenuSign = AppMenu.SignMenu()
                getInstance().loadMenuSign(36, null)
            }
            return getInstance().menuSign
        }
    }
}
