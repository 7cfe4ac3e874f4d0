/*
 * Stand-in of the base service of an outside library (com.titandroid.common), which Maven Central
 * does not serve. Not a rebuild of it: a plain Android Service that the app's services extend.
 */
package com.titandroid.common;

import android.app.Service;

public abstract class BaseService extends Service {
}
