/*
 * Looks up an installed package's details through the context's package manager, with no extra
 * flags; an unknown name throws NameNotFoundException.
 */
package util

import android.content.Context
import android.content.pm.PackageInfo

class PackageInfoHelper(private val context: Context) {
    fun getPackageInfo(packageName: String): PackageInfo = context.packageManager.getPackageInfo(packageName, 0)
}
