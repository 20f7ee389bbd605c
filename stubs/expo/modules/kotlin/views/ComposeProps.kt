// Stand-in for Expo's ComposeProps: a marker for the props of a Compose view.
package expo.modules.kotlin.views

interface ComposeProps
