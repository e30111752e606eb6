// Stand-in for the tracking SDK's serve kinds, which no package registry serves.
package com.tracking.connect.enums

enum class ServeEnum { AD, WZ }
