// Stand-in for the tracking SDK's entry point, which no package registry serves: it takes the
// calls that App makes at start and sends nothing anywhere.
package com.tracking.connect

import android.app.Application
import com.tracking.connect.enums.ServeEnum

class ConnectApplication private constructor(val app: Application) {

    fun setApp(serve: ServeEnum, appId: String) {
    }

    companion object {
        @JvmStatic
        fun starter(app: Application) = ConnectApplication(app)
    }
}
