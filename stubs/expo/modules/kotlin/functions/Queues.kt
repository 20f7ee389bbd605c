// Stand-in for Expo's Queues: where a function runs.
package expo.modules.kotlin.functions

enum class Queues {
  MAIN,
}
