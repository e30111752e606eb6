/*
 * Application class whose onCreate stores itself in a static context and registers the tracking
 * connection with an app id. It also turns off sp-unit scaling in AutoSize and writes the
 * policy-agreement preference as false on every launch.
 */
package com.bytedance.android.app

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.libui.utils.AppConfig
import com.tracking.connect.ConnectApplication
import com.tracking.connect.enums.ServeEnum
import me.jessyan.autosize.AutoSizeConfig

open class App : MultiDexApplication() {

    companion object {
        /**
         * Assigned only in onCreate, so reading it before the application has been created throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        sContext = this

        // 日志统计配置
        AppConfig.APPID = "YOUR_APP_ID"
        ConnectApplication.starter(this)
            .setApp(if (TextUtils.equals("ad", "ad")) ServeEnum.AD else ServeEnum.WZ, "YOUR_APP_ID")

        AutoSizeConfig.getInstance().unitsManager.isSupportSP = false

        SPUtils.getInstance().put("sp_is_agree_policy", false)
    }

}
