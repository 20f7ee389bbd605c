// Stand-in for React Native's ReleaseLevel: the level of features that the app opts into.
package com.facebook.react.common

enum class ReleaseLevel {
  STABLE,
}
