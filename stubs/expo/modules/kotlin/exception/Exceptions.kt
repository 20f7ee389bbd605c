// Stand-in for Expo's common exceptions: only the one the modules throw.
package expo.modules.kotlin.exception

object Exceptions {
  class ReactContextLost : CodedException("react_context_lost", "The app's context is gone", null)
}
