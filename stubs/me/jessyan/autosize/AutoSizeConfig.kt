// Stand-in for the screen-size adaptation SDK's settings, which no package registry serves: it holds
// the one setting that App changes and adapts no screen.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {

    class UnitsManager {
        var isSupportSP = true
    }

    val unitsManager = UnitsManager()

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
