// Stand-in for Expo's Field: marks a Record field that the host fills from the JavaScript key of
// the same name.
package expo.modules.kotlin.records

@Target(AnnotationTarget.FIELD)
annotation class Field
