// Stand-in for Expo's OptimizedComposeProps: a marker annotation on props types.
package expo.modules.kotlin.views

annotation class OptimizedComposeProps
