/*
 * Shows a titled, numbered list of explanations for permission names passed in the launching
 * intent. The companion start puts the title and names into extras. onCreate reads them and
 * finishes at once when the list is null or empty. Otherwise it builds the text off the main
 * thread and shows it. Each name is looked up in the app_permissions array, and the title and
 * explanation are taken at that index from two parallel arrays.
 */
package com.dravilor.care.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dravilor.care.R
import com.dravilor.care.databinding.ActivityPermissionListBinding
import com.dravilor.care.ui.base.BaseTitleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 权限列表展示
 */
class PermissionListActivity : BaseTitleActivity() {

  private lateinit var binding: ActivityPermissionListBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val localBinding = ActivityPermissionListBinding.inflate(layoutInflater)
    binding = localBinding
    val rootLayout = localBinding.root
    setContentView(rootLayout)

    val title = intent.getStringExtra("title")
    // A missing title leaves whatever toolbar title the base activity sets.
    title?.let(::setToolbarTitle)

    val permissions = intent.getStringArrayExtra("permissions")
    if (permissions.isNullOrEmpty()) {
      finish()
    } else {
      // The work starts only once the activity is resumed; the text is assigned back on the main
      // thread after withContext returns.
      lifecycleScope.launchWhenResumed {
        val strBuilder = withContext(Dispatchers.IO) {
          var i = 0
          val strBuilder = StringBuilder()
          val permissionArray: Array<out String> = permissions// 传递进来的的权限数组
          val permissionTempArray: Array<String> = resources.getStringArray(R.array.app_permissions)
          val permissionTitleArray: Array<out String> = resources.getStringArray(R.array.app_permissions_title)
          val permissionExplainArray: Array<out String> = resources.getStringArray(R.array.app_permissions_explain)
          for (permission in permissionArray) {
            // Names not found give -1 and are skipped without using a number, so [unknown, known]
            // lists the known one as 1.
            val index = permissionTempArray.indexOf(permission)
            if (index >= 0) {
              // The pre-increment makes numbering start at 1.
              strBuilder.append("${++i}.${permissionTitleArray[index]} \n")
              strBuilder.append("${permissionExplainArray[index]}\n")
              strBuilder.append("\n")
            }
          }
          strBuilder.toString()
        }
        binding.content.text = strBuilder
      }
    }
  }

  /**
   * 启动权限列表
   */
  companion object PermissionListLauncher {
    /**
     * @param title 权限列表标题，必填
     * @param data 权限名数组
     */
    fun start(context: Context, title: String, data: Array<String>) {
      val intent = Intent(context, PermissionListActivity::class.java)
      intent.putExtra("title", title)
      intent.putExtra("permissions", data)
      context.startActivity(intent)
    }
  }
}
